/*
 * Binds RegisterPwdActivity's title, phone text, password input and submit button from a root
 * view. No click listeners are set here, because the activity attaches its own. unbind clears the
 * four fields and throws if called a second time.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class RegisterPwdActivity_ViewBinding implements Unbinder {
  private RegisterPwdActivity target;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterPwdActivity_ViewBinding(RegisterPwdActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the type differs, and names the field in
    // the message.
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
    target.tvRegisterPhone = Utils.findRequiredViewAsType(source, R.id.tv_register_phone, "field 'tvRegisterPhone'", TextView.class);
    target.etRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'etRegisterPwd'", EditText.class);
    target.tvRegisterPwdBtn = Utils.findRequiredViewAsType(source, R.id.tv_register_pwd_btn, "field 'tvRegisterPwdBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegisterTitle = null;
    target.tvRegisterPhone = null;
    target.etRegisterPwd = null;
    target.tvRegisterPwdBtn = null;
  }
}
