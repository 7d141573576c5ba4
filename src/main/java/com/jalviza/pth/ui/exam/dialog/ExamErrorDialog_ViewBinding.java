/*
 * Binds ExamErrorDialog's six view fields by id. It hooks three views (the left button, the right
 * button and the container) to the dialog's onClick. Each uses a DebouncingOnClickListener that
 * ignores rapid repeat taps and passes the tapped view, so onClick can switch on its id. unbind
 * clears the fields and detaches all three listeners; a second unbind throws.
 */
package com.jalviza.pth.ui.exam.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class ExamErrorDialog_ViewBinding implements Unbinder {
  private ExamErrorDialog target;

  /**
   * The clickable views are held here so unbind can remove their listeners; the container has no
   * dialog field of its own.
   */
  private View tvLeftView;

  private View tvRightView;

  private View containerView;

  public ExamErrorDialog_ViewBinding(ExamErrorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamErrorDialog_ViewBinding(final ExamErrorDialog target, View source) {
    this.target = target;

    View view;
    target.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tvLeftTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    // findRequiredView fails when the id is absent; castView then checks that the view is a
    // TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container is looked up only for its click listener, so its description names the method
    // alone.
    view = Utils.findRequiredView(source, R.id.rl_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamErrorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftTitle = null;
    target.ivTag = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Listeners are removed after the fields are cleared, through the stored views rather than the
    // nulled fields.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
