/*
 * Binds the practice detail fragment's view fields to the views in an inflated layout and sends
 * clicks on four of them to the fragment's onClick. The constructor looks up each view by id with
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type. The four
 * clickable views are also kept in fields of this class so that unbind can remove their listeners.
 * unbind clears the fragment's fields and those listeners, and it may run only once per instance.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;

import www.linwg.org.lib.LCardView;

public class PracticeShengDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private PracticeShengDetailFragment target;

  /**
   * Record button, kept only so unbind can remove its click listener.
   */
  private View view2131296406;

  /**
   * Correct-pronunciation card, kept so unbind can remove its click listener.
   */
  private View view2131296402;

  /**
   * Play-video button, kept so unbind can remove its click listener.
   */
  private View view2131296964;

  /**
   * Comparison card, kept so unbind can remove its click listener.
   */
  private View view2131296657;

  public PracticeShengDetailFragment_ViewBinding(final PracticeShengDetailFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: the view is found first, then cast into the
    // fragment field, and also stored in a field of this class.
    View view;
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
    target.rlShowWord = Utils.findRequiredViewAsType(source, R.id.rl_show_word, "field 'rlShowWord'", RelativeLayout.class);
    target.ivShowWord = Utils.findRequiredViewAsType(source, R.id.iv_show_word, "field 'ivShowWord'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view2131296406 = view;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onClick'");
    target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", ImageView.class);
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCorrectPron = Utils.findRequiredViewAsType(source, R.id.iv_correct_pron, "field 'ivCorrectPron'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_correct_pron, "field 'cvCorrectPron' and method 'onClick'");
    target.cvCorrectPron = Utils.castView(view, R.id.cv_correct_pron, "field 'cvCorrectPron'", LCardView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_vs_pron, "field 'cvVsPron' and method 'onClick'");
    target.cvVsPron = Utils.castView(view, R.id.cv_vs_pron, "field 'cvVsPron'", LCardView.class);
    view2131296657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivVsPronU = Utils.findRequiredViewAsType(source, R.id.iv_vs_pron_u, "field 'ivVsPronU'", ImageView.class);
  }

  @Override
  public void unbind() {
    PracticeShengDetailFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTop = null;
    target.tvShowWord = null;
    target.rlShowWord = null;
    target.ivShowWord = null;
    target.tvDes = null;
    target.ivRecord = null;
    target.videoView = null;
    target.playVideo = null;
    target.ivCorrectPron = null;
    target.cvCorrectPron = null;
    target.cvVsPron = null;
    target.ivVsPronU = null;

    // Removing the listeners drops the anonymous listeners that still reference the fragment.
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296657.setOnClickListener(null);
    view2131296657 = null;
  }
}
