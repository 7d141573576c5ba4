/*
 * Binds the single-practice activity's layout to sixteen activity fields and wires fourteen
 * clickable views to the activity's onClick(View). Six views are both stored as fields and
 * clickable. Eight others are looked up only to receive clicks. A further ten are stored with no
 * listener. Every listener forwards the clicked view, so the activity decides what to do by
 * comparing that view. unbind() clears the fields, then detaches and drops each of the fourteen
 * listeners, and throws if the binding was already cleared.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;

public class SinglePracticeActivity_ViewBinding implements Unbinder {
  private SinglePracticeActivity target;

  /**
   * One field per clickable view, held here so unbind() can remove every listener, including those
   * on views the activity never stores.
   */
  private View wordClickView;

  private View termClickView;

  private View sentenceClickView;

  private View pauseClickView;

  private View rvClickView;

  private View vipClickView;

  private View settingPlayClickView;

  private View settingPinyinClickView;

  private View settingTextSizeClickView;

  private View settingFeedbackClickView;

  private View settingClickView;

  private View feedbackClickView;

  private View testClickView;

  private View closeClickView;

  public SinglePracticeActivity_ViewBinding(SinglePracticeActivity target) {
    // The decor view is used as the search root, so this overload needs the activity's content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public SinglePracticeActivity_ViewBinding(final SinglePracticeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The word, term and sentence views are project views that are both stored and clickable, so
    // onClick can receive any of the three.
    view = Utils.findRequiredView(source, R.id.word_view, "field 'wordView' and method 'onClick'");
    target.wordView = Utils.castView(view, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    wordClickView = view;
    // The debouncing base class filters rapid repeat clicks; doClick then hands the same view to
    // the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.term_view, "field 'termView' and method 'onClick'");
    target.termView = Utils.castView(view, R.id.term_view, "field 'termView'", ShowPinYinTermView.class);
    termClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sentence_view, "field 'sentenceView' and method 'onClick'");
    target.sentenceView = Utils.castView(view, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    sentenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The time labels and the seek bar are display fields only; no click listener is attached to
    // them here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sbPractice = Utils.findRequiredViewAsType(source, R.id.sb_practice, "field 'sbPractice'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    pauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener is set on the RecyclerView itself, so onClick receives the whole list view, not
    // an item position.
    view = Utils.findRequiredView(source, R.id.rv_word_no_pinyin, "field 'rvWordNoPinyin' and method 'onClick'");
    target.rvWordNoPinyin = Utils.castView(view, R.id.rv_word_no_pinyin, "field 'rvWordNoPinyin'", RecyclerView.class);
    rvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_vip, "field 'rlBottomVip' and method 'onClick'");
    target.rlBottomVip = Utils.castView(view, R.id.rl_bottom_vip, "field 'rlBottomVip'", RelativeLayout.class);
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These setting icons and the label are plain fields; the clicks for that area are wired on
    // the ll_setting_* containers further down, not on these images.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.ivSettingPinyin = Utils.findRequiredViewAsType(source, R.id.iv_setting_pinyin, "field 'ivSettingPinyin'", ImageView.class);
    target.ivSettingText = Utils.findRequiredViewAsType(source, R.id.iv_setting_text, "field 'ivSettingText'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivSettingPlay = Utils.findRequiredViewAsType(source, R.id.iv_setting_play, "field 'ivSettingPlay'", ImageView.class);
    target.tvSettingPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting_play, "field 'tvSettingPlay'", TextView.class);
    // From here to the end of the constructor, eight views are bound only for their clicks and are
    // stored just in this binding.
    view = Utils.findRequiredView(source, R.id.ll_setting_play, "method 'onClick'");
    settingPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_pinyin, "method 'onClick'");
    settingPinyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_text_size, "method 'onClick'");
    settingTextSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "method 'onClick'");
    settingFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    settingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    feedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onClick'");
    testClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close button is the last lookup; a missing id anywhere above throws before this line,
    // leaving earlier listeners attached.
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
    SinglePracticeActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind() throw instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields assigned in the constructor are nulled so the activity stops holding its
    // views after unbinding.
    target.tvTitle = null;
    target.wordView = null;
    target.termView = null;
    target.sentenceView = null;
    target.tvTime = null;
    target.sbPractice = null;
    target.tvTotalTime = null;
    target.ivPause = null;
    target.rvWordNoPinyin = null;
    target.rlBottomVip = null;
    target.llControl = null;
    target.ivSettingPinyin = null;
    target.ivSettingText = null;
    target.ivSetting = null;
    target.ivSettingPlay = null;
    target.tvSettingPlay = null;

    // Each of the fourteen click views is detached once and then dropped, matching the fourteen
    // listeners set in the constructor.
    wordClickView.setOnClickListener(null);
    wordClickView = null;
    termClickView.setOnClickListener(null);
    termClickView = null;
    sentenceClickView.setOnClickListener(null);
    sentenceClickView = null;
    pauseClickView.setOnClickListener(null);
    pauseClickView = null;
    rvClickView.setOnClickListener(null);
    rvClickView = null;
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    settingPlayClickView.setOnClickListener(null);
    settingPlayClickView = null;
    settingPinyinClickView.setOnClickListener(null);
    settingPinyinClickView = null;
    settingTextSizeClickView.setOnClickListener(null);
    settingTextSizeClickView = null;
    settingFeedbackClickView.setOnClickListener(null);
    settingFeedbackClickView = null;
    settingClickView.setOnClickListener(null);
    settingClickView = null;
    feedbackClickView.setOnClickListener(null);
    feedbackClickView = null;
    testClickView.setOnClickListener(null);
    testClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
