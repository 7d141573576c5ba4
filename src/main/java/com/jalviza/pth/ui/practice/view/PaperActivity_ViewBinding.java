/*
 * Binds PaperActivity's list, progress circle, progress text and top bar. It also forwards clicks
 * on the rl_top_paper view to the activity's no-argument onClick through a debouncing listener.
 * unbind clears those fields and detaches the listener, and may be called once.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.ProgressCircleView;
import com.jalviza.pth.view.TopLayout;

public class PaperActivity_ViewBinding implements Unbinder {
  private PaperActivity target;

  private View rlTopPaperClickView;

  public PaperActivity_ViewBinding(PaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaperActivity_ViewBinding(final PaperActivity target, View source) {
    this.target = target;

    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice, "field 'rvPractice'", RecyclerView.class);
    target.circleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'circleView'", ProgressCircleView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", TopLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_top_paper, "method 'onClick'");
    rlTopPaperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the target's onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaperActivity target = this.target;
    // A second unbind throws here, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;
    target.circleView = null;
    target.tvProgress = null;
    target.topLayout = null;

    // Removing the listener drops its captured reference to the activity, so the view no longer
    // keeps it reachable.
    rlTopPaperClickView.setOnClickListener(null);
    rlTopPaperClickView = null;
  }
}
