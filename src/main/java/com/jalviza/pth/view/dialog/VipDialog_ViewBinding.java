/*
 * Connects a VipDialog to its layout. It stores the three text views in the dialog's fields and
 * sends debounced clicks on the confirm and close views to onClick(View), which branches on id.
 * The clickable views are held only so unbind() can remove their listeners. unbind() nulls the
 * fields and listeners and throws IllegalStateException on a second call.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class VipDialog_ViewBinding implements Unbinder {
    private VipDialog target;

    private View view7f090114;
    private View view7f0903bc;

    /**
     * Binds against the window's decor view, so it works only after the dialog's content view has
     * been set.
     */
    public VipDialog_ViewBinding(VipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipDialog_ViewBinding(final VipDialog target, View source) {
        this.target = target;

        View view;
        target.tvTestMax = Utils.findRequiredViewAsType(source, R.id.tv_test_max, "field 'tvTestMax'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f0903bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VipDialog target = this.target;
        // Stops a repeated unbind, where the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTestMax = null;
        target.tvTitle = null;
        target.tvSubtitle = null;

        view7f0903bc.setOnClickListener(null);
        view7f0903bc = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
    }
}
