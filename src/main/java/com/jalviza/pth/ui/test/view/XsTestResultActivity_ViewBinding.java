/*
 * Connects an XsTestResultActivity to the views of its inflated layout, and later disconnects it.
 * The two-argument constructor looks up each layout id in a source view, checks the view's class,
 * and writes it into a field of the activity. For clickable ids it also installs a debouncing
 * listener that forwards the click to the activity's single onClick method, and keeps the raw view
 * in a private field of this binder. unbind reverses this: it clears the activity's view fields,
 * then removes each listener through those stored views. The layout must already be in place when
 * the binder is built, and unbind may run only once.
 */
package com.jalviza.pth.ui.test.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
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
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;

/**
 * A ButterKnife Unbinder whose only state is the bound activity and the views that received
 * listeners. Both constructors end in the two-argument one, and unbind is the only other entry
 * point.
 */
public class XsTestResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind. A null value marks the bindings as cleared,
   * which is how a second unbind call is detected. The listeners do not read this field; they use
   * the captured constructor parameter instead.
   */
  private XsTestResultActivity target;

  /**
   * Each private View field below holds a view that received a click listener. It is kept so that
   * unbind can detach that listener later. Views that are only looked up get no field here.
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

  private View tvHideTopLeftView;

  private View tvHideTopRightView;

  private View tvTabSingleView;

  private View tvTabDoubleView;

  private View tvTabEssayView;

  private View tvTab1View;

  private View tvTab2View;

  private View tvTab3View;

  private View tvStartVipView;

  private View playVideoView;

  private View rlToReportView;

  private View ivHideCloseView;

  private View rlAdviceHideView;

  private View rlTestTopVipView;

  /**
   * From here on the stored views are click targets that have no matching activity field. This
   * binder's reference is the only way unbind can reach them to remove their listeners.
   */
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
   * Convenience constructor for an activity that searches the window's decor view, so lookups
   * cover the content set by setContentView. If it is called before the layout is set, the first
   * required lookup throws.
   */
  public XsTestResultActivity_ViewBinding(XsTestResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run from top to bottom. If an id is missing, ButterKnife's Utils throws
   * IllegalStateException, and if a view has the wrong class, the cast throws
   * IllegalStateException. Either way, fields assigned before the failure stay set on the activity
   * and no binder is returned. target is final so the anonymous listeners below can capture it.
   */
  public XsTestResultActivity_ViewBinding(final XsTestResultActivity target, View source) {
    // Stored so that unbind can reach the activity. The listeners hold the captured parameter, not
    // this field, so clearing this field alone would not stop them from calling into the activity.
    this.target = target;

    // Scratch variable reused for every clickable id. Each view is found once as a plain View,
    // then cast, stored and given a listener, so the field, the stored view and the listener all
    // refer to the same object.
    View view;
    // findRequiredViewAsType does the lookup and the class check in one call. The quoted text is
    // used only in the exception message, naming the activity field whose id is missing or
    // mismatched.
    target.llAnalysisReportBottomHide = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom_hide, "field 'llAnalysisReportBottomHide'", LinearLayout.class);
    target.llReportTopHide = Utils.findRequiredViewAsType(source, R.id.ll_report_top_hide, "field 'llReportTopHide'", LinearLayout.class);
    target.llAnalysisReportTop = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_top, "field 'llAnalysisReportTop'", LinearLayout.class);
    target.llAnalysisReportBottom = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom, "field 'llAnalysisReportBottom'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.rlNoticeShow = Utils.findRequiredViewAsType(source, R.id.rl_notice_show, "field 'rlNoticeShow'", RelativeLayout.class);
    // The description names both the field and the onClick binding, so a missing rl_notice_hide
    // reports both users of the id.
    view = Utils.findRequiredView(source, R.id.rl_notice_hide, "field 'rlNoticeHide' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws with this id's name if the
    // layout declares another class. Its message mentions only the field.
    target.rlNoticeHide = Utils.castView(view, R.id.rl_notice_hide, "field 'rlNoticeHide'", RelativeLayout.class);
    // Kept for unbind, which needs this exact view to remove the listener installed next.
    rlNoticeHideView = view;
    // ButterKnife's DebouncingOnClickListener keeps one enabled flag shared by all its instances.
    // The flag is turned off on a click and turned back on by a task posted to the main thread, so
    // a second tap on any debounced view before that task runs is dropped rather than delivered to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClick and passes the clicked view. The
        // activity must therefore tell the views apart itself, for example by p0.getId().
        target.onClick(p0);
      }
    });
    // Looked up for reference only, with no listener, so it needs no stored copy in this binder.
    target.llTestReport = Utils.findRequiredViewAsType(source, R.id.ll_test_report, "field 'llTestReport'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onClick'");
    target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", TextView.class);
    tabLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Custom view classes are checked the same way as platform ones. A layout that places any
    // other class at tri_view fails here instead of failing later at first use.
    target.triangleScoreView = Utils.findRequiredViewAsType(source, R.id.tri_view, "field 'triangleScoreView'", TriangleScoreView.class);
    target.tvAppraiseHide = Utils.findRequiredViewAsType(source, R.id.tv_appraise_hide, "field 'tvAppraiseHide'", TextView.class);
    target.tvReportFluencyScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_fluency_score_hide, "field 'tvReportFluencyScoreHide'", TextView.class);
    // The ids ending in _hide form a second set of report views alongside the ones bound further
    // down, such as ability_view, speed_view and speed_volume_view. Both sets are required, so the
    // layout must contain every id of both.
    target.abilityViewHide = Utils.findRequiredViewAsType(source, R.id.ability_view_hide, "field 'abilityViewHide'", AbilityScoreView.class);
    target.tvReportIntegrityScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_integrity_score_hide, "field 'tvReportIntegrityScoreHide'", TextView.class);
    target.tvReportShengScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_sheng_score_hide, "field 'tvReportShengScoreHide'", TextView.class);
    target.tvReportToneScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_tone_score_hide, "field 'tvReportToneScoreHide'", TextView.class);
    target.tvReportYunScoreHide = Utils.findRequiredViewAsType(source, R.id.tv_report_yun_score_hide, "field 'tvReportYunScoreHide'", TextView.class);
    target.tvVolumeAnalysisHide = Utils.findRequiredViewAsType(source, R.id.tv_volume_analysis_hide, "field 'tvVolumeAnalysisHide'", TextView.class);
    target.speedVolumeViewHide = Utils.findRequiredViewAsType(source, R.id.speed_volume_view_hide, "field 'speedVolumeViewHide'", SpeedAndVolumeView.class);
    target.ivTeacherPlayVolumeHide = Utils.findRequiredViewAsType(source, R.id.iv_teacher_play_volume_hide, "field 'ivTeacherPlayVolumeHide'", ImageView.class);
    // Only the LinearLayout container gets the listener. onClick receives the container, not the
    // ImageView looked up just before it, so branching on the icon's id there would never match.
    view = Utils.findRequiredView(source, R.id.ll_teacher_play_volume_hide, "field 'llTeacherPlayVolumeHide' and method 'onClick'");
    target.llTeacherPlayVolumeHide = Utils.castView(view, R.id.ll_teacher_play_volume_hide, "field 'llTeacherPlayVolumeHide'", LinearLayout.class);
    llTeacherPlayVolumeHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // SpeedView and SpeedAndVolumeView are project classes bound by reference only. This binder
    // sets no data or listener on them.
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
    // Only the reference is bound. This binder sets no adapter or layout manager on the
    // RecyclerView.
    target.rvAdvice = Utils.findRequiredViewAsType(source, R.id.rv_advice, "field 'rvAdvice'", RecyclerView.class);
    // The three pinyin display views each require their own exact class; for example, term_view
    // must be a ShowXsPinYinTermView, not a ShowPinYinWordView.
    target.wordView = Utils.findRequiredViewAsType(source, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    target.termView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'termView'", ShowXsPinYinTermView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
    // The quoted name matches the field as it is spelled, with an underscore. Renaming the field
    // means changing this assignment and the one in unbind, or the build breaks.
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
    // The three sound icons are both fields and click targets. onClick gets the ImageView itself,
    // so its id is what selects word, term or sentence.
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
    // UiStateView is bound like any other required view. A layout without state_view stops the
    // binding here, leaving the later fields unset.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSpeedDes = Utils.findRequiredViewAsType(source, R.id.tv_speed_des, "field 'tvSpeedDes'", TextView.class);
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
    // The field name need not follow the id: scroll_view fills nestedScrollView. Only the R.id
    // constant decides which view is found.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlHideTop = Utils.findRequiredViewAsType(source, R.id.rl_hide_top, "field 'rlHideTop'", RelativeLayout.class);
    target.rlHideTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_hide_top_title, "field 'rlHideTopTitle'", RelativeLayout.class);
    target.llHideTopSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_hide_top_subtitle, "field 'llHideTopSubtitle'", LinearLayout.class);
    target.llHideTopSubtitle2 = Utils.findRequiredViewAsType(source, R.id.ll_hide_top_subtitle2, "field 'llHideTopSubtitle2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hide_top_left, "field 'tvHideTopLeft' and method 'onClick'");
    target.tvHideTopLeft = Utils.castView(view, R.id.tv_hide_top_left, "field 'tvHideTopLeft'", TextView.class);
    tvHideTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_top_right, "field 'tvHideTopRight' and method 'onClick'");
    target.tvHideTopRight = Utils.castView(view, R.id.tv_hide_top_right, "field 'tvHideTopRight'", TextView.class);
    tvHideTopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tab labels come in two groups: named tabs (single, double, essay) and numbered tabs (1 to
    // 3). All six send clicks to the same onClick, so each tab's behaviour depends on how onClick
    // branches on its id.
    view = Utils.findRequiredView(source, R.id.tv_tab_single, "field 'tvTabSingle' and method 'onClick'");
    target.tvTabSingle = Utils.castView(view, R.id.tv_tab_single, "field 'tvTabSingle'", TextView.class);
    tvTabSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_double, "field 'tvTabDouble' and method 'onClick'");
    target.tvTabDouble = Utils.castView(view, R.id.tv_tab_double, "field 'tvTabDouble'", TextView.class);
    tvTabDoubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_essay, "field 'tvTabEssay' and method 'onClick'");
    target.tvTabEssay = Utils.castView(view, R.id.tv_tab_essay, "field 'tvTabEssay'", TextView.class);
    tvTabEssayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    tvTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    tvTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onClick'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    tvTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_start_vip is both a field and a click target, following the same pattern as the tabs
    // above.
    view = Utils.findRequiredView(source, R.id.tv_start_vip, "field 'tvStartVip' and method 'onClick'");
    target.tvStartVip = Utils.castView(view, R.id.tv_start_vip, "field 'tvStartVip'", TextView.class);
    tvStartVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecommendVideo = Utils.findRequiredViewAsType(source, R.id.ll_recommend_video, "field 'llRecommendVideo'", LinearLayout.class);
    // The VideoView is only stored. The play_video image bound below is the view whose clicks
    // reach the activity.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.ivShowWord = Utils.findRequiredViewAsType(source, R.id.iv_show_word, "field 'ivShowWord'", ImageView.class);
    // The clicked view passed to onClick is the play_video ImageView, not the VideoView.
    view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onClick'");
    target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", ImageView.class);
    playVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvVowel = Utils.findRequiredViewAsType(source, R.id.rv_vowel, "field 'rvVowel'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.ivTestTips = Utils.findRequiredViewAsType(source, R.id.iv_test_tips, "field 'ivTestTips'", ImageView.class);
    // From here on, ids are bound for clicks only. findRequiredView still throws if the id is
    // missing, but no cast is made, so any View subclass in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.rl_to_report, "method 'onClick'");
    rlToReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description string mentions only the method, because the activity has no field for
    // iv_hide_close.
    view = Utils.findRequiredView(source, R.id.iv_hide_close, "method 'onClick'");
    ivHideCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // ll_teacher_play_volume and its neighbours mirror the _hide containers bound above, but give
    // the activity no field. Both sets send clicks to the same onClick, so onClick must handle
    // both id families.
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
    // iv_close and tv_test_again follow the same click-only pattern. Their views are reachable
    // afterwards only through this binder's stored references.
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
    // The three practice icons pair with the three sound icons above. They differ from them only
    // in being click-only, with no activity field.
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
    // This is the last binding. If the constructor reaches here, every listed id was found and
    // every cast succeeded.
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
   * Releases everything the constructor set up. It must be called at most once, after which the
   * activity's view fields are null and no bound view forwards clicks.
   */
  @Override
  public void unbind() {
    // A local copy lets the binder's own reference be cleared first while the activity's fields
    // are still reached through the local.
    XsTestResultActivity target = this.target;
    // A second call finds the field already null and throws, so a double unbind is reported
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call is rejected even if this one does not
    // finish.
    this.target = null;

    // Nulling these fields drops the activity's references to the views. Activity code that
    // touches any of them after unbind will see null.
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
    target.nestedScrollView = null;
    target.rlHideTop = null;
    target.rlHideTopTitle = null;
    target.llHideTopSubtitle = null;
    target.llHideTopSubtitle2 = null;
    target.tvHideTopLeft = null;
    target.tvHideTopRight = null;
    target.tvTabSingle = null;
    target.tvTabDouble = null;
    target.tvTabEssay = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.tvStartVip = null;
    target.llRecommendVideo = null;
    target.videoView = null;
    target.ivShowWord = null;
    target.playVideo = null;
    target.rvVowel = null;
    target.tvDes = null;
    target.ivTestTips = null;

    // Removing listeners matters because each anonymous listener captured the activity. While a
    // view still holds its listener, the activity stays reachable from that view.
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
    tvHideTopLeftView.setOnClickListener(null);
    tvHideTopLeftView = null;
    tvHideTopRightView.setOnClickListener(null);
    tvHideTopRightView = null;
    tvTabSingleView.setOnClickListener(null);
    tvTabSingleView = null;
    tvTabDoubleView.setOnClickListener(null);
    tvTabDoubleView = null;
    tvTabEssayView.setOnClickListener(null);
    tvTabEssayView = null;
    tvTab1View.setOnClickListener(null);
    tvTab1View = null;
    tvTab2View.setOnClickListener(null);
    tvTab2View = null;
    tvTab3View.setOnClickListener(null);
    tvTab3View = null;
    tvStartVipView.setOnClickListener(null);
    tvStartVipView = null;
    playVideoView.setOnClickListener(null);
    playVideoView = null;
    // The click-only views are cleared in the same way. Without the stored fields there would be
    // no reference through which to remove these listeners.
    rlToReportView.setOnClickListener(null);
    rlToReportView = null;
    ivHideCloseView.setOnClickListener(null);
    ivHideCloseView = null;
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
    // After this line the binder holds no view or activity reference, and the activity's field for
    // every view bound by the constructor is null.
    ivTestSentencePracticeView.setOnClickListener(null);
    ivTestSentencePracticeView = null;
  }
}
