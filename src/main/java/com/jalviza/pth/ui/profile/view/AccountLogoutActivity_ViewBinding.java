/*
 * Wires AccountLogoutActivity's close icon, title and content frame from the given root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, so it must run after the content layout is set; otherwise findRequiredViewAsType fails on
 * the first missing view.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class AccountLogoutActivity_ViewBinding implements Unbinder {
  private AccountLogoutActivity target;

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoutActivity_ViewBinding(AccountLogoutActivity target, View source) {
    this.target = target;

    target.ivLogoutClose = Utils.findRequiredViewAsType(source, R.id.iv_logout_close, "field 'ivLogoutClose'", ImageView.class);
    target.tvLogoutTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_logout_top_title, "field 'tvLogoutTopTitle'", TextView.class);
    target.flLogoutContent = Utils.findRequiredViewAsType(source, R.id.fl_logout_content, "field 'flLogoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AccountLogoutActivity target = this.target;
    // The target is cleared on the first call, so any later unbind is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoutClose = null;
    target.tvLogoutTopTitle = null;
    target.flLogoutContent = null;
  }
}
