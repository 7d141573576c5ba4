/*
 * Binds the dialog's four view fields by id. Taps on the right button go to the dialog's onClick
 * through a DebouncingOnClickListener, which drops rapid repeat taps. unbind clears the fields and
 * removes that listener, so the view no longer refers to the dialog.
 */
package com.jalviza.pth.ui.exam.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

public class ExamAuditionNoticeDialog_ViewBinding implements Unbinder {
  private ExamAuditionNoticeDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvRightView;

  public ExamAuditionNoticeDialog_ViewBinding(ExamAuditionNoticeDialog target) {
    // The dialog window's decor view is the root searched for all the ids, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamAuditionNoticeDialog_ViewBinding(final ExamAuditionNoticeDialog target, View source) {
    this.target = target;

    View view;
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExamAuditionNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTag = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
