/*
 * Looks up the views of a test result screen inside a root view, stores them in fields of a
 * TestResultActivity, and routes twenty-four clickable views to that activity's single
 * onClick(View) method. The constructor does every lookup and attaches every listener in one pass.
 * It throws as soon as a listed id is missing or its view has the wrong class. The binding keeps
 * the target and each clickable view, so that unbind can later null the activity's fields and
 * detach each listener. unbind may run only once per binding object.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalviza.pth.R;
import com.jalviza.pth.view.AbilityScoreView;
import com.jalviza.pth.view.SpeedAndVolumeView;
import com.jalviza.pth.view.SpeedView;
import com.jalviza.pth.view.TriangleScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;

/**
 * Implements Unbinder so the owner can release every binding with one call; the only link back to
 * the activity is target, which unbind clears first.
 */
public class TestResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats a null value here as proof of a
   * second call.
   */
  private TestResultActivity target;

  /**
   * Each View field below holds a view that got a click listener in the constructor. It is kept
   * apart from the activity's typed fields so unbind can detach that listener, even for views the
   * activity never stores, such as rl_to_report.
   */
  private View rlNoticeHideView;

  private View tabLeftView;

  private View tabRightView;

  private View llTeacherPlayVolumeHideView;

  private View llMyPlayVolumeHideView;

  private View llTeacherSpeedHideView;

  private View llMySpeedHideView;

  private View ivTestWordSoundView;

  private View ivTestTermSoundView;

  private View ivTestSentenceSoundView;

  private View tvExpandView;

  private View tvPackView;

  private View rlToReportView;

  private View rlAdviceHideView;

  private View rlTestTopVipView;

  private View llTeacherPlayVolumeView;

  private View llMyPlayVolumeView;

  private View llTeacherSpeedView;

  private View llMySpeedView;

  private View ivCloseView;

  private View tvTestAgainView;

  private View ivTestWordPracticeView;

  private View ivTestTermPracticeView;

  private View ivTestSentencePracticeView;

  /**
   * Binds against the window's decor view, so every id must be reachable anywhere in the
   * activity's window; the content view has to be in place before this runs, or the required
   * lookups find nothing and throw.
   */
  public TestResultActivity_ViewBinding(TestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs each lookup in source order, and every lookup is required. The first missing id or
   * wrong class ends construction with an exception naming the field. Fields on target that were
   * assigned before that point stay assigned, and no Unbinder is returned to release them.
   */
  public TestResultActivity_ViewBinding(final TestResultActivity target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view; the view is first found as a plain View so
    // it can be cast into a typed field and also given a listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted description appears only
    // in the error message when the id is absent or the view has another class.
    target.llAnalysisReportBottomHide = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom_hide, "field 'llAnalysisReportBottomHide'", LinearLayout.class);
    target.llReportTopHide = Utils.findRequiredViewAsType(source, R.id.ll_report_top_hide, "field 'llReportTopHide'", LinearLayout.class);
    target.llAnalysisReportTop = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_top, "field 'llAnalysisReportTop'", LinearLayout.class);
    target.llAnalysisReportBottom = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom, "field 'llAnalysisReportBottom'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.rlNoticeShow = Utils.findRequiredViewAsType(source, R.id.rl_notice_show, "field 'rlNoticeShow'", RelativeLayout.class);
    // A clickable view that also has a field takes three steps: find the raw view, cast it into
    // the activity's typed field, then remember it here and attach the listener. The description
    // names both the field and the method so an error covers both uses.
    view = Utils.findRequiredView(source, R.id.rl_notice_hide, "field 'rlNoticeHide' and method 'onClick'");
    target.rlNoticeHide = Utils.castView(view, R.id.rl_notice_hide, "field 'rlNoticeHide'", RelativeLayout.class);
    rlNoticeHideView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted re-enable
    // has run, and passes the remaining ones to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter rather than this.target, so it
        // keeps the activity reachable until unbind removes it. Every listener in this class
        // forwards to the same onClick, which must tell views apart by p0's id.
        target.onClick(p0);
      }
    });
    target.llTestReport = Utils.findRequiredViewAsType(source, R.id.ll_test_report, "field 'llTestReport'", LinearLayout.class);
    // Both tab views follow the same pattern and land in the single onClick, so the activity
    // decides which tab was chosen from the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onClick'");
    target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", TextView.class);
    tabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same three steps as tab_left; a wrong view class for tab_right makes castView throw after
    // findRequiredView has already succeeded.
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'onClick'");
    target.tabRight = Utils.castView(view, R.id.tab_right, "field 'tabRight'", TextView.class);
    tabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBottomBlank = Utils.findRequiredViewAsType(source, R.id.tv_bottom_blank, "field 'tvBottomBlank'", TextView.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.ivTestDegree = Utils.findRequiredViewAsType(source, R.id.iv_test_degree, "field 'ivTestDegree'", ImageView.class);
    target.tvRadarWordScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_word_score, "field 'tvRadarWordScore'", TextView.class);
    target.tvRadarArticleScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_article_score, "field 'tvRadarArticleScore'", TextView.class);
    target.tvRadarTermScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_term_score, "field 'tvRadarTermScore'", TextView.class);
    // Custom views are cast to their exact classes here, so the element with id tri_view must be a
    // TriangleScoreView or a subclass, or castView throws.
    target.triangleScoreView = Utils.findRequiredViewAsType(source, R.id.tri_view, "field 'triangleScoreView'", TriangleScoreView.class);
    target.tvAppraiseHide = Utils.findRequiredViewAsType(source, R.id.tv_appraise_hide, "field 'tvAppraiseHide'", TextView.class);
    target.tvReportFluencyScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_fluency_score_hide, "field 'tvReportFluencyScoreHide'", TextView.class);
    target.abilityViewHide = Utils.findRequiredViewAsType(source, R.id.ability_view_hide, "field 'abilityViewHide'", AbilityScoreView.class);
    target.tvReportIntegrityScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_integrity_score_hide, "field 'tvReportIntegrityScoreHide'", TextView.class);
    target.tvReportShengScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_sheng_score_hide, "field 'tvReportShengScoreHide'", TextView.class);
    target.tvReportToneScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_tone_score_hide, "field 'tvReportToneScoreHide'", TextView.class);
    target.tvReportYunScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_yun_score_hide, "field 'tvReportYunScoreHide'", TextView.class);
    target.tvVolumeAnalysisHide = Utils.findRequiredViewAsType(source, R.id.tv_volume_analysis_hide, "field 'tvVolumeAnalysisHide'", TextView.class);
    target.speedVolumeViewHide = Utils.findRequiredViewAsType(source, R.id.speed_volume_view_hide, "field 'speedVolumeViewHide'", SpeedAndVolumeView.class);
    target.ivTeacherPlayVolumeHide = Utils.findRequiredViewAsType(source, R.id.iv_teacher_play_volume_hide, "field 'ivTeacherPlayVolumeHide'", ImageView.class);
    // These _hide volume and speed containers are different views from the ones without the suffix
    // bound later, such as ll_teacher_play_volume. Each copy gets its own listener and its own
    // View field here, though all of them reach the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_teacher_play_volume_hide, "field 'llTeacherPlayVolumeHide' and method 'onClick'");
    target.llTeacherPlayVolumeHide = Utils.castView(view, R.id.ll_teacher_play_volume_hide, "field 'llTeacherPlayVolumeHide'", LinearLayout.class);
    llTeacherPlayVolumeHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icon inside each _hide container is a plain field lookup, and only the container around
    // it gets the listener.
    target.ivMyPlayVolumeHide = Utils.findRequiredViewAsType(source, R.id.iv_my_play_volume_hide, "field 'ivMyPlayVolumeHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_play_volume_hide, "field 'llMyPlayVolumeHide' and method 'onClick'");
    target.llMyPlayVolumeHide = Utils.castView(view, R.id.ll_my_play_volume_hide, "field 'llMyPlayVolumeHide'", LinearLayout.class);
    llMyPlayVolumeHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.speedViewHide = Utils.findRequiredViewAsType(source, R.id.speed_view_hide, "field 'speedViewHide'", SpeedView.class);
    target.ivTeacherReportHide = Utils.findRequiredViewAsType(source, R.id.iv_teacher_report_hide, "field 'ivTeacherReportHide'", ImageView.class);
    target.ivTeacherSpeedHide = Utils.findRequiredViewAsType(source, R.id.iv_teacher_speed_hide, "field 'ivTeacherSpeedHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_teacher_speed_hide, "field 'llTeacherSpeedHide' and method 'onClick'");
    target.llTeacherSpeedHide = Utils.castView(view, R.id.ll_teacher_speed_hide, "field 'llTeacherSpeedHide'", LinearLayout.class);
    llTeacherSpeedHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivMySpeedHide = Utils.findRequiredViewAsType(source, R.id.iv_my_speed_hide, "field 'ivMySpeedHide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_speed_hide, "field 'llMySpeedHide' and method 'onClick'");
    target.llMySpeedHide = Utils.castView(view, R.id.ll_my_speed_hide, "field 'llMySpeedHide'", LinearLayout.class);
    llMySpeedHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rvAdvice is only looked up here; this class sets no adapter or layout manager on it, so the
    // activity must supply them before the list can show items.
    target.rvAdvice = Utils.findRequiredViewAsType(source, R.id.rv_advice, "field 'rvAdvice'", RecyclerView.class);
    target.wordView = Utils.findRequiredViewAsType(source, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    // Field names do not follow the ids here. xsTermView receives the view with id term_view and
    // must be a ShowXsPinYinTermView, while termView receives xf_term_view as a
    // ShowPinYinTermView. Renaming one id without the other changes which field gets which view.
    target.xsTermView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'xsTermView'", ShowXsPinYinTermView.class);
    target.termView = Utils.findRequiredViewAsType(source, R.id.xf_term_view, "field 'termView'", ShowPinYinTermView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
    target.ability_view = Utils.findRequiredViewAsType(source, R.id.ability_view, "field 'ability_view'", AbilityScoreView.class);
    target.tvReportFluencyScore = Utils.findRequiredViewAsType(source, R.id.tv_report_fluency_score, "field 'tvReportFluencyScore'", TextView.class);
    target.tvReportIntegrityScore = Utils.findRequiredViewAsType(source, R.id.tv_report_integrity_score, "field 'tvReportIntegrityScore'", TextView.class);
    target.tvReportShengScore = Utils.findRequiredViewAsType(source, R.id.tv_report_sheng_score, "field 'tvReportShengScore'", TextView.class);
    target.tvReportToneScore = Utils.findRequiredViewAsType(source, R.id.tv_report_tone_score, "field 'tvReportToneScore'", TextView.class);
    target.tvReportYunScore = Utils.findRequiredViewAsType(source, R.id.tv_report_yun_score, "field 'tvReportYunScore'", TextView.class);
    target.tvComment1 = Utils.findRequiredViewAsType(source, R.id.tv_comment_1, "field 'tvComment1'", TextView.class);
    target.tvComment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_2, "field 'tvComment2'", TextView.class);
    target.tvComment3 = Utils.findRequiredViewAsType(source, R.id.tv_comment_3, "field 'tvComment3'", TextView.class);
    target.tvWordScore = Utils.findRequiredViewAsType(source, R.id.tv_word_score, "field 'tvWordScore'", TextView.class);
    target.tvTermScore = Utils.findRequiredViewAsType(source, R.id.tv_term_score, "field 'tvTermScore'", TextView.class);
    target.tvSentenceScore = Utils.findRequiredViewAsType(source, R.id.tv_sentence_score, "field 'tvSentenceScore'", TextView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    // The sound buttons for the word, term and sentence sections are stored on the activity as
    // ImageViews and are also clickable, so the activity can reach them directly as well as
    // through onClick's argument.
    view = Utils.findRequiredView(source, R.id.iv_test_word_sound, "field 'ivTestWordSound' and method 'onClick'");
    target.ivTestWordSound = Utils.castView(view, R.id.iv_test_word_sound, "field 'ivTestWordSound'", ImageView.class);
    ivTestWordSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_sound, "field 'ivTestTermSound' and method 'onClick'");
    target.ivTestTermSound = Utils.castView(view, R.id.iv_test_term_sound, "field 'ivTestTermSound'", ImageView.class);
    ivTestTermSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound' and method 'onClick'");
    target.ivTestSentenceSound = Utils.castView(view, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound'", ImageView.class);
    ivTestSentenceSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPropositionalSpeechScore = Utils.findRequiredViewAsType(source, R.id.tv_propositional_speech_score, "field 'tvPropositionalSpeechScore'", TextView.class);
    // stateView and rlLoad are plain lookups with no listener attached; any click handling on them
    // happens outside this class.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSpeedDes = Utils.findRequiredViewAsType(source, R.id.tv_speed_des, "field 'tvSpeedDes'", TextView.class);
    // These icons sit inside containers that are bound later as click-only, so the activity can
    // change the icons while the clicks arrive from the containers.
    target.ivTeacherPlayVolume = Utils.findRequiredViewAsType(source, R.id.iv_teacher_play_volume, "field 'ivTeacherPlayVolume'", ImageView.class);
    target.ivMyPlayVolume = Utils.findRequiredViewAsType(source, R.id.iv_my_play_volume, "field 'ivMyPlayVolume'", ImageView.class);
    target.speedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'speedView'", SpeedView.class);
    target.ivTeacherSpeed = Utils.findRequiredViewAsType(source, R.id.iv_teacher_speed, "field 'ivTeacherSpeed'", ImageView.class);
    target.ivMySpeed = Utils.findRequiredViewAsType(source, R.id.iv_my_speed, "field 'ivMySpeed'", ImageView.class);
    target.tvVolumeAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_volume_analysis, "field 'tvVolumeAnalysis'", TextView.class);
    target.speedAndVolumeView = Utils.findRequiredViewAsType(source, R.id.speed_volume_view, "field 'speedAndVolumeView'", SpeedAndVolumeView.class);
    target.tvVolumeDes = Utils.findRequiredViewAsType(source, R.id.tv_volume_des, "field 'tvVolumeDes'", TextView.class);
    target.ivTeacherReport = Utils.findRequiredViewAsType(source, R.id.iv_teacher_report, "field 'ivTeacherReport'", ImageView.class);
    target.rlExpand = Utils.findRequiredViewAsType(source, R.id.rl_expand, "field 'rlExpand'", RelativeLayout.class);
    // tvExpand and tvPack are the last views that get both a field and a listener; every clickable
    // view after them is bound for the click only.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pack, "field 'tvPack' and method 'onClick'");
    target.tvPack = Utils.castView(view, R.id.tv_pack, "field 'tvPack'", TextView.class);
    tvPackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are found with a method-only description and are never cast or stored on
    // the activity. The field in this class is then the only reference through which their
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.rl_to_report, "method 'onClick'");
    rlToReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like rl_to_report, this view exists for the activity only as a click source; it has no typed
    // field to read it back.
    view = Utils.findRequiredView(source, R.id.rl_advice_hide, "method 'onClick'");
    rlAdviceHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_top_vip, "method 'onClick'");
    rlTestTopVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are the counterparts without the suffix of the _hide volume and speed containers
    // bound earlier. Their icons, such as iv_teacher_play_volume, were bound to fields above, but
    // the containers themselves are not.
    view = Utils.findRequiredView(source, R.id.ll_teacher_play_volume, "method 'onClick'");
    llTeacherPlayVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_play_volume, "method 'onClick'");
    llMyPlayVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_speed, "method 'onClick'");
    llTeacherSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_speed, "method 'onClick'");
    llMySpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close and test-again buttons use the same dispatch as everything else, so any difference
    // in behaviour lives entirely in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    tvTestAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The practice buttons for the three sections are click-only, unlike the sound buttons of the
    // same sections, which also have fields.
    view = Utils.findRequiredView(source, R.id.iv_test_word_practice, "method 'onClick'");
    ivTestWordPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_practice, "method 'onClick'");
    ivTestTermPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Once the constructor returns, all twenty-four listener fields in this class
    // are non-null, which unbind relies on because it calls setOnClickListener on each one without
    // a null check.
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_practice, "method 'onClick'");
    ivTestSentencePracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches every listener attached by the constructor; it
   * can succeed only once per binding.
   */
  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the activity's fields can still be nulled
    // after this.target is set to null.
    TestResultActivity target = this.target;
    // A second call finds target null and throws, so each binding must be unbound once only; a
    // caller that might reach this twice needs its own guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call is rejected even if a later step in this
    // method threw.
    this.target = null;

    // Nulls every typed field the constructor assigned, in the same order, so the activity holds
    // no view after unbinding; activity code that runs later must expect these fields to be null.
    target.llAnalysisReportBottomHide = null;
    target.llReportTopHide = null;
    target.llAnalysisReportTop = null;
    target.llAnalysisReportBottom = null;
    target.rlNotice = null;
    target.rlNoticeShow = null;
    target.rlNoticeHide = null;
    target.llTestReport = null;
    target.tabLeft = null;
    target.tabRight = null;
    target.tvBottomBlank = null;
    target.tvTestTitle = null;
    target.tvTestScore = null;
    target.ivTestDegree = null;
    target.tvRadarWordScore = null;
    target.tvRadarArticleScore = null;
    target.tvRadarTermScore = null;
    target.triangleScoreView = null;
    target.tvAppraiseHide = null;
    target.tvReportFluencyScoreHide = null;
    target.abilityViewHide = null;
    target.tvReportIntegrityScoreHide = null;
    target.tvReportShengScoreHide = null;
    target.tvReportToneScoreHide = null;
    target.tvReportYunScoreHide = null;
    target.tvVolumeAnalysisHide = null;
    target.speedVolumeViewHide = null;
    target.ivTeacherPlayVolumeHide = null;
    target.llTeacherPlayVolumeHide = null;
    target.ivMyPlayVolumeHide = null;
    target.llMyPlayVolumeHide = null;
    target.speedViewHide = null;
    target.ivTeacherReportHide = null;
    target.ivTeacherSpeedHide = null;
    target.llTeacherSpeedHide = null;
    target.ivMySpeedHide = null;
    target.llMySpeedHide = null;
    target.rvAdvice = null;
    target.wordView = null;
    target.xsTermView = null;
    target.termView = null;
    target.sentenceView = null;
    target.tvAppraise = null;
    target.ability_view = null;
    target.tvReportFluencyScore = null;
    target.tvReportIntegrityScore = null;
    target.tvReportShengScore = null;
    target.tvReportToneScore = null;
    target.tvReportYunScore = null;
    target.tvComment1 = null;
    target.tvComment2 = null;
    target.tvComment3 = null;
    target.tvWordScore = null;
    target.tvTermScore = null;
    target.tvSentenceScore = null;
    target.llTopic = null;
    target.ivTestWordSound = null;
    target.ivTestTermSound = null;
    target.ivTestSentenceSound = null;
    target.tvPropositionalSpeechScore = null;
    target.stateView = null;
    target.rlLoad = null;
    target.tvTipsTitle = null;
    target.ivTeacher = null;
    target.tvTips = null;
    target.tvSpeedDes = null;
    target.ivTeacherPlayVolume = null;
    target.ivMyPlayVolume = null;
    target.speedView = null;
    target.ivTeacherSpeed = null;
    target.ivMySpeed = null;
    target.tvVolumeAnalysis = null;
    target.speedAndVolumeView = null;
    target.tvVolumeDes = null;
    target.ivTeacherReport = null;
    target.rlExpand = null;
    target.tvExpand = null;
    target.tvPack = null;

    // Removing each listener drops the anonymous object that holds the activity, then the stored
    // reference is cleared. Views without a field, such as rlToReportView, can only be detached
    // here because the activity has no reference to them.
    rlNoticeHideView.setOnClickListener(null);
    rlNoticeHideView = null;
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
    llTeacherPlayVolumeHideView.setOnClickListener(null);
    llTeacherPlayVolumeHideView = null;
    llMyPlayVolumeHideView.setOnClickListener(null);
    llMyPlayVolumeHideView = null;
    llTeacherSpeedHideView.setOnClickListener(null);
    llTeacherSpeedHideView = null;
    llMySpeedHideView.setOnClickListener(null);
    llMySpeedHideView = null;
    ivTestWordSoundView.setOnClickListener(null);
    ivTestWordSoundView = null;
    ivTestTermSoundView.setOnClickListener(null);
    ivTestTermSoundView = null;
    ivTestSentenceSoundView.setOnClickListener(null);
    ivTestSentenceSoundView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    tvPackView.setOnClickListener(null);
    tvPackView = null;
    rlToReportView.setOnClickListener(null);
    rlToReportView = null;
    rlAdviceHideView.setOnClickListener(null);
    rlAdviceHideView = null;
    rlTestTopVipView.setOnClickListener(null);
    rlTestTopVipView = null;
    llTeacherPlayVolumeView.setOnClickListener(null);
    llTeacherPlayVolumeView = null;
    llMyPlayVolumeView.setOnClickListener(null);
    llMyPlayVolumeView = null;
    llTeacherSpeedView.setOnClickListener(null);
    llTeacherSpeedView = null;
    llMySpeedView.setOnClickListener(null);
    llMySpeedView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTestAgainView.setOnClickListener(null);
    tvTestAgainView = null;
    ivTestWordPracticeView.setOnClickListener(null);
    ivTestWordPracticeView = null;
    ivTestTermPracticeView.setOnClickListener(null);
    ivTestTermPracticeView = null;
    // Last of the twenty-four. A view given a listener in the constructor needs a matching field
    // and a pair of lines here, or its listener keeps forwarding clicks to the unbound activity.
    ivTestSentencePracticeView.setOnClickListener(null);
    ivTestSentencePracticeView = null;
  }
}
