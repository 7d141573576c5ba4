/*
 * Binds the views of SchoolReportActivity's layout into the activity's fields and wires three
 * clickable views to its onClick, then undoes all of it in unbind. The constructor finds each view
 * by id under a root view and casts it to the field's type. It keeps its own references to the
 * clickable views so their listeners can be cleared later. unbind may run only once per binding:
 * it drops the activity reference, nulls every bound field and detaches the listeners.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.RecentScoreView;
import com.jalviza.pth.view.RecentTestTimesView;
import com.jalviza.pth.view.UiStateView;

public class SchoolReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as used up.
   */
  private SchoolReportActivity target;

  /**
   * Held only so unbind can detach the listener. All three clickable views are kept here because
   * the close and see-all views have no activity field.
   */
  private View ivIconView;

  private View closeView;

  private View seeAllView;

  /**
   * Uses the window's decor view as the lookup root, so it works only after the activity has set
   * its content view; before that, the required lookups fail.
   */
  public SchoolReportActivity_ViewBinding(SchoolReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolReportActivity_ViewBinding(final SchoolReportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when no view with
    // this id exists.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    ivIconView = view;
    // Debouncing drops rapid repeat clicks. All three listeners call the same target.onClick with
    // the clicked view, so that method must tell the icon, close and see-all views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDegree = Utils.findRequiredViewAsType(source, R.id.iv_degree, "field 'ivDegree'", ImageView.class);
    target.tvPredictScore = Utils.findRequiredViewAsType(source, R.id.tv_predict_score, "field 'tvPredictScore'", TextView.class);
    target.tvTestTimes = Utils.findRequiredViewAsType(source, R.id.tv_test_times, "field 'tvTestTimes'", TextView.class);
    target.recentScoreView = Utils.findRequiredViewAsType(source, R.id.recent_score_view, "field 'recentScoreView'", RecentScoreView.class);
    target.recentTestTimesView = Utils.findRequiredViewAsType(source, R.id.recent_test_times_view, "field 'recentTestTimesView'", RecentTestTimesView.class);
    target.rvHistoryRecord = Utils.findRequiredViewAsType(source, R.id.rv_history_record, "field 'rvHistoryRecord'", RecyclerView.class);
    target.llMainData = Utils.findRequiredViewAsType(source, R.id.ll_main_data, "field 'llMainData'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    // The close view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all, "method 'onClick'");
    seeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SchoolReportActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ivDegree = null;
    target.tvPredictScore = null;
    target.tvTestTimes = null;
    target.recentScoreView = null;
    target.recentTestTimesView = null;
    target.rvHistoryRecord = null;
    target.llMainData = null;
    target.stateView = null;
    target.rlLoad = null;
    target.tvScore = null;
    target.rlHistory = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    seeAllView.setOnClickListener(null);
    seeAllView = null;
  }
}
