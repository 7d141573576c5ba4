/*
 * Connects FeedbackActivity to its layout: it fills the eight title-icon and panel fields by id
 * and makes six views call onViewClicked: the close icon, the four title rows and the bottom
 * button. The two-argument constructor binds against the given root, and the one-argument form
 * searches the activity window's decor view. unbind clears the fields and listeners and may run
 * only once.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its already-cleared marker.
   */
  private FeedbackActivity target;

  /**
   * These click views are kept here only so unbind can detach their listeners; the title rows have
   * no field on the activity.
   */
  private View ivFeedbackCloseView;
  private View rlFeedbackTitle1View;
  private View rlFeedbackTitle2View;
  private View rlFeedbackTitle3View;
  private View rlFeedbackTitle4View;
  private View tvFeedbackBtnView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a layout mismatch fails during binding instead of later at a null or wrongly typed field.
    target.ivFeedbackTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_title_1, "field 'ivFeedbackTitle1'", ImageView.class);
    target.rlFeedbackOpen1 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_open_1, "field 'rlFeedbackOpen1'", RelativeLayout.class);
    target.ivFeedbackTitle2 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_title_2, "field 'ivFeedbackTitle2'", ImageView.class);
    target.rlFeedbackOpen2 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_open_2, "field 'rlFeedbackOpen2'", RelativeLayout.class);
    target.ivFeedbackTitle3 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_title_3, "field 'ivFeedbackTitle3'", ImageView.class);
    target.rlFeedbackOpen3 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_open_3, "field 'rlFeedbackOpen3'", RelativeLayout.class);
    target.ivFeedbackTitle4 = Utils.findRequiredViewAsType(source, R.id.iv_feedback_title_4, "field 'ivFeedbackTitle4'", ImageView.class);
    target.rlFeedbackOpen4 = Utils.findRequiredViewAsType(source, R.id.rl_feedback_open_4, "field 'rlFeedbackOpen4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_close, "method 'onViewClicked'");
    ivFeedbackCloseView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // listener here calls the same onViewClicked, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_title_1, "method 'onViewClicked'");
    rlFeedbackTitle1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_title_2, "method 'onViewClicked'");
    rlFeedbackTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_title_3, "method 'onViewClicked'");
    rlFeedbackTitle3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback_title_4, "method 'onViewClicked'");
    rlFeedbackTitle4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_btn, "method 'onViewClicked'");
    tvFeedbackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Setting target to null before the clean-up makes a repeat call fail here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released after the activity is gone.
    target.ivFeedbackTitle1 = null;
    target.rlFeedbackOpen1 = null;
    target.ivFeedbackTitle2 = null;
    target.rlFeedbackOpen2 = null;
    target.ivFeedbackTitle3 = null;
    target.rlFeedbackOpen3 = null;
    target.ivFeedbackTitle4 = null;
    target.rlFeedbackOpen4 = null;

    // Removing the listeners breaks the link from each view to the old target held by the
    // anonymous class.
    ivFeedbackCloseView.setOnClickListener(null);
    ivFeedbackCloseView = null;
    rlFeedbackTitle1View.setOnClickListener(null);
    rlFeedbackTitle1View = null;
    rlFeedbackTitle2View.setOnClickListener(null);
    rlFeedbackTitle2View = null;
    rlFeedbackTitle3View.setOnClickListener(null);
    rlFeedbackTitle3View = null;
    rlFeedbackTitle4View.setOnClickListener(null);
    rlFeedbackTitle4View = null;
    tvFeedbackBtnView.setOnClickListener(null);
    tvFeedbackBtnView = null;
  }
}
