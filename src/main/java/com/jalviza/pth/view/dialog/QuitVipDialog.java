/*
 * Shows a dialog saying how many discount places remain, with the number in yellow, plus a close
 * icon and left and right buttons. The count is given to the constructor and turned into text only
 * in onCreate. The close icon dismisses the dialog itself, while the two buttons only call the
 * optional OnBtnListener and leave dismissing to it.
 */
package com.jalviza.pth.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalviza.pth.R;

public class QuitVipDialog extends AlertDialog {

    private Context context;

    public QuitVipDialog(Context context, int discount) {
        super(context);
        this.context = context;

        this.discount = discount;
    }

    private int discount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_quit_vip);

        // Binding has to follow setContentView, because the views are looked up in the decor view
        // and missing required views make binding throw.
        ButterKnife.bind(this);

        String s = String.valueOf(discount);
        // For discount 15, s is "15" and the text is "仅剩15个优惠名额"; the span runs from 2 to 4, just
        // past the two-character prefix, and covers "15". A negative value such as -3 gets the
        // sign coloured too.
        SpannableString style = new SpannableString("仅剩" + s + "个优惠名额");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE458")), 2, s.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReminderNumber.setText(style);
    }

    @BindView(R.id.tv_reminder_number)
    TextView tvReminderNumber;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Clicks arrive through the debounced listeners set up by the binding class.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_left:
                // With no listener, left and right do nothing and the dialog stays open; only the
                // close icon still works.
                if (onBtnListener != null) {
                    onBtnListener.clickLeft(this);
                }
                break;
            case R.id.tv_right:
                if (onBtnListener != null) {
                    onBtnListener.clickRight(this);
                }
                break;
        }
    }

    private OnBtnListener onBtnListener;

    public QuitVipDialog setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
        return this;
    }

    /**
     * Each callback gets the dialog, so the caller decides whether to dismiss it.
     */
    public interface OnBtnListener {
        void clickLeft(QuitVipDialog dialog);
        void clickRight(QuitVipDialog dialog);
    }

}
