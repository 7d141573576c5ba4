/*
 * Connects FeedbackCustomerActivity to its layout: it fills the email text, qq text and qq row
 * fields by id and makes the close icon and both copy buttons call onViewClicked. The one-argument
 * constructor searches the activity window's decor view. unbind clears everything and may run only
 * once.
 */
package com.jalviza.pth.ui.profile.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class FeedbackCustomerActivity_ViewBinding implements Unbinder {
  private FeedbackCustomerActivity target;

  private View ivFeedbackCloseView;
  private View tvFeedbackEmailBtnView;
  private View tvFeedbackQqBtnView;

  public FeedbackCustomerActivity_ViewBinding(FeedbackCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackCustomerActivity_ViewBinding(final FeedbackCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.tvFeedbackEmail = Utils.findRequiredViewAsType(source, R.id.tv_feedback_email, "field 'tvFeedbackEmail'", TextView.class);
    target.tvFeedbackQq = Utils.findRequiredViewAsType(source, R.id.tv_feedback_qq, "field 'tvFeedbackQq'", TextView.class);
    // Each lookup throws if the id is missing or belongs to another view class, so a layout
    // mismatch shows up at bind time.
    target.llFeedbackQq = Utils.findRequiredViewAsType(source, R.id.ll_feedback_qq, "field 'llFeedbackQq'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_close, "method 'onViewClicked'");
    ivFeedbackCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two copy buttons have no activity field; this class holds them only to detach their
    // listeners in unbind.
    view = Utils.findRequiredView(source, R.id.tv_feedback_email_btn, "method 'onViewClicked'");
    tvFeedbackEmailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_qq_btn, "method 'onViewClicked'");
    tvFeedbackQqBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackCustomerActivity target = this.target;
    // A repeat unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackEmail = null;
    target.tvFeedbackQq = null;
    target.llFeedbackQq = null;

    // Detaching the listeners drops the references the anonymous classes keep to the old target.
    ivFeedbackCloseView.setOnClickListener(null);
    ivFeedbackCloseView = null;
    tvFeedbackEmailBtnView.setOnClickListener(null);
    tvFeedbackEmailBtnView = null;
    tvFeedbackQqBtnView.setOnClickListener(null);
    tvFeedbackQqBtnView = null;
  }
}
