/*
 * Looks up the practice screen's views under a root view and stores sixteen of them in fields of
 * the activity. It attaches a debouncing click listener to fourteen views, and every listener
 * forwards to the activity's single onClick(View). All lookups happen in the constructor, so a
 * missing id or a wrong view type fails at bind time rather than at first use. Each clicked view
 * is also kept in a private field so that unbind can detach its listener. unbind is the teardown
 * path, may run once per instance, and leaves the activity's view fields null.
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

/**
 * Holds the target only between construction and unbind; a null target marks the binding as
 * released.
 */
public class PandaPracticeActivity_ViewBinding implements Unbinder {
  private PandaPracticeActivity target;

  /**
   * Each ...ClickView field keeps the exact view that got a listener, because eight of these views
   * (the setting, feedback, test and close ones) are never stored on the activity and could not be
   * reached otherwise during unbind.
   */
  private View wordViewClickView;

  private View termViewClickView;

  private View sentenceViewClickView;

  private View ivPauseClickView;

  private View rvWordNoPinyinClickView;

  private View rlBottomVipClickView;

  private View llSettingPlayClickView;

  private View llSettingPinyinClickView;

  private View llSettingTextSizeClickView;

  private View llSettingFeedbackClickView;

  private View llSettingClickView;

  private View rlFeedbackClickView;

  private View llTestClickView;

  private View ivCloseClickView;

  /**
   * Uses the window's decor view as the search root, so every id below is looked up across the
   * whole window; the content view must already be set, or the required lookups fail.
   */
  public PandaPracticeActivity_ViewBinding(PandaPracticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root under which ids are searched; target is final because every anonymous
   * listener below captures it.
   */
  public PandaPracticeActivity_ViewBinding(final PandaPracticeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another class, so a layout change surfaces here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For views that are both fields and click targets the lookup is split: findRequiredView
    // returns a plain View, castView checks its type, and the plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.word_view, "field 'wordView' and method 'onClick'");
    target.wordView = Utils.castView(view, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    wordViewClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before its re-enable step has
    // run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same method, so the activity has to tell the sources
        // apart by the view p0 it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.term_view, "field 'termView' and method 'onClick'");
    target.termView = Utils.castView(view, R.id.term_view, "field 'termView'", ShowPinYinTermView.class);
    termViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sentence_view, "field 'sentenceView' and method 'onClick'");
    target.sentenceView = Utils.castView(view, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    sentenceViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.sbPractice = Utils.findRequiredViewAsType(source, R.id.sb_practice, "field 'sbPractice'", SeekBar.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'ivPause' and method 'onClick'");
    target.ivPause = Utils.castView(view, R.id.iv_pause, "field 'ivPause'", ImageView.class);
    ivPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listener goes on the RecyclerView container itself, not on its item views.
    view = Utils.findRequiredView(source, R.id.rv_word_no_pinyin, "field 'rvWordNoPinyin' and method 'onClick'");
    target.rvWordNoPinyin = Utils.castView(view, R.id.rv_word_no_pinyin, "field 'rvWordNoPinyin'", RecyclerView.class);
    rvWordNoPinyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom_vip, "field 'rlBottomVip' and method 'onClick'");
    target.rlBottomVip = Utils.castView(view, R.id.rl_bottom_vip, "field 'rlBottomVip'", RelativeLayout.class);
    rlBottomVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields from here to tvSettingPlay are plain lookups with no click handling.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.ivSettingPinyin = Utils.findRequiredViewAsType(source, R.id.iv_setting_pinyin, "field 'ivSettingPinyin'", ImageView.class);
    target.ivSettingText = Utils.findRequiredViewAsType(source, R.id.iv_setting_text, "field 'ivSettingText'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivSettingPlay = Utils.findRequiredViewAsType(source, R.id.iv_setting_play, "field 'ivSettingPlay'", ImageView.class);
    target.tvSettingPlay = Utils.findRequiredViewAsType(source, R.id.tv_setting_play, "field 'tvSettingPlay'", TextView.class);
    // From here on the views get listeners only; the description string names just the method, and
    // the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_setting_play, "method 'onClick'");
    llSettingPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_pinyin, "method 'onClick'");
    llSettingPinyinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_text_size, "method 'onClick'");
    llSettingTextSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "method 'onClick'");
    llSettingFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onClick'");
    llTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PandaPracticeActivity target = this.target;
    // Clearing target first makes a second unbind throw here, instead of failing later on click
    // fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on.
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

    // Each listener is removed because every anonymous listener holds the activity; a view that
    // outlived the binding would otherwise keep the activity reachable and could still deliver
    // onClick calls to it.
    wordViewClickView.setOnClickListener(null);
    wordViewClickView = null;
    termViewClickView.setOnClickListener(null);
    termViewClickView = null;
    sentenceViewClickView.setOnClickListener(null);
    sentenceViewClickView = null;
    ivPauseClickView.setOnClickListener(null);
    ivPauseClickView = null;
    rvWordNoPinyinClickView.setOnClickListener(null);
    rvWordNoPinyinClickView = null;
    rlBottomVipClickView.setOnClickListener(null);
    rlBottomVipClickView = null;
    llSettingPlayClickView.setOnClickListener(null);
    llSettingPlayClickView = null;
    llSettingPinyinClickView.setOnClickListener(null);
    llSettingPinyinClickView = null;
    llSettingTextSizeClickView.setOnClickListener(null);
    llSettingTextSizeClickView = null;
    llSettingFeedbackClickView.setOnClickListener(null);
    llSettingFeedbackClickView = null;
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    rlFeedbackClickView.setOnClickListener(null);
    rlFeedbackClickView = null;
    llTestClickView.setOnClickListener(null);
    llTestClickView = null;
    ivCloseClickView.setOnClickListener(null);
    ivCloseClickView = null;
  }
}
