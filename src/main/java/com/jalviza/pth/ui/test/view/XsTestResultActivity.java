/*
 * Builds the report for a four-part spoken Mandarin test from the scoring results passed in the
 * launching intent, then shows it and uploads it. initData does all the computation: it loads the
 * paper's characters, terms and essay, lays the per-item scoring details over them, totals the
 * section scores with configurable weights, derives the volume and speed verdicts and the advice,
 * and builds the MandarinTestRecord and the upload entities. initView reads those fields to render
 * the report, the recommended initial and final sounds and, for a non-member's first test, a
 * locked preview with hidden sub-scores. initEvent then attaches listeners, including one on the
 * adapter that initView may have created. Every playback button shares one Mp3Player, and
 * playType, currentPlayName and a ten-second CountDownTimer track which clip is playing and when
 * it stops.
 */
package com.jalviza.pth.ui.test.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.Mp4Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.player.SingleMp3Player;
import com.jalviza.pth.common.tools.BannerUtils;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.practice.SingleTestResult;
import com.jalviza.pth.model.practice.VowelEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.Advice;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.RecommendVowel;
import com.jalviza.pth.model.test.ResultRecommendVideo;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.message.UploadRecordEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.profile.utils.OnAccountBaseListener;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.test.adapter.AdviceAdapter;
import com.jalviza.pth.ui.test.adapter.RecommendVideoAdapter;
import com.jalviza.pth.ui.test.contract.TestResultContract;
import com.jalviza.pth.ui.test.message.CompleteNormalTestEvent;
import com.jalviza.pth.ui.test.message.ToInviteFriendDialogEvent;
import com.jalviza.pth.ui.test.presenter.TestResultPresenter;
import com.jalviza.pth.view.AbilityScoreView;
import com.jalviza.pth.view.SpeedAndVolumeView;
import com.jalviza.pth.view.SpeedView;
import com.jalviza.pth.view.TriangleScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.ShowSingleWordDialog;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 海南新式测试结果页
 */
public class XsTestResultActivity extends BaseActivity<TestResultContract.Presenter> implements TestResultContract.View {

    @BindView(R.id.tri_view) TriangleScoreView triangleScoreView;
    @BindView(R.id.tv_test_score) TextView tvTestScore;
    @BindView(R.id.tv_test_title) TextView tvTestTitle;
    @BindView(R.id.tv_appraise) TextView tvAppraise;
    @BindView(R.id.tv_comment_1) TextView tvComment1;
    @BindView(R.id.tv_comment_2) TextView tvComment2;
    @BindView(R.id.tv_comment_3) TextView tvComment3;

    @BindView(R.id.ability_view) AbilityScoreView ability_view;
    @BindView(R.id.tv_report_fluency_score) TextView tvReportFluencyScore;
    @BindView(R.id.tv_report_sheng_score) TextView tvReportShengScore;
    @BindView(R.id.tv_report_yun_score) TextView tvReportYunScore;
    @BindView(R.id.tv_report_tone_score) TextView tvReportToneScore;
    @BindView(R.id.tv_report_integrity_score) TextView tvReportIntegrityScore;

    @BindView(R.id.tv_word_score) TextView tvWordScore;
    @BindView(R.id.tv_term_score) TextView tvTermScore;
    @BindView(R.id.tv_sentence_score) TextView tvSentenceScore;
    @BindView(R.id.tv_radar_word_score) TextView tvRadarWordScore;
    @BindView(R.id.tv_radar_term_score) TextView tvRadarTermScore;
    @BindView(R.id.tv_radar_article_score) TextView tvRadarArticleScore;
    @BindView(R.id.tv_propositional_speech_score) TextView tvPropositionalSpeechScore;
    @BindView(R.id.scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.word_view) ShowPinYinWordView wordView;
    @BindView(R.id.iv_test_word_sound) ImageView ivTestWordSound;
    @BindView(R.id.term_view) ShowXsPinYinTermView termView;
    @BindView(R.id.iv_test_term_sound) ImageView ivTestTermSound;
    @BindView(R.id.sentence_view) ShowPinYinSentenceView sentenceView;
    @BindView(R.id.iv_test_sentence_sound) ImageView ivTestSentenceSound;

    @BindView(R.id.speed_volume_view) SpeedAndVolumeView speedAndVolumeView;
    @BindView(R.id.tv_volume_des) TextView tvVolumeDes;
    @BindView(R.id.tv_volume_analysis) TextView tvVolumeAnalysis;
    @BindView(R.id.tv_speed_des) TextView tvSpeedDes;
    @BindView(R.id.speed_view) SpeedView speedView;

    @BindView(R.id.rv_advice) RecyclerView rvAdvice;
    @BindView(R.id.tv_expand) TextView tvExpand;
    @BindView(R.id.rl_expand) RelativeLayout rlExpand;
    @BindView(R.id.rv_vowel) RecyclerView rvVowel;
    @BindView(R.id.rl_notice) RelativeLayout rlNotice;
    @BindView(R.id.rl_notice_show) RelativeLayout rlNoticeShow;
    @BindView(R.id.tv_des) TextView tvDes;
    @BindView(R.id.rl_load) RelativeLayout rlLoad;
    @BindView(R.id.state_view) UiStateView stateView;
    @BindView(R.id.iv_show_word) ImageView ivShowWord;
    @BindView(R.id.tv_pack) TextView tvPack;
    @BindView(R.id.play_video) ImageView playVideo;
    @BindView(R.id.video_view) VideoView videoView;
    /**
     * Three fractions from 0 to 1 for the triangle chart, in the order word, term, essay; each is
     * a section's weighted accuracy divided by 100, e.g. accuracy 90 with weight 1 gives 0.9.
     * initView reads indices 0 to 2, so initData must add all three first.
     */
    private List<Float> triScoreList = new ArrayList<>();
    /**
     * Running total out of 100, built in initData from the four sections (10 + 20 + 30 + 40 with
     * weights of 1); it drives the grade text, comments, advice choice, recommendation range and
     * the low-score dialogs. Inside the character and term loops a local with the same name
     * shadows it.
     */
    private float score;
    @BindView(R.id.ll_topic) LinearLayout llTopic;

    /**
     * Section weights parsed from the score_ratio setting (default 1, 1, 0.93, 0.85); each is
     * multiplied into its section's accuracy before that value is scaled to the section's share of
     * 100.
     */
    private float wordRatio;
    private float termRatio;
    private float sentenceRatio;
    private float topicRatio;

    /**
     * adviceList holds every advice setSpecialView chose; realAdviceList holds at most its first
     * two for the collapsed list, and the expand and pack buttons switch the adapter between the
     * two lists.
     */
    private List<Advice> adviceList = new ArrayList<>();
    private List<Advice> realAdviceList = new ArrayList<>();
    private AdviceAdapter adviceAdapter;
    @BindView(R.id.iv_test_degree) ImageView ivTestDegree;
    @BindView(R.id.ll_my_play_volume_hide) LinearLayout llMyPlayVolumeHide;
    @BindView(R.id.ll_teacher_play_volume_hide) LinearLayout llTeacherPlayVolumeHide;
    @BindView(R.id.ll_my_speed_hide) LinearLayout llMySpeedHide;
    @BindView(R.id.ll_teacher_speed_hide) LinearLayout llTeacherSpeedHide;
    @BindView(R.id.rl_hide_top_title) RelativeLayout rlHideTopTitle;
    @BindView(R.id.ll_hide_top_subtitle) LinearLayout llHideTopSubtitle;
    @BindView(R.id.rl_hide_top) RelativeLayout rlHideTop;
    @BindView(R.id.ll_recommend_video) LinearLayout llRecommendVideo;
    @BindView(R.id.iv_test_tips) ImageView ivTestTips;
    /**
     * Set when initView shows the locked preview; together with the reward switches it decides
     * whether leaving the screen posts the invite-friend event.
     */
    private boolean isHideData;

    @BindView(R.id.tab_left) TextView tabLeft;
    @BindView(R.id.tab_right) TextView tabRight;
    @BindView(R.id.ll_analysis_report_top) LinearLayout llAnalysisReportTop;
    @BindView(R.id.ll_analysis_report_bottom) LinearLayout llAnalysisReportBottom;
    @BindView(R.id.ll_test_report) LinearLayout llTestReport;
    @BindView(R.id.rl_notice_hide) RelativeLayout rlNoticeHide;
    @BindView(R.id.iv_teacher_report) ImageView ivTeacherReport;
    @BindView(R.id.iv_teacher_report_hide) ImageView ivTeacherReportHide;
    @BindView(R.id.tv_tab1) TextView tvTab1;
    @BindView(R.id.tv_tab2) TextView tvTab2;
    @BindView(R.id.tv_tab3) TextView tvTab3;

    @BindView(R.id.iv_teacher) ImageView ivTeacher;
    @BindView(R.id.tv_tips) TextView tvTips;
    @BindView(R.id.tv_tips_title) TextView tvTipsTitle;
    @BindView(R.id.tv_bottom_blank) TextView tvBottomBlank;
    @BindView(R.id.tv_hide_top_right) TextView tvHideTopRight;
    @BindView(R.id.tv_hide_top_left) TextView tvHideTopLeft;
    @BindView(R.id.ll_hide_top_subtitle2) LinearLayout llHideTopSubtitle2;
    @BindView(R.id.tv_tab_single) TextView tvTabSingle;
    @BindView(R.id.tv_tab_double) TextView tvTabDouble;
    @BindView(R.id.tv_tab_essay) TextView tvTabEssay;
    @BindView(R.id.ll_report_top_hide) LinearLayout llReportTopHide;
    @BindView(R.id.ll_analysis_report_bottom_hide) LinearLayout llAnalysisReportBottomHide;
    @BindView(R.id.ability_view_hide) AbilityScoreView abilityViewHide;
    @BindView(R.id.tv_report_fluency_score_hide) TextView tvReportFluencyScoreHide;
    @BindView(R.id.tv_report_sheng_score_hide) TextView tvReportShengScoreHide;
    @BindView(R.id.tv_report_yun_score_hide) TextView tvReportYunScoreHide;
    @BindView(R.id.tv_report_tone_score_hide) TextView tvReportToneScoreHide;
    @BindView(R.id.tv_report_integrity_score_hide) TextView tvReportIntegrityScoreHide;
    @BindView(R.id.tv_appraise_hide) TextView tvAppraiseHide;
    @BindView(R.id.iv_my_speed_hide) ImageView ivMySpeedHide;
    @BindView(R.id.iv_my_play_volume_hide) ImageView ivMyPlayVolumeHide;
    @BindView(R.id.iv_teacher_play_volume_hide) ImageView ivTeacherPlayVolumeHide;
    @BindView(R.id.iv_teacher_speed_hide) ImageView ivTeacherSpeedHide;
    @BindView(R.id.iv_teacher_speed) ImageView ivTeacherSpeed;
    @BindView(R.id.iv_teacher_play_volume) ImageView ivTeacherPlayVolume;
    @BindView(R.id.iv_my_play_volume) ImageView ivMyPlayVolume;
    @BindView(R.id.iv_my_speed) ImageView ivMySpeed;
    @BindView(R.id.speed_view_hide) SpeedView speedViewHide;
    @BindView(R.id.speed_volume_view_hide) SpeedAndVolumeView speedVolumeViewHide;
    @BindView(R.id.tv_volume_analysis_hide) TextView tvVolumeAnalysisHide;
    @BindView(R.id.tv_start_vip) TextView tvStartVip;

    private int currentPaperPos;//试卷位置
    /**
     * initData always sets this to 2, so the topic section is always shown and scored.
     */
    private int type;//1-无题目 2-有题目
    /**
     * Set by the tab clicks; the scroll listener uses it to pick which set of section tabs to
     * highlight and which scroll bands apply.
     */
    private int showType;//0-分析报告 1-测试报告
    /**
     * Chosen in setVolumeAndSpeed, then copied into the overall upload entity along with
     * speedType.
     */
    private int volumeType;//0-音量小 1-正常 2-音量大 4-未读完
    private int speedType;//0-语速慢 1-正常 2-语速快 4-未读完
    private MandarinTestRecord mandarinTestRecord;
    private boolean isToRate;
    private UploadRecordEntity totalUploadRecordEntity;
    private boolean isFromExam;
    private String rid;
    /**
     * Parsed from pronounce_control_setting (default 52@92@70); with the defaults, recommendations
     * show only for totals from 52 to 92 inclusive, and a sound scoring 69 is recommended while
     * one scoring 70 is not.
     */
    private float minScore;//展示发音推荐的最低总分
    private float maxScore;//展示发音推荐的最高总分
    private float recommendScore;//低于此分的声韵母会被推荐

    /**
     * Index of the alternative picked for each 'other' advice, in the order added; whole-score
     * advice adds nothing here. The list is stored in the overall upload entity.
     */
    private List<Integer> adviceInt = new ArrayList<>();
    private float volume;//音量指数
    private float totalTermPhoneScore;//词语音素总分
    private float totalTermShengScore;//词语声母总分
    private float totalTermYunScore;//词语韵母总分
    private float totalSentencePhoneScore;//短文音素总分
    private float totalSentenceShengScore;//短文声母总分
    private float totalSentenceYunScore;//短文韵母总分
    private float totalWordPhoneScore;//单字音素总分
    private float totalWordShengScore;//单字声母总分
    private float totalWordYunScore;//单字韵母总分
    private int termCount;//词语音素数量
    private int termShengCount;//词语声母数量
    private int termYunCount;//词语韵母数量
    private int sentenceCount;//短文音素数量
    private int sentenceShengCount;//短文声母数量
    private int sentenceYunCount;//短文韵母数量
    private int wordCount;//单字音素数量
    private int wordShengCount;//单字声母数量
    private int wordYunCount;//单字韵母数量
    /**
     * Number of single characters whose score is above zero; fewer than 30 sets the volume verdict
     * to 'not read to the end' (type 4).
     */
    private int singleTimes;
    /**
     * Essay sentences scored above zero, counted by the fluency speed flag: 0 slow, 1 mid, any
     * other value quick. The largest count decides the speed verdict.
     */
    private int speedMid;
    private int speedQuick;
    private int speedSlow;
    /**
     * Per-section averages in the order word, term, essay, each a section total divided by its
     * count; ContentUtils.getXsOtherScore reads them together with resultList.
     */
    private List<Float> phoneScoreList = new ArrayList<>();
    /**
     * The four weights in the order word, term, essay, topic, passed to the topic score
     * calculation.
     */
    private List<Float> ratioList = new ArrayList<>();
    private List<Float> shengScoreList = new ArrayList<>();
    private List<Float> yunScoreList = new ArrayList<>();
    /**
     * setRecommendVideo uses this twice: first as the set of initials already counted, then, after
     * clearing, as the three most frequent ones. yunList follows the same pattern for finals.
     */
    private List<String> shengList = new ArrayList<>();

    /**
     * Remembers whether the recommendation block qualified, so returning to the analysis tab shows
     * it again only when it did.
     */
    private boolean isShowRecommend;
    /**
     * Recommendation cards, initials first and then finals; lastPos indexes the selected card and
     * starts at 0.
     */
    private List<ResultRecommendVideo> resultRecommendVideoList = new ArrayList<>();
    /**
     * Maps an initial or final spelling, including the ü forms and the -i(前) and -i(后) keys
     * produced in setRecommendVideo, to its material entry; the lookups below read from the entry
     * without a null check.
     */
    private Map<String, VowelEntity> vowelListMap;
    private RecommendVideoAdapter recommendVideoAdapter;
    /**
     * Channel list for which the invite reward is off; the app's channel is checked with contains,
     * so a substring match also counts as excluded.
     */
    private String channelRewardSwitch;
    private boolean isRewardSwitch;
    /**
     * Suffix of the section recording last started by toPlayWav; the other players clear it, so
     * the next section tap starts over instead of resuming.
     */
    private String currentPlayName;
    private Mp4Player mp4Player = new Mp4Player();
    private int lastPos = 0;
    /**
     * Remote switch (default on) that allows the locked preview for non-members on their first
     * test.
     */
    private boolean isNormalFreeSwitch;
    /**
     * Read from BaseSettingSp.isSpecialVip; onStop writes true after a locked preview, so a later
     * result screen skips the preview and uploads at once.
     */
    private boolean isSpecialUnVip;
    private List<RecommendVowel> shengRecommendVowels = new ArrayList<>();
    private List<String> yunList = new ArrayList<>();
    private List<RecommendVowel> yunRecommendVowels = new ArrayList<>();
    /**
     * True when this screen showed the locked preview; it gates the deferred upload in onMessage,
     * the tab switches and the flag written in onStop.
     */
    private boolean isUsedChance;

    /**
     * Display models for the single-character section after WordUtils.getHandleWord splits them;
     * result index 0 fills in their scores, timing, initials and finals.
     */
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    /**
     * Thresholds from score_control_setting (default 55@85@70 as red, orange, black): below red
     * marks an item 1, up to orange marks it 2, and above orange marks it 3 only if tone, final
     * and any initial all reach blackScore, else 2.
     */
    private int redScore;//红色最高分值
    private int orangeScore;//橙色最高分值
    /**
     * Characters of the tested terms after splitting; termTempList keeps the whole terms and, for
     * each, the indices of its characters used to look them up in mTermList.
     */
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    private List<ShowPinYinCharacter> termTempList = new ArrayList<>();
    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();
    /**
     * Entities of types 1 to 5 (character, term, essay, topic, overall), in that order; the
     * presenter sends them together with mandarinTestRecord.
     */
    private List<UploadRecordEntity> uploadRecordEntityList = new ArrayList<>();
    /**
     * Intent flag; when true the user's own recordings are not played (a download-failure toast
     * shows instead) and the uploads use uploadNoMp3.
     */
    private boolean isConverted;
    /**
     * Essay scores flattened over all sentences and entries in result order, with the matching
     * tone, initial and final scores at the same index; -1 marks a missing initial or final.
     */
    private List<Float> scoreSentenceList = new ArrayList<>();
    private List<Integer> toneScoreSentenceList = new ArrayList<>();
    private List<Integer> shengScoreSentenceList = new ArrayList<>();
    private List<Integer> yunScoreSentenceList = new ArrayList<>();
    /**
     * Scoring results from the intent: index 0 is the single characters, 1 the terms, 2 the essay;
     * the topic score is computed from the whole list.
     */
    private List<XsResult.ResultBean> resultList;
    private Mp3Player mp3Player;
    /**
     * Which report clip is playing: 0 none, 1 teacher characters, 2 own characters, 3 teacher
     * essay, 4 own essay. Tapping the same button again stops the clip.
     */
    private int playType;

    /**
     * Runs on the main thread when a membership purchase is announced: it swaps the locked preview
     * for the full report and, if this screen used the preview (so initData skipped the upload),
     * uploads now with the no-audio variant when recordings were unavailable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent buyVipEvent) {
        setNormalView();
        tvStartVip.setVisibility(View.GONE);
        rlNoticeShow.setVisibility(View.VISIBLE);
        rlNoticeHide.setVisibility(View.GONE);
        if (isUsedChance) {
            if (isConverted) {
                mPresenter.uploadNoMp3(rid, uploadRecordEntityList, mandarinTestRecord);
            } else {
                mPresenter.uploadMp3(rid, uploadRecordEntityList, mandarinTestRecord);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xs_result;
    }

    /**
     * Renders the report from fields initData set (score, mandarinTestRecord,
     * totalUploadRecordEntity, triScoreList, the display lists), so initData must have run first;
     * it also creates the recommendation adapter that initEvent attaches to.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Building the recommendation cards first means the adapter already exists when the
        // preview branch below calls setHide on it.
        setRecommendVideo();
        //保存已测试状态
        BaseSettingSp.getInstance().setTested();

        // The parity of the paper position picks the teacher image: even positions use one
        // drawing, odd positions the other.
        if (currentPaperPos % 2 == 0) {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_m2);
        } else {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_f);
        }


        // Membership decides whether the notice shows its unlocked or locked form and whether the
        // join button appears; the preview branch below can override this.
        if (BaseSettingSp.getInstance().isVip()) {
            rlNoticeShow.setVisibility(View.VISIBLE);
            rlNoticeHide.setVisibility(View.GONE);
            tvStartVip.setVisibility(View.GONE);
        } else {
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
            tvStartVip.setVisibility(View.VISIBLE);
        }

        adviceAdapter = new AdviceAdapter(mContext, R.layout.item_advice);
        rvAdvice.setLayoutManager(new LinearLayoutManager(mContext));
        rvAdvice.setAdapter(adviceAdapter);

        // Keeps the first two advices for the collapsed list and shows the expand control only
        // when more exist; e.g. five advices show two plus the control, while two advices show
        // both and no control.
        if (adviceList.size() > 2) {
            for (int i = 0; i < adviceList.size(); i++) {
                realAdviceList.add(adviceList.get(i));
                if (realAdviceList.size() == 2) {
                    break;
                }
            }
            rlExpand.setVisibility(View.VISIBLE);
        } else {
            realAdviceList.addAll(adviceList);
            rlExpand.setVisibility(View.GONE);
        }

        adviceAdapter.setData(realAdviceList);

        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String scoreStr = "本次测评分数预估" + decimalFormat.format(score) + "分";
        ContentUtils.setRankImg(score, ivTestDegree);
        // Totals below 60 get the no-grade title; otherwise ContentUtils supplies the grade text
        // for the total.
        if (score < 60) {
            tvTestTitle.setText("很遗憾，测试无等级");
        } else {
            tvTestTitle.setText("恭喜你获得" + ContentUtils.getRankTextByScore(score));
        }

        SpannableString spannableString = new SpannableString(scoreStr);
        // The text before the number is eight characters long, so the green span runs from index 8
        // up to, but not including, the final 分; for 本次测评分数预估75.3分 only 75.3 is coloured.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66CC73")), 8, scoreStr.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestScore.setText(spannableString);
        tvAppraise.setText(ContentUtils.getAppraise(score));

        // Sub-scores go through the ContentUtils optimize helpers before display; initial and
        // final come from the overall upload entity, while fluency, tone and integrity come from
        // the test record.
        tvReportFluencyScore.setText(decimalFormat.format(ContentUtils.getFluencyScoreOptimize(mandarinTestRecord.getFluencyScore())));
        tvReportShengScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(totalUploadRecordEntity.getShengScore())));
        tvReportYunScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(totalUploadRecordEntity.getYunScore())));
        tvReportToneScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(mandarinTestRecord.getToneScore())));
        tvReportIntegrityScore.setText(decimalFormat.format(ContentUtils.getFluencyScoreOptimize(mandarinTestRecord.getIntegrityScore())));
        ability_view.setScore(mandarinTestRecord);

        // getPosByScore sorts the total into buckets: buckets 0 and 1 show no comments, bucket 6
        // shows two, and the rest show three. Each reads row pos - 2 of ContentUtils.comments, so
        // bucket 2 reads row 0.
        if (ContentUtils.getPosByScore(score) <= 1) {
            tvComment1.setVisibility(View.GONE);
            tvComment2.setVisibility(View.GONE);
            tvComment3.setVisibility(View.GONE);
        } else if (ContentUtils.getPosByScore(score) == 6) {
            tvComment1.setVisibility(View.GONE);
            tvComment2.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][0]);
            tvComment3.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][1]);
        } else {
            tvComment1.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][0]);
            tvComment2.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][1]);
            tvComment3.setText(ContentUtils.comments[ContentUtils.getPosByScore(score) - 2][2]);
        }

        ivTeacher.setImageResource(ContentUtils.getRandomTeacherIcon());
        tvTipsTitle.setText(ContentUtils.getTestNoticeTitle(1));
        tvTips.setText(ContentUtils.getTestNoticeContent(1));

        // The triangle and the three pinyin views take the data prepared in initData; termView
        // also gets the number of whole terms so it can group their characters.
        triangleScoreView.setScorePercent(triScoreList.get(0), triScoreList.get(1), triScoreList.get(2));
        wordView.setData(mWordList);
        termView.setData(mTermList, termTempList.size());
        sentenceView.setData(mSentenceList);

        //隐藏更多信息
        UserEntity entity = BaseSettingSp.getInstance().getUserEntity();
        // Locked preview: a non-member with no paid tests, not yet marked special, with the free
        // switch on. The report body is swapped for its hidden copy, with question marks for the
        // sub-scores. This is the exact negation of initData's upload condition, so in this case
        // nothing has been uploaded yet.
        if (!BaseSettingSp.getInstance().isVip() && entity.getTestCount() == 0 && !isSpecialUnVip && isNormalFreeSwitch) {
            llAnalysisReportBottomHide.setVisibility(View.VISIBLE);
            llReportTopHide.setVisibility(View.VISIBLE);
            llAnalysisReportTop.setVisibility(View.GONE);
            llAnalysisReportBottom.setVisibility(View.GONE);
            rlNotice.setVisibility(View.VISIBLE);
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
            tvAppraiseHide.setText(ContentUtils.getAppraise(score));
            tvReportFluencyScoreHide.setText("?");
            tvReportIntegrityScoreHide.setText("?");
            tvReportShengScoreHide.setText("?");
            tvReportYunScoreHide.setText("?");
            tvReportToneScoreHide.setText("?");
            abilityViewHide.setScore(mandarinTestRecord);

            tvStartVip.setText("查看完整分析报告");

            //已使用特权体验次数
            isUsedChance = true;
            // Marks the data as hidden for the exit handlers; the adapter's hide flag also locks
            // every card after the first.
            isHideData = true;
            if (recommendVideoAdapter != null) {
                recommendVideoAdapter.setHide(true);
            }
        } else {
            // Full report. Non-members who still have paid tests spend one of them here; members
            // spend nothing.
            setNormalView();
            if (!BaseSettingSp.getInstance().isVip() && entity.getTestCount() > 0) {
                ContentUtils.consumeTimes(mContext, 1);
            }
        }

        // Counter of tests taken per phone number, raised by one each time a non-member reaches
        // this screen.
        if (!BaseSettingSp.getInstance().isVip()) {
            int times = BaseSettingSp.getInstance().getPhoneTestTimes(entity.getPhoneNumber());
            BaseSettingSp.getInstance().setPhoneTestTimes(entity.getPhoneNumber(), times + 1);
        }
    }

    /**
     * Counts initials and finals scored below recommendScore in the character and term sections,
     * keeps the three most frequent of each kind and, if the total is within [minScore, maxScore],
     * shows them as cards with the first selected. Example: with threshold 70, initials zh 60, zh
     * 50 and s 65 count zh twice and s once, so the cards read zh then s.
     */
    private void setRecommendVideo() {
        // The tip image shows only on the first result screen ever; the flag is set at once, so
        // later screens hide it.
        if (!BaseSettingSp.getInstance().getTestTips()) {
            ivTestTips.setVisibility(View.VISIBLE);
            BaseSettingSp.getInstance().setTestTips();
        } else {
            ivTestTips.setVisibility(View.GONE);
        }
        //推荐声韵母
        for (int i = 0; i < mWordList.size(); i++) {
            String sheng = mWordList.get(i).getSheng();
            String yun = mWordList.get(i).getYun();

            float shengScore = mWordList.get(i).getShengScore();
            // Only real initials count: an empty initial and the y and w spellings are skipped.
            // Characters without an initial carry -1 as score, which is below the threshold, but
            // their empty spelling keeps them out.
            if (shengScore < recommendScore && !sheng.equals("") && !sheng.equals("y") && !sheng.equals("w")) {
                // Here shengList acts as the set of initials already seen: a known one has its
                // count raised, a new one starts at 1.
                if (shengList.contains(sheng)) {
                    for (int j = 0; j < shengRecommendVowels.size(); j++) {
                        if (shengRecommendVowels.get(j).getVowel().equals(sheng)) {
                            int times = shengRecommendVowels.get(j).getTimes();
                            shengRecommendVowels.get(j).setTimes(times + 1);
                            break;
                        }
                    }
                } else {
                    shengList.add(sheng);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(sheng);
                    recommendVowel.setTimes(1);
                    shengRecommendVowels.add(recommendVowel);
                }
            }

            // The final i is split by its initial: after an initial containing h (zh, ch, sh) or
            // after r it becomes -i(后), otherwise -i(前); e.g. si gives -i(前) and shi gives -i(后).
            if (yun.equals("i")) {
                if (sheng.contains("h") || sheng.equals("r")) {
                    yun = "-i(后)";
                } else {
                    yun = "-i(前)";
                }
            }
            // ve, v, vn and van are rewritten with ü (ve becomes üe) before filtering and
            // counting, so the keys match those looked up in vowelListMap.
            if (yun.equals("ve") || yun.equals("v") || yun.equals("vn") || yun.equals("van")) {
                yun = yun.replace("v", "ü");
            }
            float yunScore = mWordList.get(i).getYunScore();
            // Empty finals and the spellings iu, un, ue and ui are never recommended.
            if (yunScore < recommendScore && !yun.equals("") && !yun.equals("iu") && !yun.equals("un") && !yun.equals("ue")
                    && !yun.equals("ui")) {
                if (yunList.contains(yun)) {
                    for (int j = 0; j < yunRecommendVowels.size(); j++) {
                        if (yunRecommendVowels.get(j).getVowel().equals(yun)) {
                            int times = yunRecommendVowels.get(j).getTimes();
                            yunRecommendVowels.get(j).setTimes(times + 1);
                            break;
                        }
                    }
                } else {
                    yunList.add(yun);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(yun);
                    recommendVowel.setTimes(1);
                    yunRecommendVowels.add(recommendVowel);
                }
            }
        }
        // The same counting for the term characters adds to the same counts, so a sound weak in
        // both sections is totalled across both.
        for (int i = 0; i < mTermList.size(); i++) {
            String sheng = mTermList.get(i).getSheng();
            String yun = mTermList.get(i).getYun();

            float shengScore = mTermList.get(i).getShengScore();
            if (shengScore < recommendScore && !sheng.equals("") && !sheng.equals("y") && !sheng.equals("w")) {
                if (shengList.contains(sheng)) {
                    for (int j = 0; j < shengRecommendVowels.size(); j++) {
                        if (shengRecommendVowels.get(j).getVowel().equals(sheng)) {
                            int times = shengRecommendVowels.get(j).getTimes();
                            shengRecommendVowels.get(j).setTimes(times + 1);
                            break;
                        }
                    }
                } else {
                    shengList.add(sheng);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(sheng);
                    recommendVowel.setTimes(1);
                    shengRecommendVowels.add(recommendVowel);
                }
            }

            if (yun.equals("i")) {
                if (sheng.contains("h") || sheng.equals("r")) {
                    yun = "-i(后)";
                } else {
                    yun = "-i(前)";
                }
            }
            if (yun.equals("ve") || yun.equals("v") || yun.equals("vn") || yun.equals("van")) {
                yun = yun.replace("v", "ü");
            }
            float yunScore = mTermList.get(i).getYunScore();
            if (yunScore < recommendScore && !yun.equals("") && !yun.equals("iu") && !yun.equals("un")
                    && !yun.equals("ue")
                    && !yun.equals("ui")) {
                if (yunList.contains(yun)) {
                    for (int j = 0; j < yunRecommendVowels.size(); j++) {
                        if (yunRecommendVowels.get(j).getVowel().equals(yun)) {
                            int times = yunRecommendVowels.get(j).getTimes();
                            yunRecommendVowels.get(j).setTimes(times + 1);
                            break;
                        }
                    }
                } else {
                    yunList.add(yun);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(yun);
                    recommendVowel.setTimes(1);
                    yunRecommendVowels.add(recommendVowel);
                }
            }
        }

        if (shengRecommendVowels.size() > 0) {
            // Descending by count; Collections.sort is stable, so sounds with equal counts keep
            // the order in which they were first seen.
            Collections.sort(shengRecommendVowels, new Comparator<RecommendVowel>() {
                @Override
                public int compare(RecommendVowel o1, RecommendVowel o2) {
                    //降序
                    if (o2.getTimes() > o1.getTimes()) {
                        return 1;
                    } else if (o2.getTimes() < o1.getTimes()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        if (yunRecommendVowels.size() > 0) {
            Collections.sort(yunRecommendVowels, new Comparator<RecommendVowel>() {
                @Override
                public int compare(RecommendVowel o1, RecommendVowel o2) {
                    //降序
                    if (o2.getTimes() > o1.getTimes()) {
                        return 1;
                    } else if (o2.getTimes() < o1.getTimes()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
        }
        // Refill the lists with at most three sounds each, taken from the front of the sorted
        // counts.
        shengList.clear();
        for (int i = 0; i < shengRecommendVowels.size(); i++) {
            if (shengList.size() < 3) {
                shengList.add(shengRecommendVowels.get(i).getVowel());
            } else {
                break;
            }
        }
        yunList.clear();
        for (int i = 0; i < yunRecommendVowels.size(); i++) {
            if (yunList.size() < 3) {
                yunList.add(yunRecommendVowels.get(i).getVowel());
            } else {
                break;
            }
        }

        //总分在区间内才展示发音推荐
        if (!(minScore <= score && score <= maxScore)) {
            // Outside the [minScore, maxScore] range, or with no weak sounds, the block stays
            // hidden, no adapter is created, and initEvent then attaches no card listener.
            isShowRecommend = false;
            llRecommendVideo.setVisibility(View.GONE);
        } else {
            if (shengList.size() == 0 && yunList.size() == 0) {
                isShowRecommend = false;
                llRecommendVideo.setVisibility(View.GONE);
            } else {
                // Cards list initials first and then finals, at most six in total.
                isShowRecommend = true;
                llRecommendVideo.setVisibility(View.VISIBLE);
                for (int i = 0; i < shengList.size(); i++) {
                    ResultRecommendVideo resultRecommendVideo = new ResultRecommendVideo();
                    resultRecommendVideo.setVowel(shengList.get(i));
                    resultRecommendVideoList.add(resultRecommendVideo);
                }
                for (int i = 0; i < yunList.size(); i++) {
                    ResultRecommendVideo resultRecommendVideo = new ResultRecommendVideo();
                    resultRecommendVideo.setVowel(yunList.get(i));
                    resultRecommendVideoList.add(resultRecommendVideo);
                }

                recommendVideoAdapter = new RecommendVideoAdapter(mContext, R.layout.item_recommend_video);
                rvVowel.setAdapter(recommendVideoAdapter);
                //设置布局管理器
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvVowel.setLayoutManager(linearLayoutManager);
                recommendVideoAdapter.setData(resultRecommendVideoList);
            }
        }

        // Selects the first card and fills in the description and image for its sound. lastPos is
        // still 0 here, so exactly one card ends up selected.
        if (resultRecommendVideoList.size() > 0) {
            String vowel = resultRecommendVideoList.get(0).getVowel();
            resultRecommendVideoList.get(lastPos).setSelected(false);
            resultRecommendVideoList.get(0).setSelected(true);
            resultRecommendVideoList.get(lastPos).setPlaying(false);
            lastPos = 0;
            setChangeView(vowelListMap.get(vowel));
            recommendVideoAdapter.setData(resultRecommendVideoList);
        }
    }

    /**
     * Shows the unlocked report body and hides its locked copy, with the notice in its member or
     * non-member form; initView uses it when no preview is shown, and onMessage after a purchase.
     */
    private void setNormalView() {
        if (recommendVideoAdapter != null) {
            recommendVideoAdapter.setHide(false);
        }
        llReportTopHide.setVisibility(View.GONE);
        llAnalysisReportTop.setVisibility(View.VISIBLE);
        llAnalysisReportBottom.setVisibility(View.VISIBLE);
        rlNotice.setVisibility(View.VISIBLE);
        llAnalysisReportBottomHide.setVisibility(View.GONE);
        if (BaseSettingSp.getInstance().isVip()) {
            rlNoticeShow.setVisibility(View.VISIBLE);
            rlNoticeHide.setVisibility(View.GONE);
        } else {
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks advice by total: 92 and up, or below 50, gives only the whole-score advice; 50 up to
     * 70 adds initial, final and tone advice; 70 up to 92 gives those three plus fluency and
     * integrity, without the whole-score advice. Example: 75 gives five 'other' advices. Both
     * record objects must exist before this runs.
     */
    private void setSpecialView() {
        if (score >= 92F) {
            addWholeAdvice();
        } else if (score < 50F) {
            addWholeAdvice();
        } else if (score < 70F) {
            addWholeAdvice();
            addOtherAdvice(ContentUtils.getShengAdvice(totalUploadRecordEntity.getShengScore()));
            addOtherAdvice(ContentUtils.getYunAdvice(totalUploadRecordEntity.getYunScore()));
            addOtherAdvice(ContentUtils.getToneAdvice(mandarinTestRecord.getToneScore()));
        } else {
            addOtherAdvice(ContentUtils.getShengAdvice(totalUploadRecordEntity.getShengScore()));
            addOtherAdvice(ContentUtils.getYunAdvice(totalUploadRecordEntity.getYunScore()));
            addOtherAdvice(ContentUtils.getToneAdvice(mandarinTestRecord.getToneScore()));
            addOtherAdvice(ContentUtils.getFluencyAdvice(mandarinTestRecord.getFluencyScore()));
            addOtherAdvice(ContentUtils.getIntegrity(mandarinTestRecord.getIntegrityScore()));
        }
    }

    /**
     * Turns the volume index and speed counts into a type code, a gauge value (20, 55 or 80, or 0
     * when unfinished) and a description. Fewer than 30 scored characters gives volume type 4;
     * above 55 is loud (2), below 18 quiet (0), otherwise normal (1). Example: volume 40 with 45
     * scored characters gives type 1 and gauge 55.
     */
    private void setVolumeAndSpeed() {
        if (singleTimes < 30) {
            volumeType = 4;
            speedAndVolumeView.setVolume(0);
            tvVolumeDes.setText("请认真读完才可以给出建议哦。");
        } else {
            if (volume > 55) {
                volumeType = 2;
                speedAndVolumeView.setVolume(80);
                tvVolumeDes.setText("音量过大有可能会被系统误认为是噪音，也可能是由于嘴唇距离话筒过近了。建议评测时与话筒保持合适的距离。");
            } else if (volume < 18) {
                volumeType = 0;
                speedAndVolumeView.setVolume(20);
                tvVolumeDes.setText("音量过小会影响评测的准确性哦，建议适当地提高声音、打开口腔，发音会更饱满、高扬。");
            } else {
                volumeType = 1;
                speedAndVolumeView.setVolume(55);
                tvVolumeDes.setText("本次测试音量适中，继续保持！朗读时打开口腔，发音会更饱满、高扬。");
            }
        }

        // The speed verdict needs at least three scored essay sentences. The largest count wins,
        // with mid winning any tie and slow beating quick on a tie; e.g. slow 2, quick 2, mid 1
        // gives slow.
        if (speedMid + speedQuick + speedSlow < 3) {
            speedType = 4;
            speedView.setVolume(0);
            tvSpeedDes.setText("请认真读完才可以给出建议哦。");
        } else {
            if (speedMid >= speedQuick && speedMid >= speedSlow) {
                speedType = 1;
                speedView.setVolume(55);
                tvSpeedDes.setText("从整体测试情况来看，你的语速适中，能够做到速度稳稳当当，吐字清晰完整，继续保持！");
            } else if (speedSlow >= speedQuick && speedSlow >= speedMid) {
                speedView.setVolume(20);
                speedType = 0;
                tvSpeedDes.setText("经过智能分析，你的语速稍慢了，过慢可能会导致超时扣分，请尽量保证语速适中。");
            } else {
                speedView.setVolume(80);
                speedType = 2;
                tvSpeedDes.setText("考试注重读音的标准清晰，语速过快容易导致吐字不清、发音不饱满，请尽量保证语速适中。");
            }
        }
    }

    /**
     * Parses advice text where alternatives are separated by # and each is title@content, picks
     * one alternative at random and records its index in adviceInt. Example: 'A@x#B@y' yields A or
     * B with index 0 or 1. Blank input adds nothing; a single alternative records index 0. Each
     * piece is read at split index 1, so it must contain an @.
     */
    private void addOtherAdvice(String advice) {
        if (Utils.isBlank(advice)) {
            return;
        }
        if (advice.contains("#")) {
            String[] str1 = advice.split("#");
            List<Advice> tempAdviceList = new ArrayList<>();
            for (int i = 0; i < str1.length; i++) {
                String[] str2 = str1[i].split("@");
                Advice ad = new Advice();
                ad.setTitle(str2[0]);
                ad.setContent(str2[1]);
                tempAdviceList.add(ad);
            }
            int rd = new Random().nextInt(tempAdviceList.size());
            adviceInt.add(rd);
            adviceList.add(tempAdviceList.get(rd));
        } else {
            String[] str2 = advice.split("@");
            Advice ad = new Advice();
            ad.setTitle(str2[0]);
            ad.setContent(str2[1]);
            adviceInt.add(0);
            adviceList.add(ad);
        }
    }

    /**
     * Adds the one title@content advice ContentUtils returns for the total; unlike addOtherAdvice
     * it records no index in adviceInt.
     */
    private void addWholeAdvice() {
        String s = ContentUtils.getWholeAdvice(score);
        String[] data = s.split("@");
        Advice advice = new Advice();
        advice.setTitle(data[0]);
        advice.setContent(data[1]);
        adviceList.add(advice);
    }

    /**
     * Does the scoring before the view is filled: reads intent extras and remote settings, builds
     * the display models for the paper, applies result sections 0 to 2 in order, adds the topic
     * section, then builds the test record and upload entities. It either uploads now or, for the
     * locked preview, leaves the upload to onMessage.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        TestResultPresenter presenter = new TestResultPresenter();
        presenter.setView(mContext, this);
        MobclickAgent.onEvent(mContext, "test_finish_click");
        // Remote flags and thresholds are read before any scoring, because the loops below compare
        // against them.
        isNormalFreeSwitch = ParamTools.getSwitch("normal_free_switch", true);
        isFromExam = getIntent().getBooleanExtra("isFromExam", false);
        isSpecialUnVip = BaseSettingSp.getInstance().isSpecialVip();
        volume = getIntent().getFloatExtra("volume", 0f);
        isConverted = getIntent().getBooleanExtra("isConverted", false);
        rid = getIntent().getStringExtra("rid");
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);

        // The list must hold at least three results, since indices 0 to 2 are read below.
        resultList = (List<XsResult.ResultBean>) getIntent().getSerializableExtra("resultXs");

        // Fixed here, so further down the topic section is always shown and scored and talkState
        // is recorded as 1.
        type = 2;

        // Announces the finished test to other subscribers on the event bus.
        EventBus.getDefault().post(new CompleteNormalTestEvent());

        vowelListMap = MaterialUtils.getVowelListMap(mContext);

        // Colour thresholds as red@orange@black, default 55, 85 and 70.
        String[] colorScore = ParamTools.getString("score_control_setting", "55@85@70").split("@");
        redScore = Integer.parseInt(colorScore[0]);
        orangeScore = Integer.parseInt(colorScore[1]);
        blackScore = Integer.parseInt(colorScore[2]);

        String[] ratio = ParamTools.getString("score_ratio", "1@1@0.93@0.85").split("@");
        wordRatio = Float.parseFloat(ratio[0]);
        termRatio = Float.parseFloat(ratio[1]);
        sentenceRatio = Float.parseFloat(ratio[2]);
        topicRatio = Float.parseFloat(ratio[3]);
        ratioList.add(wordRatio);
        ratioList.add(termRatio);
        ratioList.add(sentenceRatio);
        ratioList.add(topicRatio);

        mp3Player = new Mp3Player(mContext);

        isRewardSwitch = ParamTools.getSwitch("reward_switch", false);
        channelRewardSwitch = ParamTools.getString("invite_reward_switch", "");
        // Recommendation range and threshold as min@max@threshold, default 52@92@70.
        String[] pronounceControl = ParamTools.getString("pronounce_control_setting", "52@92@70").split("@");
        minScore = Float.parseFloat(pronounceControl[0]);
        maxScore = Float.parseFloat(pronounceControl[1]);
        recommendScore = Float.parseFloat(pronounceControl[2]);
        // Records this paper as the most recent practice of kind 4; uploadRecordSuccess writes the
        // same value again.
        BaseSettingSp.getInstance().setRecentPractice(4, currentPaperPos);
        // Every per-paper array is indexed by currentPaperPos; within a paper, each text array and
        // its pinyin arrays are read at the same index, so their lengths must match.
        BaseDataEntity baseDataEntity = MaterialUtils.getBaseData(mContext);
        String[] words = baseDataEntity.getCharacters().get(currentPaperPos);
        String[] tones1 = baseDataEntity.getCharacterPhonetics().get(currentPaperPos);
        String[] terms = baseDataEntity.getTerms().get(currentPaperPos);
        String[] tones2 = baseDataEntity.getTermPhonetics().get(currentPaperPos);
        String[] termTests = baseDataEntity.getTestTerms().get(currentPaperPos);
        String[] toneTests2 = baseDataEntity.getTestTermPhonetics().get(currentPaperPos);
        String[] sentenceTests = baseDataEntity.getEssayTest().get(currentPaperPos);
        String[] toneTests3 = baseDataEntity.getEssayTestPhonetics().get(currentPaperPos);

        String[] toneTestsTrue = baseDataEntity.getTestTermPhoneticsTrue().get(currentPaperPos);
        String[] tones1True = baseDataEntity.getCharacterPhoneticsTrue().get(currentPaperPos);

        // Characters and tested terms get both a display pinyin and a second pinyin array; whole
        // terms and the essay get display pinyin only.
        for (int i = 0; i < words.length; i++) {
            mWordList.add(new ShowPinYinCharacter(words[i], tones1[i], tones1True[i]));
        }
        for (int i = 0; i < terms.length; i++) {
            termTempList.add(new ShowPinYinCharacter(terms[i], tones2[i]));
        }
        for (int i = 0; i < termTests.length; i++) {
            mTermList.add(new ShowPinYinCharacter(termTests[i], toneTests2[i], toneTestsTrue[i]));
        }
        for (int i = 0; i < sentenceTests.length; i++) {
            mSentenceList.add(new ShowPinYinCharacter(sentenceTests[i], toneTests3[i]));
        }
        //按字数拆成数组
        termTempList = WordUtils.getHandleTerm(termTempList,
                mContext, Utils.dpToPx(mContext, 27), 12, 16);
        //拆拼音字
        mWordList = WordUtils.getHandleWord(mWordList,
                mContext, Utils.dpToPx(mContext, 27), 12, 16);
        //拆拼音字
        mTermList = WordUtils.getHandleTerm(mTermList,
                mContext, Utils.dpToPx(mContext, 27), 12, 16);
        //拆拼音字
        mSentenceList = WordUtils.getHandleSentence(mSentenceList,
                mContext, Utils.dpToPx(mContext, 36), 12, 16);

        // pos numbers the term characters in order, giving each whole term one index per
        // character. Example: terms 学习 and 普通话 get [0, 1] and [2, 3, 4]. A term tap uses these
        // lists to fetch that term's characters from mTermList.
        int pos = 0;
        //记录每个词语中各字在拆分后列表中的位置
        for (int i = 0; i < termTempList.size(); i++) {
            String word = termTempList.get(i).getWord();
            List<Integer> termTempPos = new ArrayList<>();
            for (int j = 0; j < word.length(); j++) {
                termTempPos.add(pos);
                pos++;
            }
            termTempList.get(i).setPosList(termTempPos);
        }


        // Character section: for each detail, the first sentence entry gives the score, tone,
        // timing and phones of the character at the same index of mWordList, so details and
        // characters must line up one to one.
        XsResult.ResultBean resultBeanWord = resultList.get(0);
        List<XsResult.ResultBean.DetailsBean> details1 = resultBeanWord.getDetails();
        for (int i = 0; i < details1.size(); i++) {
            XsResult.ResultBean.DetailsBean.SntDetailsBean detailsBean = details1.get(i).getSnt_details().get(0);
            float score = detailsBean.getScore();
            int toneScore = detailsBean.getTonescore();
            mWordList.get(i).setStart(detailsBean.getStart());
            mWordList.get(i).setEnd(detailsBean.getEnd());
            // Characters with a positive score count toward singleTimes, which must reach 30 for a
            // volume verdict.
            if (score > 0f) {
                singleTimes++;
            }
            List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneList = detailsBean.getPhone();
            // -1 marks a missing initial or final and stays if the phone list lacks that part; the
            // colour rule treats an initial of -1 as passing.
            int currentYunScore = -1;
            int currentShengScore = -1;
            String sheng = "";
            String yun = "";
            for (int k = 0; k < phoneList.size(); k++) {
                totalWordPhoneScore += phoneList.get(k).getScore();
                wordCount++;
                // Phone split: a single phone is the final; with several, the first is the initial
                // and every later one counts as final, the last of them setting the stored final
                // score and spelling. Every phone also adds to the section's phone average.
                if (phoneList.size() == 1) {
                    currentYunScore = phoneList.get(k).getScore();
                    yun = phoneList.get(k).getCharX();
                    totalWordYunScore += phoneList.get(k).getScore();
                    wordYunCount++;
                } else {
                    if (k == 0) {
                        currentShengScore = phoneList.get(k).getScore();
                        sheng = phoneList.get(k).getCharX();
                        totalWordShengScore += phoneList.get(k).getScore();
                        wordShengCount++;
                    } else {
                        currentYunScore = phoneList.get(k).getScore();
                        yun = phoneList.get(k).getCharX();
                        totalWordYunScore += phoneList.get(k).getScore();
                        wordYunCount++;
                    }
                }
            }
            mWordList.get(i).setScore(score);
            mWordList.get(i).setToneScore(toneScore);
            mWordList.get(i).setYunScore(currentYunScore);
            mWordList.get(i).setShengScore(currentShengScore);
            mWordList.get(i).setYun(yun);
            mWordList.get(i).setSheng(sheng);
            mWordList.get(i).setTone(detailsBean.getTone());
            // With defaults red 55, orange 85 and black 70: score 50 gives 1; 80 gives 2; 90 with
            // tone 80, final 75 and no initial gives 3; 90 with final 65 gives 2.
            if (score < redScore) {
                mWordList.get(i).setIsWrong(1);
            } else if (score <= orangeScore) {
                mWordList.get(i).setIsWrong(2);
            } else {
                if (toneScore >= blackScore && currentYunScore >= blackScore && (currentShengScore == -1 || currentShengScore >= blackScore)) {
                    mWordList.get(i).setIsWrong(3);
                } else {
                    mWordList.get(i).setIsWrong(2);
                }
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // Section score is accuracy times the character weight, shown out of 10 by dividing by 10.
        // Example: accuracy 90 with weight 1 gives 9.0 of 10.
        float wordScore = resultBeanWord.getAccuracy() * wordRatio;
        float wShow = wordScore / 10;
        tvWordScore.setText(decimalFormat.format(wShow) + "分/10分");
        tvRadarWordScore.setText(decimalFormat.format(wShow) + "分/10分");
        triScoreList.add(wordScore / 100);
        // Here score is the field again, since the loop's local of that name is out of scope.
        score += wShow;

        phoneScoreList.add(totalWordPhoneScore / wordCount);
        shengScoreList.add(totalWordShengScore / wordShengCount);
        yunScoreList.add(totalWordYunScore / wordYunCount);

        // Type 1 carries the shown section score as one-decimal text and the converted character
        // data; every entity on this screen uses version 5.
        UploadRecordEntity entity1 = new UploadRecordEntity();
        entity1.setType(1);
        entity1.setVersion(5);
        entity1.setScore(decimalFormat.format(wShow));
        entity1.setmWordList(WordUtils.changeUploadData(mWordList));
        entity1.setCurrentPos(currentPaperPos);
        uploadRecordEntityList.add(entity1);

        // Term section: pos2 counts across all details and their entries, so entries fill split
        // characters in order; entries past the end of mTermList still add to the phone totals but
        // are not stored.
        int pos2 = 0;
        XsResult.ResultBean resultBeanTerm = resultList.get(1);
        List<XsResult.ResultBean.DetailsBean> details2 = resultBeanTerm.getDetails();
        for (int i = 0; i < details2.size(); i++) {
            List<XsResult.ResultBean.DetailsBean.SntDetailsBean> detailsBeanTerm = details2.get(i).getSnt_details();
            for (int j = 0; j < detailsBeanTerm.size(); j++) {
                float score = detailsBeanTerm.get(j).getScore();
                int toneScore = detailsBeanTerm.get(j).getTonescore();
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneList = detailsBeanTerm.get(j).getPhone();
                int currentYunScore = -1;
                int currentShengScore = -1;
                String sheng = "";
                String yun = "";
                for (int k = 0; k < phoneList.size(); k++) {
                    totalTermPhoneScore += phoneList.get(k).getScore();
                    termCount++;
                    if (phoneList.size() == 1) {
                        currentYunScore = phoneList.get(k).getScore();
                        yun = phoneList.get(k).getCharX();
                        totalTermYunScore += phoneList.get(k).getScore();
                        termYunCount++;
                    } else {
                        if (k == 0) {
                            currentShengScore = phoneList.get(k).getScore();
                            sheng = phoneList.get(k).getCharX();
                            totalTermShengScore += phoneList.get(k).getScore();
                            termShengCount++;
                        } else {
                            currentYunScore = phoneList.get(k).getScore();
                            yun = phoneList.get(k).getCharX();
                            totalTermYunScore += phoneList.get(k).getScore();
                            termYunCount++;
                        }
                    }
                }
                if (pos2 < mTermList.size()) {
                    mTermList.get(pos2).setStart(detailsBeanTerm.get(j).getStart());
                    mTermList.get(pos2).setEnd(detailsBeanTerm.get(j).getEnd());
                    mTermList.get(pos2).setScore(score);
                    mTermList.get(pos2).setShengScore(currentShengScore);
                    mTermList.get(pos2).setYunScore(currentYunScore);
                    mTermList.get(pos2).setToneScore(toneScore);
                    mTermList.get(pos2).setYun(yun);
                    mTermList.get(pos2).setSheng(sheng);
                    if (score < redScore) {
                        mTermList.get(pos2).setIsWrong(1);
                    } else if (score <= orangeScore) {
                        mTermList.get(pos2).setIsWrong(2);
                    } else {
                        if (toneScore >= blackScore && currentYunScore >= blackScore && (currentShengScore == -1 || currentShengScore >= blackScore)) {
                            mTermList.get(pos2).setIsWrong(3);
                        } else {
                            mTermList.get(pos2).setIsWrong(2);
                        }
                    }
                    mTermList.get(pos2).setTone(detailsBeanTerm.get(j).getTone());
                    pos2++;
                }
            }
        }
        //再次顺序补齐
        mTermList = WordUtils.getXsHandleTerm(mTermList, termTempList, mContext);
        // Weighted term accuracy is shown out of 20 by dividing by 5; e.g. accuracy 80 with weight
        // 1 gives 16.0.
        float termScore = resultBeanTerm.getAccuracy() * termRatio;
        float tShow = termScore / 5;
        score += tShow;
        tvTermScore.setText(decimalFormat.format(tShow) + "分/20分");
        tvRadarTermScore.setText(decimalFormat.format(tShow) + "分/20分");
        triScoreList.add(termScore / 100);

        phoneScoreList.add(totalTermPhoneScore / termCount);
        shengScoreList.add(totalTermShengScore / termShengCount);
        yunScoreList.add(totalTermYunScore / termYunCount);

        // Type 2 also carries the whole-term list with its position lists, so the stored record
        // can group characters back into terms.
        UploadRecordEntity entity2 = new UploadRecordEntity();
        entity2.setType(2);
        entity2.setVersion(5);
        entity2.setScore(decimalFormat.format(tShow));
        entity2.setmWordList(WordUtils.changeUploadData(mTermList));
        entity2.setTempTermList(WordUtils.changeUploadData(termTempList));
        uploadRecordEntityList.add(entity2);

        // Essay section: each detail is one sentence, and only sentences scored above zero count
        // toward speed. Each entry inside adds its score, tone, initial and final to the flat
        // lists at the same index.
        XsResult.ResultBean resultBeanSentence = resultList.get(2);
        List<XsResult.ResultBean.DetailsBean> details3 = resultBeanSentence.getDetails();
        for (int i = 0; i < details3.size(); i++) {
            XsResult.ResultBean.DetailsBean detailsBeanSentence = details3.get(i);
            XsResult.ResultBean.DetailsBean.FluencyBean fluencyBean = detailsBeanSentence.getFluency();
            if (detailsBeanSentence.getScore() > 0f) {
                if (fluencyBean.getSpeed() == 0) {
                    speedSlow++;
                } else if (fluencyBean.getSpeed() == 1) {
                    speedMid++;
                } else {
                    speedQuick++;
                }
            }
            List<XsResult.ResultBean.DetailsBean.SntDetailsBean> scorePerPaper = detailsBeanSentence.getSnt_details();
            for (int j = 0; j < scorePerPaper.size(); j++) {
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phoneList = scorePerPaper.get(j).getPhone();
                int currentYunScore = -1;
                int currentShengScore = -1;
                for (int k = 0; k < phoneList.size(); k++) {
                    totalSentencePhoneScore += phoneList.get(k).getScore();
                    sentenceCount++;
                    if (phoneList.size() == 1) {
                        currentYunScore = phoneList.get(k).getScore();
                        totalSentenceYunScore += phoneList.get(k).getScore();
                        sentenceYunCount++;
                    } else {
                        if (k == 0) {
                            currentShengScore = phoneList.get(k).getScore();
                            totalSentenceShengScore += phoneList.get(k).getScore();
                            sentenceShengCount++;
                        } else {
                            currentYunScore = phoneList.get(k).getScore();
                            totalSentenceYunScore += phoneList.get(k).getScore();
                            sentenceYunCount++;
                        }
                    }
                }
                scoreSentenceList.add(scorePerPaper.get(j).getScore());
                toneScoreSentenceList.add(scorePerPaper.get(j).getTonescore());
                shengScoreSentenceList.add(currentShengScore);
                yunScoreSentenceList.add(currentYunScore);
            }
        }


        // Maps the flat essay scores onto display characters: characters whose pinyin is blank or
        // a single space take no score; the rest take scores in order, and any left once the
        // scores run out are marked 3.
        int pos3 = 0;
        for (int i = 0; i < mSentenceList.size(); i++) {
            ShowPinYinCharacter model = mSentenceList.get(i);
            if (Utils.isBlank(model.getPinYin())
                    || model.getPinYin().equals(" ")) {
                continue;
            }
            if (pos3 < scoreSentenceList.size()) {
                Float score = scoreSentenceList.get(pos3);
                Integer toneScore = toneScoreSentenceList.get(pos3);
                Integer shengScore = shengScoreSentenceList.get(pos3);
                Integer yunScore = yunScoreSentenceList.get(pos3);

                model.setScore(score);
                model.setToneScore(toneScore);
                model.setShengScore(shengScore);
                model.setYunScore(yunScore);
                if (score < redScore) {
                    model.setIsWrong(1);
                } else if (score <= orangeScore) {
                    model.setIsWrong(2);
                } else if (toneScoreSentenceList.get(pos3) >= blackScore && yunScoreSentenceList.get(pos3) >= blackScore
                        && (shengScoreSentenceList.get(pos3) == -1 || shengScoreSentenceList.get(pos3) >= blackScore)) {
                    model.setIsWrong(3);
                } else {
                    model.setIsWrong(2);
                }
                pos3++;
            } else {
                model.setIsWrong(3);
            }

        }
        // The essay weight defaults to 0.93; the section is shown out of 30 as weighted accuracy
        // times 3/10. Example: accuracy 80 gives 74.4 weighted and 22.3 shown.
        float sentenceScore = resultBeanSentence.getAccuracy() * sentenceRatio;
        float sShow = sentenceScore * 3 / 10;
        score += sShow;
        tvSentenceScore.setText(decimalFormat.format(sShow) + "分/30分");
        tvRadarArticleScore.setText(decimalFormat.format(sShow) + "分/30分");

        phoneScoreList.add(totalSentencePhoneScore / sentenceCount);
        shengScoreList.add(totalSentenceShengScore / sentenceShengCount);
        yunScoreList.add(totalSentenceYunScore / sentenceYunCount);
        triScoreList.add(sentenceScore / 100);

        UploadRecordEntity entity3 = new UploadRecordEntity();
        entity3.setType(3);
        entity3.setVersion(5);
        entity3.setScore(decimalFormat.format(sShow));
        entity3.setmWordList(WordUtils.changeUploadData(mSentenceList));
        uploadRecordEntityList.add(entity3);


        // The topic score comes from all results and weights via ContentUtils and is shown out of
        // 40 as result times 4/10; e.g. 70 gives 28.0, and with the examples above the total is
        // 9.0 + 16.0 + 22.3 + 28.0, about 75.3. Its entity carries only type and score.
        if (type == 1) {
            llTopic.setVisibility(View.GONE);
        } else {
            llTopic.setVisibility(View.VISIBLE);
            float result = ContentUtils.getHaiNanXsTopicScore(resultList, ratioList);
            float tShow1 = result * 4 / 10;
            score += tShow1;
            tvPropositionalSpeechScore.setText(decimalFormat.format(tShow1) + "分/40分");
            UploadRecordEntity entity4 = new UploadRecordEntity();
            entity4.setType(4);
            entity4.setVersion(5);
            entity4.setScore(decimalFormat.format(tShow1));
            uploadRecordEntityList.add(entity4);
        }

        // Uses singleTimes and the speed counts from the loops above, and must run before
        // volumeType and speedType are copied into the overall entity.
        setVolumeAndSpeed();

        mandarinTestRecord = new MandarinTestRecord();
        mandarinTestRecord.setrId(rid);
        mandarinTestRecord.setUuid(BaseSettingSp.getInstance().getUserId());
        mandarinTestRecord.setPaperNo(currentPaperPos);
        // Accuracies and the total are formatted to one decimal and parsed back; DecimalFormat
        // follows the default locale, so a comma separator is changed to a dot before
        // Float.parseFloat reads it.
        mandarinTestRecord.setCharacterScore(Float.parseFloat(decimalFormat.format(resultBeanWord.getAccuracy()).replace(',', '.')));
        mandarinTestRecord.setTermScore(Float.parseFloat(decimalFormat.format(resultBeanTerm.getAccuracy()).replace(',', '.')));
        mandarinTestRecord.setEssayScore(Float.parseFloat(decimalFormat.format(resultBeanSentence.getAccuracy()).replace(',', '.')));
        mandarinTestRecord.setTotalScore(Float.parseFloat(decimalFormat.format(score).replace(',', '.')));
        mandarinTestRecord.setVersion(5);
        // The middle argument picks which derived score ContentUtils returns, one per setter,
        // computed from the results and the matching average list.
        mandarinTestRecord.setFluencyScore(ContentUtils.getXsOtherScore(resultList, 1, phoneScoreList));
        mandarinTestRecord.setIntegrityScore(ContentUtils.getXsOtherScore(resultList, 2, phoneScoreList));
        mandarinTestRecord.setPhoneScore(ContentUtils.getXsOtherScore(resultList, 3, phoneScoreList));
        mandarinTestRecord.setToneScore(ContentUtils.getXsOtherScore(resultList, 4, phoneScoreList));
        mandarinTestRecord.setShengScore(ContentUtils.getXsOtherScore(resultList, 5, shengScoreList));
        mandarinTestRecord.setYunScore(ContentUtils.getXsOtherScore(resultList, 6, yunScoreList));
        mandarinTestRecord.setTalkState(type == 1 ? 0 : 1);
        mandarinTestRecord.setOrganizationId(Integer.parseInt("2021201"));

        // Type 5 sums up the whole test: initial and final scores, volume and speed types and the
        // advice indices. setSpecialView must run before setList so that adviceInt is filled.
        totalUploadRecordEntity = new UploadRecordEntity();
        totalUploadRecordEntity.setType(5);//整体的
        totalUploadRecordEntity.setShengScore(ContentUtils.getXsOtherScore(resultList, 5, shengScoreList));
        totalUploadRecordEntity.setYunScore(ContentUtils.getXsOtherScore(resultList, 6, yunScoreList));
        totalUploadRecordEntity.setVolumeType(volumeType);
        totalUploadRecordEntity.setSpeedType(speedType);
        setSpecialView();
        totalUploadRecordEntity.setList(adviceInt);
        uploadRecordEntityList.add(totalUploadRecordEntity);

        //免费体验的非会员在开通会员后才上传
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        // Upload now unless this is the locked preview (the opposite of initView's preview
        // condition); in that case onMessage uploads after a purchase.
        if (BaseSettingSp.getInstance().isVip() || isSpecialUnVip || !isNormalFreeSwitch || userEntity.getTestCount() != 0) {
            // Low totals ask before submitting: below 30, or below 80% of the user's forecast
            // score; e.g. a forecast of 80 gives a threshold of 64. Submitting shows the loader
            // and uploads, while ignoring only closes the dialog, so nothing is uploaded.
            if (score < 30) {
                new BasicDialog(mContext)
                        .setTitle("本次成绩低于正常水平，是否忽略分数?")
                        .setSubTitle("坚持提交分数，可能会影响预估分数和等级哦")
                        .setLeftBtn("坚持提交").setRightBtn("忽略分数")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void leftClick(AlertDialog dialog) {
                                MobclickAgent.onEvent(mContext, "test_scoremistake_count", "继续提交");
                                rlLoad.setVisibility(View.VISIBLE);
                                stateView.startLoadAnim();
                                if (isConverted) {
                                    mPresenter.uploadNoMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                                } else {
                                    mPresenter.uploadMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClick(AlertDialog dialog) {
                                MobclickAgent.onEvent(mContext, "test_scoremistake_count", "不提交");
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else if (score < userEntity.getForecastScore() * 0.8) {
                new BasicDialog(mContext)
                        .setTitle("本次成绩低于正常水平，是否忽略分数?")
                        .setSubTitle("坚持提交分数，可能会影响预估分数和等级哦")
                        .setLeftBtn("坚持提交").setRightBtn("忽略分数")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void leftClick(AlertDialog dialog) {
                                MobclickAgent.onEvent(mContext, "test_scoremistake_count", "继续提交");
                                rlLoad.setVisibility(View.VISIBLE);
                                stateView.startLoadAnim();
                                if (isConverted) {
                                    mPresenter.uploadNoMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                                } else {
                                    mPresenter.uploadMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClick(AlertDialog dialog) {
                                MobclickAgent.onEvent(mContext, "test_scoremistake_count", "不提交");
                                dialog.dismiss();
                            }
                        })
                        .show();
            } else {
                // Normal path: show the loader and upload; the presenter's success or failure
                // callback hides it again.
                rlLoad.setVisibility(View.VISIBLE);
                stateView.startLoadAnim();
                if (isConverted) {
                    mPresenter.uploadNoMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                } else {
                    mPresenter.uploadMp3(rid, uploadRecordEntityList, mandarinTestRecord);
                }
            }
        }
    }

    /**
     * Third colour threshold (default 70): above orange, an item counts as correct only if tone,
     * final and any initial reach it. initData sets it before the scoring loops read it.
     */
    private int blackScore;


    /**
     * Attaches the click and scroll listeners. The recommendation listener is attached only if
     * setRecommendVideo created the adapter, so this must run after initView.
     */
    @Override
    protected void initEvent() {
        if (recommendVideoAdapter != null) {
            recommendVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int pos) {
                    // While the report is locked, only the first card can be played.
                    if (recommendVideoAdapter.isHide()) {
                        if (pos != 0) {
                            return;
                        }
                    }
                    MobclickAgent.onEvent(mContext, "report_pronounce_click");
                    stopVideo();
                    String vowel = resultRecommendVideoList.get(pos).getVowel();
                    String fileName = vowelListMap.get(vowel).getNumber();
                    // Plays the sound's bundled audio. The selection moves only once playback
                    // starts; completion or error clears the playing mark so the card's icon
                    // resets.
                    SingleMp3Player.getInstance(mContext)
                            .playNativeFile(Utils.getMp3Id(fileName, mContext), new PlayMp3Listener() {
                                @Override
                                public void start() {
                                    resultRecommendVideoList.get(lastPos).setSelected(false);
                                    resultRecommendVideoList.get(pos).setSelected(true);
                                    resultRecommendVideoList.get(pos).setPlaying(true);
                                    lastPos = pos;
                                    recommendVideoAdapter.setData(resultRecommendVideoList);
                                    setChangeView(vowelListMap.get(vowel));
                                }

                                @Override
                                public void showTime(String currentTime, String totalTime) {

                                }

                                @Override
                                public void progress(int i) {

                                }

                                @Override
                                public void startDown() {

                                }

                                @Override
                                public void downComplete() {

                                }

                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    resultRecommendVideoList.get(lastPos).setPlaying(false);
                                    recommendVideoAdapter.setData(resultRecommendVideoList);
                                }

                                @Override
                                public void error(String path) {
                                    resultRecommendVideoList.get(pos).setPlaying(false);
                                    recommendVideoAdapter.setData(resultRecommendVideoList);
                                }
                            });
                }
            });
        }

        ivTestTips.setOnClickListener(v -> {
            ivTestTips.setVisibility(View.GONE);
        });
        // A character tap opens the detail dialog for that one character, built from its stored
        // scores, timing and pinyin.
        wordView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                ivTestTips.setVisibility(View.GONE);
                List<SingleTestResult> list = new ArrayList<>();
                SingleTestResult result = new SingleTestResult();
                ShowPinYinCharacter model = mWordList.get(pos);
                result.setWord(model.getWord());
                result.setPinYin(model.getPinYin());
                result.setToneScore(model.getToneScore());
                result.setShengScore(model.getShengScore());
                result.setSheng(model.getSheng());
                result.setYunScore(model.getYunScore());
                result.setYun(model.getYun());
                result.setPos(pos);
                result.setWrong(model.getIsWrong());
                result.setCurrentPos(pos);
                result.setStart(model.getStart());
                result.setEnd(model.getEnd());
                result.setTone(model.getTone());
                result.setPinYinTs(WordUtils.getTsPinYin(model.getPinYinTs()));
                list.add(result);
                new ShowSingleWordDialog(mContext, list, mWordList, 1, rid).show();
            }
        });

        // A term tap collects every character of that term through its position list and opens the
        // dialog in term mode, with pos as the term index and each character's own index.
        termView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                List<SingleTestResult> arr = new ArrayList<>();
                List<Integer> posList = termTempList.get(pos).getPosList();
                for (int index = 0; index < posList.size(); index++) {
                    Integer i = posList.get(index);
                    ShowPinYinCharacter model = mTermList.get(i);
                    SingleTestResult result = new SingleTestResult();
                    result.setWord(model.getWord());
                    result.setPinYin(model.getPinYin());
                    result.setToneScore(model.getToneScore());
                    result.setShengScore(model.getShengScore());
                    result.setSheng(model.getSheng());
                    result.setYunScore(model.getYunScore());
                    result.setYun(model.getYun());
                    result.setWrong(model.getIsWrong());
                    result.setPos(i);
                    result.setCurrentPos(pos);
                    result.setStart(model.getStart());
                    result.setEnd(model.getEnd());
                    result.setTone(model.getTone());
                    result.setPinYinTs(WordUtils.getTsPinYin(model.getPinYinTs()));
                    arr.add(result);
                }
                new ShowSingleWordDialog(mContext, arr, mTermList, 2, termTempList, rid).show();
            }
        });

        // Shows the floating top bar once scrolled past 500 px and highlights the tab for the
        // current band: 1000 and 1800 px in the analysis view (showType 0), 3800 and 6400 px in
        // the test report. The tab clicks scroll to points just inside these bands.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < 500) {
                    rlHideTop.setVisibility(View.GONE);
                } else {
                    rlHideTop.setVisibility(View.VISIBLE);
                }
                if (showType == 0) {
                    if (scrollY > 1800) {
                        tvTab1.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab1.setBackgroundResource(R.drawable.grey_14);

                        tvTab2.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab2.setBackgroundResource(R.drawable.grey_14);

                        tvTab3.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTab3.setBackgroundResource(R.drawable.bg_blue_trans_14);
                    } else if (scrollY > 1000) {
                        tvTab1.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab1.setBackgroundResource(R.drawable.grey_14);

                        tvTab2.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTab2.setBackgroundResource(R.drawable.bg_blue_trans_14);

                        tvTab3.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab3.setBackgroundResource(R.drawable.grey_14);
                    } else {
                        tvTab1.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTab1.setBackgroundResource(R.drawable.bg_blue_trans_14);

                        tvTab2.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab2.setBackgroundResource(R.drawable.grey_14);

                        tvTab3.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTab3.setBackgroundResource(R.drawable.grey_14);
                    }
                } else {
                    if (scrollY > 6400) {
                        tvTabSingle.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabSingle.setBackgroundResource(R.drawable.grey_14);

                        tvTabDouble.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabDouble.setBackgroundResource(R.drawable.grey_14);

                        tvTabEssay.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTabEssay.setBackgroundResource(R.drawable.bg_blue_trans_14);
                    } else if (scrollY > 3800) {
                        tvTabSingle.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabSingle.setBackgroundResource(R.drawable.grey_14);

                        tvTabDouble.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTabDouble.setBackgroundResource(R.drawable.bg_blue_trans_14);

                        tvTabEssay.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabEssay.setBackgroundResource(R.drawable.grey_14);
                    } else {
                        tvTabSingle.setTextColor(mContext.getResources().getColor(R.color.colorWordDouble));
                        tvTabSingle.setBackgroundResource(R.drawable.bg_blue_trans_14);

                        tvTabDouble.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabDouble.setBackgroundResource(R.drawable.grey_14);

                        tvTabEssay.setTextColor(mContext.getResources().getColor(R.color.colorTabUnSelect));
                        tvTabEssay.setBackgroundResource(R.drawable.grey_14);
                    }
                }
            }
        });
    }

    /**
     * Shows the sound's description, indented by two ideographic spaces, and its image; the entry
     * must not be null.
     */
    private void setChangeView(VowelEntity entity) {
        tvDes.setText("\u3000\u3000" + entity.getContent());
        BannerUtils.setVowelIcon((Activity) mContext, ivShowWord, entity.getNumber());
    }

    /**
     * Stops the recommendation video only if it is playing, and puts the sound image back in its
     * place.
     */
    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
            if (playVideo != null) {
                playVideo.setImageResource(R.mipmap.practice_video_play);
            }
            videoView.setVisibility(View.GONE);
            ivShowWord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Plays the video for the selected card at lastPos; on completion the play icon and the image
     * come back.
     */
    private void playVideoInfo() {
        ResultRecommendVideo video = resultRecommendVideoList.get(lastPos);
        VowelEntity entity = vowelListMap.get(video.getVowel());
        mp4Player.startVideoPlay(entity.getNumber(), videoView, new PlayMp3Listener() {
            @Override
            public void start() {

            }

            @Override
            public void showTime(String s, String s1) {

            }

            @Override
            public void progress(int i) {

            }

            @Override
            public void startDown() {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playVideo.setImageResource(R.mipmap.practice_video_play);
                ivShowWord.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }

            @Override
            public void error(String s) {

            }
        });
    }

    /**
     * Logs the exam-report event for every key press when opened from an exam. On back, posts the
     * invite-friend event if rewards are on, the channel is not excluded, the user is not a member
     * and data was hidden, then finishes and returns without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFromExam) {
            MobclickAgent.onEvent(mContext, "eroom_report_click", "5.返回键");
        }
        String channel = Utils.getMeteDate(mContext, "UMENG_CHANNEL");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRewardSwitch && !channelRewardSwitch.contains(channel) && !BaseSettingSp.getInstance().isVip() && isHideData) {
                EventBus.getDefault().post(new ToInviteFriendDialogEvent());
                BaseSettingSp.getInstance().setInviteFriend(true);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After a locked preview, marks the user as special, so later result screens skip the preview
     * and upload at once.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isUsedChance) {
            BaseSettingSp.getInstance().setSpecialVip(true);
        }
    }

    /**
     * One handler for every bound view: close, retest, section playback and practice, clip
     * previews, tab switching, section scrolling, advice expand and collapse, the video toggle and
     * the membership entry points.
     */
    @OnClick({R.id.iv_close, R.id.tv_test_again, R.id.tab_left, R.id.tab_right,
            R.id.iv_test_word_practice, R.id.iv_test_word_sound,
            R.id.iv_test_term_practice, R.id.iv_test_term_sound,
            R.id.iv_test_sentence_practice, R.id.iv_test_sentence_sound,
            R.id.ll_teacher_play_volume, R.id.ll_my_play_volume,
            R.id.ll_teacher_speed, R.id.ll_my_speed,
            R.id.play_video, R.id.tv_pack, R.id.tv_expand,
            R.id.ll_teacher_play_volume_hide, R.id.ll_my_play_volume_hide, R.id.ll_teacher_speed_hide,
            R.id.ll_my_speed_hide, R.id.rl_notice_hide, R.id.rl_advice_hide,
            R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3,
            R.id.tv_tab_single, R.id.tv_tab_double, R.id.tv_tab_essay,
            R.id.rl_to_report, R.id.iv_hide_close, R.id.tv_hide_top_left,
            R.id.tv_hide_top_right, R.id.tv_start_vip, R.id.rl_test_top_vip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.iv_hide_close:
                // Both close buttons apply the same exit rule as the back key.
                if (isFromExam) {
                    MobclickAgent.onEvent(mContext, "eroom_report_click", "1.关闭按钮");
                }
                String channel = Utils.getMeteDate(mContext, "UMENG_CHANNEL");
                if (isRewardSwitch && !channelRewardSwitch.contains(channel) && !BaseSettingSp.getInstance().isVip() && isHideData) {
                    EventBus.getDefault().post(new ToInviteFriendDialogEvent());
                    BaseSettingSp.getInstance().setInviteFriend(true);
                }
                finish();
                break;
            case R.id.tv_test_again:
                if (isFromExam) {
                    MobclickAgent.onEvent(mContext, "eroom_report_click", "4.再测一次");
                }
                reTest();
                break;
            case R.id.iv_test_word_sound:
                // The user's own recordings are unavailable when isConverted is set, so a toast
                // shows instead.
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                    return;
                }
                toPlayWav("_character.mp3");
                break;
            case R.id.iv_test_word_practice:
                toPractice(0);
                break;
            case R.id.iv_test_term_sound:
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                    return;
                }
                toPlayWav("_term.mp3");
                break;
            case R.id.iv_test_term_practice:
                toPractice(1);
                break;
            case R.id.iv_test_sentence_sound:
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                    return;
                }
                toPlayWav("_essay.mp3");
                break;
            case R.id.iv_test_sentence_practice:
                toPractice(2);
                break;
            case R.id.ll_teacher_play_volume:
                playPracticeSingle();
                break;
            case R.id.ll_my_play_volume:
                playMySingle();
                break;
            case R.id.ll_teacher_speed:
                playPracticeArticle();
                break;
            case R.id.ll_my_speed:
                playMySpeed();
                break;
            case R.id.tab_left:
            case R.id.tv_hide_top_left:
                // Tab switching is blocked while the locked preview is in use and the user is not
                // a member; the left tab ignores the tap silently and the right tab shows a toast.
                if (BaseSettingSp.getInstance().isVip() || !isUsedChance) {
                    showType = 0;
                    llHideTopSubtitle2.setVisibility(View.VISIBLE);
                    llHideTopSubtitle.setVisibility(View.GONE);
                    tvHideTopLeft.setTextColor(getResources().getColor(R.color.white));
                    tvHideTopRight.setTextColor(getResources().getColor(R.color.greyResult));
                    tabLeft.setBackgroundResource(R.drawable.bg_result_left_tab_p);
                    tabLeft.setTextColor(getResources().getColor(R.color.colorWordSingle));
                    tabRight.setTextColor(getResources().getColor(R.color.colorTabUnSelect));
                    tabRight.setBackgroundResource(R.drawable.bg_result_right_tab_n);
                    tvBottomBlank.setVisibility(View.GONE);
                    // Recommendations come back only if they qualified in setRecommendVideo.
                    if (isShowRecommend) {
                        llRecommendVideo.setVisibility(View.VISIBLE);
                    }
                    llAnalysisReportTop.setVisibility(View.VISIBLE);
                    llAnalysisReportBottom.setVisibility(View.VISIBLE);
                    rlNotice.setVisibility(View.VISIBLE);
                    llTestReport.setVisibility(View.GONE);
                }
                break;
            case R.id.tab_right:
            case R.id.rl_to_report:
            case R.id.tv_hide_top_right:
                if (BaseSettingSp.getInstance().isVip() || !isUsedChance) {
                    showType = 1;
                    llHideTopSubtitle2.setVisibility(View.GONE);
                    llHideTopSubtitle.setVisibility(View.VISIBLE);
                    tvBottomBlank.setVisibility(View.VISIBLE);
                    tvHideTopRight.setTextColor(getResources().getColor(R.color.white));
                    tvHideTopLeft.setTextColor(getResources().getColor(R.color.greyResult));
                    tabLeft.setBackgroundResource(R.drawable.bg_result_left_tab_n);
                    tabLeft.setTextColor(getResources().getColor(R.color.colorTabUnSelect));
                    tabRight.setTextColor(getResources().getColor(R.color.colorWordSingle));
                    tabRight.setBackgroundResource(R.drawable.bg_result_right_tab_p);
                    llAnalysisReportTop.setVisibility(View.GONE);
                    llAnalysisReportBottom.setVisibility(View.GONE);
                    rlNotice.setVisibility(View.GONE);
                    llRecommendVideo.setVisibility(View.GONE);
                    llTestReport.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShortToastCustomize(mContext, " 开通会员，查看测试报告");
                }
                break;
            case R.id.tv_tab1:
                // Each target sits just inside a band used by the scroll listener, so the tapped
                // tab becomes the highlighted one.
                nestedScrollView.scrollTo(0, 540);
                break;
            case R.id.tv_tab2:
                nestedScrollView.scrollTo(0, 1001);
                break;
            case R.id.tv_tab3:
                nestedScrollView.scrollTo(0, 1801);
                break;
            case R.id.tv_tab_single:
                nestedScrollView.scrollTo(0, 1100);
                break;
            case R.id.tv_tab_double:
                nestedScrollView.scrollTo(0, 3801);
                break;
            case R.id.tv_tab_essay:
                nestedScrollView.scrollTo(0, 6401);
                break;
            case R.id.ll_teacher_play_volume_hide:
            case R.id.ll_my_play_volume_hide:
            case R.id.ll_teacher_speed_hide:
            case R.id.ll_my_speed_hide:
                ToastUtils.showShortToastCustomize(mContext, "请先解锁报告");
                break;
            case R.id.tv_expand:
                rlExpand.setVisibility(View.GONE);
                // Expand shows the full list and swaps the control for the pack button; pack goes
                // back to the two-item list.
                adviceAdapter.setData(adviceList);
                tvPack.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pack:
                rlExpand.setVisibility(View.VISIBLE);
                adviceAdapter.setData(realAdviceList);
                tvPack.setVisibility(View.GONE);
                break;
            case R.id.play_video:
                // Stops the recommendation audio before toggling the video, so the two never play
                // together.
                SingleMp3Player.getInstance(mContext).stopButNotRelease();
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    playVideo.setImageResource(R.mipmap.practice_video_play);
                    ivShowWord.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                } else {
                    playVideo.setImageResource(R.mipmap.practice_video_pause);
                    ivShowWord.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    playVideoInfo();
                }
                break;
            case R.id.rl_notice_hide:
                if (isFromExam) {
                    VipUtils.toVip((Activity) mContext, "result2");
                } else {
                    VipUtils.toVip((Activity) mContext, "result");
                }
                break;
            case R.id.rl_advice_hide:
                ToastUtils.showShortToastCustomize(mContext, "开通会员，查看专属提升建议");
                break;
            case R.id.tv_start_vip:
            case R.id.rl_test_top_vip:
                if (isFromExam) {
                    VipUtils.toVip((Activity) mContext, "result2");
                } else {
                    VipUtils.toVip((Activity) mContext, "result");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the user's own essay recording (playType 4), cut off after ten seconds by
     * countDownTimer; clearing currentPlayName makes the section buttons start over instead of
     * resuming.
     */
    private void playMySpeed() {
        if (isConverted) {
            ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
        } else {
            currentPlayName = "";
            if (mp3Player != null) {
                mp3Player.stop();
            }
            // A second tap on the same clip stops it, resets all icons and cancels the timer.
            if (playType == 4) {
                if (mp3Player != null) {
                    mp3Player.stop();
                    resetPlayView();
                    countDownTimer.cancel();
                    playType = 0;
                }
            } else {
                resetPlayView();
                String playWav = rid + "_essay.mp3";
                playType = 4;
                countDownTimer.start();
                mp3Player.playMyVoice(playWav, new PlayMp3Listener() {

                    @Override
                    public void showTime(String s, String s1) {

                    }

                    @Override
                    public void progress(int i) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void start() {
                        ivMySpeed.setImageResource(R.mipmap.report_case_pause);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        ivMySpeed.setImageResource(R.mipmap.report_case_play);
                        countDownTimer.cancel();
                        playType = 0;
                    }

                    @Override
                    public void error(String path) {

                    }
                });
            }
        }
    }

    /**
     * The same toggle for the user's own character recording, playType 2, also capped at ten
     * seconds.
     */
    private void playMySingle() {
        if (isConverted) {
            ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
        } else {
            currentPlayName = "";
            if (mp3Player != null) {
                mp3Player.stop();
            }
            if (playType == 2) {
                if (mp3Player != null) {
                    mp3Player.stop();
                    resetPlayView();
                    countDownTimer.cancel();
                    playType = 0;
                }
            } else {
                resetPlayView();
                String playWav = rid + "_character.mp3";
                playType = 2;
                countDownTimer.start();
                mp3Player.playMyVoice(playWav, new PlayMp3Listener() {

                    @Override
                    public void showTime(String s, String s1) {

                    }

                    @Override
                    public void progress(int i) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void start() {
                        ivMyPlayVolume.setImageResource(R.mipmap.report_case_pause);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        ivMyPlayVolume.setImageResource(R.mipmap.report_case_play);
                        countDownTimer.cancel();
                        playType = 0;
                    }

                    @Override
                    public void error(String path) {

                    }
                });
            }
        }
    }

    /**
     * Toggles the reference essay clip for this paper (playType 3), skipping the first 3.5 seconds
     * once playback starts; the ten-second timer caps it as well.
     */
    private void playPracticeArticle() {
        if (mp3Player != null) {
            mp3Player.stop();
        }
        currentPlayName = "";
        if (playType == 3) {
            if (mp3Player != null) {
                mp3Player.stop();
                resetPlayView();
                countDownTimer.cancel();
                playType = 0;
            }
        } else {
            resetPlayView();
            String playWav = "essay_" + currentPaperPos;
            playType = 3;
            countDownTimer.start();
            mp3Player.playPractice(playWav, new PlayMp3Listener() {
                @Override
                public void start() {
                    ivTeacherSpeed.setImageResource(R.mipmap.report_case_pause);
                    mp3Player.setSeek(3500);
                }

                @Override
                public void showTime(String s, String s1) {

                }

                @Override
                public void progress(int i) {

                }

                @Override
                public void startDown() {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ivTeacherSpeed.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }

                @Override
                public void error(String s) {

                }
            }, "http://files.example/testMaterials_new/");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Toggles the reference character clip (playType 1), with the same 3.5-second seek and
     * ten-second cap.
     */
    private void playPracticeSingle() {
        currentPlayName = "";
        if (mp3Player != null) {
            mp3Player.stop();
        }
        if (playType == 1) {
            if (mp3Player != null) {
                mp3Player.stop();
                resetPlayView();
                countDownTimer.cancel();
                playType = 0;
            }
        } else {
            resetPlayView();
            String playWav = "character_" + currentPaperPos;
            playType = 1;
            countDownTimer.start();
            mp3Player.playPractice(playWav, new PlayMp3Listener() {
                @Override
                public void start() {
                    ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_pause);
                    mp3Player.setSeek(3500);
                }

                @Override
                public void showTime(String s, String s1) {

                }

                @Override
                public void progress(int i) {

                }

                @Override
                public void startDown() {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }

                @Override
                public void error(String s) {

                }
            }, "http://files.example/testMaterials_new/");
        }
    }

    /**
     * Returns every play icon to its idle image; called before any new clip starts and when the
     * timer ends.
     */
    private void resetPlayView() {
        ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_play);
        ivMyPlayVolume.setImageResource(R.mipmap.report_case_play);
        ivTeacherSpeed.setImageResource(R.mipmap.report_case_play);
        ivMySpeed.setImageResource(R.mipmap.report_case_play);
        ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
        ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
        ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
    }

    /**
     * Outside exam mode, first opens the paper screen for the same paper. When the invite reward
     * conditions hold, the event is posted and the screen finished after 300 ms; otherwise it
     * finishes at once.
     */
    private void reTest() {
        if (!isFromExam) {
            Intent intent = new Intent(mContext, PaperShowActivity.class);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
        }
        //发出奖励事件
        String channel = Utils.getMeteDate(mContext, "UMENG_CHANNEL");
        if (isRewardSwitch && !channelRewardSwitch.contains(channel) && !BaseSettingSp.getInstance().isVip() && isHideData) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new ToInviteFriendDialogEvent());
                    finish();
                }
            }, 300);
        } else {
            finish();
        }
    }

    /**
     * Section recording player with three cases: the same section playing is paused, the same
     * section paused resumes, and anything else stops the current clip and plays rid plus the
     * suffix. It cancels the timer and clears playType, so these recordings play to the end.
     */
    private void toPlayWav(String playWav) {
        if (playWav.equals(currentPlayName) && mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else {
            if (playWav.equals(currentPlayName) && mp3Player.isPause()) {
                mp3Player.mediaPlayer.start();
                setPlayBtnView(playWav);
            } else {
                resetPlayView();
                if (mp3Player != null) {
                    mp3Player.stop();
                }
                if (isFromExam) {
                    MobclickAgent.onEvent(mContext, "eroom_report_click", "2.听原音");
                }

                currentPlayName = playWav;
                countDownTimer.cancel();
                playType = 0;
                String url = rid + playWav;
                mp3Player.playMyVoice(url, new PlayMp3Listener() {
                    @Override
                    public void showTime(String s, String s1) {

                    }

                    @Override
                    public void progress(int i) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void start() {
                        setPlayBtnView(playWav);
                    }

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                        ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                        ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
                    }

                    @Override
                    public void error(String s) {

                    }
                });
            }
        }
    }

    /**
     * Puts the pause icon on the section matching the suffix; any suffix other than the character
     * or term one counts as essay.
     */
    private void setPlayBtnView(String playWav) {
        if (playWav.equals("_character.mp3")) {
            ivTestWordSound.setImageResource(R.mipmap.test_ic_pause);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else if (playWav.equals("_term.mp3")) {
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_pause);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else {
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_pause);
        }
    }

    /**
     * Opens practice for this paper at section 0 (characters), 1 (terms) or 2 (essay).
     */
    private void toPractice(int currentPos) {
        if (isFromExam) {
            MobclickAgent.onEvent(mContext, "eroom_report_click", "3.去练习");
        }
        Intent intent = new Intent(mContext, PracticeActivity.class);
        intent.putExtra("pos", currentPaperPos);
        intent.putExtra("currentPos", currentPos);
        startActivity(intent);
    }

    /**
     * After a successful upload, refreshes the user profile, hides the loader, records the recent
     * practice and posts UploadRecordEvent.
     */
    @Override
    public void uploadRecordSuccess() {
        Log.d("111111", "uploadRecordSuccess: ");
        ProfileUtils.getUser();
        rlLoad.setVisibility(View.GONE);

        BaseSettingSp.getInstance().setRecentPractice(4, currentPaperPos);
        EventBus.getDefault().post(new UploadRecordEvent());
    }

    /**
     * Shows the network error state and hides the loader; nothing here retries the upload.
     */
    @Override
    public void uploadRecordFailure() {
        Log.d("111111", "uploadRecordFailure: ");
        stateView.setNetError();
        rlLoad.setVisibility(View.GONE);
    }

    //试听最多播放10秒
    CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Ten seconds after a clip starts, stops the player, clears playType and resets the icons;
        // onTick does nothing.
        @Override
        public void onFinish() {
            if (mp3Player != null) {
                mp3Player.stop();
            }
            playType = 0;
            resetPlayView();
        }
    };

    /**
     * Cancels the timer and stops all three players, so no audio or video outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        //停止语音播放，并释放资源
        if (mp3Player != null) {
            mp3Player.stop();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        SingleMp3Player.getInstance(mContext).stop();
    }

    /**
     * Pads the title bar container for the immersive status bar.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_container)
                .init();
    }

    /**
     * Requests the review reward: signs the phone number, a constant and the current time with
     * MD5, sends them with the user id and time, and on success refreshes the user, shows a
     * thank-you toast and finishes.
     */
    private void toGetReward(UserEntity userEntity) {
        long t = System.currentTimeMillis();
        String userId = BaseSettingSp.getInstance().getUserId();
        String userSign = userEntity.getPhoneNumber();
        String key = "";
        try {
            key = MD5Utils.md5Encode(userSign + "SIGN_SALT_PLACEHOLDER" + t);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Results arrive through applySchedulers; the error consumer is empty, so a failure leaves
        // the screen open without a message.
        NetWorkManager.getRequest().receiveCommentAward(userSign, userId, t, key)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        ProfileUtils.getUser(new OnAccountBaseListener() {
                            @Override
                            public void onComplete(boolean success, String error) {
                                ToastUtils.showToastCustomize(mContext, "感谢您的好评，送你一次免费测试～");
                                finish();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
