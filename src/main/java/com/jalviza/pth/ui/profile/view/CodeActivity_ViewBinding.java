/*
 * Connects CodeActivity to its layout: it looks up views by id, stores four of them in the
 * activity's fields, and routes clicks from three views to onViewClicked. The two-argument
 * constructor does the work, and the one-argument form searches the activity window's decor view.
 * unbind undoes both parts and may run only once.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.VerificationCodeEditText;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses its null value as the already-cleared marker.
   */
  private CodeActivity target;

  private View tvCodeGetView;
  private View ivCodeCloseView;
  private View tvContactView;

  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so a layout without tv_code_get
    // fails at bind time instead of later on a null field.
    view = Utils.findRequiredView(source, R.id.tv_code_get, "field 'tvCodeGet' and method 'onViewClicked'");
    target.tvCodeGet = Utils.castView(view, R.id.tv_code_get, "field 'tvCodeGet'", TextView.class);
    tvCodeGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_code_close, "field 'ivCodeClose' and method 'onViewClicked'");
    target.ivCodeClose = Utils.castView(view, R.id.iv_code_close, "field 'ivCodeClose'", ImageView.class);
    ivCodeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vcetCode = Utils.findRequiredViewAsType(source, R.id.vcet_code, "field 'vcetCode'", VerificationCodeEditText.class);
    // tv_contact gets a click listener only, and the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeGet = null;
    target.tvCodePhone = null;
    target.ivCodeClose = null;
    target.vcetCode = null;

    // Removing the listeners drops the anonymous classes' reference to the old target, so the
    // views no longer keep the activity reachable.
    tvCodeGetView.setOnClickListener(null);
    tvCodeGetView = null;
    ivCodeCloseView.setOnClickListener(null);
    ivCodeCloseView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
  }
}
