/*
 * Binds a LoginPwdFragment's views from a root view. The constructor looks up the password
 * EditText and three clickable views, stores them in the target's fields or in private fields, and
 * sends every click to the target's single onViewClicked. unbind clears those fields and detaches
 * the listeners. A second call to unbind throws IllegalStateException.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  /**
   * Kept so unbind can detach this view's click listener later.
   */
  private View view7f090410;

  private View view7f090411;

  private View view7f090147;

  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    // The description string names both the field and the method, and appears in the error if the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_btn, "field 'tvLoginPwdBtn' and method 'onViewClicked'");
    target.tvLoginPwdBtn = Utils.castView(view, R.id.tv_login_pwd_btn, "field 'tvLoginPwdBtn'", TextView.class);
    view7f090410 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd_forget, "method 'onViewClicked'");
    view7f090411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_pwd_close, "method 'onViewClicked'");
    view7f090147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPwd = null;
    target.tvLoginPwdBtn = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090411.setOnClickListener(null);
    view7f090411 = null;
    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
