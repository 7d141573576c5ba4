/*
 * Wires the views of the single-test result screen into a SingleTestResultActivity through
 * ButterKnife. The constructor resolves each required view by id, casts it to the field's type and
 * stores it on the activity. For eight clickable views it also keeps the view in this binding and
 * attaches a debouncing listener that forwards the clicked view to the activity's onClick(View).
 * The activity tells its buttons apart by the view it receives. unbind reverses all of this: it
 * nulls the activity's fields and detaches and drops every stored listener view, and it may run
 * only once.
 */
package com.jalviza.pth.ui.practice.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.ScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;

public class SingleTestResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings are cleared, and a
   * second unbind then throws.
   */
  private SingleTestResultActivity target;

  /**
   * Clickable views are kept here as well as on the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View ivTestWordSoundView;

  private View ivTestWordPracticeView;

  private View ivTestTermSoundView;

  private View ivTestTermPracticeView;

  private View ivTestSentenceSoundView;

  private View ivTestSentencePracticeView;

  /**
   * The try-again and close views have no field on the activity, so these references are the only
   * way unbind can reach them to clear their listeners.
   */
  private View tvTestAgainView;

  private View ivCloseView;

  /**
   * Binds against the window's decor view, so any id in the activity's content layout can be found
   * from this root.
   */
  public SingleTestResultActivity_ViewBinding(SingleTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of the wrong class throws
   * IllegalStateException, and the quoted description names the field or method in that message.
   */
  public SingleTestResultActivity_ViewBinding(final SingleTestResultActivity target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view between finding it, casting it,
    // storing it and attaching its listener.
    View view;
    target.phoneScoreView = Utils.findRequiredViewAsType(source, R.id.phone_score_view, "field 'phoneScoreView'", ScoreView.class);
    target.tvPhoneScore = Utils.findRequiredViewAsType(source, R.id.tv_phone_score, "field 'tvPhoneScore'", TextView.class);
    target.scoreToneView = Utils.findRequiredViewAsType(source, R.id.score_tone_view, "field 'scoreToneView'", ScoreView.class);
    target.tvToneScore = Utils.findRequiredViewAsType(source, R.id.tv_tone_score, "field 'tvToneScore'", TextView.class);
    target.integrityScoreView = Utils.findRequiredViewAsType(source, R.id.integrity_score_view, "field 'integrityScoreView'", ScoreView.class);
    target.tvIntegrityScore = Utils.findRequiredViewAsType(source, R.id.tv_integrity_score, "field 'tvIntegrityScore'", TextView.class);
    target.fluencyScoreView = Utils.findRequiredViewAsType(source, R.id.fluency_score_view, "field 'fluencyScoreView'", ScoreView.class);
    target.tvFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_fluency_score, "field 'tvFluencyScore'", TextView.class);
    target.tvScoreBling = Utils.findRequiredViewAsType(source, R.id.tv_score_bling, "field 'tvScoreBling'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWordScore = Utils.findRequiredViewAsType(source, R.id.tv_word_score, "field 'tvWordScore'", TextView.class);
    target.wordView = Utils.findRequiredViewAsType(source, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    // The description mentions both the field and the onClick method because this one view serves
    // as a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_test_word_sound, "field 'ivTestWordSound' and method 'onClick'");
    target.ivTestWordSound = Utils.castView(view, R.id.iv_test_word_sound, "field 'ivTestWordSound'", ImageView.class);
    ivTestWordSoundView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click's
    // handling is still pending on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestWordSound = Utils.findRequiredViewAsType(source, R.id.ll_test_word_sound, "field 'llTestWordSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_test_word_practice, "field 'ivTestWordPractice' and method 'onClick'");
    target.ivTestWordPractice = Utils.castView(view, R.id.iv_test_word_practice, "field 'ivTestWordPractice'", ImageView.class);
    ivTestWordPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestWordPractice = Utils.findRequiredViewAsType(source, R.id.ll_test_word_practice, "field 'llTestWordPractice'", LinearLayout.class);
    target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    target.tvTermScore = Utils.findRequiredViewAsType(source, R.id.tv_term_score, "field 'tvTermScore'", TextView.class);
    // The field termView is looked up under xf_term_view, and xsTermView on the next line under
    // term_view; the pairing comes from these ids, not from the field names.
    target.termView = Utils.findRequiredViewAsType(source, R.id.xf_term_view, "field 'termView'", ShowPinYinTermView.class);
    target.xsTermView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'xsTermView'", ShowXsPinYinTermView.class);
    view = Utils.findRequiredView(source, R.id.iv_test_term_sound, "field 'ivTestTermSound' and method 'onClick'");
    target.ivTestTermSound = Utils.castView(view, R.id.iv_test_term_sound, "field 'ivTestTermSound'", ImageView.class);
    ivTestTermSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestTermSound = Utils.findRequiredViewAsType(source, R.id.ll_test_term_sound, "field 'llTestTermSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_test_term_practice, "field 'ivTestTermPractice' and method 'onClick'");
    target.ivTestTermPractice = Utils.castView(view, R.id.iv_test_term_practice, "field 'ivTestTermPractice'", ImageView.class);
    ivTestTermPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestTermPractice = Utils.findRequiredViewAsType(source, R.id.ll_test_term_practice, "field 'llTestTermPractice'", LinearLayout.class);
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.ll_term, "field 'llTerm'", LinearLayout.class);
    target.tvSentenceScore = Utils.findRequiredViewAsType(source, R.id.tv_sentence_score, "field 'tvSentenceScore'", TextView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound' and method 'onClick'");
    target.ivTestSentenceSound = Utils.castView(view, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound'", ImageView.class);
    ivTestSentenceSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestSentenceSound = Utils.findRequiredViewAsType(source, R.id.ll_test_sentence_sound, "field 'llTestSentenceSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_practice, "field 'ivTestSentencePractice' and method 'onClick'");
    target.ivTestSentencePractice = Utils.castView(view, R.id.iv_test_sentence_practice, "field 'ivTestSentencePractice'", ImageView.class);
    ivTestSentencePracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTestSentencePractice = Utils.findRequiredViewAsType(source, R.id.ll_test_sentence_practice, "field 'llTestSentencePractice'", LinearLayout.class);
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    // Only a listener is attached here, with no activity field, so the activity sees this view
    // solely as the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    tvTestAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listener views, so no view keeps a listener
   * that points back at the activity after it is gone.
   */
  @Override
  public void unbind() {
    SingleTestResultActivity target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing the now-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step threw, the binding would already
    // count as unbound.
    this.target = null;

    target.phoneScoreView = null;
    target.tvPhoneScore = null;
    target.scoreToneView = null;
    target.tvToneScore = null;
    target.integrityScoreView = null;
    target.tvIntegrityScore = null;
    target.fluencyScoreView = null;
    target.tvFluencyScore = null;
    target.tvScoreBling = null;
    target.tvScore = null;
    target.tvTipsTitle = null;
    target.ivTeacher = null;
    target.tvTips = null;
    target.tvWordScore = null;
    target.wordView = null;
    target.ivTestWordSound = null;
    target.llTestWordSound = null;
    target.ivTestWordPractice = null;
    target.llTestWordPractice = null;
    target.llWord = null;
    target.tvTermScore = null;
    target.termView = null;
    target.xsTermView = null;
    target.ivTestTermSound = null;
    target.llTestTermSound = null;
    target.ivTestTermPractice = null;
    target.llTestTermPractice = null;
    target.llTerm = null;
    target.tvSentenceScore = null;
    target.sentenceView = null;
    target.ivTestSentenceSound = null;
    target.llTestSentenceSound = null;
    target.ivTestSentencePractice = null;
    target.llTestSentencePractice = null;
    target.llArticle = null;
    target.stateView = null;
    target.rlLoad = null;

    // Removing the listener matters because the anonymous listener captures the activity; nulling
    // only the field would leave the view referencing it.
    ivTestWordSoundView.setOnClickListener(null);
    ivTestWordSoundView = null;
    ivTestWordPracticeView.setOnClickListener(null);
    ivTestWordPracticeView = null;
    ivTestTermSoundView.setOnClickListener(null);
    ivTestTermSoundView = null;
    ivTestTermPracticeView.setOnClickListener(null);
    ivTestTermPracticeView = null;
    ivTestSentenceSoundView.setOnClickListener(null);
    ivTestSentenceSoundView = null;
    ivTestSentencePracticeView.setOnClickListener(null);
    ivTestSentencePracticeView = null;
    tvTestAgainView.setOnClickListener(null);
    tvTestAgainView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
