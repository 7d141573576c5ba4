/*
 * Finds the top bar, record list and state view by id under a root view and stores them in
 * TestHistoryActivity's fields. unbind nulls them and refuses to run twice.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.UiStateView;

public class TestHistoryActivity_ViewBinding implements Unbinder {
  private TestHistoryActivity target;

  public TestHistoryActivity_ViewBinding(TestHistoryActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TestHistoryActivity_ViewBinding(TestHistoryActivity target, View source) {
    this.target = target;

    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
  }

  @Override
  public void unbind() {
    TestHistoryActivity target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.rvRecord = null;
    target.stateView = null;
  }
}
