/*
 * Connects an XsSingleTestResultActivity to its layout and removes that connection later. The
 * constructor looks up each required view by id under a root view, casts it to the field's type
 * and stores it in the activity's field. Eight clickable views get listeners that all call the
 * activity's single onClick(v), so the activity must tell them apart by the view it receives.
 * Those eight views are also kept in this object, so that unbind can detach their listeners and
 * then null every activity field. unbind works once: a second call throws.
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

public class XsSingleTestResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value means the bindings are
   * already cleared.
   */
  private XsSingleTestResultActivity target;

  /**
   * This field and the seven like it hold the views that got click listeners, because unbind needs
   * them to remove those listeners.
   */
  private View view7f090181;

  private View view7f09017d;

  private View view7f09017b;

  private View view7f09048f;

  private View view7f090114;

  private View view7f090180;

  private View view7f09017c;

  private View view7f09017a;

  /**
   * Uses the window's decor view as the search root, so views are found anywhere in the activity's
   * content; the content view must already be set or the required lookups will fail.
   */
  public XsSingleTestResultActivity_ViewBinding(XsSingleTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Butter Knife required lookup throws an IllegalStateException naming the quoted field or
   * method if the id is missing from source, so a layout missing any of these ids fails here
   * rather than later with a null field.
   */
  public XsSingleTestResultActivity_ViewBinding(final XsSingleTestResultActivity target,
      View source) {
    this.target = target;

    // Temporary holder reused for each view that needs both a lookup and a listener.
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
    // The lookup and the cast are separate steps so that the same view can be stored in the
    // activity field, saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_test_word_sound, "field 'ivTestWordSound' and method 'onClick'");
    target.ivTestWordSound = Utils.castView(view, R.id.iv_test_word_sound, "field 'ivTestWordSound'", ImageView.class);
    view7f090181 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one is
    // handled, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llWord = Utils.findRequiredViewAsType(source, R.id.ll_word, "field 'llWord'", LinearLayout.class);
    target.tvTermScore = Utils.findRequiredViewAsType(source, R.id.tv_term_score, "field 'tvTermScore'", TextView.class);
    // Two term views are bound from separate ids, one of type ShowPinYinTermView and one of type
    // ShowXsPinYinTermView; both must exist in the layout.
    target.xfTermView = Utils.findRequiredViewAsType(source, R.id.xf_term_view, "field 'xfTermView'", ShowPinYinTermView.class);
    target.termView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'termView'", ShowXsPinYinTermView.class);
    view = Utils.findRequiredView(source, R.id.iv_test_term_sound, "field 'ivTestTermSound' and method 'onClick'");
    target.ivTestTermSound = Utils.castView(view, R.id.iv_test_term_sound, "field 'ivTestTermSound'", ImageView.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTerm = Utils.findRequiredViewAsType(source, R.id.ll_term, "field 'llTerm'", LinearLayout.class);
    target.tvSentenceScore = Utils.findRequiredViewAsType(source, R.id.tv_sentence_score, "field 'tvSentenceScore'", TextView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound' and method 'onClick'");
    target.ivTestSentenceSound = Utils.castView(view, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound'", ImageView.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llArticle = Utils.findRequiredViewAsType(source, R.id.ll_article, "field 'llArticle'", LinearLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.rlFluency = Utils.findRequiredViewAsType(source, R.id.rl_fluency, "field 'rlFluency'", RelativeLayout.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    // This view gets only a click handler and no activity field, so it is kept only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above: a click-only view whose taps go to target.onClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_word_practice, "method 'onClick'");
    view7f090180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_practice, "method 'onClick'");
    view7f09017c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_practice, "method 'onClick'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the rest of the method can
    // still reach it.
    XsSingleTestResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on a null view
    // later.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from reaching views after unbind; code that uses them
    // afterwards will get a NullPointerException.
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
    target.llWord = null;
    target.tvTermScore = null;
    target.xfTermView = null;
    target.termView = null;
    target.ivTestTermSound = null;
    target.llTerm = null;
    target.tvSentenceScore = null;
    target.sentenceView = null;
    target.ivTestSentenceSound = null;
    target.llArticle = null;
    target.stateView = null;
    target.rlLoad = null;
    target.rlFluency = null;
    target.tvTerm = null;

    // Each listener is an anonymous class that holds the activity, so removing it lets the
    // activity be collected even if a view outlives it.
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
