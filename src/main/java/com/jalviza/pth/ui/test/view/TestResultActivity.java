/*
 * Builds the result screen for a four-part Mandarin test (characters, terms, essay and topic) from
 * the recognizer results passed in the intent, and uploads the outcome. initData does all the
 * computing. It reads the intent extras and the remote score standard, grades every character,
 * term and essay item against the red and orange thresholds, sums the section totals into score,
 * and assembles the upload records and a MandarinTestRecord. It then chooses advice and starts the
 * upload through the presenter, sometimes after a confirm dialog. initView reads that state to
 * fill the views and decides whether a non-VIP user sees the full report or the locked one. Click
 * handlers switch tabs and play recordings or teacher samples through one shared Mp3Player, with
 * playType and currentPlayName tracking the active clip; a BuyVipEvent unlocks the report and
 * sends any upload that was held back.
 */
package com.jalviza.pth.ui.test.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.Advice;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.message.UploadRecordEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.profile.utils.OnAccountBaseListener;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.test.adapter.AdviceAdapter;
import com.jalviza.pth.ui.test.contract.TestResultContract;
import com.jalviza.pth.ui.test.message.CompleteNormalTestEvent;
import com.jalviza.pth.ui.test.presenter.TestResultPresenter;
import com.jalviza.pth.ui.xunfei.Result;
import com.jalviza.pth.ui.xunfei.entity.Sentence;
import com.jalviza.pth.view.AbilityScoreView;
import com.jalviza.pth.view.SpeedAndVolumeView;
import com.jalviza.pth.view.SpeedView;
import com.jalviza.pth.view.TriangleScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TestResultContract.View, whose uploadRecordSuccess and uploadRecordFailure callbacks
 * close the loading overlay opened when initData, its dialog or onMessage calls
 * mPresenter.uploadMp3 or uploadNoMp3.
 */
public class TestResultActivity extends BaseActivity<TestResultContract.Presenter> implements TestResultContract.View {

    /**
     * Many views come in pairs: the plain one belongs to the unlocked report, and the one with the
     * "_hide" suffix belongs to the locked layout that initView shows while a non-VIP user is on
     * the free chance.
     */
    @BindView(R.id.iv_my_play_volume)
    ImageView ivMyPlayVolume;
    @BindView(R.id.iv_my_play_volume_hide)
    ImageView ivMyPlayVolumeHide;
    @BindView(R.id.iv_my_speed)
    ImageView ivMySpeed;
    @BindView(R.id.iv_my_speed_hide)
    ImageView ivMySpeedHide;

    /**
     * Runs its loading animation while an upload is in progress and is switched to the
     * network-error state by uploadRecordFailure.
     */
    @BindView(R.id.state_view)
    UiStateView stateView;

    /**
     * Gets a random teacher icon from ContentUtils in initView.
     */
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    /**
     * Gets one of two images in initView, chosen by whether currentPaperPos is even or odd.
     */
    @BindView(R.id.iv_teacher_report)
    ImageView ivTeacherReport;
    @BindView(R.id.iv_teacher_report_hide)
    ImageView ivTeacherReportHide;

    /**
     * Section sound buttons that toggle between the sound and pause icons; setPlayBtnView marks
     * the one that is playing, and resetPlayView or a completed clip puts all three back.
     */
    @BindView(R.id.iv_test_word_sound)
    ImageView ivTestWordSound;
    @BindView(R.id.iv_test_term_sound)
    ImageView ivTestTermSound;
    @BindView(R.id.iv_test_sentence_sound)
    ImageView ivTestSentenceSound;

    /**
     * Report play buttons for the teacher samples; their icons are switched by playPracticeSingle,
     * playPracticeArticle and resetPlayView.
     */
    @BindView(R.id.iv_teacher_play_volume)
    ImageView ivTeacherPlayVolume;
    @BindView(R.id.iv_teacher_play_volume_hide)
    ImageView ivTeacherPlayVolumeHide;
    @BindView(R.id.iv_teacher_speed)
    ImageView ivTeacherSpeed;
    @BindView(R.id.iv_teacher_speed_hide)
    ImageView ivTeacherSpeedHide;
    /**
     * initView and setNormalView choose between this unlocked analysis panel and its locked twin;
     * the left tab also shows it again.
     */
    @BindView(R.id.ll_analysis_report_bottom)
    LinearLayout llAnalysisReportBottom;
    @BindView(R.id.ll_analysis_report_bottom_hide)
    LinearLayout llAnalysisReportBottomHide;
    @BindView(R.id.ll_analysis_report_top)
    LinearLayout llAnalysisReportTop;
    @BindView(R.id.ll_my_play_volume_hide)
    LinearLayout llMyPlayVolumeHide;
    @BindView(R.id.ll_my_speed_hide)
    LinearLayout llMySpeedHide;
    @BindView(R.id.ll_report_top_hide)
    LinearLayout llReportTopHide;
    @BindView(R.id.ll_teacher_play_volume_hide)
    LinearLayout llTeacherPlayVolumeHide;
    @BindView(R.id.ll_teacher_speed_hide)
    LinearLayout llTeacherSpeedHide;
    @BindView(R.id.ll_test_report)
    LinearLayout llTestReport;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    /**
     * Draws the ability chart from the whole MandarinTestRecord built in initData.
     */
    @BindView(R.id.ability_view)
    AbilityScoreView ability_view;
    @BindView(R.id.speed_view)
    SpeedView speedView;
    @BindView(R.id.speed_view_hide)
    SpeedView speedViewHide;
    @BindView(R.id.speed_volume_view)
    SpeedAndVolumeView speedAndVolumeView;
    @BindView(R.id.speed_volume_view_hide)
    SpeedAndVolumeView speedVolumeViewHide;
    /**
     * The two report tabs: the left one shows the analysis panels, the right one shows
     * llTestReport.
     */
    @BindView(R.id.tab_left)
    TextView tabLeft;
    @BindView(R.id.tab_right)
    TextView tabRight;
    /**
     * Receives three fractions, one per section, from triScoreList.
     */
    @BindView(R.id.tri_view)
    TriangleScoreView triangleScoreView;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.tv_appraise_hide)
    TextView tvAppraiseHide;
    @BindView(R.id.tv_bottom_blank)
    TextView tvBottomBlank;
    @BindView(R.id.tv_comment_1)
    TextView tvComment1;
    @BindView(R.id.tv_comment_2)
    TextView tvComment2;
    @BindView(R.id.tv_comment_3)
    TextView tvComment3;
    @BindView(R.id.tv_expand)
    TextView tvExpand;
    @BindView(R.id.tv_pack)
    TextView tvPack;
    @BindView(R.id.tv_propositional_speech_score)
    TextView tvPropositionalSpeechScore;
    @BindView(R.id.tv_radar_article_score)
    TextView tvRadarArticleScore;
    @BindView(R.id.tv_radar_term_score)
    TextView tvRadarTermScore;
    @BindView(R.id.tv_radar_word_score)
    TextView tvRadarWordScore;

    @BindView(R.id.tv_report_fluency_score)
    TextView tvReportFluencyScore;
    @BindView(R.id.tv_report_fluency_score_hide)
    TextView tvReportFluencyScoreHide;
    @BindView(R.id.tv_report_integrity_score)
    TextView tvReportIntegrityScore;
    @BindView(R.id.tv_report_integrity_score_hide)
    TextView tvReportIntegrityScoreHide;
    @BindView(R.id.tv_report_sheng_score)
    TextView tvReportShengScore;
    @BindView(R.id.tv_report_sheng_score_hide)
    TextView tvReportShengScoreHide;
    @BindView(R.id.tv_report_yun_score)
    TextView tvReportYunScore;
    @BindView(R.id.tv_report_yun_score_hide)
    TextView tvReportYunScoreHide;
    @BindView(R.id.tv_report_tone_score)
    TextView tvReportToneScore;
    @BindView(R.id.tv_report_tone_score_hide)
    TextView tvReportToneScoreHide;
    @BindView(R.id.tv_sentence_score)
    TextView tvSentenceScore;
    @BindView(R.id.tv_term_score)
    TextView tvTermScore;
    @BindView(R.id.tv_test_score)
    TextView tvTestScore;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    /**
     * ContentUtils.setRankImg picks its image from the overall score.
     */
    @BindView(R.id.iv_test_degree)
    ImageView ivTestDegree;
    /**
     * Loading overlay, shown when an upload starts and hidden by both upload callbacks.
     */
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    /**
     * Holds the expand button; it is visible only while the collapsed two-item advice list hides
     * further entries.
     */
    @BindView(R.id.rl_expand)
    RelativeLayout rlExpand;
    /**
     * Container for the member notice; rlNoticeShow and rlNoticeHide inside it are switched by VIP
     * state.
     */
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_notice_show)
    RelativeLayout rlNoticeShow;
    @BindView(R.id.rl_notice_hide)
    RelativeLayout rlNoticeHide;

    /**
     * Pinyin views that show each graded item in its colour; initView feeds them the lists that
     * initData scored.
     */
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    /**
     * initView shows this term view and hides xsTermView, so term results always appear here.
     */
    @BindView(R.id.xf_term_view)
    ShowPinYinTermView termView;
    @BindView(R.id.term_view)
    ShowXsPinYinTermView xsTermView;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;

    /**
     * Index of the test paper. It selects the material arrays, names the teacher samples, is
     * passed on to practice and retest, and its parity picks the report teacher image.
     */
    private int currentPaperPos;
    /**
     * Record id from the intent; it prefixes the user's recording filenames and is sent with every
     * upload.
     */
    private String rid;
    /**
     * initData fixes this at 2, so the topic section is always scored and talkState is always 1.
     */
    private int type;//1.word 2.topic
    /**
     * Entries 0, 1 and 2 are the character, term and essay results; the whole list also goes to
     * ContentUtils for the topic and sub-scores.
     */
    private List<Result> resultList;
    /**
     * Sum of the four section totals, labelled out of 10, 20, 30 and 40; it drives the rank, the
     * comments, the advice bands and the low-score dialog.
     */
    private float score;
    /**
     * One fraction of the section maximum per section, in order word, term, essay. For example, a
     * term total of 16 gives 16 * 5 / 100 = 0.8.
     */
    private List<Float> triScoreList = new ArrayList<>();
    /**
     * Parsed from the "score_standard" parameter. An item's score is phone * phoneScoreRate + tone
     * * toneScoreRate; below redScore it is graded 1, below orangeScore 2, otherwise 3.
     */
    private float phoneScoreRate, toneScoreRate, orangeScore, redScore;
    /**
     * The single player shared by every playback path, so starting one clip first stops whatever
     * else is playing.
     */
    private Mp3Player mp3Player;
    /**
     * Suffix of the clip that toPlayWav started last. The four report play methods clear it to "",
     * so toPlayWav then starts afresh instead of pausing or resuming.
     */
    private String currentPlayName;
    /**
     * Set by setVolumeAndSpeed to 4 when too few items were read and to 1 otherwise, then stored
     * on totalUploadRecordEntity.
     */
    private int volumeType, speedType;
    private float volume;
    private boolean isToRate, isFromExam, isExamSpecialUnVip;
    /**
     * essayTimes counts essay items scored above 1 and singleTimes counts characters scored above
     * 0. playType is 0 when idle, 1 for the teacher characters, 2 for my characters, 3 for the
     * teacher essay and 4 for my essay.
     */
    private int essayTimes, singleTimes, playType;
    /**
     * Copied from the special-VIP flag at the start of initData. onStop sets that flag once the
     * free chance is used, which changes the locked-report condition for later tests.
     */
    private boolean isSpecialUnVip;
    /**
     * When isConverted is true, the user's recordings are not available to play: the play buttons
     * show a toast and uploads go through uploadNoMp3.
     */
    private boolean isConverted, isRewardSwitch;
    private String channelRewardSwitch;

    /**
     * Every advice entry chosen in setSpecialView, in order; the expanded list shows all of them.
     */
    private List<Advice> adviceList = new ArrayList<>();
    /**
     * The first two entries of adviceList, shown while the list is collapsed.
     */
    private List<Advice> realAdviceList = new ArrayList<>();
    /**
     * For each specific advice, the index of the randomly chosen variant; this list is uploaded
     * with the summary record. Whole advice adds no index.
     */
    private List<Integer> adviceInt = new ArrayList<>();

    /**
     * Display items for the characters, terms and essay of the current paper; initData reassigns
     * them with the WordUtils results and stores the scores and grade on each item.
     */
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();
    /**
     * Upload records in the order character (type 1), term (2), essay (3), topic (4) and summary
     * (5).
     */
    private List<UploadRecordEntity> uploadRecordEntityList = new ArrayList<>();
    /**
     * Per-section phone scores with small offsets. Characters add 1 to sheng and take 1 off yun
     * when above 10; terms do the reverse; the essay adds nothing. ContentUtils.getOtherScore
     * reads these lists.
     */
    private List<Float> phoneScoreList = new ArrayList<>();
    private List<Float> shengScoreList = new ArrayList<>();
    private List<Float> yunScoreList = new ArrayList<>();
    private AdviceAdapter adviceAdapter;
    /**
     * Set when initView shows the locked report. It blocks the tabs, marks the special-VIP flag in
     * onStop, and lets a BuyVipEvent send the deferred upload.
     */
    private boolean isUsedChance;
    /**
     * Filled in initData after all section scores exist, then read by initView and sent with every
     * upload.
     */
    private MandarinTestRecord mandarinTestRecord;
    /**
     * Summary record (type 5) holding sheng and yun, the volume and speed types and the advice
     * indexes; it is appended last.
     */
    private UploadRecordEntity totalUploadRecordEntity;

    /**
     * Runs each time the screen stops, so the special-VIP flag is set as soon as the user leaves a
     * locked report, before any purchase.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (isUsedChance) {
            BaseSettingSp.getInstance().setSpecialVip(true);
        }
    }

    /**
     * Caps the clips started by the four report play methods at ten seconds. onFinish stops the
     * player, clears playType and resets every icon; ticks do nothing. toPlayWav cancels this
     * timer, so section recordings can play longer.
     */
    CountDownTimer countDownTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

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
     * Delivered on the main thread after a VIP purchase; it switches the locked report to the full
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BuyVipEvent event) {
        setNormalView();
        // Overrides the VIP-dependent choice setNormalView has just made and always shows the
        // member notice.
        rlNoticeShow.setVisibility(View.VISIBLE);
        rlNoticeHide.setVisibility(View.GONE);
        // Only a locked report had its upload skipped in initData, so only that case uploads here;
        // isConverted picks the variant without audio.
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

    @Override
    protected void initEvent() {

    }

    /**
     * Reads the state that initData built (score, advice, section lists, mandarinTestRecord,
     * totalUploadRecordEntity), so initData must already have run.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Marks that the user has taken a test before any view is filled.
        BaseSettingSp.getInstance().setTested();
        termView.setVisibility(View.VISIBLE);
        xsTermView.setVisibility(View.GONE);

        // Even paper positions get one teacher image and odd ones the other; position 0 counts as
        // even.
        if (currentPaperPos % 2 == 0) {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_m2);
        } else {
            ivTeacherReport.setImageResource(R.mipmap.report_case_teacher_f);
        }

        // First VIP-based choice of the notice; the locked or normal branch below sets it again.
        if (BaseSettingSp.getInstance().isVip()) {
            rlNoticeShow.setVisibility(View.VISIBLE);
            rlNoticeHide.setVisibility(View.GONE);
        } else {
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
        }

        adviceAdapter = new AdviceAdapter(mContext, R.layout.item_advice);
        rvAdvice.setLayoutManager(new LinearLayoutManager(mContext));
        rvAdvice.setAdapter(adviceAdapter);

        // Keeps the first two advices for the collapsed view. With five entries, realAdviceList
        // gets entries 0 and 1 and the expand button appears; with two or fewer, all are shown and
        // the button is hidden.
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

        // One decimal place. The separator follows the default locale, which is why initData
        // replaces ',' with '.' before parsing.
        DecimalFormat df = new DecimalFormat("0.0");
        // The prefix before the number is 8 characters, so the span below from index 8 to length -
        // 1 colours only the number. With score 85.5 the text has 13 characters and indexes 8 to
        // 12 cover "85.5", leaving the final "分" uncoloured.
        String text = "本次测评分数预估" + df.format(score) + "分";
        ContentUtils.setRankImg(score, ivTestDegree);
        if (score < 60) {
            tvTestTitle.setText("很遗憾，测试无等级");
        } else {
            tvTestTitle.setText("恭喜你获得" + ContentUtils.getRankTextByScore(score));
        }
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66CC73")), 8, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestScore.setText(spannableString);
        tvAppraise.setText(ContentUtils.getAppraise(score));
        // Sheng and yun come from the summary record, the other three values from
        // mandarinTestRecord; both are created in initData.
        tvReportFluencyScore.setText(df.format(mandarinTestRecord.getFluencyScore()));
        tvReportShengScore.setText(df.format(totalUploadRecordEntity.getShengScore()));
        tvReportYunScore.setText(df.format(totalUploadRecordEntity.getYunScore()));
        tvReportToneScore.setText(df.format(mandarinTestRecord.getToneScore()));
        tvReportIntegrityScore.setText(df.format(mandarinTestRecord.getIntegrityScore()));
        ability_view.setScore(mandarinTestRecord);

        // A position of 1 or less hides all three comments. Position 6 hides the first and uses
        // two strings from comment row 4. Any other position fills all three from row position -
        // 2; for example, position 3 uses row 1.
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

        // Notice title and body both use index 1.
        ivTeacher.setImageResource(ContentUtils.getRandomTeacherIcon());

        tvTipsTitle.setText(ContentUtils.getTestNoticeTitle(1));
        tvTips.setText(ContentUtils.getTestNoticeContent(1));

        // Needs exactly the three fractions that initData adds for the word, term and essay
        // sections.
        triangleScoreView.setScorePercent(triScoreList.get(0), triScoreList.get(1), triScoreList.get(2));

        // The views get the lists WordUtils returned, now carrying each item's score and grade.
        wordView.setData(mWordList);
        termView.setData(mTermList);
        sentenceView.setData(mSentenceList);

        // A non-VIP user gets the locked report either when no tests are left and the special flag
        // is unset, or when coming from an exam. This is the same test initData used to skip the
        // upload.
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        if ((!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() == 0 && !isSpecialUnVip)
                || (!BaseSettingSp.getInstance().isVip() && isFromExam && !isExamSpecialUnVip)) {
            llAnalysisReportBottomHide.setVisibility(View.VISIBLE);
            llReportTopHide.setVisibility(View.VISIBLE);
            llAnalysisReportTop.setVisibility(View.GONE);
            llAnalysisReportBottom.setVisibility(View.GONE);

            rlNotice.setVisibility(View.VISIBLE);
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);

            // Locked report: only the appraisal text and the ability chart are real, and the five
            // numeric fields show "?".
            tvAppraiseHide.setText(ContentUtils.getAppraise(score));
            tvReportFluencyScoreHide.setText("?");
            tvReportIntegrityScoreHide.setText("?");
            tvReportShengScoreHide.setText("?");
            tvReportYunScoreHide.setText("?");
            tvReportToneScoreHide.setText("?");
            abilityViewHide.setScore(mandarinTestRecord);

            // Records that this test used the free chance, which locks the tabs and later sets the
            // special flag in onStop.
            isUsedChance = true;
        } else {
            // Unlocked path. A non-VIP with tests left spends one; a special user with none left
            // is not charged.
            setNormalView();
            if (!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() > 0) {
                ContentUtils.consumeTimes(mContext, 1);
            }
        }
        // Counts tests per phone number for non-VIP users outside the exam flow, in both the
        // locked and unlocked cases.
        if (!BaseSettingSp.getInstance().isVip() && !isFromExam) {
            int phoneTestTimes = BaseSettingSp.getInstance().getPhoneTestTimes(userEntity.getPhoneNumber());
            BaseSettingSp.getInstance().setPhoneTestTimes(userEntity.getPhoneNumber(), phoneTestTimes + 1);
        }
    }

    /**
     * Shows the full analysis panels and hides their locked twins; used by initView and after a
     * VIP purchase.
     */
    private void setNormalView() {
        llAnalysisReportBottomHide.setVisibility(View.GONE);
        llReportTopHide.setVisibility(View.GONE);

        llAnalysisReportTop.setVisibility(View.VISIBLE);
        llAnalysisReportBottom.setVisibility(View.VISIBLE);

        rlNotice.setVisibility(View.VISIBLE);

        // The member notice follows VIP state: members see rlNoticeShow and others see
        // rlNoticeHide.
        if (BaseSettingSp.getInstance().isVip()) {
            rlNoticeShow.setVisibility(View.VISIBLE);
            rlNoticeHide.setVisibility(View.GONE);
        } else {
            rlNoticeShow.setVisibility(View.GONE);
            rlNoticeHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses advice by score band and fills adviceList and adviceInt. It reads the sheng and yun
     * of totalUploadRecordEntity, so initData calls it after those are set.
     */
    private void setSpecialView() {
        // At 92 or above, or below 50, only the overall advice is given. With score 65, the
        // overall advice plus sheng, yun and tone advice is given; from 70 to below 92, five
        // specific advices are given.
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
    }

    /**
     * Must run after the character and essay loops, because it reads the counts they accumulate.
     */
    private void setVolumeAndSpeed() {
        // Fewer than 20 characters scored above 0 means the volume gauge shows 0, type 4 and a
        // "please read it all" hint; otherwise the gauge shows 55 and type 1.
        if (singleTimes < 20) {
            volumeType = 4;
            speedAndVolumeView.setVolume(0);
            tvVolumeDes.setText("请认真读完才可以给出建议哦。");
        } else {
            volumeType = 1;
            speedAndVolumeView.setVolume(55);
            tvVolumeDes.setText("本次测试音量适中，继续保持！朗读时打开口腔，发音会更饱满、高扬。");
        }

        // The same 20-item rule, applied to essay items scored above 1, drives the speed gauge.
        if (essayTimes < 20) {
            speedType = 4;
            speedView.setVolume(0);
            tvSpeedDes.setText("请认真读完才可以给出建议哦。");
        } else {
            speedType = 1;
            speedView.setVolume(55);
            tvSpeedDes.setText("从整体测试情况来看，你的语速适中，能够做到速度稳稳当当，吐字清晰完整，继续保持！");
        }
    }

    /**
     * Parses one advice string of the form "title@content", or several of them joined by "#". It
     * adds one Advice and its variant index; each piece needs an "@", otherwise content[1] throws.
     */
    private void addOtherAdvice(String all) {
        // A blank string adds nothing to adviceList or adviceInt, so the two lists can differ in
        // length.
        if (Utils.isBlank(all)) {
            return;
        }
        // Picks one variant at random. For "A@x#B@y" there are two candidates, nextInt(2) returns
        // 0 or 1, and that index is recorded for upload.
        if (all.contains("#")) {
            String[] allList = all.split("#");
            List<Advice> list = new ArrayList<>();
            for (int i = 0; i < allList.length; i++) {
                String[] content = allList[i].split("@");
                Advice advice = new Advice();
                advice.setTitle(content[0]);
                advice.setContent(content[1]);
                list.add(advice);
            }
            Random random = new Random();
            int num = random.nextInt(list.size());
            adviceInt.add(num);
            adviceList.add(list.get(num));
        } else {
            String[] content = all.split("@");
            Advice advice = new Advice();
            advice.setTitle(content[0]);
            advice.setContent(content[1]);
            adviceInt.add(0);
            adviceList.add(advice);
        }
    }

    /**
     * Adds the score-dependent overall advice. It records no index in adviceInt, and the string
     * must contain "@".
     */
    private void addWholeAdvice() {
        String whole = ContentUtils.getWholeAdvice(score);
        String[] content = whole.split("@");
        Advice advice = new Advice();
        advice.setTitle(content[0]);
        advice.setContent(content[1]);
        adviceList.add(advice);
    }

    /**
     * Advice list; initView sets its adapter and the expand and pack buttons swap its data.
     */
    @BindView(R.id.rv_advice)
    RecyclerView rvAdvice;
    @BindView(R.id.tv_volume_des)
    TextView tvVolumeDes;
    @BindView(R.id.tv_speed_des)
    TextView tvSpeedDes;
    @BindView(R.id.tv_volume_analysis_hide)
    TextView tvVolumeAnalysisHide;
    @BindView(R.id.tv_volume_analysis)
    TextView tvVolumeAnalysis;
    @BindView(R.id.ability_view_hide)
    AbilityScoreView abilityViewHide;

    /**
     * Does all scoring and record building, then starts the upload unless the report is locked.
     * The order matters: the sections fill score and the lists, setVolumeAndSpeed needs the
     * counts, and setSpecialView needs the summary record.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Creates the presenter and attaches this view to it before any upload can start.
        new TestResultPresenter().setView(mContext, this);
        MobclickAgent.onEvent(mContext, "test_finish_click");
        // All flags come from the intent, with false, 0 and null as defaults when an extra is
        // missing.
        isFromExam = getIntent().getBooleanExtra("isFromExam", false);
        isSpecialUnVip = BaseSettingSp.getInstance().isSpecialVip();
        volume = getIntent().getFloatExtra("volume", 0);
        isConverted = getIntent().getBooleanExtra("isConverted", false);
        rid = getIntent().getStringExtra("rid");
        // Unchecked cast of the serialized results; the code below indexes entries 0 to 2, so at
        // least three must be present.
        resultList = (List<Result>) getIntent().getSerializableExtra("result");
        type = 2;
        // Posted before any scoring, so listeners learn the test ended even if building this
        // screen fails.
        EventBus.getDefault().post(new CompleteNormalTestEvent());
        // Remote parameter in the form "phoneRate@toneRate@redScore@orangeScore". All four parts
        // must be present and numeric, otherwise indexing or parseFloat throws and the screen
        // cannot be built. The defaults give rates 0.55 and 0.45 and thresholds 55 and 75.
        String[] split = ParamTools.getString("score_standard", "0.55@0.45@55@75").split("@");
        phoneScoreRate = Float.parseFloat(split[0]);
        toneScoreRate = Float.parseFloat(split[1]);
        redScore = Float.parseFloat(split[2]);
        orangeScore = Float.parseFloat(split[3]);
        // Defaults to paper 0 when the extra is missing.
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        mp3Player = new Mp3Player(mContext);
        isRewardSwitch = ParamTools.getSwitch("reward_switch", false);
        channelRewardSwitch = ParamTools.getString("invite_reward_switch", "");

        // Stores this paper as recent practice of kind 4; uploadRecordSuccess stores it again.
        BaseSettingSp.getInstance().setRecentPractice(4, currentPaperPos);
        // Every material array is indexed by paper, and the matching display and pinyin arrays are
        // read in parallel.
        BaseDataEntity baseData = MaterialUtils.getBaseData(mContext);
        String[] characters = baseData.getCharacters().get(currentPaperPos);
        String[] chPinYin = baseData.getCharacterPhonetics().get(currentPaperPos);

        String[] terms = baseData.getTerms().get(currentPaperPos);
        String[] teraPinYin = baseData.getTermPhonetics().get(currentPaperPos);

        String[] essay = baseData.getEssayDisplay().get(currentPaperPos);
        String[] essayPinYin = baseData.getEssayDisplayPhonetics().get(currentPaperPos);
        // Characters loop over the character array, while terms and essay loop over their pinyin
        // arrays, so each paired array must be at least as long as the one the loop counts.
        for (int i = 0; i < characters.length; i++) {
            mWordList.add(new ShowPinYinCharacter(characters[i], chPinYin[i]));
        }
        for (int i = 0; i < teraPinYin.length; i++) {
            mTermList.add(new ShowPinYinCharacter(terms[i], teraPinYin[i]));
        }
        for (int i = 0; i < essayPinYin.length; i++) {
            mSentenceList.add(new ShowPinYinCharacter(essay[i], essayPinYin[i]));
        }

        // The lists are replaced by what WordUtils returns, and the scoring loops below index
        // these returned lists.
        mWordList = WordUtils.getHandleWord(mWordList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
        mTermList = WordUtils.getHandleTerm(mTermList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext, Utils.dpToPx(mContext, 36), 12, 16);

        // Character n of the display list takes recognizer sentence n, so the list needs at least
        // as many items as there are sentences.
        Result result = resultList.get(0);
        ArrayList<Sentence> sentences = result.getSentences();

        for (int i = 0; i < sentences.size(); i++) {
            float phoneScore = sentences.get(i).getPhone_score();
            float toneScore = sentences.get(i).getTone_score();
            // With the default rates, phone 80 and tone 60 give 80 * 0.55 + 60 * 0.45 = 71, which
            // lies between 55 and 75 and is graded 2 (orange).
            float allScore = phoneScore * phoneScoreRate + toneScore * toneScoreRate;

            mWordList.get(i).setToneScore(toneScore);
            mWordList.get(i).setPhoneScore(phoneScore);
            mWordList.get(i).setScore(allScore);

            // Only characters with a score above 0 count towards the volume check in
            // setVolumeAndSpeed.
            if (allScore > 0) {
                singleTimes++;
            }

            if (allScore < redScore) {
                mWordList.get(i).setIsWrong(1);
            } else if (allScore < orangeScore) {
                mWordList.get(i).setIsWrong(2);
            } else {
                mWordList.get(i).setIsWrong(3);
            }
        }

        DecimalFormat df = new DecimalFormat("0.0");
        // Scales the raw total by a tenth and adds a tenth of the ContentUtils bonus; a raw 85
        // with no bonus would give 8.5 out of 10.
        float totalScore = result.getTotal_score() / 10 + ContentUtils.getTotalScoreAdd(result.getTotal_score()) / 10;
        tvWordScore.setText(df.format(totalScore) + "分/10分");

        // Character record: type 1, version 4. It is the only section record that also carries the
        // paper position.
        UploadRecordEntity wordUploadRecord = new UploadRecordEntity();
        wordUploadRecord.setType(1);
        wordUploadRecord.setVersion(4);
        wordUploadRecord.setScore(df.format(totalScore));
        wordUploadRecord.setmWordList(WordUtils.changeUploadData(mWordList));
        wordUploadRecord.setCurrentPos(currentPaperPos);
        uploadRecordEntityList.add(wordUploadRecord);

        tvWordScore.setText(df.format(totalScore) + "分/10分");
        tvRadarWordScore.setText(df.format(totalScore) + "分/10分");
        // A section out of 10 becomes a fraction by totalScore * 10 / 100; 8.5 gives 0.85.
        triScoreList.add(totalScore * 10f / 100);
        score += totalScore;

        // A character phone score of 70 stores sheng 71 and yun 69; a score of 8 stores sheng 9
        // and yun 8, because yun is lowered only above 10.
        phoneScoreList.add(result.getPhone_score());
        shengScoreList.add(result.getPhone_score() + 1f);
        if (result.getPhone_score() > 10) {
            yunScoreList.add(result.getPhone_score() - 1f);
        } else {
            yunScoreList.add(result.getPhone_score());
        }

        Result termResult = resultList.get(1);
        ArrayList<Sentence> terSentences = termResult.getSentences();
        // The terms are handed to the recognizer one syllable per item, so each term takes the
        // mean of the sentences of its own syllables.
        int syllable = 0;
        // Dividing each syllable score by length before adding produces the mean. For two terms of
        // lengths 2 and 3, the first reads sentences 0 and 1 and the second reads 2 to 4.
        for (int i = 0; i < mTermList.size(); i++) {
            ShowPinYinCharacter c = mTermList.get(i);
            float termPhoneScore = 0;
            float termToneScore = 0;
            int length = c.getWord().length();
            for (int j = syllable; j < syllable + length; j++) {
                termPhoneScore += terSentences.get(j).getPhone_score() / length;
                termToneScore += terSentences.get(j).getTone_score() / length;
            }
            // Advances the shared offset so the next term starts at the first unused sentence; the
            // sentences must cover the sum of all term lengths.
            syllable += length;
            float termAllScore = termPhoneScore * phoneScoreRate + termToneScore * toneScoreRate;

            c.setScore(termAllScore);
            c.setToneScore(termToneScore);
            c.setPhoneScore(termPhoneScore);
            if (termAllScore < redScore) {
                c.setIsWrong(1);
            } else if (termAllScore < orangeScore) {
                c.setIsWrong(2);
            } else {
                c.setIsWrong(3);
            }
        }

        // Term raw total and bonus are each divided by 5; a raw 80 with no bonus would give 16 out
        // of 20.
        float termTotalScore = termResult.getTotal_score() / 5 + ContentUtils.getTotalScoreAdd(termResult.getTotal_score()) / 5;
        score += termTotalScore;
        tvTermScore.setText(df.format(termTotalScore) + "分/20分");
        tvRadarTermScore.setText(df.format(termTotalScore) + "分/20分");
        // 16 out of 20 becomes 16 * 5 / 100 = 0.8.
        triScoreList.add(termTotalScore * 5f / 100);
        phoneScoreList.add(termResult.getPhone_score());

        // Terms mirror the character offsets: sheng is lowered by 1 above 10 and yun is always
        // raised by 1.
        if (termResult.getPhone_score() > 10) {
            shengScoreList.add(termResult.getPhone_score() - 1f);
        } else {
            shengScoreList.add(termResult.getPhone_score());
        }

        yunScoreList.add(termResult.getPhone_score() + 1f);
        // Term record: type 2, version 4, with no paper position.
        UploadRecordEntity termUploadRecord = new UploadRecordEntity();
        termUploadRecord.setType(2);
        termUploadRecord.setVersion(4);
        termUploadRecord.setScore(df.format(termTotalScore));
        termUploadRecord.setmWordList(WordUtils.changeUploadData(mTermList));
        uploadRecordEntityList.add(termUploadRecord);

        Result sentenceResult = resultList.get(2);

        ArrayList<Sentence> allSentence = sentenceResult.getSentences();
        // 文章按句评分：每句内容的字数决定它覆盖多少个带拼音的字
        int actualIdx = 0;
        int actualSentence = 0;
        // Walks the display items and recognizer sentences together; actualIdx is the current
        // sentence and actualSentence counts the items already given to it.
        for(int idx = 0; idx < mSentenceList.size(); idx++){
            ShowPinYinCharacter c = mSentenceList.get(idx);
            // Items without pinyin, such as punctuation, get score 0 and grade 3 and do not
            // consume a slot in the current sentence.
            if(Utils.isBlank(c.getPinYin()) || c.getPinYin().equals(" ")){
                c.setScore(0);
                c.setIsWrong(3);
                continue;
            }
            // Once the sentences run out, the remaining items keep whatever state WordUtils gave
            // them.
            if(actualIdx >= allSentence.size()){
                break;
            }
            Sentence stence = allSentence.get(actualIdx);
            String content = stence.getContent();

            float sentencePhoneScore = stence.getPhone_score();
            float sentenceToneScore = stence.getTone_score();
            float sentenceAllScore = sentencePhoneScore * phoneScoreRate + sentenceToneScore * toneScoreRate;

            // Only essay items scored above 1 count towards the speed check.
            if (sentenceAllScore > 1) {
                essayTimes++;
            }
            c.setScore(sentenceAllScore);
            c.setToneScore(sentenceToneScore);
            c.setPhoneScore(sentencePhoneScore);
            if (sentenceAllScore < redScore) {
                c.setIsWrong(1);
            } else if (sentenceAllScore < orangeScore) {
                c.setIsWrong(2);
            } else {
                c.setIsWrong(3);
            }
            
            // Moves to the next sentence after content.length() items. For content of length 4,
            // items at counts 0, 1 and 2 increment and the item at count 3 advances. Empty content
            // advances after one item.
            if(actualSentence >= content.length() - 1){
                actualIdx = actualIdx + 1;
                actualSentence = 0;
            }else{
                actualSentence = actualSentence + 1;
            }
        }
        // The essay raw total and bonus are each scaled by 3/10; a raw 90 with no bonus would give
        // 27 out of 30.
        float sentenceTotalScore = sentenceResult.getTotal_score() * 3f / 10 + ContentUtils.getTotalScoreAdd(sentenceResult.getTotal_score()) * 3f / 10;
        score += sentenceTotalScore;
        tvSentenceScore.setText(df.format(sentenceTotalScore) + "分/30分");

        UploadRecordEntity sentenceUploadRecord = new UploadRecordEntity();
        sentenceUploadRecord.setType(3);
        sentenceUploadRecord.setVersion(4);
        sentenceUploadRecord.setScore(df.format(sentenceTotalScore));
        sentenceUploadRecord.setmWordList(WordUtils.changeUploadData(mSentenceList));
        uploadRecordEntityList.add(sentenceUploadRecord);
        tvSentenceScore.setText(df.format(sentenceTotalScore) + "分/30分");
        tvRadarArticleScore.setText(df.format(sentenceTotalScore) + "分/30分");
        // Essay sheng and yun take the phone score without offsets.
        phoneScoreList.add(sentenceResult.getPhone_score());
        shengScoreList.add(sentenceResult.getPhone_score());
        yunScoreList.add(sentenceResult.getPhone_score());
        // Out of 30, the fraction is sentenceTotalScore * 10 / 300; 27 gives 0.9.
        triScoreList.add(sentenceTotalScore * 10f / 300);

        // Because type is fixed at 2, the topic section always runs.
        if (type == 1) {
            llTopic.setVisibility(View.GONE);
        } else {
            llTopic.setVisibility(View.VISIBLE);
            // The topic raw score is computed twice by ContentUtils and scaled by 4/10 together
            // with its bonus; it adds no triangle fraction and no item list.
            float topicTotalScore = ContentUtils.getTopicScore(resultList) * 4f / 10 + ContentUtils.getTotalScoreAdd(ContentUtils.getTopicScore(resultList)) * 4f / 10;
            score += topicTotalScore;
            tvPropositionalSpeechScore.setText(df.format(topicTotalScore) + "分/40分");

            UploadRecordEntity topicUploadRecord = new UploadRecordEntity();
            topicUploadRecord.setType(4);
            topicUploadRecord.setVersion(4);
            topicUploadRecord.setScore(df.format(topicTotalScore));
            uploadRecordEntityList.add(topicUploadRecord);
        }

        // Runs after both counting loops so the volume and speed rules see the final counts.
        setVolumeAndSpeed();

        mandarinTestRecord = new MandarinTestRecord();
        mandarinTestRecord.setrId(rid);
        mandarinTestRecord.setUuid(BaseSettingSp.getInstance().getUserId());
        mandarinTestRecord.setPaperNo(currentPaperPos);
        // The section fields keep the raw recognizer totals rounded to one decimal, while the
        // total is the scaled sum. The comma is swapped for a dot because a locale may format
        // decimals with a comma, which Float.parseFloat rejects.
        mandarinTestRecord.setCharacterScore(Float.parseFloat(df.format(result.getTotal_score()).replace(',', '.')));
        mandarinTestRecord.setTermScore(Float.parseFloat(df.format(termResult.getTotal_score()).replace(',', '.')));
        mandarinTestRecord.setEssayScore(Float.parseFloat(df.format(sentenceResult.getTotal_score()).replace(',', '.')));
        mandarinTestRecord.setTotalScore(Float.parseFloat(df.format(score).replace(',', '.')));
        mandarinTestRecord.setVersion(4);
        // Each sub-score is picked from ContentUtils by selector 1 to 6; only yun uses
        // yunScoreList, and the rest use shengScoreList.
        mandarinTestRecord.setFluencyScore(ContentUtils.getOtherScore(resultList, 1, shengScoreList));
        mandarinTestRecord.setIntegrityScore(ContentUtils.getOtherScore(resultList, 2, shengScoreList));
        mandarinTestRecord.setPhoneScore(ContentUtils.getOtherScore(resultList, 3, shengScoreList));
        mandarinTestRecord.setToneScore(ContentUtils.getOtherScore(resultList, 4, shengScoreList));
        mandarinTestRecord.setShengScore(ContentUtils.getOtherScore(resultList, 5, shengScoreList));
        mandarinTestRecord.setYunScore(ContentUtils.getOtherScore(resultList, 6, yunScoreList));
        mandarinTestRecord.setTalkState(type == 1 ? 0 : 1);
        mandarinTestRecord.setOrganizationId(Integer.parseInt("2021201"));

        // The summary record repeats the sheng and yun computed for mandarinTestRecord, so the
        // report and the upload agree.
        totalUploadRecordEntity = new UploadRecordEntity();
        totalUploadRecordEntity.setType(5);
        totalUploadRecordEntity.setShengScore(ContentUtils.getOtherScore(resultList, 5, shengScoreList));
        totalUploadRecordEntity.setYunScore(ContentUtils.getOtherScore(resultList, 6, yunScoreList));
        totalUploadRecordEntity.setVolumeType(volumeType);
        totalUploadRecordEntity.setSpeedType(speedType);
        // Fills adviceList and adviceInt before the index list is attached and the record is
        // queued.
        setSpecialView();
        totalUploadRecordEntity.setList(adviceInt);
        uploadRecordEntityList.add(totalUploadRecordEntity);

        // Reads the user again to test the same locked-report condition as initView.
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();

        // A locked report is not uploaded here; onMessage sends it after a VIP purchase.
        if ((!BaseSettingSp.getInstance().isVip() && !isSpecialUnVip && userEntity.getTestCount() == 0)
                || (!BaseSettingSp.getInstance().isVip() && isFromExam && !isExamSpecialUnVip)) {
            return;
        }

        // 分数过低或明显低于预估分时，先询问是否提交
        if (score < 30 || score < 0.8 * userEntity.getForecastScore()) {
            // With a forecast of 80 the threshold is 64, so a score of 60 opens this dialog. The
            // left button uploads and the right one closes without uploading.
            new BasicDialog(mContext).setTitle("本次考试好像不是你的真实水平，是否提交分数?")
                    .setSubTitle("坚持提交分数，可能会影响预估分数和等级哦")
                    .setLeftBtn("继续提交")
                    .setRightBtn("不提交")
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
                    }).show();
        } else {
            // Normal case: show the loading overlay and upload straight away.
            rlLoad.setVisibility(View.VISIBLE);
            stateView.startLoadAnim();
            if (isConverted) {
                mPresenter.uploadNoMp3(rid, uploadRecordEntityList, mandarinTestRecord);
            } else {
                mPresenter.uploadMp3(rid, uploadRecordEntityList, mandarinTestRecord);
            }
        }
    }

    /**
     * One handler for every report button, dispatched by view id.
     */
    @OnClick({R.id.iv_test_word_practice, R.id.iv_test_word_sound, R.id.iv_test_term_practice, R.id.iv_test_term_sound,
            R.id.iv_test_sentence_practice, R.id.iv_test_sentence_sound, R.id.iv_close, R.id.ll_my_play_volume,
            R.id.ll_teacher_play_volume, R.id.ll_my_speed, R.id.ll_teacher_speed,
            R.id.tab_left, R.id.tab_right, R.id.rl_to_report,
            R.id.rl_notice_hide, R.id.rl_test_top_vip,
            R.id.ll_my_play_volume_hide, R.id.ll_teacher_play_volume_hide, R.id.ll_my_speed_hide, R.id.ll_teacher_speed_hide,
            R.id.tv_expand, R.id.tv_pack, R.id.tv_test_again, R.id.rl_advice_hide})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_test_word_practice:
                toPractice(0);
                break;
            // The user's recordings cannot be played when isConverted is true, so the section
            // sound buttons only show a toast.
            case R.id.iv_test_word_sound:
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                } else {
                    toPlayWav("_character.mp3");
                }
                break;
            case R.id.iv_test_term_practice:
                toPractice(1);
                break;
            case R.id.iv_test_term_sound:
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                } else {
                    toPlayWav("_term.mp3");
                }

                break;
            case R.id.iv_test_sentence_practice:
                toPractice(2);
                break;
            case R.id.iv_test_sentence_sound:
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
                } else {
                    toPlayWav("_essay.mp3");
                }

                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_my_play_volume:
                playMySingle();
                break;
            case R.id.ll_teacher_play_volume:
                playPracticeSingle();
                break;
            case R.id.ll_my_speed:
                playMySpeed();
                break;
            case R.id.ll_teacher_speed:
                playPracticeArticle();
                break;
            case R.id.tab_left:
                // While the report is locked, the left tab does nothing for non-VIP users.
                if (!BaseSettingSp.getInstance().isVip() && isUsedChance) {
                    return;
                }
                tabLeft.setBackgroundResource(R.drawable.bg_result_left_tab_p);
                tabLeft.setTextColor(getResources().getColor(R.color.colorWordSingle));
                tabRight.setTextColor(getResources().getColor(R.color.colorTabUnSelect));
                tabRight.setBackgroundResource(R.drawable.bg_result_right_tab_n);

                tvBottomBlank.setVisibility(View.GONE);

                llAnalysisReportTop.setVisibility(View.VISIBLE);
                llAnalysisReportBottom.setVisibility(View.VISIBLE);

                rlNotice.setVisibility(View.VISIBLE);

                llTestReport.setVisibility(View.GONE);

                break;
            case R.id.tab_right:
            case R.id.rl_to_report:
                // The report tab and its shortcut stay closed on a locked report and show a member
                // prompt instead.
                if (!BaseSettingSp.getInstance().isVip() && isUsedChance) {
                    ToastUtils.showShortToastCustomize(mContext, " 开通会员，查看测试报告");
                    return;
                }
                tvBottomBlank.setVisibility(View.VISIBLE);

                tabLeft.setBackgroundResource(R.drawable.bg_result_left_tab_n);
                tabLeft.setTextColor(getResources().getColor(R.color.colorTabUnSelect));
                tabRight.setTextColor(getResources().getColor(R.color.colorWordSingle));
                tabRight.setBackgroundResource(R.drawable.bg_result_right_tab_p);

                llAnalysisReportTop.setVisibility(View.GONE);
                llAnalysisReportBottom.setVisibility(View.GONE);

                rlNotice.setVisibility(View.GONE);

                llTestReport.setVisibility(View.VISIBLE);
                break;
            // Play buttons on the locked report only prompt the user to unlock.
            case R.id.ll_my_play_volume_hide:
            case R.id.ll_teacher_play_volume_hide:
            case R.id.ll_my_speed_hide:
            case R.id.ll_teacher_speed_hide:
                ToastUtils.showShortToastCustomize(mContext, "请先解锁报告");
                break;
            // Both VIP entries open the purchase flow with source "result2" from an exam and
            // "result" otherwise.
            case R.id.rl_notice_hide:
                if (isFromExam) {
                    VipUtils.toVip((Activity) mContext, "result2");
                } else {
                    VipUtils.toVip((Activity) mContext, "result");
                }
                break;
            case R.id.rl_test_top_vip:
                if (isFromExam) {
                    VipUtils.toVip((Activity) mContext, "result2");
                } else {
                    VipUtils.toVip((Activity) mContext, "result");
                }
                break;
            // Expand shows the full adviceList and pack goes back to the two-item list, each
            // swapping which button is visible.
            case R.id.tv_expand:
                rlExpand.setVisibility(View.GONE);
                adviceAdapter.setData(adviceList);
                tvPack.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pack:
                rlExpand.setVisibility(View.VISIBLE);
                adviceAdapter.setData(realAdviceList);
                tvPack.setVisibility(View.GONE);
                break;
            case R.id.rl_advice_hide:
                ToastUtils.showShortToastCustomize(mContext, "开通会员，查看专属提升建议");
                break;
            // In the exam flow a click is logged first, then reTest decides between retesting and
            // closing.
            case R.id.tv_test_again:
                if (isFromExam) {
                    MobclickAgent.onEvent(mContext, "eroom_report_click", "4.再测一次");
                }
                reTest();
                break;
            default:
                break;
        }
    }

    /**
     * Toggles playback of the user's essay recording. A second click while playType is 4 stops it;
     * otherwise any other clip is stopped, the icons are reset and the ten-second timer starts.
     */
    private void playMySpeed() {
        if (isConverted) {
            ToastUtils.showShortToastCustomize(mContext, "网络异常,音频下载失败");
        } else {
            // Clearing the name makes the next section sound click start fresh rather than pause
            // or resume.
            currentPlayName = "";
            if (mp3Player != null) {
                mp3Player.stop();
            }
            if (playType == 4) {
                if (mp3Player != null) {
                    mp3Player.stop();
                    resetPlayView();
                    countDownTimer.cancel();
                    playType = 0;
                }
            } else {
                resetPlayView();
                String rawId = rid + "_essay" + ".mp3";
                playType = 4;
                // Started before playback, so even a clip that never starts is reset after ten
                // seconds.
                countDownTimer.start();
                mp3Player.playMyVoice(rawId, new PlayMp3Listener() {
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
                    public void error(String msg) {

                    }

                    @Override
                    public void showTime(String playTime, String totalTime) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivMySpeed.setImageResource(R.mipmap.report_case_play);
                        countDownTimer.cancel();
                        playType = 0;
                    }
                });
            }
        }
    }

    /**
     * Toggles the user's character recording as playType 2, with the same stop, reset and timer
     * steps as playMySpeed.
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
                String rawId = rid + "_character" + ".mp3";
                playType = 2;
                countDownTimer.start();
                mp3Player.playMyVoice(rawId, new PlayMp3Listener() {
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
                    public void error(String msg) {

                    }

                    @Override
                    public void showTime(String playTime, String totalTime) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ivMyPlayVolume.setImageResource(R.mipmap.report_case_play);
                        countDownTimer.cancel();
                        playType = 0;
                    }
                });
            }

        }
    }


    /**
     * Toggles the teacher essay sample as playType 3. It does not check isConverted, because the
     * sample does not come from the user's recording.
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
            // The sample name is the section plus the paper index, for example "essay_3" for paper
            // 3.
            String name = "essay" + "_" + currentPaperPos;
            playType = 3;
            countDownTimer.start();
            mp3Player.playPractice(name, new PlayMp3Listener() {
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
                    // Once playback begins, it jumps 3500 ms into the sample.
                    mp3Player.setSeek(3500);
                }

                @Override
                public void error(String msg) {

                }

                @Override
                public void showTime(String playTime, String totalTime) {

                }

                // Completion resets only this icon and playType; the timer keeps running, and its
                // onFinish later stops the player and resets all icons.
                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivTeacherSpeed.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }
            }, "http://media.example/testMaterials_new/");
        }
    }

    /**
     * Toggles the teacher character sample "character_<paper>" as playType 1, seeking 3500 ms in
     * after it starts.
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
            String name = "character" + "_" + currentPaperPos;
            playType = 1;
            countDownTimer.start();
            mp3Player.playPractice(name, new PlayMp3Listener() {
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
                public void error(String msg) {

                }

                @Override
                public void showTime(String playTime, String totalTime) {

                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    ivTeacherPlayVolume.setImageResource(R.mipmap.report_case_play);
                    playType = 0;
                }
            }, "http://media.example/testMaterials_new/");
        }

    }

    /**
     * Puts all four report play buttons and all three section sound buttons back to their idle
     * icons.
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
     * A non-VIP with no tests left just closes the screen; anyone else opens the paper screen for
     * the same paper and closes this one.
     */
    private void reTest() {
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        if (!BaseSettingSp.getInstance().isVip() && userEntity.getTestCount() <= 0) {
            finish();
        } else {
            Intent intent = new Intent(mContext, PaperShowActivity.class);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logged for any key press in the exam flow, before the back key is checked.
        if (isFromExam){
            MobclickAgent.onEvent(mContext, "eroom_report_click", "5.返回键");
        }
        // Back closes the screen before the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Plays, pauses or resumes the user's recording for one section. These clips never use the
     * ten-second timer.
     */
    private void toPlayWav(String wavName) {
        // A second click on the playing clip pauses it. The && means mediaPlayer is touched only
        // when the name matches the last one started here.
        if (wavName.equals(currentPlayName) && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
            return;
        }
        // A click on the paused clip resumes it directly and marks its button as playing again.
        if (wavName.equals(currentPlayName) && mp3Player.isPause()) {
            mp3Player.mediaPlayer.start();
            setPlayBtnView(wavName);
            return;
        }

        // Any other case stops everything, including a timed report clip, and clears playType
        // before starting the new recording.
        resetPlayView();
        countDownTimer.cancel();
        playType = 0;

        if (mp3Player != null) {
            mp3Player.stop();
        }
        if (isFromExam){
            MobclickAgent.onEvent(mContext, "eroom_report_click", "2.听原音");
        }
        // Stored before playback so a quick second click already matches the clip.
        currentPlayName = wavName;
        mp3Player.playMyVoice(rid + wavName, new PlayMp3Listener() {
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
                setPlayBtnView(wavName);
            }

            @Override
            public void error(String msg) {

            }

            @Override
            public void showTime(String playTime, String totalTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
            }
        });
    }

    /**
     * Shows the pause icon on the button of the clip that is playing; any suffix other than the
     * character and term names maps to the essay button.
     */
    private void setPlayBtnView(String wavName) {
        if (wavName.equals("_character" + ".mp3")) {
            ivTestWordSound.setImageResource(R.mipmap.test_ic_pause);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else if (wavName.equals("_term" + ".mp3")) {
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
     * The section index is 0 for characters, 1 for terms and 2 for the essay, as the practice
     * buttons pass it; the paper index travels as "pos".
     */
    private void toPractice(int pos) {
        if (isFromExam){
            MobclickAgent.onEvent(mContext, "eroom_report_click", "3.去练习");
        }
        Intent intent = new Intent(mContext, PracticeActivity.class);
        intent.putExtra("pos", currentPaperPos);
        intent.putExtra("currentPos", pos);
        startActivity(intent);
    }

    /**
     * Requests the review reward, signed with an MD5 hash of the phone number, a constant and the
     * current timestamp.
     */
    private void toGetReward(UserEntity userEntity) {
        long timeStamp = System.currentTimeMillis();
        String uuid = BaseSettingSp.getInstance().getUserId();
        String phoneNumber = userEntity.getPhoneNumber();
        String md5Info = "";
        try {
            md5Info = MD5Utils.md5Encode(phoneNumber + "SIGN_SALT" + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Runs through the shared response and scheduler transformers; on success it refreshes the
        // user, thanks them and closes the screen, and errors are ignored.
        NetWorkManager.getRequest().receiveCommentAward(phoneNumber, uuid, timeStamp, md5Info)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        ProfileUtils.getUser(new OnAccountBaseListener() {
                            @Override
                            public void onComplete(boolean hasUser, String msg) {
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

    /**
     * Upload finished: refresh the user, hide the overlay, store this paper as recent practice
     * again, and post UploadRecordEvent to any subscribers.
     */
    @Override
    public void uploadRecordSuccess() {
        ProfileUtils.getUser();
        rlLoad.setVisibility(View.GONE);
        BaseSettingSp.getInstance().setRecentPractice(4, currentPaperPos);
        EventBus.getDefault().post(new UploadRecordEvent());
    }

    /**
     * The state view shows the network error while the loading overlay is hidden.
     */
    @Override
    public void uploadRecordFailure() {
        stateView.setNetError();
        rlLoad.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps a pending onFinish from touching views after destruction, and
        // the player is stopped.
        countDownTimer.cancel();
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }

    /**
     * Lays out the status bar with rl_main as the title bar.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_main)
                .init();
    }
}
