/*
 * Connects AgreementDialog's annotated members to its layout: ButterKnife.bind on the dialog
 * reaches the two-argument constructor, which finds the content TextView and attaches listeners to
 * the close icon and confirm button that forward to onViewClicked. unbind reverses this once.
 */
package com.jalviza.pth.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class AgreementDialog_ViewBinding implements Unbinder {
    private AgreementDialog target;

    private View ivCloseView;
    private View tvLoginAgreementBtnView;

    public AgreementDialog_ViewBinding(AgreementDialog target) {
        // Uses the window's decor view as the search root, so the dialog's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
        this.target = target;

        View view;
        target.tvLoginAgreementContent = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_content, "field 'tvLoginAgreementContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_agreement_btn, "method 'onViewClicked'");
        tvLoginAgreementBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind fail with IllegalStateException instead of
        // touching views already released.
        AgreementDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLoginAgreementContent = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        tvLoginAgreementBtnView.setOnClickListener(null);
        tvLoginAgreementBtnView = null;
    }
}
