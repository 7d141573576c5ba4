/*
 * Binds the fragment's four view fields from an inflated layout and clears them again on unbind.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class SetPasswordFragment_ViewBinding implements Unbinder {
    private SetPasswordFragment target;

    /**
     * Each lookup throws if the id is missing from source or the view is not of the requested
     * class, so after construction no field is null or wrongly typed.
     */
    public SetPasswordFragment_ViewBinding(SetPasswordFragment target, View source) {
        this.target = target;

        target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
        target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
        target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
        target.tvRegisterPwdBtn = Utils.findRequiredViewAsType(source, R.id.tv_register_pwd_btn, "field 'tvRegisterPwdBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        SetPasswordFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRegisterTitle = null;
        target.tvRegisterPhone = null;
        target.etRegisterPwd = null;
        target.tvRegisterPwdBtn = null;
    }
}
