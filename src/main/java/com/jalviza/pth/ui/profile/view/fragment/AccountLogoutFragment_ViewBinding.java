/*
 * Assigns AccountLogoutFragment's single button field from the layout and clears it on unbind. No
 * click listener is attached here, because the fragment sets its own in initView, which therefore
 * needs this field bound first. A second unbind throws IllegalStateException.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

/**
 * 账号
 */
public class AccountLogoutFragment_ViewBinding implements Unbinder {

    private AccountLogoutFragment target;

    public AccountLogoutFragment_ViewBinding(AccountLogoutFragment target, View source) {
        this.target = target;

        this.target.tvLogoutMainNextBtn = Utils.findRequiredViewAsType(source, R.id.tv_logout_main_next_btn, "field 'tvLogoutMainNextBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        AccountLogoutFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogoutMainNextBtn = null;
    }
}
