/*
 * Connects a PermissionDialog to its layout: it looks up the tv_first, tv_confirm and tv_cancel
 * views under a root view, stores them in the dialog's fields, and sends clicks on confirm and
 * cancel to the dialog's onClick. Construction does all the binding, and unbind reverses it
 * exactly once.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PermissionDialog_ViewBinding implements Unbinder {
    private PermissionDialog target;

    private View tvConfirmSource, tvCancelSource;

    public PermissionDialog_ViewBinding(PermissionDialog target) {
        // Uses the dialog window's decor view as the root, so the content view must already be
        // set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionDialog_ViewBinding(final PermissionDialog target, View source) {
        this.target = target;

        target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
        View view;
        // findRequiredView throws if the id is absent; the description string only feeds that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // Kept here because unbind nulls the dialog's field but still has to detach this view's
        // listener.
        tvConfirmSource = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind() {
        PermissionDialog target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFirst = null;
        target.tvConfirm = null;
        target.tvCancel = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        tvConfirmSource.setOnClickListener(null);
        tvConfirmSource = null;
        tvCancelSource.setOnClickListener(null);
        tvCancelSource = null;
    }
}
