/*
 * Binds AccountActivity's content frame by ID and clears it on unbind; findRequiredViewAsType
 * fails at bind time if the layout lacks that view or if the view has a different type.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.flAccountContent = Utils.findRequiredViewAsType(source, R.id.fl_account_content, "field 'flAccountContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails fast instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAccountContent = null;
  }
}
