/*
 * Connects a VipChannelDialog to its layout. It stores the price and subtitle text views and the
 * two check image views in the dialog's fields. Debounced clicks from five views all go to the
 * single onViewClicked(View), which branches on the view's id. Each clickable view is kept in its
 * own field so unbind() can detach its listener. unbind() nulls the four view fields and all five
 * listeners, and throws IllegalStateException if called again.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class VipChannelDialog_ViewBinding implements Unbinder {
    private VipChannelDialog target;

    private View view7f09011f;
    private View view7f09028f;
    private View view7f0903c5;
    private View view7f090290;
    private View view7f090291;

    /**
     * Searches from the window's decor view, which holds the layout only after setContentView; the
     * dialog therefore binds in onCreate after setting its content.
     */
    public VipChannelDialog_ViewBinding(VipChannelDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or wrong view type makes the required lookups throw, so the layout must
     * contain all nine ids used here.
     */
    public VipChannelDialog_ViewBinding(final VipChannelDialog target, View source) {
        this.target = target;

        View view;
        target.tvDialogVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_vip_price, "field 'tvDialogVipPrice'", TextView.class);
        target.ivDialogVipWxpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_dialog_vip_wxpay_check, "field 'ivDialogVipWxpayCheck'", ImageView.class);
        target.ivDialogVipZpayCheck = Utils.findRequiredViewAsType(source, R.id.iv_dialog_vip_zpay_check, "field 'ivDialogVipZpayCheck'", ImageView.class);
        target.tvDialogVipSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_vip_sub_title, "field 'tvDialogVipSubTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_dialog_vip, "method 'onViewClicked'");
        view7f09028f = view;
        // Each listener passes the tapped view through, so onViewClicked sees the same id the
        // listener was registered for.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_vip_close, "method 'onViewClicked'");
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dialog_vip_wxpay, "method 'onViewClicked'");
        view7f090290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dialog_vip_zpay, "method 'onViewClicked'");
        view7f090291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_vip_btn, "method 'onViewClicked'");
        view7f0903c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field first makes a second call fail at the
        // check below, not on the nulled view fields.
        VipChannelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogVipPrice = null;
        target.ivDialogVipWxpayCheck = null;
        target.ivDialogVipZpayCheck = null;
        target.tvDialogVipSubTitle = null;

        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f090290.setOnClickListener(null);
        view7f090290 = null;
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f0903c5.setOnClickListener(null);
        view7f0903c5 = null;
    }
}
