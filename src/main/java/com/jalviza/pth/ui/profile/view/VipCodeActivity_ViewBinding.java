/*
 * Binds VipCodeActivity's three view fields and routes debounced taps on the confirm view to
 * onClick; unbind clears them.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class VipCodeActivity_ViewBinding implements Unbinder {
    private VipCodeActivity target;

    private View viewTvConfirm;

    public VipCodeActivity_ViewBinding(VipCodeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public VipCodeActivity_ViewBinding(VipCodeActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);

        View view;
        // One lookup serves both the tvConfirm field and the click binding; castView then checks
        // that it is a TextView, and the message names both uses for a missing id.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);

        viewTvConfirm = view;
        // Debounced, so two fast taps send the code to the presenter once.
        viewTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        VipCodeActivity target = this.target;
        // A second unbind throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLayout = null;
        target.etCode = null;
        target.tvConfirm = null;

        // Removing the listener stops later taps from calling onClick on a destroyed activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
