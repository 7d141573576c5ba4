/*
 * Binds the views of an AccountFragment's layout to its fields and sends clicks on three of them
 * to its onViewClicked, then undoes all of it on unbind. The constructor looks up each required
 * view in the given root view, casting it where a typed fragment field receives it. It also keeps
 * its own reference to every view that gets a listener, so unbind can detach the listeners after
 * the fragment's fields are cleared. unbind may run once; the target reference doubles as the
 * bound flag.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

/**
 * 账号
 */
public class AccountFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a null value means the bindings were already cleared.
     */
    private AccountFragment target;

    /**
     * These three fields hold the views that get click listeners, so unbind can remove those
     * listeners later.
     */
    private View view7f090145;
    private View view7f09040f;
    private View view7f09010a;

    public AccountFragment_ViewBinding(final AccountFragment target, View source) {
        this.target = target;

        View view;
        target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_login_check, "field 'ivLoginCheck' and method 'onViewClicked'");
        target.ivLoginCheck = Utils.castView(view, R.id.iv_login_check, "field 'ivLoginCheck'", ImageView.class);
        view7f090145 = view;
        // Each DebouncingOnClickListener forwards to doClick, so all three views share the
        // fragment's one onViewClicked, which tells them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login_phone_btn, "field 'tvLoginPhoneBtn' and method 'onViewClicked'");
        target.tvLoginPhoneBtn = Utils.castView(view, R.id.tv_login_phone_btn, "field 'tvLoginPhoneBtn'", TextView.class);
        view7f09040f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close icon is bound only for clicks: no fragment field receives it, so this
        // binding's field is the only reference to it here.
        view = Utils.findRequiredView(source, R.id.iv_account_close, "method 'onViewClicked'");
        view7f09010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountFragment target = this.target;
        // A second unbind call ends here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLoginPhone = null;
        target.ivLoginCheck = null;
        target.tvLoginAgreement = null;
        target.tvLoginPhoneBtn = null;

        // Clearing the listeners drops the fragment reference that the anonymous listeners
        // capture.
        view7f090145.setOnClickListener(null);
        view7f090145 = null;
        view7f09040f.setOnClickListener(null);
        view7f09040f = null;
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
    }
}
