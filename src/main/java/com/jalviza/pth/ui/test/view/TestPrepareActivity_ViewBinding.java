/*
 * Binds the countdown and participant-count text views into TestPrepareActivity's fields by id
 * under a root view. unbind nulls them and throws if called a second time.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class TestPrepareActivity_ViewBinding implements Unbinder {
  private TestPrepareActivity target;

  public TestPrepareActivity_ViewBinding(TestPrepareActivity target) {
    // The root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestPrepareActivity_ViewBinding(TestPrepareActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tvPerson'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading target first lets the check below reject a repeat call before any field is touched.
    TestPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvPerson = null;
  }
}
