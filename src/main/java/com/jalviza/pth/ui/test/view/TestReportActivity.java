/*
 * Shows the report for one Mandarin test record. The header (estimated score, level image, rank
 * bar and comment lines) is drawn from the record's total score. The per-section detail is fetched
 * by record id through the presenter and filled in when downTestReportComplete returns. The report
 * list is read by position: characters at 0, terms at 1, sentences at 2, and an optional fourth
 * section. The record id also prefixes the recorded audio played by the three sound buttons, and
 * the paper position from the report is passed to the retry and practice screens. setTopView reads
 * score, which initData assigns from the intent extra.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.TermUploadItem;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.ui.practice.view.PracticeActivity;
import com.jalviza.pth.ui.test.contract.TestReportContract;
import com.jalviza.pth.ui.test.presenter.TestReportPresenter;
import com.jalviza.pth.view.RankHistogramView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;
import com.gyf.immersionbar.ImmersionBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 测试结果界面
 */
public class TestReportActivity extends BaseActivity<TestReportContract.Presenter> implements TestReportContract.View {
    @BindView(R.id.rank_view)
    RankHistogramView rankView;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;
    @BindView(R.id.term_view)
    ShowPinYinTermView termView;
    @BindView(R.id.xs_term_view)
    ShowXsPinYinTermView xsPinYinTermView;
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    @BindView(R.id.tv_test_title)
    TextView tvTestTitle;
    @BindView(R.id.tv_test_score)
    TextView tvTestScore;
    @BindView(R.id.iv_test_degree)
    ImageView ivTestDegree;
    @BindView(R.id.tv_appraise)
    TextView tvAppraise;
    @BindView(R.id.tv_comment_1)
    TextView tvComment1;
    @BindView(R.id.tv_comment_2)
    TextView tvComment2;
    @BindView(R.id.tv_comment_3)
    TextView tvComment3;
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.tv_term_score)
    TextView tvTermScore;
    @BindView(R.id.tv_sentence_score)
    TextView tvSentenceScore;
    @BindView(R.id.tv_propositional_speech_score)
    TextView tvPropositionalSpeechScore;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.iv_test_word_sound)
    ImageView ivTestWordSound;
    @BindView(R.id.iv_test_term_sound)
    ImageView ivTestTermSound;
    @BindView(R.id.iv_test_sentence_sound)
    ImageView ivTestSentenceSound;
    @BindView(R.id.state_view)
    UiStateView stateView;
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    /**
     * Record received under the "mandarinTestRecord" intent extra; its total score and id are
     * copied into score and rid.
     */
    private MandarinTestRecord mandarinTestRecord;
    /**
     * Record id, used both to request the report and as the prefix of each audio file name, e.g.
     * rid followed by "_term.mp3".
     */
    private String rid;
    private Mp3Player mp3Player;
    /**
     * Section items converted back from the uploaded report; each list is replaced by its laid-out
     * version once the report arrives.
     */
    private List<ShowPinYinCharacter> mWordList = new ArrayList<>();
    private List<ShowPinYinCharacter> mSentenceList = new ArrayList<>();
    private List<ShowPinYinCharacter> mTermList = new ArrayList<>();
    /**
     * Extra term items, filled only in the version 2 term branch; they stay empty when the plain
     * term view is shown.
     */
    private List<ShowPinYinCharacter> mTempTermList = new ArrayList<>();
    private Float score;
    /**
     * Suffix of the clip last started; null until the first tap, so the first tap on any sound
     * button always starts new playback.
     */
    private String currentPlayName;
    /**
     * Paper position taken from the first report section; it stays 0 until the report has loaded
     * and is sent to the retry and practice screens.
     */
    private int currentPaperPos;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_normal_test_result;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_main)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopView();
    }

    /**
     * 设置头部界面的数据
     */
    private void setTopView() {
        rlNotice.setVisibility(View.GONE);
        // The pattern "0.0" always prints exactly one decimal place, so a score of 87 shows as
        // 87.0.
        DecimalFormat df = new DecimalFormat("0.0");
        String text = "本次测评分数预估" + df.format(score) + "分";
        ContentUtils.setRankImg(score, ivTestDegree);
        // Scores below 60 get the no-level title; any other score names the level text for that
        // score.
        if (score < 60) {
            tvTestTitle.setText("很遗憾，测试无等级");
        } else {
            tvTestTitle.setText("恭喜你获得" + ContentUtils.getRankTextByScore(score));
        }
        SpannableString spannableString = new SpannableString(text);
        // The span starts at index 8, which is the length of the fixed prefix, and stops before
        // the trailing 分, so only the number is coloured; for 87.5 the text has 13 characters and
        // the span covers indices 8 to 12, that is "87.5".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#66CC73")),
                8, text.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTestScore.setText(spannableString);
        rankView.setSelectPos(ContentUtils.getPosByScore(score));
        tvAppraise.setText(ContentUtils.getAppraise(score));
        // The rank position selects the comment lines. At 1 or below, none are shown. At 6, the
        // first line is hidden and row 4 supplies two lines. Any other position p uses three lines
        // from row p minus 2, so position 3 reads row 1.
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
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Attaches a new presenter to this view ahead of the report request a few lines below.
        new TestReportPresenter().setView(mContext, this);
        mp3Player = new Mp3Player(mContext);
        mandarinTestRecord = this.getIntent().getParcelableExtra("mandarinTestRecord");
        score = mandarinTestRecord.getTotalScore();
        rid = mandarinTestRecord.getrId();
        mPresenter.downTestReport(rid);
        // The loading animation shows until the report arrives, when rlLoad is hidden, or the
        // request fails, when stateView switches to its network error state.
        stateView.startLoadAnim();
    }

    /**
     * Each section's uploaded items are converted back, laid out, and handed to that section's
     * view. A fourth list entry, when present, adds the propositional speech score.
     */
    @Override
    public void downTestReportComplete(List<UploadRecordEntity> list) {
        rlLoad.setVisibility(View.GONE);
        mWordList.addAll(WordUtils.reverseChangeUploadData(list.get(0).getmWordList()));
        mTermList.addAll(WordUtils.reverseChangeUploadData(list.get(1).getmWordList()));
        mSentenceList.addAll(WordUtils.reverseChangeUploadData(list.get(2).getmWordList()));
        List<TermUploadItem> tempTermList = list.get(1).getTempTermList();

        // Character and term items are laid out with a 27 dp size and sentences with 36 dp; every
        // layout call passes the same 12 and 16.
        mWordList = WordUtils.getHandleWord(mWordList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
        mSentenceList = WordUtils.getHandleSentence(mSentenceList, mContext, Utils.dpToPx(mContext, 36), 12, 16);

        // The alternative term view is chosen only when the term section is version 2 and carries
        // a non-empty temp term list. Any other case, including a null list, falls to the plain
        // term view.
        if (list.get(1).getVersion() == 2 && tempTermList != null && tempTermList.size() > 0) {
            mTempTermList.addAll(WordUtils.reverseChangeUploadData(tempTermList));
            termView.setVisibility(View.GONE);
            xsPinYinTermView.setVisibility(View.VISIBLE);
            // Temp terms are laid out before getXsHandleTerm, which takes them together with the
            // term list; the view is then given the temp term count.
            mTempTermList = WordUtils.getHandleTerm(mTempTermList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
            mTermList = WordUtils.getXsHandleTerm(mTermList, mTempTermList, mContext);

            xsPinYinTermView.setData(mTermList, mTempTermList.size());
        } else {
            mTermList = WordUtils.getHandleTerm(mTermList, mContext, Utils.dpToPx(mContext, 27), 12, 16);
            termView.setData(mTermList);
            xsPinYinTermView.setVisibility(View.GONE);
            termView.setVisibility(View.VISIBLE);
        }


        wordView.setData(mWordList);
        sentenceView.setData(mSentenceList);
        // Section scores are shown against fixed maxima of 10, 20, 30 and 40 points.
        tvWordScore.setText(list.get(0).getScore() + "分/10分");
        tvTermScore.setText(list.get(1).getScore() + "分/20分");
        tvSentenceScore.setText(list.get(2).getScore() + "分/30分");
        currentPaperPos = list.get(0).getCurrentPos();
        // The fourth score row appears only when exactly four sections are returned; with three,
        // it stays hidden.
        if (list.size() == 4) {
            llTopic.setVisibility(View.VISIBLE);
            tvPropositionalSpeechScore.setText(list.get(3).getScore() + "分/40分");
        } else {
            llTopic.setVisibility(View.GONE);
        }
    }

    @Override
    public void downTestReportFailure(String msg) {
        // On failure only the state view changes; rlLoad is left visible because only the success
        // callback hides it.
        stateView.setNetError();
    }


    @OnClick({R.id.iv_close, R.id.tv_test_again, R.id.iv_test_word_practice, R.id.iv_test_term_practice, R.id.iv_test_sentence_practice, R.id.iv_test_word_sound, R.id.iv_test_term_sound, R.id.iv_test_sentence_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            // Retry opens the paper screen with the same paper position and type 1, then finishes
            // this report so it is not returned to with Back.
            case R.id.tv_test_again:
                //再来一次
                Intent intent = new Intent(mContext, PaperShowActivity.class);
                intent.putExtra("currentPaperPos", currentPaperPos);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
                break;
            // The practice buttons pass section index 0, 1 or 2 as currentPos, matching the
            // report's section order.
            case R.id.iv_test_word_practice:
                //去练习字的
                toPractice(0);
                break;
            case R.id.iv_test_term_practice:
                //去练习词的
                toPractice(1);
                break;
            case R.id.iv_test_sentence_practice:
                //去练习句子的
                toPractice(2);
                break;
            case R.id.iv_test_word_sound:
                //点击播放
                toPlayWav("_character.mp3");
                break;
            case R.id.iv_test_term_sound:
                //点击播放
                toPlayWav("_term.mp3");
                break;
            case R.id.iv_test_sentence_sound:
                //点击播放
                toPlayWav("_essay.mp3");
                break;
            default:
                break;
        }
    }

    /**
     * 播放、暂停或继续播放录音音频
     */
    private void toPlayWav(String playWav) {
        // Tapping the clip that is playing pauses it and resets every icon. Tapping the paused
        // clip resumes it through the underlying MediaPlayer. Any other tap stores the new suffix
        // and plays rid plus that suffix. For example, tapping the term button twice plays and
        // then pauses the term clip, and tapping the character button next starts the character
        // clip.
        if (playWav.equals(currentPlayName) && mp3Player.mediaPlayer != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else if (playWav.equals(currentPlayName) && mp3Player.isPause()) {
            mp3Player.mediaPlayer.start();
            setPlayBtnView(playWav);
        } else {
            // The name is stored before playback so the next tap on the same button takes the
            // pause or resume branch.
            currentPlayName = playWav;
            mp3Player.playMyVoice(rid + playWav, new PlayMp3Listener() {
                @Override
                public void start() {
                    // The pause icon is set when the player reports that playback has started, not
                    // at the moment of the tap.
                    setPlayBtnView(playWav);
                }

                @Override
                public void startDown() {

                }

                @Override
                public void downComplete() {

                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Completion resets all three buttons to the sound icon.
                    ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
                }

                @Override
                public void progress(int progress) {

                }

                @Override
                public void error(String msg) {

                }

                @Override
                public void showTime(String s, String s1) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the player.
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }

    private void setPlayBtnView(String playWav) {
        // Shows the pause icon on the button that matches the suffix and the sound icon on the
        // other two; any suffix other than the character or term one is treated as the sentence
        // clip.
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
     * 去练习
     */
    private void toPractice(int currentPos) {
        // Opens practice with the paper position as "pos" and the section index as "currentPos";
        // unlike retry, the report stays open underneath.
        Intent intent = new Intent(mContext, PracticeActivity.class);
        intent.putExtra("pos", currentPaperPos);
        intent.putExtra("currentPos", currentPos);
        startActivity(intent);
    }
}
