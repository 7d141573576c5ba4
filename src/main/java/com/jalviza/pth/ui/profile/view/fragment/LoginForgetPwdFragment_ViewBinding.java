/*
 * Binds LoginForgetPwdFragment's password field and submit button, and sends clicks on the button
 * and the close icon to onViewClicked through debounced listeners. The two views with listeners
 * are also kept in fields of this class, so unbind can detach them; the close icon has no fragment
 * field. unbind may run once, and target being null marks the cleared state.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

/**
 * 登录，注册，忘记密码页
 */
public class LoginForgetPwdFragment_ViewBinding implements Unbinder {

    private LoginForgetPwdFragment target;

    /**
     * These two fields hold the views that carry click listeners, so unbind can clear them.
     */
    private View view7f09040e;
    private View view7f090146;

    public LoginForgetPwdFragment_ViewBinding(final LoginForgetPwdFragment target, View source) {
        this.target = target;

        View view;
        target.etForgetPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd, "field 'etForgetPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login_forget_btn, "field 'tvLoginForgetBtn' and method 'onViewClicked'");
        target.tvLoginForgetBtn = Utils.castView(view, R.id.tv_login_forget_btn, "field 'tvLoginForgetBtn'", TextView.class);
        view7f09040e = view;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // being handled, which keeps a quick double tap from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_forget_close, "method 'onViewClicked'");
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginForgetPwdFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etForgetPwd = null;
        target.tvLoginForgetBtn = null;

        // Clearing the listeners releases the fragment reference that the anonymous listeners
        // hold.
        view7f09040e.setOnClickListener(null);
        view7f09040e = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
