/*
 * Finds the tv_wrong view under a root view and assigns it to RealResultActivity's tvWrong field.
 * unbind clears that field once and throws on any later call.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class RealResultActivity_ViewBinding implements Unbinder {
  private RealResultActivity target;

  public RealResultActivity_ViewBinding(RealResultActivity target) {
    // Uses the window's decor view as the root, so the id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RealResultActivity_ViewBinding(RealResultActivity target, View source) {
    this.target = target;

    target.tvWrong = Utils.findRequiredViewAsType(source, R.id.tv_wrong, "field 'tvWrong'", TextView.class);
  }

  @Override
  public void unbind() {
    RealResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWrong = null;
  }
}
