/*
 * Looks up every view the fragment uses in the inflated layout, assigns each to the matching field
 * of the fragment, and gives five of them debounced click listeners that all forward to the
 * fragment's single onClick. The constructor must run after the fragment's layout exists, since
 * each lookup needs the view to be present in source. unbind reverses the work: it nulls the
 * fragment's view fields, detaches the listeners and drops its own references, and can run only
 * once per binding.
 */
package com.jalviza.pth.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class PandaTestFragment_ViewBinding implements Unbinder {
  private PandaTestFragment target;

  /**
   * The five clickable views are kept here, not read back from the fragment, so unbind can detach
   * their listeners; two of them have no field in the fragment at all.
   */
  private View rlToTestView;

  private View rlQueryView;

  private View rlRecommendFriendView;

  private View rlTestTimesView;

  private View llPaperView;

  public PandaTestFragment_ViewBinding(final PandaTestFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class, so a layout change that drops or retypes a view fails here at bind time rather than
    // later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvAvaScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_ava_score_title, "field 'tvAvaScoreTitle'", TextView.class);
    target.tvAvaScore = Utils.findRequiredViewAsType(source, R.id.tv_ava_score, "field 'tvAvaScore'", TextView.class);
    target.tvTestTimesTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_times_title, "field 'tvTestTimesTitle'", TextView.class);
    target.tvTestTimes = Utils.findRequiredViewAsType(source, R.id.tv_test_times, "field 'tvTestTimes'", TextView.class);
    target.tvPaperTitle = Utils.findRequiredViewAsType(source, R.id.tv_paper_title, "field 'tvPaperTitle'", TextView.class);
    // A single find serves both the field and the click method; the description string names both
    // so a missing view reports which use needed it.
    view = Utils.findRequiredView(source, R.id.rl_to_test, "field 'rlToTest' and method 'onClick'");
    target.rlToTest = Utils.castView(view, R.id.rl_to_test, "field 'rlToTest'", RelativeLayout.class);
    rlToTestView = view;
    // The debouncing listener swallows a rapid repeated click, so one tap cannot start the same
    // screen or dialog twice; every listener passes the tapped view on, and onClick tells them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvGradeCheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_check_title, "field 'tvGradeCheckTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_query, "field 'rlQuery' and method 'onClick'");
    target.rlQuery = Utils.castView(view, R.id.rl_query, "field 'rlQuery'", RelativeLayout.class);
    rlQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecommendFriendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_friend_title, "field 'tvRecommendFriendTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recommend_friend, "field 'rlRecommendFriend' and method 'onClick'");
    target.rlRecommendFriend = Utils.castView(view, R.id.rl_recommend_friend, "field 'rlRecommendFriend'", RelativeLayout.class);
    rlRecommendFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvFreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_free_times, "field 'tvFreeTimes'", TextView.class);
    // rl_test_times and ll_paper are bound only for clicks, so they are held only in this class
    // and never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_test_times, "method 'onClick'");
    rlTestTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paper, "method 'onClick'");
    llPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PandaTestFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlTop = null;
    target.tvAvaScoreTitle = null;
    target.tvAvaScore = null;
    target.tvTestTimesTitle = null;
    target.tvTestTimes = null;
    target.tvPaperTitle = null;
    target.rlToTest = null;
    target.llContainer = null;
    target.tvGradeCheckTitle = null;
    target.rlQuery = null;
    target.tvRecommendFriendTitle = null;
    target.rlRecommendFriend = null;
    target.rlContainer = null;
    target.tvFreeTimes = null;

    // Listeners are removed before the references are dropped so the detached views no longer hold
    // a listener that refers back to the fragment.
    rlToTestView.setOnClickListener(null);
    rlToTestView = null;
    rlQueryView.setOnClickListener(null);
    rlQueryView = null;
    rlRecommendFriendView.setOnClickListener(null);
    rlRecommendFriendView = null;
    rlTestTimesView.setOnClickListener(null);
    rlTestTimesView = null;
    llPaperView.setOnClickListener(null);
    llPaperView = null;
  }
}
