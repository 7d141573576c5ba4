/*
 * Connects the practice-details activity's layout to its fields through Butter Knife. The
 * constructor looks up each required view in the given root and stores it in the activity. Clicks
 * on the three tabs and the close button all go to the activity's single onClick(View) handler.
 * unbind() reverses this once, clearing the activity fields and detaching the listeners, and fails
 * if it is called again. The one-argument constructor uses the window's decor view as the root, so
 * it works only after the activity's content view has been set.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.NoScrollViewPager;

public class SYMPracticeDetailsActivity_ViewBinding implements Unbinder {
  private SYMPracticeDetailsActivity target;

  /**
   * Click views are kept on the binding rather than read back from the activity, so unbind() can
   * detach their listeners after the activity fields are nulled; the close view has no activity
   * field at all.
   */
  private View shengClickView;

  private View yunClickView;

  private View toneClickView;

  private View closeClickView;

  public SYMPracticeDetailsActivity_ViewBinding(SYMPracticeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SYMPracticeDetailsActivity_ViewBinding(final SYMPracticeDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if tv_sheng is absent from source, so a layout
    // missing any required id stops binding at that point.
    view = Utils.findRequiredView(source, R.id.tv_sheng, "field 'tvSheng' and method 'onClick'");
    target.tvSheng = Utils.castView(view, R.id.tv_sheng, "field 'tvSheng'", TextView.class);
    shengClickView = view;
    // Every listener passes the clicked view through unchanged, so onClick(View) must tell the
    // tabs and the close button apart by that view; the debouncing base class filters rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yun, "field 'tvYun' and method 'onClick'");
    target.tvYun = Utils.castView(view, R.id.tv_yun, "field 'tvYun'", TextView.class);
    yunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tone, "field 'tvTone' and method 'onClick'");
    target.tvTone = Utils.castView(view, R.id.tv_tone, "field 'tvTone'", TextView.class);
    toneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", NoScrollViewPager.class);
    target.tvIndicator1 = Utils.findRequiredViewAsType(source, R.id.tv_indicator1, "field 'tvIndicator1'", TextView.class);
    target.tvIndicator2 = Utils.findRequiredViewAsType(source, R.id.tv_indicator2, "field 'tvIndicator2'", TextView.class);
    target.tvIndicator3 = Utils.findRequiredViewAsType(source, R.id.tv_indicator3, "field 'tvIndicator3'", TextView.class);
    // iv_close is needed only for its click, so it is looked up without being assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SYMPracticeDetailsActivity target = this.target;
    // The target is read and cleared before anything else, so a second unbind() fails fast instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSheng = null;
    target.tvYun = null;
    target.tvTone = null;
    target.rlTop = null;
    target.vpContainer = null;
    target.tvIndicator1 = null;
    target.tvIndicator2 = null;
    target.tvIndicator3 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which in turn
    // holds the activity.
    shengClickView.setOnClickListener(null);
    shengClickView = null;
    yunClickView.setOnClickListener(null);
    yunClickView = null;
    toneClickView.setOnClickListener(null);
    toneClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
