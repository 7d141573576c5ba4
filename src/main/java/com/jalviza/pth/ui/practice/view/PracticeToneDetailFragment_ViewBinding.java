/*
 * Binds the views of the tone detail layout into a PracticeToneDetailFragment's fields and sends
 * clicks on four of them (record, play video, correct pronunciation, compare pronunciation) to the
 * fragment's single onClick method. The constructor looks up each view by id under source, casts
 * it to the field's type and stores it. For the four clickable views it also keeps the View in a
 * field of its own so unbind can detach the listener later. unbind clears every field and listener
 * and can run only once per binding.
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

public class PracticeToneDetailFragment_ViewBinding implements Unbinder {
  private PracticeToneDetailFragment target;

  /**
   * Holds the iv_record view only so unbind can remove its click listener; the three fields below
   * do the same for play_video, cv_correct_pron and cv_vs_pron.
   */
  private View view7f090402;

  private View view7f090338;

  private View view7f090262;

  private View view7f090260;

  /**
   * Required lookups fail at once if an id is missing from source, and the quoted text names the
   * field in that error, so the layout must contain every id used here.
   */
  public PracticeToneDetailFragment_ViewBinding(final PracticeToneDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
    target.rlShowWord = Utils.findRequiredViewAsType(source, R.id.rl_show_word, "field 'rlShowWord'", RelativeLayout.class);
    target.ivShowWord = Utils.findRequiredViewAsType(source, R.id.iv_show_word, "field 'ivShowWord'", ImageView.class);
    target.ivTone = Utils.findRequiredViewAsType(source, R.id.iv_tone, "field 'ivTone'", ImageView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // Clickable views are found untyped first so that one View can be cast into the fragment field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onClick'");
    target.ivRecord = Utils.castView(view, R.id.iv_record, "field 'ivRecord'", ImageView.class);
    view7f090402 = view;
    // The debouncing listener drops a tap that arrives too soon after one it has just passed on,
    // so quick double taps on any bound view reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onClick'");
    target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", ImageView.class);
    view7f090338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCorrectPron = Utils.findRequiredViewAsType(source, R.id.iv_correct_pron, "field 'ivCorrectPron'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cv_correct_pron, "field 'cvCorrectPron' and method 'onClick'");
    target.cvCorrectPron = Utils.castView(view, R.id.cv_correct_pron, "field 'cvCorrectPron'", LCardView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_vs_pron, "field 'cvVsPron' and method 'onClick'");
    target.cvVsPron = Utils.castView(view, R.id.cv_vs_pron, "field 'cvVsPron'", LCardView.class);
    view7f090260 = view;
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
    // The field is nulled before anything else is cleared, so a second unbind hits the null check
    // and throws instead of clearing twice.
    PracticeToneDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTop = null;
    target.tvShowWord = null;
    target.rlShowWord = null;
    target.ivShowWord = null;
    target.ivTone = null;
    target.tvDes = null;
    target.ivRecord = null;
    target.videoView = null;
    target.playVideo = null;
    target.ivCorrectPron = null;
    target.cvCorrectPron = null;
    target.cvVsPron = null;
    target.ivVsPronU = null;

    // Removing the listeners drops the anonymous classes, which capture target, so the views no
    // longer hold a reference to the fragment.
    view7f090402.setOnClickListener(null);
    view7f090402 = null;
    view7f090338.setOnClickListener(null);
    view7f090338 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090260.setOnClickListener(null);
    view7f090260 = null;
  }
}
