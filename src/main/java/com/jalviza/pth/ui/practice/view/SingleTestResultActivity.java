/*
 * Shows the result of one pronunciation test: single characters, terms, or an essay, chosen by the
 * "type" extra. initData reads the intent extras and the score standard, then uploads the total
 * through the presenter, or skips the upload when the total looks abnormal. It then pairs each
 * displayed item with a recognized sentence score and grades it into level 1, 2 or 3. initView
 * fills the overall score header. The presenter's callbacks hide the loading layer and, on
 * success, post UploadSingleDataEvent. The play buttons toggle playback of the recording through
 * one shared Mp3Player.
 */
package com.jalviza.pth.ui.practice.view;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.practice.contract.SingleTestResultContract;
import com.jalviza.pth.ui.practice.presenter.SingleTestResultPresenter;
import com.jalviza.pth.ui.test.message.UploadSingleDataEvent;
import com.jalviza.pth.ui.xunfei.Result;
import com.jalviza.pth.ui.xunfei.entity.Sentence;
import com.jalviza.pth.view.ScoreView;
import com.jalviza.pth.view.UiStateView;
import com.jalviza.pth.view.test.ShowPinYinSentenceView;
import com.jalviza.pth.view.test.ShowPinYinTermView;
import com.jalviza.pth.view.test.ShowPinYinWordView;
import com.jalviza.pth.view.test.ShowXsPinYinTermView;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can report back through uploadRecordSuccess and
 * uploadRecordFailure.
 */
public class SingleTestResultActivity extends BaseActivity<SingleTestResultContract.Presenter>
        implements SingleTestResultContract.View{

    /**
     * Serialized recognition result from the intent; its sentences supply per-item scores and its
     * totals fill the header.
     */
    private Result result;
    /**
     * currentPlayName holds the suffix last passed to a fresh playback, letting toPlayWav tell a
     * pause/resume toggle from a new start; rid is the file-name prefix put in front of that
     * suffix.
     */
    private String currentPlayName,rid;
    private Mp3Player mp3Player;
    /**
     * type is compared against the TYPE_ constants; currentPaperPos indexes the per-paper arrays
     * in the base data.
     */
    private int type,currentPaperPos;
    /**
     * Score passed in by the caller; a total below 80% of it is treated as abnormal and not
     * uploaded.
     */
    private float score;
    /**
     * Weights and thresholds parsed from the score standard in initData and shared by all three
     * grading loops.
     */
    private float phoneScoreRate,toneScoreRate,orangeScore,redScore;

    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;

    @BindView(R.id.tv_score_bling)
    TextView tvScoreBling;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_phone_score)
    TextView tvPhoneScore;
    @BindView(R.id.phone_score_view)
    ScoreView phoneScoreView;
    @BindView(R.id.tv_tone_score)
    TextView tvToneScore;
    @BindView(R.id.score_tone_view)
    ScoreView scoreToneView;
    @BindView(R.id.tv_fluency_score)
    TextView tvFluencyScore;
    @BindView(R.id.fluency_score_view)
    ScoreView fluencyScoreView;
    @BindView(R.id.tv_integrity_score)
    TextView tvIntegrityScore;
    @BindView(R.id.integrity_score_view)
    ScoreView integrityScoreView;

    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.ll_term)
    LinearLayout llTerm;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;

    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;
    @BindView(R.id.iv_test_word_practice)
    ImageView ivTestWordPractice;
    @BindView(R.id.iv_test_word_sound)
    ImageView ivTestWordSound;
    @BindView(R.id.ll_test_word_sound)
    LinearLayout llTestWordSound;
    @BindView(R.id.ll_test_word_practice)
    LinearLayout llTestWordPractice;

    @BindView(R.id.tv_term_score)
    TextView tvTermScore;
    @BindView(R.id.xf_term_view)
    ShowPinYinTermView termView;
    @BindView(R.id.term_view)
    ShowXsPinYinTermView xsTermView;
    @BindView(R.id.iv_test_term_practice)
    ImageView ivTestTermPractice;
    @BindView(R.id.iv_test_term_sound)
    ImageView ivTestTermSound;
    @BindView(R.id.ll_test_term_sound)
    LinearLayout llTestTermSound;
    @BindView(R.id.ll_test_term_practice)
    LinearLayout llTestTermPractice;

    @BindView(R.id.tv_sentence_score)
    TextView tvSentenceScore;
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;

    @BindView(R.id.iv_test_sentence_practice)
    ImageView ivTestSentencePractice;
    @BindView(R.id.iv_test_sentence_sound)
    ImageView ivTestSentenceSound;
    @BindView(R.id.ll_test_sentence_sound)
    LinearLayout llTestSentenceSound;
    @BindView(R.id.ll_test_sentence_practice)
    LinearLayout llTestSentencePractice;

    @BindView(R.id.state_view)
    UiStateView stateView;

    /**
     * Match the values of the "type" extra, whose default of 1 selects the character layout.
     */
    private int TYPE_CHARACTER = 1;
    private int TYPE_TERM = 2;
    private int TYPE_SENTENCE = 3;

    /**
     * Display items, one per split piece of content; reassigned by the WordUtils handlers before
     * scores are attached.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_main).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_test_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        result = (Result)getIntent().getSerializableExtra("result");
        currentPaperPos = getIntent().getIntExtra("currentPaperPos",0);
        type = getIntent().getIntExtra("type",1);
        score = getIntent().getFloatExtra("score",0.0f);
        rid = "temp_data";//记录当前播放文件的目录
        // The format is four '@'-separated numbers: phone weight, tone weight, red threshold,
        // orange threshold. A stored value with fewer than four parts or a non-number throws in the
        // parsing below.
        String scoreRate = ParamTools.getString("score_standard","0.55@0.45@55@75");
        // With the default string this gives phone weight 0.55, tone weight 0.45, red 55 and
        // orange 75.
        String[] split = scoreRate.split("@");
        phoneScoreRate =Float.parseFloat(split[0]);
        toneScoreRate = Float.parseFloat(split[1]);
        redScore = Float.parseFloat(split[2]);
        orangeScore = Float.parseFloat(split[3]);
        // 记录最近进入到上次练习位置
        BaseSettingSp.getInstance().setRecentPractice(type,currentPaperPos);

        // Holds the characters, terms and essay pieces with their pinyin, each indexed by paper
        // position.
        BaseSingleDataEntity baseData = MaterialUtils.getSingleBaseData(mContext);
        mp3Player = new Mp3Player(mContext);
        // Created ahead of the upload branch below, which is the first use of mPresenter here.
        new SingleTestResultPresenter().setView(mContext,this);
        // One decimal place for every displayed and uploaded score, e.g. 87.26 becomes "87.3".
        DecimalFormat df = new DecimalFormat("0.0");
        // Example: with score 80 the cutoff is 64, so a total of 60 is skipped even though it is
        // above 30. The event is still posted so listeners hear of the finished test without an
        // upload.
        if(result.getTotal_score() < 30 || result.getTotal_score() < score * 0.8){
            rlLoad.setVisibility(View.GONE);
            //上传后台的数据不能太异常，剔除一下
            ToastUtils.showToastCustomize(mContext,"本次考试分数异常，将不计入平均分");
            EventBus.getDefault().post(new UploadSingleDataEvent(type));
        }else{
            // The loading layer stays visible until uploadRecordSuccess or uploadRecordFailure
            // hides it.
            mPresenter.uploadRecord(type,currentPaperPos,df.format(result.getTotal_score()));
        }

        // 根据type判断是哪一种测评结果，更具type设置测评结果
        if(type == TYPE_CHARACTER){
            llWord.setVisibility(View.VISIBLE);
            llTerm.setVisibility(View.GONE);
            llArticle.setVisibility(View.GONE);

            // content and pinyin are index-aligned; the loop runs to content.length, so pinyin
            // needs at least that many entries.
            String[] content = baseData.getCharacters().get(currentPaperPos);
            String[] pinyin = baseData.getCharacterPhonetics().get(currentPaperPos);
            for (int i = 0; i < content.length; i++) {
                mList.add(new ShowPinYinCharacter(content[i],pinyin[i]));
            }
            mList = WordUtils.getHandleWord(mList,mContext, Utils.dpToPx(mContext,27),12,16);
            //设置分数
            ArrayList<Sentence> sentences = result.getSentences();
            // Sentence i scores item i, so mList needs at least as many items as there are
            // sentences.
            for (int i = 0; i < sentences.size(); i++) {
                float phoneScore =sentences.get(i).getPhone_score();
                float toneScore = sentences.get(i).getTone_score();
                // The local score hides the field. Example with defaults: phone 80 and tone 60
                // give 44 + 27 = 71, which is at least 55 but under 75, so level 2.
                float score = phoneScore * phoneScoreRate + toneScore * toneScoreRate;
                mList.get(i).setToneScore(toneScore);
                mList.get(i).setPhoneScore(phoneScore);
                mList.get(i).setScore(score);
                // Level 1 (red) is below redScore, level 2 (orange) is below orangeScore, and
                // everything else is level 3.
                if(score < redScore){
                    mList.get(i).setIsWrong(1);
                }else if(score < orangeScore){
                    mList.get(i).setIsWrong(2);
                }else{
                    mList.get(i).setIsWrong(3);
                }
            }
            // 设置数据
            float totalScore = result.getTotal_score();
            tvWordScore.setText(df.format(totalScore)+"分/100分");
            wordView.setData(mList);
        }else if(type == TYPE_TERM){
            llWord.setVisibility(View.GONE);
            llTerm.setVisibility(View.VISIBLE);
            llArticle.setVisibility(View.GONE);

            // Unlike the character branch, this loop is bounded by pinyin.length, so content needs
            // at least that many entries.
            String[] content = baseData.getTerms().get(currentPaperPos);
            String[] pinyin = baseData.getTermPhonetics().get(currentPaperPos);
            for (int i = 0; i < pinyin.length; i++) {
                mList.add(new ShowPinYinCharacter(content[i],pinyin[i]));
            }
            mList = WordUtils.getHandleTerm(mList,mContext, Utils.dpToPx(mContext,27),12,16);
            //设置分数
            ArrayList<Sentence> list = result.getSentences();
            // Bounded by mList rather than by the sentences, so the result needs one sentence per
            // displayed term.
            for (int i = 0; i < mList.size(); i++) {
                // va is the same object as mList.get(i), so the grading calls below change the
                // same item.
                ShowPinYinCharacter va = mList.get(i);
                float phoneScore =list.get(i).getPhone_score();
                float toneScore = list.get(i).getTone_score();
                float score = phoneScore*phoneScoreRate + toneScore*toneScoreRate;
                va.setScore(score);
                va.setToneScore(toneScore);
                va.setPhoneScore(phoneScore);
                if(score < redScore){
                    mList.get(i).setIsWrong(1);
                }else if(score < orangeScore){
                    mList.get(i).setIsWrong(2);
                }else{
                    mList.get(i).setIsWrong(3);
                }
            }
            // 设置数据
            float totalScore = result.getTotal_score();
            tvTermScore.setText(df.format(totalScore)+"分/100分");
            // The iFlytek-style termView gets the data; xsTermView is hidden in initView.
            termView.setData(mList);

        }else if(type == TYPE_SENTENCE){
            llWord.setVisibility(View.GONE);
            llTerm.setVisibility(View.GONE);
            llArticle.setVisibility(View.VISIBLE);

            ArrayList<Sentence> list = result.getSentences();

            //拆分的数组
            String[] content = baseData.getEssayDisplay().get(currentPaperPos);
            //拆分的拼音
            String[] pinyin = baseData.getEssayDisplayPhonetics().get(currentPaperPos);

            for (int i = 0; i < content.length; i++) {
                mList.add(new ShowPinYinCharacter(content[i],pinyin[i]));
            }
            // Essay pieces use a 36dp width here, against 27dp for characters and terms.
            mList = WordUtils.getHandleSentence(mList,mContext, Utils.dpToPx(mContext,36),12,16);

            //表示目前获取到的句子下标
            int mSentencePos = 0;
            //表示句子中识别的字
            int mContentPos = 0;
            // Each item with real pinyin takes its score from the current sentence, and
            // mContentPos counts through that sentence's content. Example: for content "你好" the
            // first item moves mContentPos from 0 to 1, and the second reaches length-1 and moves
            // to the next sentence. Every character of one sentence therefore shares that
            // sentence's score.
            for (int i = 0; i < mList.size(); i++) {

                ShowPinYinCharacter entity = mList.get(i);
                // Items whose pinyin is blank or a single space consume no sentence position.
                if(!Utils.isBlank(entity.getPinYin()) && !entity.getPinYin().equals(" ")){
                    // Returning leaves initData entirely: later items keep their defaults, and the
                    // score text and view keep what the previous iteration set, or stay unset if
                    // this is the first item.
                    if (mSentencePos >= list.size())return;//越界问题
                    Sentence sentenceResult = list.get(mSentencePos);
                    String courseWords = sentenceResult.getContent();
                    float pScore = sentenceResult.getPhone_score();
                    float toneScore = sentenceResult.getTone_score();
                    float score = pScore*phoneScoreRate + toneScore*toneScoreRate;
                    entity.setScore(score);
                    entity.setToneScore(toneScore);
                    entity.setPhoneScore(pScore);
                    if(score < redScore){
                        entity.setIsWrong(1);
                    }else if(score < orangeScore){
                        entity.setIsWrong(2);
                    }else{
                        entity.setIsWrong(3);
                    }
                    // A one-character sentence has length-1 equal to 0, so it advances after one
                    // item; empty content gives -1 and also advances at once.
                    if (mContentPos >= courseWords.length()-1){
                        mSentencePos++;
                        mContentPos = 0;
                    }else{
                        mContentPos ++;
                    }
                }else{
                    // Level 3 keeps unpronounced pieces out of the red and orange marking.
                    entity.setScore(0.0f);
                    entity.setIsWrong(3);
                }
                // 设置数据
                float totalScore = result.getTotal_score();
                tvSentenceScore.setText(df.format(totalScore)+"分/100分");
                sentenceView.setData(mList);
            }
        }
    }

    /**
     * Fills the header from the result's overall scores, then a random teacher icon and a notice
     * chosen by type.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //将教师icon，和tip文字显示
        xsTermView.setVisibility(View.GONE);
        // Without a result the header texts and progress views keep their layout values.
        if(result != null){
            float fluency_score = result.getFluency_score();
            float phone_score = result.getPhone_score();
            float integrity_score = result.getIntegrity_score();
            float tone_score = result.getTone_score();
            float total_score = result.getTotal_score();

            DecimalFormat df = new DecimalFormat("0.0");
            tvScoreBling.setText("本次测评分数预估"+df.format(total_score)+"分");
            tvScore.setText(df.format(total_score));
            tvPhoneScore.setText(df.format(phone_score));
            // The cast truncates, so 87.9 shows 87 on the bar while the text shows "87.9".
            phoneScoreView.setProgress((int)phone_score);
            tvToneScore.setText(df.format(tone_score));
            scoreToneView.setProgress((int)tone_score);
            tvFluencyScore.setText(df.format(fluency_score));
            fluencyScoreView.setProgress((int)fluency_score);
            tvIntegrityScore.setText(df.format(integrity_score));
            integrityScoreView.setProgress((int)integrity_score);
        }
        ivTeacher.setImageResource(ContentUtils.getRandomTeacherIcon());
        tvTipsTitle.setText(ContentUtils.getTestNoticeTitle(type + 1));
        tvTips.setText(ContentUtils.getTestNoticeContent(type + 1));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void uploadRecordSuccess() {
        // Posts the same event as the abnormal-score branch, so listeners are notified whether or
        // not the upload ran.
        rlLoad.setVisibility(View.GONE);
        EventBus.getDefault().post(new UploadSingleDataEvent(type));
    }

    @Override
    public void uploadRecordFailure() {
        // No UploadSingleDataEvent is posted on failure, unlike the success and skipped-upload
        // paths.
        stateView.setNetError();
        rlLoad.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_test_word_practice, R.id.iv_test_word_sound, R.id.tv_test_again,R.id.iv_close,R.id.iv_test_term_practice, R.id.iv_test_term_sound,R.id.iv_test_sentence_practice, R.id.iv_test_sentence_sound})
    public void onClick(View v){
        // Every button except the three sound buttons closes the screen.
        switch (v.getId()){
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_test_again:
                finish();
                break;
            case R.id.iv_test_word_practice:
            case R.id.iv_test_term_practice:
            case R.id.iv_test_sentence_practice:
                finish();
                break;
            // 任一播放按钮都按当前type播放对应的录音
            case R.id.iv_test_word_sound:
            case R.id.iv_test_term_sound:
            case R.id.iv_test_sentence_sound:
                // The file is chosen by type, not by which button was pressed; a type outside 1 to
                // 3 plays nothing.
                if(type == TYPE_CHARACTER){
                    toPlayWav("_character.mp3");
                }else if(type == TYPE_TERM){
                    toPlayWav("_term.mp3");
                }else if(type == TYPE_SENTENCE){
                    toPlayWav("_essay.mp3");
                }
                break;
        }
    }

    /**
     * Three cases: the same file playing is paused and all icons are reset; the same file paused
     * is resumed; anything else starts rid plus the suffix, e.g. "temp_data_essay.mp3". For a
     * fresh start, the icon changes only when the listener reports start.
     */
    private void toPlayWav(String playWav){
        if (playWav.equals(currentPlayName) && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else if (playWav.equals(currentPlayName) && mp3Player.isPause()) {
            // Resumes through the player's MediaPlayer directly, so no listener callback fires and
            // the icon is set here.
            mp3Player.mediaPlayer.start();
            setPlayBtnView(playWav);
        } else {
            // Logged only when a new playback starts, not on pause or resume.
            MobclickAgent.onEvent(mContext,"test_report_click","2.听原音");
            // Set before playback starts, so a second tap while loading compares against this
            // name.
            currentPlayName = playWav;
            mp3Player.playMyVoice(rid + playWav, new PlayMp3Listener() {

                @Override
                public void start() {
                    setPlayBtnView(playWav);
                }

                @Override
                public void progress(int progress) {
                }

                @Override
                public void showTime(String current, String max) {
                }

                @Override
                public void error(String errorMsg) {
                }

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // On completion all three buttons return to the play icon, whichever one was
                    // active.
                    ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                    ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
                }

                @Override
                public void startDown() {
                }

                @Override
                public void downComplete() {
                }
            });
        }
    }

    /**
     * Only the button matching the suffix shows the pause icon; any name other than the character
     * or term files falls through to the essay button.
     */
    private void setPlayBtnView(String playWav){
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the player.
        if (mp3Player != null) {
            mp3Player.stop();
        }
    }
}
