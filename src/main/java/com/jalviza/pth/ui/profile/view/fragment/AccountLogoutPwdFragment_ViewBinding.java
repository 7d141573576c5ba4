/*
 * Fills AccountLogoutPwdFragment's password field and button from the layout and nulls them on
 * unbind. No listeners are attached here: the fragment adds its own watcher and click handler in
 * initEvent, so these fields must be bound first. A second unbind throws IllegalStateException.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

/**
 * 账号
 */
public class AccountLogoutPwdFragment_ViewBinding implements Unbinder {
    private AccountLogoutPwdFragment target;

    public AccountLogoutPwdFragment_ViewBinding(AccountLogoutPwdFragment target, View source) {
        this.target = target;

        target.etLogoutPwd = Utils.findRequiredViewAsType(source, R.id.et_logout_pwd, "field 'etLogoutPwd'", EditText.class);
        target.tvLogoutPwdBtn = Utils.findRequiredViewAsType(source, R.id.tv_logout_pwd_btn, "field 'tvLogoutPwdBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountLogoutPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etLogoutPwd = null;
        target.tvLogoutPwdBtn = null;
    }
}
