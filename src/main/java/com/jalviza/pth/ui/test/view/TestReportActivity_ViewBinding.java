/*
 * Connects TestReportActivity to its layout. Each annotated field is looked up by id and assigned,
 * and eight views get a click listener that forwards to the activity's onClick. Every lookup is
 * required, so a missing id or wrong view type fails at bind time with the field or method name in
 * the message. References to the clicked views are kept so that unbind can detach their listeners;
 * unbind also clears the activity's fields and succeeds once per binding.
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
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;

public class TestReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TestReportActivity target;

  /**
   * Views that carry click listeners, held so unbind can remove those listeners later.
   */
  private View viewWordSound;

  private View viewTermSound;

  private View viewSentenceSound;

  private View viewClose;

  private View viewTestAgain;

  private View viewWordPractice;

  private View viewTermPractice;

  private View viewSentencePractice;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain fields are found and typed in one step. The three sound buttons are both fields and
   * click targets, so each is found once, cast for the field, and then given a listener.
   */
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    target.rankView = Utils.findRequiredViewAsType(source, R.id.rank_view, "field 'rankView'", RankHistogramView.class);
    target.wordView = Utils.findRequiredViewAsType(source, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    target.termView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'termView'", ShowPinYinTermView.class);
    target.xsPinYinTermView = Utils.findRequiredViewAsType(source, R.id.xs_term_view, "field 'xsPinYinTermView'", ShowXsPinYinTermView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.ivTestDegree = Utils.findRequiredViewAsType(source, R.id.iv_test_degree, "field 'ivTestDegree'", ImageView.class);
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
    target.tvComment1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tvComment1'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tvComment2'", TextView.class);
    target.tvComment3 = Utils.findRequiredViewAsType(source, R.id.tv_comment_3, "field 'tvComment3'", TextView.class);
    target.tvWordScore = Utils.findRequiredViewAsType(source, R.id.tv_word_score, "field 'tvWordScore'", TextView.class);
    target.tvTermScore = Utils.findRequiredViewAsType(source, R.id.tv_term_score, "field 'tvTermScore'", TextView.class);
    target.tvSentenceScore = Utils.findRequiredViewAsType(source, R.id.tv_sentence_score, "field 'tvSentenceScore'", TextView.class);
    target.tvPropositionalSpeechScore = Utils.findRequiredViewAsType(source, R.id.tv_propositional_speech_score, "field 'tvPropositionalSpeechScore'", TextView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    // The error text names both the field and the onClick method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_test_word_sound, "field 'ivTestWordSound' and method 'onClick'");
    target.ivTestWordSound = Utils.castView(view, R.id.iv_test_word_sound, "field 'ivTestWordSound'", ImageView.class);
    viewWordSound = view;
    // DebouncingOnClickListener from ButterKnife drops further clicks until the current one has
    // been handled on the main thread, so rapid taps reach onClick one at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_sound, "field 'ivTestTermSound' and method 'onClick'");
    target.ivTestTermSound = Utils.castView(view, R.id.iv_test_term_sound, "field 'ivTestTermSound'", ImageView.class);
    viewTermSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound' and method 'onClick'");
    target.ivTestSentenceSound = Utils.castView(view, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound'", ImageView.class);
    viewSentenceSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The state and loading views are plain lookups with no click handling.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    // The close, retry and three practice buttons are bound for clicks only; the activity keeps no
    // field for them, so only this class holds their references.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    viewTestAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_word_practice, "method 'onClick'");
    viewWordPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_practice, "method 'onClick'");
    viewTermPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_practice, "method 'onClick'");
    viewSentencePractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: the activity's view fields are cleared and every listener attached
   * above is removed.
   */
  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields in the activity sees null.
    target.rankView = null;
    target.wordView = null;
    target.termView = null;
    target.xsPinYinTermView = null;
    target.sentenceView = null;
    target.tvTestTitle = null;
    target.tvTestScore = null;
    target.ivTestDegree = null;
    target.tvAppraise = null;
    target.tvComment1 = null;
    target.tvComment2 = null;
    target.tvComment3 = null;
    target.tvWordScore = null;
    target.tvTermScore = null;
    target.tvSentenceScore = null;
    target.tvPropositionalSpeechScore = null;
    target.llTopic = null;
    target.ivTestWordSound = null;
    target.ivTestTermSound = null;
    target.ivTestSentenceSound = null;
    target.stateView = null;
    target.rlLoad = null;
    target.rlNotice = null;

    // Each stored view loses its listener before its reference is dropped, so a later click on it
    // no longer calls into the activity.
    viewWordSound.setOnClickListener(null);
    viewWordSound = null;
    viewTermSound.setOnClickListener(null);
    viewTermSound = null;
    viewSentenceSound.setOnClickListener(null);
    viewSentenceSound = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTestAgain.setOnClickListener(null);
    viewTestAgain = null;
    viewWordPractice.setOnClickListener(null);
    viewWordPractice = null;
    viewTermPractice.setOnClickListener(null);
    viewTermPractice = null;
    viewSentencePractice.setOnClickListener(null);
    viewSentencePractice = null;
  }
}
