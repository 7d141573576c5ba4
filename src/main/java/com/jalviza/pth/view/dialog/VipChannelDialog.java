/*
 * Bottom-anchored dialog that shows a price and a title from a VipEntity and lets the user pick
 * between two channels before confirming. Callers set the price, entity and listener through
 * chained setters before show(), because onCreate reads them only once. Tapping either channel row
 * swaps the two check images and flips channel between "wx" and "alipay". The confirm button hands
 * the dialog and the current channel to the listener, which decides what happens next.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.pay.VipEntity;

public class VipChannelDialog extends AlertDialog {
    @BindView(R.id.tv_dialog_vip_price)
    TextView tvDialogVipPrice;
    @BindView(R.id.iv_dialog_vip_wxpay_check)
    ImageView ivDialogVipWxpayCheck;
    @BindView(R.id.iv_dialog_vip_zpay_check)
    ImageView ivDialogVipZpayCheck;
    @BindView(R.id.tv_dialog_vip_sub_title)
    TextView tvDialogVipSubTitle;

    /**
     * The check images change only when this value switches, so whatever the layout shows first is
     * taken to mean "wx".
     */
    private String channel = "wx";

    private String price;
    private VipEntity vipEntity;
    private OnVipChannelBtnClickListener onBtnClickListener;

    public VipChannelDialog(Context context) {
        super(context, R.style.FullDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_vip_channel);
        ButterKnife.bind(this);

        // A null or blank price keeps the layout's own text; calling setPrice after the dialog has
        // been created does not update the shown text.
        if (!Utils.isBlank(price)) {
            tvDialogVipPrice.setText(price);
        }
        if (vipEntity != null) {
            tvDialogVipSubTitle.setText("购买" + vipEntity.getTitle());
        }
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the window exists: bottom
        // gravity, full width and content height. Clearing the decor view's padding lets the
        // content reach the screen edges.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @OnClick({R.id.rl_dialog_vip, R.id.iv_dialog_vip_close, R.id.rl_dialog_vip_wxpay, R.id.rl_dialog_vip_zpay, R.id.tv_dialog_vip_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids dismiss without calling the listener.
            case R.id.rl_dialog_vip:
            case R.id.iv_dialog_vip_close:
                dismiss();
                break;
            case R.id.rl_dialog_vip_wxpay:
                // Acts only when switching away from the other channel, so tapping the row that is
                // already chosen changes nothing.
                if ("alipay".equals(channel)) {
                    ivDialogVipWxpayCheck.setImageResource(R.mipmap.common_choose_p);
                    ivDialogVipZpayCheck.setImageResource(R.mipmap.common_choose_d);
                    channel = "wx";
                }
                break;
            case R.id.rl_dialog_vip_zpay:
                if ("wx".equals(channel)) {
                    ivDialogVipWxpayCheck.setImageResource(R.mipmap.common_choose_d);
                    ivDialogVipZpayCheck.setImageResource(R.mipmap.common_choose_p);
                    channel = "alipay";
                }
                break;
            case R.id.tv_dialog_vip_btn:
                // The dialog is not dismissed here; the listener gets it and must close it itself.
                // Without a listener the button does nothing.
                if (onBtnClickListener != null) {
                    onBtnClickListener.click(this, channel);
                }
                break;
            default:
                break;
        }
    }

    public VipChannelDialog setPrice(String price) {
        this.price = price;
        return this;
    }

    public VipChannelDialog setVipEntity(VipEntity vipEntity) {
        this.vipEntity = vipEntity;
        return this;
    }

    public VipChannelDialog setOnBtnClickListener(OnVipChannelBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
        return this;
    }

    public interface OnVipChannelBtnClickListener {
        void click(AlertDialog dialog, String channel);
    }
}
