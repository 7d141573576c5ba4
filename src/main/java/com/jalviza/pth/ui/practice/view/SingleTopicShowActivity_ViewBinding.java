/*
 * Binds the two views of SingleTopicShowActivity by id, with no click handlers. unbind nulls them
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;

public class SingleTopicShowActivity_ViewBinding implements Unbinder {
  private SingleTopicShowActivity target;

  public SingleTopicShowActivity_ViewBinding(SingleTopicShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required, so a layout without rv_practice or top_layout throws at bind time.
   */
  public SingleTopicShowActivity_ViewBinding(SingleTopicShowActivity target, View source) {
    this.target = target;

    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
  }

  @Override
  public void unbind() {
    SingleTopicShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;
    target.topLayout = null;
  }
}
