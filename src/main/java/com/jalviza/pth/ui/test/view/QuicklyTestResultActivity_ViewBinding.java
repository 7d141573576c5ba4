/*
 * Connects QuicklyTestResultActivity's annotated fields to views found by id under a root view,
 * and routes taps on the close icon and the enter row to the activity's onClick. The two click
 * views are kept in fields so that unbind can detach their listeners. unbind then nulls every
 * bound field so the activity no longer holds its views.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.RankHistogramView;

public class QuicklyTestResultActivity_ViewBinding implements Unbinder {
  private QuicklyTestResultActivity target;

  private View ivCloseView;

  private View rlEnterView;

  /**
   * With no root given, the window's decor view is used, so ids are looked up across the whole
   * activity layout.
   */
  public QuicklyTestResultActivity_ViewBinding(QuicklyTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuicklyTestResultActivity_ViewBinding(final QuicklyTestResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The close icon is looked up once and serves both as the ivClose field and as the click
    // target. A missing id makes this lookup fail instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    ivCloseView = view;
    // A debouncing listener drops taps that come in too fast after one another, so close or enter
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups check the view's type as well as its presence, so a layout with the wrong
    // widget type fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvShengScore = Utils.findRequiredViewAsType(source, R.id.tv_sheng_score, "field 'tvShengScore'", TextView.class);
    target.tvYunScore = Utils.findRequiredViewAsType(source, R.id.tv_yun_score, "field 'tvYunScore'", TextView.class);
    target.tvToneScore = Utils.findRequiredViewAsType(source, R.id.tv_tone_score, "field 'tvToneScore'", TextView.class);
    target.rankView = Utils.findRequiredViewAsType(source, R.id.rank_view, "field 'rankView'", RankHistogramView.class);
    target.tvComment1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tvComment1'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tvComment2'", TextView.class);
    target.tvComment3 = Utils.findRequiredViewAsType(source, R.id.tv_comment_3, "field 'tvComment3'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_enter, "field 'rlEnter' and method 'onClick'");
    target.rlEnter = Utils.castView(view, R.id.rl_enter, "field 'rlEnter'", RelativeLayout.class);
    rlEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
  }

  @Override
  public void unbind() {
    QuicklyTestResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvGrade = null;
    target.tvScore = null;
    target.tvShengScore = null;
    target.tvYunScore = null;
    target.tvToneScore = null;
    target.rankView = null;
    target.tvComment1 = null;
    target.tvComment2 = null;
    target.tvComment3 = null;
    target.llContainer = null;
    target.rlEnter = null;
    target.tvAppraise = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlEnterView.setOnClickListener(null);
    rlEnterView = null;
  }
}
