/*
 * Binds the fragment's single RecyclerView field from the inflated layout, and clears it on
 * unbind, which throws if it is called a second time.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PracticeShengFragment_ViewBinding implements Unbinder {
  private PracticeShengFragment target;

  public PracticeShengFragment_ViewBinding(PracticeShengFragment target, View source) {
    this.target = target;

    target.rvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'rvShow'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PracticeShengFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShow = null;
  }
}
