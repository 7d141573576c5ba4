/*
 * Shows the result report for a finished Mandarin pronunciation test and lets the user replay
 * recordings, watch demo clips and jump to practice. initData reads the test record from the
 * launching intent, runs a first recommendation pass with empty lists and asks the presenter for
 * the per-section details; downTestReportComplete then fills the character, term and passage
 * views, section scores, triangle chart, advice and weak-sound recommendations. showType switches
 * between an analysis layout and a report layout, and also picks which tab row the scroll listener
 * highlights. Several play buttons share one Mp3Player, with playType and currentPlayName tracking
 * the active clip and a ten-second timer resetting the buttons.
 */
package com.jalviza.pth.ui.test.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.Mp4Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.player.SingleMp3Player;
import com.jalviza.pth.common.tools.BannerUtils;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.SingleTestResult;
import com.jalviza.pth.model.practice.VowelEntity;
import com.jalviza.pth.model.test.Advice;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.RecommendVowel;
import com.jalviza.pth.model.test.ResultRecommendVideo;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.TermUploadItem;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.test.adapter.AdviceAdapter;
import com.jalviza.pth.ui.test.adapter.RecommendVideoAdapter;
import com.jalviza.pth.ui.test.contract.TestReportContract;
import com.jalviza.pth.ui.test.presenter.TestReportPresenter;
import com.jalviza.pth.view.AbilityScoreView;
import com.jalviza.pth.view.SpeedAndVolumeView;
import com.jalviza.pth.view.SpeedView;
import com.jalviza.pth.view.TriangleScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.dialog.ShowSingleWordDialog;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of TestReportContract: the presenter answers downTestReport with either
 * downTestReportComplete or downTestReportFailure. Most state sits in fields filled by the success
 * callback, so anything that reads the word or term lists, totalUploadRecordEntity or triScoreList
 * is only meaningful after it has run.
 */
public class TestReportMaxActivity extends BaseActivity<TestReportContract.Presenter> implements TestReportContract.View {
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.tv_term_score)
    TextView tvTermScore;
    @BindView(R.id.tv_sentence_score)
    TextView tvSentenceScore;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    @BindView(R.id.tv_test_score)
    TextView tvTestScore;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.tv_comment_1)
    TextView tvComment1;
    @BindView(R.id.tv_comment_2)
    TextView tvComment2;
    @BindView(R.id.tv_comment_3)
    TextView tvComment3;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_volume_des)
    TextView tvVolumeDes;
    @BindView(R.id.tv_volume_analysis)
    TextView tvVolumeAnalysis;
    @BindView(R.id.tv_speed_des)
    TextView tvSpeedDes;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.iv_teacher_report)
    ImageView ivTeacherReport;
    @BindView(R.id.speed_view)
    SpeedView speedView;

    /**
     * Record id from the test record; passed to the presenter and the single-word dialog, and
     * prefixed to recorded-audio names, as in rid + "_essay.mp3".
     */
    private String rid;
    /**
     * Boxed total score from the record, read by the title, rank image, comment rows, advice tiers
     * and the recommendation score range.
     */
    private Float score;
    private MandarinTestRecord mandarinTestRecord;
    /**
     * Created in setView; the expand and pack taps swap its data between adviceList and
     * realAdviceList, so those taps assume setView has already run.
     */
    private AdviceAdapter adviceAdapter;
    /**
     * Three fractions in the order word, term, passage, appended in downTestReportComplete before
     * setView reads indexes 0 to 2 for the triangle chart.
     */
    private List<Float> triScoreList = new ArrayList<>();
    /**
     * Full advice list built by addWholeAdvice and addOtherAdvice; realAdviceList holds at most
     * its first two entries for the collapsed view.
     */
    private List<Advice> adviceList = new ArrayList<>();
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    /**
     * Indexes taken from the totals entry, one per advice slot; when an advice string offers
     * several variants separated by '#', the entry at position count picks which variant is shown.
     */
    private List<Integer> adviceInt = new ArrayList<>();
    /**
     * Last entry of the downloaded list; supplies the initial and final scores, the volume and
     * speed types and the advice variant indexes.
     */
    private UploadRecordEntity totalUploadRecordEntity;
    /**
     * Position in adviceInt for the next addOtherAdvice call; it advances once per non-blank
     * advice that is added.
     */
    private int count;
    /*语速*/
    @BindView(R.id.iv_my_speed)
    ImageView ivMySpeed;
    @BindView(R.id.iv_teacher_speed)
    ImageView ivTeacherSpeed;

    /**
     * Suffix of the clip toPlayWav last started. The other play methods reset it to "", so a later
     * toPlayWav tap starts a fresh clip instead of pausing or resuming a clip that was stopped.
     */
    private String currentPlayName;
    /**
     * One player shared by all recording and teacher-clip buttons, so starting any clip first
     * stops whatever it was playing.
     */
    private Mp3Player mp3Player;
    private Mp4Player mp4Player = new Mp4Player();
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.iv_my_play_volume)
    ImageView ivMyPlayVolume;
    @BindView(R.id.iv_teacher_play_volume)
    ImageView ivTeacherPlayVolume;
    @BindView(R.id.rv_vowel)
    RecyclerView rvVowel;
    @BindView(R.id.ll_recommend_video)
    LinearLayout llRecommendVideo;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.play_video)
    ImageView playVideo;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.rv_advice)
    RecyclerView rvAdvice;
    @BindView(R.id.rl_expand)
    RelativeLayout rlExpand;
    /**
     * Collapsed advice shown by default; filled once in setView with at most two entries.
     */
    private List<Advice> realAdviceList = new ArrayList<>();
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_pack)
    TextView tvPack;

    @BindView(R.id.state_view)
    UiStateView stateView;
    @BindView(R.id.ability_view)
    AbilityScoreView ability_view;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.tv_radar_word_score)
    TextView tvRadarWordScore;
    @BindView(R.id.tv_radar_term_score)
    TextView tvRadarTermScore;
    @BindView(R.id.tv_radar_article_score)
    TextView tvRadarArticleScore;
    @BindView(R.id.tv_propositional_speech_score)
    TextView tvPropositionalSpeechScore;
    @BindView(R.id.iv_test_word_sound)
    ImageView ivTestWordSound;
    @BindView(R.id.iv_test_term_sound)
    ImageView ivTestTermSound;
    @BindView(R.id.iv_test_sentence_sound)
    ImageView ivTestSentenceSound;
    @BindView(R.id.iv_test_degree)
    ImageView ivTestDegree;

    @BindView(R.id.ll_report_top_hide)
    LinearLayout llReportTopHide;
    @BindView(R.id.ll_analysis_report_top)
    LinearLayout llAnalysisReportTop;
    @BindView(R.id.tab_left)
    TextView tabLeft;
    @BindView(R.id.tab_right)
    TextView tabRight;
    @BindView(R.id.ll_analysis_report_bottom)
    LinearLayout llAnalysisReportBottom;
    @BindView(R.id.ll_analysis_report_bottom_hide)
    LinearLayout llAnalysisReportBottomHide;

    @BindView(R.id.rl_hide_top_title)
    RelativeLayout rlHideTopTitle;
    @BindView(R.id.ll_hide_top_subtitle)
    LinearLayout llHideTopSubtitle;
    @BindView(R.id.tv_hide_top_left)
    TextView tvHideTopLeft;
    @BindView(R.id.tv_hide_top_right)
    TextView tvHideTopRight;

    @BindView(R.id.speed_volume_view)
    SpeedAndVolumeView speedAndVolumeView;

    @BindView(R.id.iv_show_word)
    ImageView ivShowWord;
    /**
     * Index of the selected item in resultRecommendVideoList; playVideoInfo and the play callbacks
     * read and write through it.
     */
    private int lastPos = 0;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.tv_tab_single)
    TextView tvTabSingle;
    @BindView(R.id.tv_tab_double)
    TextView tvTabDouble;
    @BindView(R.id.tv_tab_essay)
    TextView tvTabEssay;
    @BindView(R.id.rl_hide_top)
    RelativeLayout rlHideTop;
    @BindView(R.id.ll_hide_top_subtitle2)
    LinearLayout llHideTopSubtitle2;
    @BindView(R.id.tv_bottom_blank)
    TextView tvBottomBlank;
    @BindView(R.id.term_view)
    ShowXsPinYinTermView termView;

    /**
     * 0 while the analysis layout is shown and 1 for the report layout; the scroll listener uses
     * it to choose which tab row to highlight.
     */
    private int showType;

    /**
     * Term-data version, set only when the downloaded term entry is version 3 or 5 and has term
     * groups; it stays 0 otherwise. Values below 5 disable the tap-for-detail dialogs and hide the
     * recommendation section.
     */
    private int version;

    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();

    /**
     * Which clip the shared player is on: 1 teacher characters, 2 own characters, 3 teacher
     * passage, 4 own passage, 0 none. Tapping the button whose type is current stops playback
     * instead of restarting.
     */
    private int playType;
    /**
     * Paper index from the first downloaded entry; used to build teacher clip names, to pick the
     * teacher image and to reopen or practise the same paper.
     */
    private int currentPaperPos;

    /**
     * Term groups for the version 3 and 5 term view; each carries a posList that points into
     * mTermList at its characters.
     */
    private List<ShowPinYinCharacter> mTempTermList = new ArrayList<>();

    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_notice_show)
    RelativeLayout rlNoticeShow;
    @BindView(R.id.rl_notice_hide)
    RelativeLayout rlNoticeHide;
    @BindView(R.id.xf_term_view)
    ShowPinYinTermView xfTermView;
    @BindView(R.id.scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.ll_test_report)
    LinearLayout llTestReport;
    @BindView(R.id.tri_view)
    TriangleScoreView triangleScoreView;
    @BindView(R.id.tv_start_vip)
    TextView tvStartVip;
    @BindView(R.id.tv_report_fluency_score)
    TextView tvReportFluencyScore;
    @BindView(R.id.tv_report_integrity_score)
    TextView tvReportIntegrityScore;
    @BindView(R.id.tv_report_sheng_score)
    TextView tvReportShengScore;
    @BindView(R.id.tv_report_tone_score)
    TextView tvReportToneScore;
    @BindView(R.id.tv_report_yun_score)
    TextView tvReportYunScore;

    @OnClick({R.id.iv_close, R.id.play_video, R.id.iv_test_word_practice, R.id.iv_test_term_practice, R.id.iv_test_sentence_practice, R.id.ll_my_speed,
            R.id.ll_teacher_speed, R.id.ll_my_play_volume, R.id.ll_teacher_play_volume, R.id.tv_test_again, R.id.tab_left, R.id.tab_right, R.id.tv_expand, R.id.tv_pack, R.id.rl_to_report,
            R.id.iv_hide_close, R.id.tv_hide_top_left, R.id.tv_hide_top_right, R.id.iv_test_word_sound, R.id.iv_test_term_sound, R.id.iv_test_sentence_sound, R.id.rl_notice_hide,
            R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab_single, R.id.tv_tab_double, R.id.tv_tab_essay, R.id.tv_start_vip})
    public void onClick(View view) {
        // Each case only changes views or hands off to a helper; the two tab groups below reuse
        // the same handlers for the top tabs and the pinned header's tabs.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tab_left:
            case R.id.tv_hide_top_left:
                // Analysis layout. The recommendation section is shown again only if
                // setRecommendVideo decided it should be, because the report branch below always
                // hides it.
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

                // isShowRecommend is false until setRecommendVideo finds weak sounds inside the
                // score range, so the section stays hidden for out-of-range scores.
                if (isShowRecommend) {
                    llRecommendVideo.setVisibility(View.VISIBLE);
                }
                llAnalysisReportTop.setVisibility(View.VISIBLE);
                llAnalysisReportBottom.setVisibility(View.VISIBLE);
                rlNotice.setVisibility(View.GONE);
                llTestReport.setVisibility(View.GONE);
                break;
            case R.id.rl_to_report:
            case R.id.tab_right:
            case R.id.tv_hide_top_right:
                // Report layout; the blank footer shows only here.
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

                llRecommendVideo.setVisibility(View.GONE);
                llAnalysisReportTop.setVisibility(View.GONE);
                llAnalysisReportBottom.setVisibility(View.GONE);
                rlNotice.setVisibility(View.GONE);
                llTestReport.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_test_word_practice:
                toPractice(0);
                break;
            case R.id.iv_test_term_practice:
                toPractice(1);
                break;
            case R.id.iv_test_sentence_practice:
                toPractice(2);
                break;
            case R.id.iv_test_word_sound:
                toPlayWav("_character.mp3");
                break;
            case R.id.iv_test_term_sound:
                toPlayWav("_term.mp3");
                break;
            case R.id.iv_test_sentence_sound:
                toPlayWav("_essay.mp3");
                break;
            case R.id.play_video:
                // Stops any recommendation sound started from the item list before the video
                // toggles, so the two never play together.
                SingleMp3Player.getInstance(mContext).stopButNotRelease();
                // Acts as a toggle: a playing video is stopped and the vowel image comes back;
                // otherwise the video replaces the image and the recording player is stopped.
                if (videoView.isPlaying()) {
                    videoView.stopPlayback();
                    playVideo.setImageResource(R.mipmap.practice_video_play);
                    ivShowWord.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                } else {
                    playVideo.setImageResource(R.mipmap.practice_video_pause);
                    ivShowWord.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Plays the clip for the item at lastPos, so it relies on
                    // resultRecommendVideoList holding an entry there.
                    playVideoInfo();
                    if (mp3Player != null) {
                        mp3Player.stop();
                        resetPlayView();
                    }
                }
                break;
            case R.id.ll_my_speed:
                playMySpeed();
                break;
            case R.id.ll_teacher_speed:
                playPracticeArticle();
                break;
            case R.id.ll_my_play_volume:
                playMySingle();
                break;
            case R.id.ll_teacher_play_volume:
                playPracticeSingle();
                break;
            case R.id.tv_test_again:
                reTest();
                break;
            case R.id.tv_expand:
                rlExpand.setVisibility(View.GONE);
                // Expand shows the full advice list and swaps the expand bar for the collapse
                // button; collapse below restores the two-entry list.
                adviceAdapter.setData(adviceList);
                tvPack.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pack:
                rlExpand.setVisibility(View.VISIBLE);
                adviceAdapter.setData(realAdviceList);
                tvPack.setVisibility(View.GONE);
                break;
            case R.id.iv_hide_close:
                finish();
                break;
            case R.id.rl_notice_hide:
                // Non-VIP users reach the purchase screen from the notice; the string argument is
                // passed through to VipUtils with the tap source.
                VipUtils.toVip((Activity) mContext, "report");
                break;
            case R.id.tv_tab1:
                // The fixed offsets sit just inside the ranges the scroll listener tests: 540 is
                // above 500 so the pinned header appears and below 1000 so tab1 is highlighted;
                // 1001 lands in tab2's range and 1801 in tab3's. The report tabs use 1100, 3801
                // and 6401 against the 3800 and 6400 limits the same way.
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
            case R.id.tv_start_vip:
                VipUtils.toVip((Activity) mContext, "result");
                break;
        }
    }

    /**
     * Counts weak initials and finals across the character and term results, keeps the three most
     * frequent of each and lists them as demo items. It is called from initData while the lists
     * are still empty, which only hides the section, and again from downTestReportComplete once
     * the lists and version are filled.
     */
    private void setRecommendVideo() {
        // Version 0 or 3 data never gets recommendations; the section is hidden and nothing is
        // counted.
        if (version < 5) {
            isShowRecommend = false;
            llRecommendVideo.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < mWordList.size(); i++) {
            String mySheng = mWordList.get(i).getSheng();
            String myYun = mWordList.get(i).getYun();
            float mShengScore = mWordList.get(i).getShengScore();
            // An initial counts as weak when its score is below recommendScore; empty initials and
            // "y" and "w" are skipped. shengList acts as a seen-set here, so a repeat increments
            // the matching RecommendVowel and a new one is added with times 1.
            if (mShengScore < recommendScore && !mySheng.equals("") && !mySheng.equals("y") && !mySheng.equals("w")) {
                if (shengList.contains(mySheng)) {
                    for (int j = 0; j < shengRecommendVowels.size(); j++) {
                        if (shengRecommendVowels.get(j).getVowel().equals(mySheng)) {
                            int times = shengRecommendVowels.get(j).getTimes() + 1;
                            shengRecommendVowels.get(j).setTimes(times);
                            break;
                        }
                    }
                } else {
                    shengList.add(mySheng);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(mySheng);
                    recommendVowel.setTimes(1);
                    shengRecommendVowels.add(recommendVowel);
                }
            }

            // A bare "i" final is split by its initial: initials containing "h" (zh, ch, sh) or
            // equal to "r" map to "-i(后)", all others, such as z, c, s, to "-i(前)", so each form
            // is counted and looked up separately.
            if (myYun.equals("i")) {
                if (mySheng.contains("h") || mySheng.equals("r")) {
                    myYun = "-i(后)";
                } else {
                    myYun = "-i(前)";
                }
            }
            // Finals spelled with "v" are rewritten with "ü", e.g. "van" becomes "üan", matching
            // the keys used for the recommendation items.
            if (myYun.equals("ve") || myYun.equals("v") || myYun.equals("vn") || myYun.equals("van")) {
                myYun = myYun.replace("v", "ü");
            }
            float mYunScore = mWordList.get(i).getYunScore();
            // Finals "iu", "un", "ue" and "ui" and empty finals are never counted; otherwise the
            // same seen-set counting as for initials applies.
            if (mYunScore < recommendScore && !myYun.equals("") && !myYun.equals("iu") && !myYun.equals("un") && !myYun.equals("ue") && !myYun.equals("ui")) {
                if (yunList.contains(myYun)) {
                    for (int j = 0; j < yunRecommendVowels.size(); j++) {
                        if (yunRecommendVowels.get(j).getVowel().equals(myYun)) {
                            int times = yunRecommendVowels.get(j).getTimes() + 1;
                            yunRecommendVowels.get(j).setTimes(times);
                            break;
                        }
                    }
                } else {
                    yunList.add(myYun);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(myYun);
                    recommendVowel.setTimes(1);
                    yunRecommendVowels.add(recommendVowel);
                }
            }
        }
        // Same counting for the term characters, adding to the same totals, so a sound weak in
        // both sections accumulates one count per weak occurrence.
        for (int i = 0; i < mTermList.size(); i++) {

            String mySheng = mTermList.get(i).getSheng();
            String myYun = mTermList.get(i).getYun();

            float mShengScore = mTermList.get(i).getShengScore();
            if (mShengScore < recommendScore && !mySheng.equals("") && !mySheng.equals("y") && !mySheng.equals("w")) {

                if (shengList.contains(mySheng)) {
                    for (int j = 0; j < shengRecommendVowels.size(); j++) {
                        if (shengRecommendVowels.get(j).getVowel().equals(mySheng)) {
                            int times = shengRecommendVowels.get(j).getTimes() + 1;
                            shengRecommendVowels.get(j).setTimes(times);
                            break;
                        }
                    }
                } else {
                    shengList.add(mySheng);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(mySheng);
                    recommendVowel.setTimes(1);
                    shengRecommendVowels.add(recommendVowel);
                }
            }

            if (myYun.equals("i")) {
                if (mySheng.contains("h") || mySheng.equals("r")) {
                    myYun = "-i(后)";
                } else {
                    myYun = "-i(前)";
                }
            }

            if (myYun.equals("ve") || myYun.equals("v") || myYun.equals("vn") || myYun.equals("van")) {
                myYun = myYun.replace("v", "ü");
            }
            float mYunScore = mTermList.get(i).getYunScore();
            if (mYunScore < recommendScore && !myYun.equals("") && !myYun.equals("iu") && !myYun.equals("un") && !myYun.equals("ue") && !myYun.equals("ui")) {
                if (yunList.contains(myYun)) {
                    for (int j = 0; j < yunRecommendVowels.size(); j++) {
                        if (yunRecommendVowels.get(j).getVowel().equals(myYun)) {
                            int times = yunRecommendVowels.get(j).getTimes() + 1;
                            yunRecommendVowels.get(j).setTimes(times);
                            break;
                        }
                    }
                } else {
                    yunList.add(myYun);
                    RecommendVowel recommendVowel = new RecommendVowel();
                    recommendVowel.setVowel(myYun);
                    recommendVowel.setTimes(1);
                    yunRecommendVowels.add(recommendVowel);
                }
            }

        }
        // Sorts by times, highest first; Collections.sort is stable, so sounds with equal counts
        // keep the order in which they were first seen.
        if (shengRecommendVowels.size() > 0) {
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
        // shengList is cleared and reused for the top three initials; e.g. counts zh 4, l 2, n 2,
        // s 1 keep zh, l, n.
        shengList.clear();
        for (int i = 0; i < shengRecommendVowels.size(); i++) {
            if (shengList.size() >= 3) {
                break;
            }
            shengList.add(shengRecommendVowels.get(i).getVowel());
        }
        yunList.clear();
        for (int i = 0; i < yunRecommendVowels.size(); i++) {
            if (yunList.size() >= 3) {
                break;
            }
            yunList.add(yunRecommendVowels.get(i).getVowel());
        }
        // Recommendations show only for totals between minScore and maxScore inclusive; with the
        // default setting a score of 60 qualifies and 95 does not. Inside the range the section
        // still hides if nothing was weak.
        if (minScore <= score && score <= maxScore) {
            if (shengList.size() == 0 && yunList.size() == 0) {
                isShowRecommend = false;
                llRecommendVideo.setVisibility(View.GONE);
            } else {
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
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvVowel.setLayoutManager(layoutManager);
                recommendVideoAdapter.setData(resultRecommendVideoList);
            }
        } else {
            isShowRecommend = false;
            llRecommendVideo.setVisibility(View.GONE);
        }
        // Preselects the first item: clears the flags on the previous selection, resets lastPos to
        // 0 and shows the first sound's description and image.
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
     * Used first as the set of initials already counted, then cleared and refilled with the top
     * three.
     */
    private List<String> shengList = new ArrayList<>();
    /**
     * One counter per weak initial; the counts persist across calls, so each call adds to them.
     */
    private List<RecommendVowel> shengRecommendVowels = new ArrayList<>();
    private List<String> yunList = new ArrayList<>();
    private List<RecommendVowel> yunRecommendVowels = new ArrayList<>();
    private RecommendVideoAdapter recommendVideoAdapter;
    /**
     * Items shown in the recommendation list: up to three initials followed by up to three finals.
     */
    private List<ResultRecommendVideo> resultRecommendVideoList = new ArrayList<>();
    /**
     * Sound key to its description, number and media; keys must match the rewritten forms such as
     * "-i(后)" and "üan" or the lookups return null.
     */
    private Map<String, VowelEntity> vowelListMap;
    /**
     * Upper bound of the recommendation score range, second field of the pronounce setting.
     */
    private float maxScore;
    /**
     * Lower bound of the recommendation score range, first field of the pronounce setting.
     */
    private float minScore;
    /**
     * Per-sound threshold: initials and finals scoring below it are counted as weak.
     */
    private float recommendScore;
    private boolean isShowRecommend;

    /**
     * Initial layout before data arrives: analysis sections visible, hidden-report panels gone,
     * and the notice variant chosen by VIP status.
     */
    private void setNormalView() {
        llAnalysisReportBottomHide.setVisibility(View.GONE);

        llReportTopHide.setVisibility(View.GONE);
        llAnalysisReportTop.setVisibility(View.VISIBLE);
        llAnalysisReportBottom.setVisibility(View.VISIBLE);
        rlNotice.setVisibility(View.GONE);

        if (BaseSettingSp.getInstance().isVip()) {
            rlNoticeShow.setVisibility(View.VISIBLE);
            rlNoticeHide.setVisibility(View.GONE);
        } else {
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the analysis section from the record and the totals entry. It needs
     * downTestReportComplete to have set totalUploadRecordEntity and all three triScoreList
     * entries first.
     */
    private void setView() {
        rlNotice.setVisibility(View.GONE);
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        // Variant indexes for addOtherAdvice must be in place before any advice is built below.
        adviceInt = totalUploadRecordEntity.getList();
        adviceAdapter = new AdviceAdapter(mContext, R.layout.item_advice);
        rvAdvice.setLayoutManager(new LinearLayoutManager(mContext));
        rvAdvice.setAdapter(adviceAdapter);

        // Sub-scores go through the ContentUtils optimize helpers and are shown with one decimal,
        // e.g. 7.25 formats as "7.2" under DecimalFormat's half-even rounding.
        tvAppraise.setText(ContentUtils.getAppraise(score));
        tvReportFluencyScore.setText(decimalFormat.format(ContentUtils.getFluencyScoreOptimize(mandarinTestRecord.getFluencyScore())));
        tvReportShengScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(totalUploadRecordEntity.getShengScore())));
        tvReportYunScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(totalUploadRecordEntity.getYunScore())));
        tvReportToneScore.setText(decimalFormat.format(ContentUtils.getPhoneScoreOptimize(mandarinTestRecord.getToneScore())));
        tvReportIntegrityScore.setText(decimalFormat.format(ContentUtils.getFluencyScoreOptimize(mandarinTestRecord.getIntegrityScore())));
        // The record gets the initial and final scores from the totals entry before the ability
        // view reads it, so the view shows the same values as the text above.
        mandarinTestRecord.setShengScore(totalUploadRecordEntity.getShengScore());
        mandarinTestRecord.setYunScore(totalUploadRecordEntity.getYunScore());
        mandarinTestRecord.setOrganizationId(Integer.parseInt("2021201"));
        ability_view.setScore(mandarinTestRecord);

        // Comment rows follow the score band: band 0 or 1 hides all three; band 6 hides the first
        // and fills two from row 4; any other band fills three from row band minus 2, e.g. band 3
        // uses row 1.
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

        /*音量*/

        if (totalUploadRecordEntity.getVolumeType() == 4) {
            // Volume type 4 means too little was read and gives no advice; 2 means too loud, 0 too
            // quiet, and any other value moderate. Each case passes 0, 80, 20 or 55 to the gauge
            // with matching text.
            speedAndVolumeView.setVolume(0);
            tvVolumeDes.setText("请认真读完才可以给出建议哦。");
        } else if (totalUploadRecordEntity.getVolumeType() == 2) {
            speedAndVolumeView.setVolume(80);
            tvVolumeDes.setText("音量过大有可能会被系统误认为是噪音，也可能是由于嘴唇距离话筒过近了。建议评测时与话筒保持合适的距离。");
        } else if (totalUploadRecordEntity.getVolumeType() == 0) {

            speedAndVolumeView.setVolume(20);
            tvVolumeDes.setText("音量过小会影响评测的准确性哦，建议适当地提高声音、打开口腔，发音会更饱满、高扬。");
        } else {

            speedAndVolumeView.setVolume(55);
            tvVolumeDes.setText("本次测试音量适中，继续保持！朗读时打开口腔，发音会更饱满、高扬。");
        }

        // Speed uses the same type codes as volume: 4 incomplete, 2 too fast, 0 too slow, anything
        // else moderate, with the same gauge values.
        if (totalUploadRecordEntity.getSpeedType() == 4) {
            speedView.setVolume(0);
            tvSpeedDes.setText("请认真读完才可以给出建议哦。");
        } else if (totalUploadRecordEntity.getSpeedType() == 2) {
            speedView.setVolume(80);
            tvSpeedDes.setText("考试注重读音的标准清晰，语速过快容易导致吐字不清、发音不饱满，请尽量保证语速适中。");
        } else if (totalUploadRecordEntity.getSpeedType() == 0) {

            speedView.setVolume(20);
            tvSpeedDes.setText("经过智能分析，你的语速稍慢了，过慢可能会导致超时扣分，请尽量保证语速适中。");
        } else {

            speedView.setVolume(55);
            tvSpeedDes.setText("从整体测试情况来看，你的语速适中，能够做到速度稳稳当当，吐字清晰完整，继续保持！");
        }

        // Order is word, term, passage, matching the order downTestReportComplete appended them.
        triangleScoreView.setScorePercent(triScoreList.get(0), triScoreList.get(1), triScoreList.get(2));
        // Even paper indexes show one teacher image and odd ones the other.
        if (currentPaperPos % 2 == 0) {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_m2);
        } else {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_f);
        }
        /*改进建议*/
        rlNotice.setVisibility(View.GONE);
        // Advice depends on the total: at 92 or above, or below 50, only the overall advice; from
        // 50 to below 70, overall plus initial, final and tone; from 70 to below 92, initial,
        // final, tone, fluency and completeness. E.g. 65 gives up to four entries.
        if (score >= 92 || score < 50) {
            addWholeAdvice();
        } else if (score < 70) {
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
        // More than two advice entries keeps the first two and shows the expand bar; e.g. five
        // entries shows two until expanded.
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
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_xs_result;
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_container).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs before data arrives, so only record-level values such as the total score are used
        // here.
        setNormalView();

        // The prefix is eight characters, so the span from index 8 to length minus 1 colours just
        // the number: for 85.5 the text has 13 characters and indexes 8 to 11, "85.5", turn green
        // while the trailing "分" stays uncoloured.
        String sscore = "本次测评分数预估" + new DecimalFormat("0.0").format(score) + "分";
        ContentUtils.setRankImg(score, ivTestDegree);
        // Totals below 60 get the no-grade title; others get the rank text for the score.
        if (score < 60) {
            tvTestTitle.setText("很遗憾，测试无等级");
        } else {
            tvTestTitle.setText("恭喜你获得" + ContentUtils.getRankTextByScore(score));
        }

        SpannableString ss = new SpannableString(sscore);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#66CC73")), 8, sscore.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestScore.setText(ss);
        // The start-VIP button shows only for non-VIP users; onMessage hides it after a purchase
        // event.
        if (BaseSettingSp.getInstance().isVip()) {
            tvStartVip.setVisibility(View.GONE);
        } else {
            tvStartVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is attached before mPresenter.downTestReport is called at the end of this
        // method.
        new TestReportPresenter().setView(mContext, this);
        mp3Player = new Mp3Player(mContext);
        vowelListMap = MaterialUtils.getVowelListMap(mContext);
        // The record must come in the intent under "mandarinTestRecord"; score and rid are read
        // from it straight away.
        mandarinTestRecord = getIntent().getParcelableExtra("mandarinTestRecord");
        score = mandarinTestRecord.getTotalScore();
        rid = mandarinTestRecord.getrId();
        // Setting format is min@max@threshold; the default "52@92@70" gives minScore 52, maxScore
        // 92 and recommendScore 70.
        String resultScore = ParamTools.getString("pronounce_control_setting", "52@92@70");
        String[] split = resultScore.split("@");
        minScore = Float.parseFloat(split[0]);
        maxScore = Float.parseFloat(split[1]);
        recommendScore = Float.parseFloat(split[2]);
        // The bounds must be parsed before this call. With empty lists it only hides the section;
        // the real pass runs in downTestReportComplete.
        setRecommendVideo();
        rlLoad.setVisibility(View.VISIBLE);
        // The loading overlay stays until downTestReportComplete hides it; on failure the state
        // view switches to the network error instead.
        mPresenter.downTestReport(rid);
        stateView.startLoadAnim();
    }

    /**
     * The leading full-width spaces indent the first line of the description.
     */
    private void setChangeView(VowelEntity vowelEntity) {
        tvDes.setText("　　" + vowelEntity.getContent());
        BannerUtils.setVowelIcon((Activity) mContext, ivShowWord, vowelEntity.getNumber());
    }

    @Override
    protected void initEvent() {
        // The adapter exists only after setRecommendVideo found items, so the listener is attached
        // only when this runs after that; downTestReportComplete calls initEvent again at its end.
        if (recommendVideoAdapter != null) {
            recommendVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void click(int pos) {
                    MobclickAgent.onEvent(mContext, "report_pronounce_click");
                    // Stops the video and any recording before the item's sound starts.
                    stopVideo();
                    String vowel = resultRecommendVideoList.get(pos).getVowel();
                    VowelEntity vowelEntity = vowelListMap.get(vowel);
                    String number = vowelEntity.getNumber();
                    // Selection and the playing flag change only when playback actually starts, so
                    // a failed sound leaves the previous selection in place.
                    SingleMp3Player.getInstance(mContext).playNativeFile(Utils.getMp3Id(number, mContext), new PlayMp3Listener() {
                        @Override
                        public void startDown() {

                        }

                        @Override
                        public void progress(int progress) {

                        }

                        @Override
                        public void downComplete() {

                        }

                        @Override
                        public void start() {
                            // The old item is deselected before lastPos moves, so exactly one item
                            // stays marked as selected.
                            resultRecommendVideoList.get(lastPos).setSelected(false);
                            resultRecommendVideoList.get(pos).setSelected(true);
                            resultRecommendVideoList.get(pos).setPlaying(true);
                            lastPos = pos;
                            recommendVideoAdapter.setData(resultRecommendVideoList);
                            setChangeView(vowelListMap.get(vowel));
                        }

                        @Override
                        public void showTime(String showTime, String totalTime) {

                        }

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Uses lastPos, which start() set to this item, to clear the playing
                            // flag.
                            resultRecommendVideoList.get(lastPos).setPlaying(false);
                            recommendVideoAdapter.setData(resultRecommendVideoList);
                        }

                        @Override
                        public void error(String error) {
                            // Only clears the playing flag for this item, since start() never ran
                            // to change the selection.
                            resultRecommendVideoList.get(pos).setPlaying(false);
                            recommendVideoAdapter.setData(resultRecommendVideoList);

                        }
                    });

                }
            });
        }

        // Tapping a character opens the detail dialog for that single character; the guard returns
        // early unless the term data was version 5.
        wordView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                if (version < 5) {
                    return;
                }
                List<SingleTestResult> resultList = new ArrayList<>();

                SingleTestResult item = new SingleTestResult();
                // position indexes mWordList directly, so the view's item order must match the
                // list passed to wordView.setData.
                ShowPinYinCharacter showCharacterInfo = mWordList.get(position);
                item.setWord(showCharacterInfo.getWord());
                item.setPinYin(showCharacterInfo.getPinYin());
                item.setToneScore(showCharacterInfo.getToneScore());
                item.setShengScore(showCharacterInfo.getShengScore());
                item.setSheng(showCharacterInfo.getSheng());
                item.setYunScore(showCharacterInfo.getYunScore());
                item.setYun(showCharacterInfo.getYun());
                item.setPos(position);
                item.setWrong(showCharacterInfo.getIsWrong());
                item.setCurrentPos(position);
                item.setStart(showCharacterInfo.getStart());
                item.setEnd(showCharacterInfo.getEnd());
                item.setTone(showCharacterInfo.getTone());
                item.setPinYinTs(WordUtils.getTsPinYin(showCharacterInfo.getPinYinTs()));
                resultList.add(item);
                // Type 1 tells the dialog it shows characters; recording playback is stopped and
                // the buttons reset.
                new ShowSingleWordDialog(mContext, resultList, mWordList, 1, rid).show();
                if (mp3Player != null) {
                    mp3Player.stop();
                    resetPlayView();
                }
            }
        });

        // Tapping a term opens the dialog with one result per character of the term; it is guarded
        // the same way by version.
        termView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int position) {
                if (version < 5) {
                    return;
                }
                List<SingleTestResult> resultList = new ArrayList<>();
                // position indexes the term groups, and each group's posList, built in
                // downTestReportComplete, gives the indexes of its characters in mTermList.
                ShowPinYinCharacter showCharacterInfo1 = mTempTermList.get(position);
                List<Integer> posList = showCharacterInfo1.getPosList();

                // Each result keeps its character index in pos and the tapped term index in
                // currentPos, so the dialog can relate the characters back to the term.
                for (int j = 0; j < posList.size(); j++) {
                    Integer itemPos = posList.get(j);
                    ShowPinYinCharacter showCharacterInfo = mTermList.get(itemPos);
                    SingleTestResult item = new SingleTestResult();
                    item.setWord(showCharacterInfo.getWord());
                    item.setPinYin(showCharacterInfo.getPinYin());
                    item.setToneScore(showCharacterInfo.getToneScore());
                    item.setShengScore(showCharacterInfo.getShengScore());
                    item.setSheng(showCharacterInfo.getSheng());
                    item.setYunScore(showCharacterInfo.getYunScore());
                    item.setYun(showCharacterInfo.getYun());
                    item.setWrong(showCharacterInfo.getIsWrong());

                    item.setPos(itemPos);
                    item.setCurrentPos(position);
                    item.setStart(showCharacterInfo.getStart());
                    item.setEnd(showCharacterInfo.getEnd());
                    item.setTone(showCharacterInfo.getTone());
                    item.setPinYinTs(WordUtils.getTsPinYin(showCharacterInfo.getPinYinTs()));
                    resultList.add(item);
                }
                if (mp3Player != null) {
                    mp3Player.stop();
                    resetPlayView();
                }
                // Type 2 with the group list tells the dialog it shows a term.
                new ShowSingleWordDialog(mContext, resultList, mTermList, 2, mTempTermList, rid).show();
            }
        });

        // Pins the compact header and highlights the tab for the section in view, based only on
        // vertical offset.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The compact header appears from 500 px down, so the tab jumps in onClick, all at
                // 540 or more, always show it.
                if (scrollY < 500) {
                    rlHideTop.setVisibility(View.GONE);
                } else {
                    rlHideTop.setVisibility(View.VISIBLE);
                }

                // highlight the tab of the section currently scrolled to
                if (showType == 0) {
                    // Analysis layout: above 1600 highlights tab3, above 1000 tab2, otherwise
                    // tab1.
                    if (scrollY > 1600) {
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
                    // Report layout: above 6400 highlights the passage tab, above 3800 the term
                    // tab, otherwise the character tab.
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

    @Override
    public void downTestReportComplete(List<UploadRecordEntity> uploadRecordEntityList) {
        // Entries 0, 1 and 2 are the character, term and passage sections; the last entry is the
        // totals. The list must hold at least four entries for these reads to hold.
        rlLoad.setVisibility(View.GONE);
        // Upload items are converted to display characters and appended to lists that are empty at
        // this point.
        mWordList.addAll(WordUtils.reverseChangeUploadData(uploadRecordEntityList.get(0).getmWordList()));
        mTermList.addAll(WordUtils.reverseChangeUploadData(uploadRecordEntityList.get(1).getmWordList()));
        mSentenceList.addAll(WordUtils.reverseChangeUploadData(uploadRecordEntityList.get(2).getmWordList()));
        List<TermUploadItem> tempTermList = uploadRecordEntityList.get(1).getTempTermList();
        // With four entries the totals are entry 3, the same one read below as the propositional
        // speech section.
        totalUploadRecordEntity = uploadRecordEntityList.get(uploadRecordEntityList.size() - 1);
        // The laid-out lists returned here replace the fields, so later readers, including the tap
        // dialogs, see the processed versions.
        mWordList = WordUtils.getHandleWord(mWordList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext, Utils.dpToPx(mContext, 36), 12, 16);

        // Only version 3 or 5 term data with term groups uses the grouped term view; everything
        // else falls back to the plain term view with version left at 0.
        if ((uploadRecordEntityList.get(1).getVersion() == 5 || uploadRecordEntityList.get(1).getVersion() == 3) && tempTermList != null && tempTermList.size() > 0) {
            mTempTermList.addAll(WordUtils.reverseChangeUploadData(tempTermList));
            termView.setVisibility(View.VISIBLE);
            xfTermView.setVisibility(View.GONE);
            mTempTermList = WordUtils.getHandleTerm(mTempTermList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
            mTermList = WordUtils.getXsHandleTerm(mTermList, mTempTermList, mContext);
            // Setting version here is what enables the tap dialogs and, at exactly 5, the
            // recommendations.
            version = uploadRecordEntityList.get(1).getVersion();
            // map each term to the indexes of its characters in mTermList
            int index = 0;
            for (int i = 0; i < mTempTermList.size(); i++) {
                String word = mTempTermList.get(i).getWord();
                List<Integer> posList = new ArrayList<>();
                int wordLength = word.length();
                for (int j = 0; j < wordLength; j++) {
                    posList.add(index);
                    index++;
                }
                mTempTermList.get(i).setPosList(posList);
            }
            // The view receives the characters plus the group count so it can draw characters
            // grouped by term.
            termView.setData(mTermList, mTempTermList.size());
        } else {
            // The plain term view takes the characters directly and has no tap listener in this
            // class.
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
            xfTermView.setData(mTermList);
            termView.setVisibility(View.GONE);
            xfTermView.setVisibility(View.VISIBLE);
        }
        wordView.setData(mWordList);
        sentenceView.setData(mSentenceList);

        tvWordScore.setText(uploadRecordEntityList.get(0).getScore() + "分/10分");
        tvRadarWordScore.setText(uploadRecordEntityList.get(0).getScore() + "分/10分");
        // Each section score becomes a fraction of its maximum: a character score of "8.5" out of
        // 10 gives 8.5 × 10 / 100 = 0.85. Commas are turned into points first so strings like
        // "8,5" still parse.
        triScoreList.add(Float.parseFloat(uploadRecordEntityList.get(0).getScore().replace(',', '.')) * 10f / 100f);
        tvTermScore.setText(uploadRecordEntityList.get(1).getScore() + "分/20分");
        tvRadarTermScore.setText(uploadRecordEntityList.get(1).getScore() + "分/20分");
        // Term score out of 20: "16" gives 16 × 5 / 100 = 0.8.
        triScoreList.add(Float.parseFloat(uploadRecordEntityList.get(1).getScore().replace(',', '.')) * 5f / 100f);
        tvSentenceScore.setText(uploadRecordEntityList.get(2).getScore() + "分/30分");
        tvRadarArticleScore.setText(uploadRecordEntityList.get(2).getScore() + "分/30分");
        // Passage score out of 30: "24" gives 24 × 10 / 3 / 100 = 0.8.
        triScoreList.add(Float.parseFloat(uploadRecordEntityList.get(2).getScore().replace(',', '.')) * 10f / 3f / 100f);
        // Paper index from the character entry, used by the teacher clips, the teacher image,
        // retest and practice.
        currentPaperPos = uploadRecordEntityList.get(0).getCurrentPos();
        // A fourth entry means there is a propositional speech section out of 40: with four
        // entries it is also the one taken as the totals above, with five the totals follow it.
        if (uploadRecordEntityList.size() >= 4) {
            llTopic.setVisibility(View.VISIBLE);
            tvPropositionalSpeechScore.setText(uploadRecordEntityList.get(3).getScore() + "分/40分");
        } else {
            llTopic.setVisibility(View.GONE);
        }
        // Order matters: setView needs triScoreList and the totals, setRecommendVideo needs the
        // lists and version, and initEvent attaches listeners, including one to the adapter
        // setRecommendVideo may just have created.
        setView();
        setRecommendVideo();
        initEvent();
    }

    /**
     * Returns every play icon to its idle image and marks nothing as playing; it does not stop the
     * player itself.
     */
    private void resetPlayView() {
        playType = 0;
        ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_play);
        ivMyPlayVolume.setImageResource(R.mipmap.report_case_play);
        ivTeacherSpeed.setImageResource(R.mipmap.report_case_play);
        ivMySpeed.setImageResource(R.mipmap.report_case_play);
        ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
        ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
        ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
    }


    /**
     * The overall advice string has the form title@content and is split into one entry; it does
     * not move count.
     */
    private void addWholeAdvice() {
        String wholeAdvice = ContentUtils.getWholeAdvice(score);
        String[] split = wholeAdvice.split("@");
        Advice advice = new Advice();
        advice.setTitle(split[0]);
        advice.setContent(split[1]);
        adviceList.add(advice);
    }

    /**
     * Blank advice is skipped without moving count. A single title@content string adds one entry
     * and advances count; a '#'-separated string holds variants and adds the one indexed by
     * adviceInt at count.
     */
    private void addOtherAdvice(String adviceItem) {
        if (Utils.isBlank(adviceItem)) {
            return;
        }
        // E.g. "A@a#B@b" with adviceInt [1] and count 0 adds B and moves count to 1; once count
        // reaches adviceInt's size further variant strings add nothing.
        if (adviceItem.contains("#")) {
            String[] split = adviceItem.split("#");
            List<Advice> adviceItemList = new ArrayList<>();
            for (int j = 0; j < split.length; j++) {
                String[] split1 = split[j].split("@");
                Advice advice = new Advice();
                advice.setTitle(split1[0]);
                advice.setContent(split1[1]);
                adviceItemList.add(advice);
            }
            if (count < adviceInt.size()) {
                adviceList.add(adviceItemList.get(adviceInt.get(count)));
                count++;
            }
        } else {
            String[] split1 = adviceItem.split("@");
            Advice advice = new Advice();
            advice.setTitle(split1[0]);
            advice.setContent(split1[1]);
            adviceList.add(advice);
            count++;
        }
    }

    /**
     * Only the state view changes; the loading overlay stays in place.
     */
    @Override
    public void downTestReportFailure(String errMsg) {
        stateView.setNetError();
    }

    /**
     * Called before a recommendation sound plays; stops the video, restoring the image, and stops
     * the shared recording player.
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
        if (mp3Player != null) {
            mp3Player.stop();
            resetPlayView();
        }
    }

    /**
     * Plays the demo clip for the selected recommendation through the sound's number; only
     * completion restores the play icon and the image.
     */
    private void playVideoInfo() {
        ResultRecommendVideo resultRecommendVideo = resultRecommendVideoList.get(lastPos);
        VowelEntity vowelEntity = vowelListMap.get(resultRecommendVideo.getVowel());
        String number = vowelEntity.getNumber();
        mp4Player.startVideoPlay(number, videoView, new PlayMp3Listener() {

            @Override
            public void startDown() {
            }

            @Override
            public void progress(int progress) {
            }

            @Override
            public void downComplete() {
            }

            @Override
            public void start() {
            }

            @Override
            public void showTime(String showTime, String totalTime) {
            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                playVideo.setImageResource(R.mipmap.practice_video_play);
                ivShowWord.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Delivered on the main thread after a VIP purchase, so the button can be hidden directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent mainMessage) {
        tvStartVip.setVisibility(View.GONE);
    }

    /**
     * Reopens the test for the same paper and closes this report.
     */
    private void reTest() {
        Intent intent = new Intent(mContext, PaperShowActivity.class);
        intent.putExtra("currentPaperPos", currentPaperPos);
        startActivity(intent);
        finish();
    }

    /**
     * Stops the shared player, the video, the single-sound player and the auto-reset timer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp3Player != null) {
            mp3Player.stop();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        SingleMp3Player.getInstance(mContext).stop();
        countDownTimer.cancel();
    }

    // stops any playback and resets the play buttons after 10 seconds
    CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long l) {

        }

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
     * Toggles the user's own passage recording (type 4): a second tap while it is current stops it
     * and cancels the timer; otherwise it starts and the ten-second timer runs.
     */
    private void playMySpeed() {
        currentPlayName = "";
        if (mp3Player != null) {
            mp3Player.stop();
        }
        // mp3Player is created in initData, so the null check only guards calls made before that.
        if (playType == 4) {
            if (mp3Player != null) {
                mp3Player.stop();
                resetPlayView();
                countDownTimer.cancel();
                playType = 0;
            }
        } else {
            resetPlayView();
            // The own recording is named from the record id, e.g. rid "abc" plays "abc_essay.mp3".
            String mySpeed = rid + "_essay.mp3";
            playType = 4;
            countDownTimer.start();
            mp3Player.playMyVoice(mySpeed, new PlayMp3Listener() {
                @Override
                public void startDown() {
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void start() {
                    ivMySpeed.setImageResource(R.mipmap.report_case_pause);
                }

                @Override
                public void showTime(String showTime, String totalTime) {
                }

                // Finishing early cancels the timer so it does not reset a clip started later.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivMySpeed.setImageResource(R.mipmap.report_case_play);
                    countDownTimer.cancel();
                    playType = 0;
                }

                @Override
                public void error(String error) {

                }
            });
        }
    }

    /**
     * Same toggle as playMySpeed for the user's own character recording, type 2,
     * "rid_character.mp3".
     */
    private void playMySingle() {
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
            String myVoice = rid + "_character.mp3";
            playType = 2;
            countDownTimer.start();
            mp3Player.playMyVoice(myVoice, new PlayMp3Listener() {

                @Override
                public void startDown() {
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void start() {
                    ivMyPlayVolume.setImageResource(R.mipmap.report_case_pause);
                }

                @Override
                public void showTime(String showTime, String totalTime) {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivMyPlayVolume.setImageResource(R.mipmap.report_case_play);
                    countDownTimer.cancel();
                    playType = 0;
                }

                @Override
                public void error(String error) {

                }
            });
        }
    }

    /**
     * Toggles the teacher passage clip (type 3), named "essay_" plus the paper index, e.g. paper 2
     * plays "essay_2".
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
            String vowel = "essay_" + currentPaperPos;
            playType = 3;
            countDownTimer.start();
            mp3Player.playPractice(vowel, new PlayMp3Listener() {
                @Override
                public void startDown() {
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void start() {
                    ivTeacherSpeed.setImageResource(R.mipmap.report_case_pause);
                    // Once playback starts, the clip is moved to position 3500 before the user
                    // hears it.
                    mp3Player.setSeek(3500);
                }

                @Override
                public void showTime(String showTime, String totalTime) {
                }

                // Unlike the own-recording handlers, completion here leaves the timer running; it
                // resets the icons when it fires.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivTeacherSpeed.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }

                @Override
                public void error(String error) {

                }
            }, "http://media.example/testMaterials_new/");
        }
    }

    /**
     * Toggles the teacher character clip (type 1), named "character_" plus the paper index, with
     * the same skip to 3500 on start.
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
            String vowel = "character_" + currentPaperPos;
            playType = 1;
            countDownTimer.start();
            mp3Player.playPractice(vowel, new PlayMp3Listener() {
                @Override
                public void startDown() {
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void start() {
                    ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_pause);
                    mp3Player.setSeek(3500);
                }

                @Override
                public void showTime(String showTime, String totalTime) {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }

                @Override
                public void error(String error) {

                }
            }, "http://media.example/testMaterials_new/");
        }
    }

    /**
     * Plays the user's recording for one section, chosen by suffix, and works as play, pause and
     * resume on the same button without using playType or the timer.
     */
    private void toPlayWav(String playWav) {

        // Same clip and playing: pause and show all three idle icons.
        if (playWav.equals(currentPlayName) && mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else if (playWav.equals(currentPlayName) && mp3Player.isPause()) {
            // Same clip paused: resume the existing media player and mark only that section's icon
            // as playing.
            mp3Player.mediaPlayer.start();
            setPlayBtnView(playWav);
        } else {
            // A different clip, or one that was stopped: reset everything, stop the player and
            // timer, remember the suffix and start fresh.
            resetPlayView();
            if (mp3Player != null) {
                mp3Player.stop();
            }
            countDownTimer.cancel();
            currentPlayName = playWav;
            String mySpeed = rid + playWav;
            mp3Player.playMyVoice(mySpeed, new PlayMp3Listener() {
                @Override
                public void startDown() {
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void downComplete() {
                }

                @Override
                public void start() {
                    setPlayBtnView(playWav);
                }

                @Override
                public void showTime(String showTime, String totalTime) {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
                }

                @Override
                public void error(String error) {

                }
            });
        }
    }

    /**
     * Marks the section matching the suffix as playing; any suffix other than the character and
     * term ones counts as the passage.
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
     * Stops recordings, then opens practice with the paper index as "pos" and the section as
     * "currentPos": 0 characters, 1 terms, 2 passage. This report stays open.
     */
    private void toPractice(int pos) {
        if (mp3Player != null) {
            mp3Player.stop();
            resetPlayView();
        }
        Intent intent = new Intent(mContext, PracticeActivity.class);
        intent.putExtra("pos", currentPaperPos);
        intent.putExtra("currentPos", pos);
        startActivity(intent);
    }


}
