/*
 * Looks up the report screen's views under a root view, stores each in a field of the given
 * TestReportMaxActivity, and wires tap handling for 29 of them, all of which forward to the
 * activity's single onClick(View). The constructor does all of the binding at once, in a fixed
 * order. Any lookup or type check that fails throws from ButterKnife's Utils and leaves the
 * activity partly bound. Each clickable view is also kept in one of this binder's own View fields
 * so unbind() can later remove its listener. unbind() may run only once; after it, the activity's
 * view fields are null and no bound view holds a listener that points back at the activity.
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
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings made in the constructor;
 * one instance serves one activity and one binding pass.
 */
public class TestReportMaxActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind(); a null value means the bindings
   * are already released, and unbind() uses it as its once-only guard.
   */
  private TestReportMaxActivity target;

  /**
   * Each View field from here down keeps one clickable view that the constructor gave a listener
   * to, 29 in all. Eighteen of them are the same objects also stored in activity fields, and
   * eleven are stored only here. They exist so unbind() can call setOnClickListener(null) on each
   * one even after the activity's own fields have been nulled.
   */
  private View view7f0902b5;

  private View view7f09034d;

  private View view7f090351;

  private View view7f09026d;

  private View view7f090181;

  private View view7f09017d;

  private View view7f09017b;

  private View view7f0903d9;

  private View view7f090426;

  private View view7f0903f1;

  private View view7f0903f2;

  private View view7f090489;

  private View view7f090484;

  private View view7f090485;

  private View view7f090481;

  private View view7f090482;

  private View view7f090483;

  private View view7f09047a;

  private View view7f0902db;

  private View view7f090133;

  private View view7f0901eb;

  private View view7f0901d1;

  private View view7f0901ed;

  private View view7f0901d3;

  private View view7f090114;

  private View view7f09048f;

  private View view7f090180;

  private View view7f09017c;

  private View view7f09017a;

  /**
   * Binds against the activity's window decor view, so it only finds the layout's views if the
   * content view has already been set; called before that, the first required lookup throws
   * IllegalStateException.
   */
  public TestReportMaxActivity_ViewBinding(TestReportMaxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: Utils.findRequiredView throws IllegalStateException when the id
   * is absent under source, and the cast helpers throw when the found view is not of the expected
   * class. There is no rollback, so on a throw the fields and listeners assigned before it stay in
   * place and no binder is returned to call unbind() on.
   */
  public TestReportMaxActivity_ViewBinding(final TestReportMaxActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener; it holds the uncast View so the same object can
    // go into the activity field (cast), into a binder field, and receive the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step and is used for views that
    // only need a field. The quoted text only names the binding in the error message and has no
    // effect when the lookup succeeds.
    target.llAnalysisReportBottomHide = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom_hide, "field 'llAnalysisReportBottomHide'", LinearLayout.class);
    target.llReportTopHide = Utils.findRequiredViewAsType(source, R.id.ll_report_top_hide, "field 'llReportTopHide'", LinearLayout.class);
    target.rlNoticeShow = Utils.findRequiredViewAsType(source, R.id.rl_notice_show, "field 'rlNoticeShow'", RelativeLayout.class);
    // Views that both fill a field and take a tap are fetched uncast first, then cast with
    // castView, because the listener is set on the plain View and the binder keeps that View for
    // unbind(). Example: rl_notice_hide is cast to RelativeLayout for rlNoticeHide, while the same
    // object is stored in view7f0902b5.
    view = Utils.findRequiredView(source, R.id.rl_notice_hide, "field 'rlNoticeHide' and method 'onClick'");
    target.rlNoticeHide = Utils.castView(view, R.id.rl_notice_hide, "field 'rlNoticeHide'", RelativeLayout.class);
    view7f0902b5 = view;
    // DebouncingOnClickListener lets one click through and then ignores further clicks until a
    // re-enable runnable, posted to the clicked view, runs. The flag it checks is shared by all
    // its instances, so two quick taps on different bound views within that window also yield only
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick(View) and passes the
        // tapped view, so that view is the only thing the handler gets to tell the 29 sources
        // apart. The anonymous class captures target, which is why unbind() clears these
        // listeners.
        target.onClick(v);
      }
    });
    target.llAnalysisReportTop = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_top, "field 'llAnalysisReportTop'", LinearLayout.class);
    target.llAnalysisReportBottom = Utils.findRequiredViewAsType(source, R.id.ll_analysis_report_bottom, "field 'llAnalysisReportBottom'", LinearLayout.class);
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.llTestReport = Utils.findRequiredViewAsType(source, R.id.ll_test_report, "field 'llTestReport'", LinearLayout.class);
    // tab_left and tab_right are bound exactly like rl_notice_hide: the activity field, the
    // binder's own reference, then the listener.
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onClick'");
    target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", TextView.class);
    view7f09034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'onClick'");
    target.tabRight = Utils.castView(view, R.id.tab_right, "field 'tabRight'", TextView.class);
    view7f090351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvBottomBlank = Utils.findRequiredViewAsType(source, R.id.tv_bottom_blank, "field 'tvBottomBlank'", TextView.class);
    target.tvTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_test_title, "field 'tvTestTitle'", TextView.class);
    target.tvTestScore = Utils.findRequiredViewAsType(source, R.id.tv_test_score, "field 'tvTestScore'", TextView.class);
    target.ivTestDegree = Utils.findRequiredViewAsType(source, R.id.iv_test_degree, "field 'ivTestDegree'", ImageView.class);
    target.tvRadarWordScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_word_score, "field 'tvRadarWordScore'", TextView.class);
    target.tvRadarArticleScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_article_score, "field 'tvRadarArticleScore'", TextView.class);
    target.tvRadarTermScore = Utils.findRequiredViewAsType(source, R.id.tv_radar_term_score, "field 'tvRadarTermScore'", TextView.class);
    // The layout id and the field name differ here (tri_view versus triangleScoreView). Only the
    // id drives the lookup, and the field name only appears in the error text. The same holds for
    // scroll_view and speed_volume_view below.
    target.triangleScoreView = Utils.findRequiredViewAsType(source, R.id.tri_view, "field 'triangleScoreView'", TriangleScoreView.class);
    target.rvAdvice = Utils.findRequiredViewAsType(source, R.id.rv_advice, "field 'rvAdvice'", RecyclerView.class);
    target.wordView = Utils.findRequiredViewAsType(source, R.id.word_view, "field 'wordView'", ShowPinYinWordView.class);
    // termView and xfTermView take different classes, ShowXsPinYinTermView and ShowPinYinTermView;
    // the type check throws if the layout places the other class under either id.
    target.termView = Utils.findRequiredViewAsType(source, R.id.term_view, "field 'termView'", ShowXsPinYinTermView.class);
    target.xfTermView = Utils.findRequiredViewAsType(source, R.id.xf_term_view, "field 'xfTermView'", ShowPinYinTermView.class);
    target.sentenceView = Utils.findRequiredViewAsType(source, R.id.sentence_view, "field 'sentenceView'", ShowPinYinSentenceView.class);
    target.llRecommendVideo = Utils.findRequiredViewAsType(source, R.id.ll_recommend_video, "field 'llRecommendVideo'", LinearLayout.class);
    // The VideoView is bound as a plain field with no listener; taps on the separate play_video
    // image are what reach onClick.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.ivShowWord = Utils.findRequiredViewAsType(source, R.id.iv_show_word, "field 'ivShowWord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.play_video, "field 'playVideo' and method 'onClick'");
    target.playVideo = Utils.castView(view, R.id.play_video, "field 'playVideo'", ImageView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvVowel = Utils.findRequiredViewAsType(source, R.id.rv_vowel, "field 'rvVowel'", RecyclerView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvAppraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tvAppraise'", TextView.class);
    // The field keeps its underscore name ability_view; the binding refers to it exactly as
    // declared on the activity.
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
    // The three sound buttons for word, term and sentence each fill a field and get a listener;
    // their matching practice buttons further down only get a listener.
    view = Utils.findRequiredView(source, R.id.iv_test_word_sound, "field 'ivTestWordSound' and method 'onClick'");
    target.ivTestWordSound = Utils.castView(view, R.id.iv_test_word_sound, "field 'ivTestWordSound'", ImageView.class);
    view7f090181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_term_sound, "field 'ivTestTermSound' and method 'onClick'");
    target.ivTestTermSound = Utils.castView(view, R.id.iv_test_term_sound, "field 'ivTestTermSound'", ImageView.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound' and method 'onClick'");
    target.ivTestSentenceSound = Utils.castView(view, R.id.iv_test_sentence_sound, "field 'ivTestSentenceSound'", ImageView.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPropositionalSpeechScore = Utils.findRequiredViewAsType(source, R.id.tv_propositional_speech_score, "field 'tvPropositionalSpeechScore'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'stateView'", UiStateView.class);
    target.rlLoad = Utils.findRequiredViewAsType(source, R.id.rl_load, "field 'rlLoad'", RelativeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, R.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvSpeedDes = Utils.findRequiredViewAsType(source, R.id.tv_speed_des, "field 'tvSpeedDes'", TextView.class);
    // ivTeacherPlayVolume and ivMyPlayVolume are field-only. Taps for them are taken by the
    // ll_teacher_play_volume and ll_my_play_volume containers, which get listeners later. The
    // speed images below follow the same split.
    target.ivTeacherPlayVolume = Utils.findRequiredViewAsType(source, R.id.iv_teacher_play_volume, "field 'ivTeacherPlayVolume'", ImageView.class);
    target.ivMyPlayVolume = Utils.findRequiredViewAsType(source, R.id.iv_my_play_volume, "field 'ivMyPlayVolume'", ImageView.class);
    target.speedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'speedView'", SpeedView.class);
    target.ivTeacherSpeed = Utils.findRequiredViewAsType(source, R.id.iv_teacher_speed, "field 'ivTeacherSpeed'", ImageView.class);
    target.ivMySpeed = Utils.findRequiredViewAsType(source, R.id.iv_my_speed, "field 'ivMySpeed'", ImageView.class);
    target.tvVolumeAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_volume_analysis, "field 'tvVolumeAnalysis'", TextView.class);
    target.ivTeacherReport = Utils.findRequiredViewAsType(source, R.id.iv_teacher_report, "field 'ivTeacherReport'", ImageView.class);
    target.speedAndVolumeView = Utils.findRequiredViewAsType(source, R.id.speed_volume_view, "field 'speedAndVolumeView'", SpeedAndVolumeView.class);
    target.tvVolumeDes = Utils.findRequiredViewAsType(source, R.id.tv_volume_des, "field 'tvVolumeDes'", TextView.class);
    target.rlExpand = Utils.findRequiredViewAsType(source, R.id.rl_expand, "field 'rlExpand'", RelativeLayout.class);
    // tv_expand and tv_pack are both clickable text views bound as fields; the handler receives
    // whichever one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view7f0903d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pack, "field 'tvPack' and method 'onClick'");
    target.tvPack = Utils.castView(view, R.id.tv_pack, "field 'tvPack'", TextView.class);
    view7f090426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlHideTop = Utils.findRequiredViewAsType(source, R.id.rl_hide_top, "field 'rlHideTop'", RelativeLayout.class);
    target.rlHideTopTitle = Utils.findRequiredViewAsType(source, R.id.rl_hide_top_title, "field 'rlHideTopTitle'", RelativeLayout.class);
    target.llHideTopSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_hide_top_subtitle, "field 'llHideTopSubtitle'", LinearLayout.class);
    target.llHideTopSubtitle2 = Utils.findRequiredViewAsType(source, R.id.ll_hide_top_subtitle2, "field 'llHideTopSubtitle2'", LinearLayout.class);
    // The two hidden-header labels, tv_hide_top_left and tv_hide_top_right, follow the same
    // field-plus-listener pattern as tab_left and tab_right.
    view = Utils.findRequiredView(source, R.id.tv_hide_top_left, "field 'tvHideTopLeft' and method 'onClick'");
    target.tvHideTopLeft = Utils.castView(view, R.id.tv_hide_top_left, "field 'tvHideTopLeft'", TextView.class);
    view7f0903f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hide_top_right, "field 'tvHideTopRight' and method 'onClick'");
    target.tvHideTopRight = Utils.castView(view, R.id.tv_hide_top_right, "field 'tvHideTopRight'", TextView.class);
    view7f0903f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Six tab labels follow, tv_tab_single, tv_tab_double, tv_tab_essay and tv_tab1 to tv_tab3.
    // Each is bound to a field, also stored in a binder field and given its own debounced
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_tab_single, "field 'tvTabSingle' and method 'onClick'");
    target.tvTabSingle = Utils.castView(view, R.id.tv_tab_single, "field 'tvTabSingle'", TextView.class);
    view7f090489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_double, "field 'tvTabDouble' and method 'onClick'");
    target.tvTabDouble = Utils.castView(view, R.id.tv_tab_double, "field 'tvTabDouble'", TextView.class);
    view7f090484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_essay, "field 'tvTabEssay' and method 'onClick'");
    target.tvTabEssay = Utils.castView(view, R.id.tv_tab_essay, "field 'tvTabEssay'", TextView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1' and method 'onClick'");
    target.tvTab1 = Utils.castView(view, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    view7f090481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2' and method 'onClick'");
    target.tvTab2 = Utils.castView(view, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    view7f090482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3' and method 'onClick'");
    target.tvTab3 = Utils.castView(view, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
    view7f090483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_start_vip is the last view that is both a field and a tap source; from here on, views are
    // fetched only for their listener.
    view = Utils.findRequiredView(source, R.id.tv_start_vip, "field 'tvStartVip' and method 'onClick'");
    target.tvStartVip = Utils.castView(view, R.id.tv_start_vip, "field 'tvStartVip'", TextView.class);
    view7f09047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No activity field exists for this view or the next ten, so each is fetched with
    // findRequiredView and never cast, and the message names only the method. The view is still
    // required, so a layout without rl_to_report throws here.
    view = Utils.findRequiredView(source, R.id.rl_to_report, "method 'onClick'");
    view7f0902db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_close, "method 'onClick'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four ll_ containers for teacher and own playback volume and speed are the tap targets;
    // their inner images were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.ll_teacher_play_volume, "method 'onClick'");
    view7f0901eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_play_volume, "method 'onClick'");
    view7f0901d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_speed, "method 'onClick'");
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_speed, "method 'onClick'");
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_again, "method 'onClick'");
    view7f09048f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The practice buttons for word, term and sentence come last. Their order matters only in that
    // a failing lookup leaves every earlier listener already attached.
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
    // Last binding; once it returns, all 79 activity fields are non-null and all 29 binder fields
    // hold views with listeners.
    view = Utils.findRequiredView(source, R.id.iv_test_sentence_practice, "method 'onClick'");
    view7f09017a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings in two passes: first the activity's view fields, then the listeners on
   * the views this binder kept. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Read into a local so this.target can be cleared before the fields are nulled; the rest of
    // the method writes through this local.
    TestReportMaxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that a later call fails at the check above instead of
    // nulling fields again.
    this.target = null;

    // Nulls every view field that the constructor set on the activity, 79 in all, so the activity
    // stops referencing the layout's views. The 11 listener-only views were never fields and are
    // absent from this list.
    target.llAnalysisReportBottomHide = null;
    target.llReportTopHide = null;
    target.rlNoticeShow = null;
    target.rlNoticeHide = null;
    target.llAnalysisReportTop = null;
    target.llAnalysisReportBottom = null;
    target.rlNotice = null;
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
    target.rvAdvice = null;
    target.wordView = null;
    target.termView = null;
    target.xfTermView = null;
    target.sentenceView = null;
    target.llRecommendVideo = null;
    target.videoView = null;
    target.ivShowWord = null;
    target.playVideo = null;
    target.rvVowel = null;
    target.tvDes = null;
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
    target.nestedScrollView = null;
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
    target.ivTeacherReport = null;
    target.speedAndVolumeView = null;
    target.tvVolumeDes = null;
    target.rlExpand = null;
    target.tvExpand = null;
    target.tvPack = null;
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

    // Each kept view has its listener removed and then the binder's own reference dropped.
    // Removing the listener matters because each anonymous listener captured target, so a view
    // that outlives the activity would otherwise keep it reachable. Nulling the field before
    // removing the listener would throw NullPointerException, so each pair stays in this order.
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f09034d.setOnClickListener(null);
    view7f09034d = null;
    view7f090351.setOnClickListener(null);
    view7f090351 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f0903d9.setOnClickListener(null);
    view7f0903d9 = null;
    view7f090426.setOnClickListener(null);
    view7f090426 = null;
    view7f0903f1.setOnClickListener(null);
    view7f0903f1 = null;
    view7f0903f2.setOnClickListener(null);
    view7f0903f2 = null;
    view7f090489.setOnClickListener(null);
    view7f090489 = null;
    view7f090484.setOnClickListener(null);
    view7f090484 = null;
    view7f090485.setOnClickListener(null);
    view7f090485 = null;
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
    view7f090482.setOnClickListener(null);
    view7f090482 = null;
    view7f090483.setOnClickListener(null);
    view7f090483 = null;
    view7f09047a.setOnClickListener(null);
    view7f09047a = null;
    view7f0902db.setOnClickListener(null);
    view7f0902db = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f0901eb.setOnClickListener(null);
    view7f0901eb = null;
    view7f0901d1.setOnClickListener(null);
    view7f0901d1 = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f090180.setOnClickListener(null);
    view7f090180 = null;
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    // Last of the 29 pairs. The list matches the constructor's listener assignments one for one,
    // so a view given a listener there needs a matching pair added here.
    view7f09017a.setOnClickListener(null);
    view7f09017a = null;
  }
}
