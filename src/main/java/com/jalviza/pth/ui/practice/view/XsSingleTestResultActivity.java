/*
 * Shows the outcome of one single-item pronunciation test, reports its score, and lets the user
 * inspect each character and replay the recording. initData reads the scoring result and settings
 * from the launching intent and loads the practice material for the paper position. It then either
 * flags the score as abnormal or scales it by a per-type ratio and uploads it through the
 * presenter. Next it merges per-character scores into ShowPinYinCharacter lists, giving each a
 * colour level for the word, term or essay view. initView fills the summary score bars from the
 * same result and from phone totals that initData accumulates. Item taps open detail dialogs built
 * from those lists, and the sound buttons toggle one shared Mp3Player.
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
import com.jalviza.pth.common.base.OnItemClickListener;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.player.SingleMp3Player;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.SingleTestResult;
import com.jalviza.pth.model.practice.SpecialDataEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.practice.contract.SingleTestResultContract;
import com.jalviza.pth.ui.practice.presenter.SingleTestResultPresenter;
import com.jalviza.pth.ui.test.message.UploadSingleDataEvent;
import com.jalviza.pth.view.ScoreView;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:单项测评结果（单字、词语、短文、生词本词语）
 */
public class XsSingleTestResultActivity extends BaseActivity<SingleTestResultContract.Presenter> implements SingleTestResultContract.View {

    /**
     * Views bound by ButterKnife. Of the ll_word, ll_term and ll_article containers, initData
     * shows only the one matching the current type. The rl_fluency row is hidden for types 1, 2
     * and 5, so it stays visible only for type 3.
     */
    @BindView(R.id.word_view)
    ShowPinYinWordView wordView;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.score_tone_view)
    ScoreView scoreToneView;
    @BindView(R.id.integrity_score_view)
    ScoreView integrityScoreView;
    @BindView(R.id.fluency_score_view)
    ScoreView fluencyScoreView;
    @BindView(R.id.phone_score_view)
    ScoreView phoneScoreView;
    @BindView(R.id.term_view)
    ShowXsPinYinTermView termView;
    @BindView(R.id.sentence_view)
    ShowPinYinSentenceView sentenceView;
    @BindView(R.id.ll_term)
    LinearLayout llTerm;
    @BindView(R.id.ll_word)
    LinearLayout llWord;
    @BindView(R.id.ll_article)
    LinearLayout llArticle;
    @BindView(R.id.tv_word_score)
    TextView tvWordScore;
    @BindView(R.id.tv_term_score)
    TextView tvTermScore;
    @BindView(R.id.tv_tone_score)
    TextView tvToneScore;
    @BindView(R.id.tv_integrity_score)
    TextView tvIntegrityScore;
    @BindView(R.id.tv_phone_score)
    TextView tvPhoneScore;
    @BindView(R.id.tv_fluency_score)
    TextView tvFluencyScore;
    @BindView(R.id.tv_sentence_score)
    TextView tvSentenceScore;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Always set to GONE in initView; term results are drawn in termView instead.
     */
    @BindView(R.id.xf_term_view)
    ShowPinYinTermView xfTermView;
    @BindView(R.id.iv_test_word_sound)
    ImageView ivTestWordSound;
    @BindView(R.id.iv_test_term_sound)
    ImageView ivTestTermSound;
    @BindView(R.id.iv_test_sentence_sound)
    ImageView ivTestSentenceSound;
    /**
     * Switched to its network-error state only when the record upload fails.
     */
    @BindView(R.id.state_view)
    UiStateView stateView;
    /**
     * Loading overlay hidden in three cases: the score is flagged abnormal, the upload succeeds,
     * or the upload fails.
     */
    @BindView(R.id.rl_load)
    RelativeLayout rlLoad;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_bling)
    TextView tvScoreBling;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.rl_fluency)
    RelativeLayout rlFluency;

    /**
     * Flat per-character entries drawn by whichever view the type selects. The field is reassigned
     * from WordUtils results, so click listeners read it at click time rather than keeping the
     * first list.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    /**
     * One entry per base term, used only by types 2 and 5; each carries a posList of flat
     * character indices into mList.
     */
    private List<ShowPinYinCharacter> termTempList = new ArrayList<>();
    /**
     * Test kind from the intent: 1 single characters, 2 terms, 3 essay, 5 vocabulary-book terms.
     * Any other value runs none of the type branches.
     */
    private int type;
    /**
     * Benchmark score from the intent, used only for the 80% abnormal-score check.
     */
    private float score;
    /**
     * Starts as the result's accuracy and is multiplied by a type ratio only when the score is not
     * abnormal.
     */
    private float totalScore;
    private int currentPaperPos;
    private String title;
    /**
     * The four ratios are parsed from the score_ratio setting. Type 3 scales by sentenceRatio, and
     * topicRatio is only stored.
     */
    private float topicRatio;
    private float sentenceRatio;
    private float termRatio;
    private float wordRatio;
    /**
     * Fixed prefix joined to a suffix to name the audio clip, and also handed to the detail
     * dialogs.
     */
    private String rid;
    /**
     * Running sum and count of every phone score seen in any initData loop; initView divides them
     * to show the average.
     */
    private float totalPhoneScore;
    private int count;
    /**
     * Suffix of the most recently started clip; toPlayWav compares against it to decide pause,
     * resume or restart.
     */
    private String currentPlayName;
    private Mp3Player mp3Player;
    /**
     * Colour thresholds: below red is level 1, up to orange is level 2, and above orange the part
     * scores are checked against black.
     */
    private int redScore;
    private int orangeScore;
    private int blackScore;
    private List<Float> scoreSentenceList = new ArrayList<>();//单字分数
    private List<Integer> toneScoreSentenceList = new ArrayList<>();//单字声调分数
    private List<Integer> shengScoreSentenceList = new ArrayList<>();//单字声母分数
    private List<Integer> yunScoreSentenceList = new ArrayList<>();//单字韵母分数
    /**
     * Characters from the essay result, added in the same order as the four essay score lists.
     */
    private List<String> stringList = new ArrayList<>();
    private XsResult.ResultBean resultBean;
    /**
     * Ratios kept in word, term, sentence, topic order.
     */
    private List<Float> ratioList = new ArrayList<>();
    /**
     * Intent flag; when true every sound button shows an "audio missing" toast instead of playing.
     */
    private boolean isConverted;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_test_result;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_main).init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        xfTermView.setVisibility(View.GONE);
        // Skips the score block when resultBean is still null. All values shown here come from
        // fields that initData fills.
        if (resultBean != null) {
            float fluency = resultBean.getFluency();//流畅度
            // Average phone score over all phones counted in initData; for example, a total of 875
            // over 10 phones gives 87.5.
            float avg = totalPhoneScore / count;//声韵分数
            float integrity = resultBean.getIntegrity();//完整度
            float tone = resultBean.getTone();//声调
            // One-decimal pattern, so 87.26 displays as "87.3".
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            tvScoreBling.setText("本次测评分数预估" + decimalFormat.format(totalScore) + "分");
            tvScore.setText(decimalFormat.format(totalScore));
            tvPhoneScore.setText(decimalFormat.format(avg));
            // ScoreView takes an int, so the cast truncates; 87.9 becomes progress 87.
            phoneScoreView.setProgress((int) avg);
            tvToneScore.setText(decimalFormat.format(tone));
            scoreToneView.setProgress((int) tone);
            tvFluencyScore.setText(decimalFormat.format(fluency));
            fluencyScoreView.setProgress((int) fluency);
            tvIntegrityScore.setText(decimalFormat.format(integrity));
            integrityScoreView.setProgress((int) integrity);
        }
        ivTeacher.setImageResource(ContentUtils.getRandomTeacherIcon());
        // The notice title and content are looked up with type + 1, not with type itself.
        tvTipsTitle.setText(ContentUtils.getTestNoticeTitle(type + 1));
        tvTips.setText(ContentUtils.getTestNoticeContent(type + 1));
        tvTerm.setText(title);
    }

    @OnClick({R.id.iv_close, R.id.iv_test_word_practice, R.id.iv_test_term_practice, R.id.iv_test_sentence_practice, R.id.tv_test_again, R.id.iv_test_word_sound, R.id.iv_test_term_sound, R.id.iv_test_sentence_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both practice buttons and the retest button simply finish this screen, returning to
            // the caller.
            case R.id.iv_test_word_practice:
            case R.id.iv_test_term_practice:
            case R.id.iv_test_sentence_practice:
            case R.id.tv_test_again:
                finish();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_test_word_sound:
            case R.id.iv_test_term_sound:
            case R.id.iv_test_sentence_sound:
                // Audio playback is refused while the intent flag is set, whichever sound button
                // was tapped.
                if (isConverted) {
                    ToastUtils.showShortToastCustomize(mContext, "音频丢失");
                } else {
                    // Each type maps to a clip suffix. Type 3 plays the essay clip, and any other
                    // type outside 1, 2, 3 and 5 plays nothing.
                    if (type == 1) {
                        toPlayWav("_character.mp3");
                    } else if (type == 2) {
                        toPlayWav("_term.mp3");
                    } else if (type == 3) {
                        toPlayWav("_essay.mp3");
                    } else if (type == 5) {
                        toPlayWav("_termSc.mp3");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles playback of the clip named rid + suffix and keeps the three sound icons in step with
     * it.
     */
    private void toPlayWav(String playWav) {
        // Tapping the clip that is already playing pauses it and resets all three icons to the
        // sound image.
        if (playWav.equals(currentPlayName) && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.pause();
            ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
            ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);
        } else {
            // Tapping the same clip while it is paused resumes the underlying MediaPlayer in
            // place, without reloading the file.
            if (playWav.equals(currentPlayName) && mp3Player.isPause()) {
                mp3Player.mediaPlayer.start();
                setPlayBtnView(playWav);
            } else {
                // Starts a different clip, or the same one after it stopped, and logs an analytics
                // event. The name is recorded before playback so the next tap with this suffix
                // takes the pause path; for example, type 2 loads "temp_data_term.mp3".
                MobclickAgent.onEvent(mContext, "test_report_click", "2.听原音");
                currentPlayName = playWav;
                mp3Player.playMyVoice(rid + playWav, new PlayMp3Listener() {
                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void start() {
                        // Icons switch to the pause image only once the player reports that
                        // playback has started.
                        setPlayBtnView(playWav);
                    }

                    @Override
                    public void showTime(String time, String total) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the clip ends, all icons return to the sound image; currentPlayName
                        // is left unchanged.
                        ivTestWordSound.setImageResource(R.mipmap.test_ic_sound);
                        ivTestTermSound.setImageResource(R.mipmap.test_ic_sound);
                        ivTestSentenceSound.setImageResource(R.mipmap.test_ic_sound);

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void error(String errorMsg) {

                    }
                });
            }
        }
    }

    /**
     * Shows the pause image on the button for the given clip and the sound image on the other two.
     * Both term suffixes use the term button, and any other suffix, including the essay one, uses
     * the sentence button.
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
        } else if (playWav.equals("_termSc.mp3")) {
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
    protected void initData(Bundle savedInstanceState) {
        // The player is created before anything else, so the sound buttons and onDestroy always
        // find it.
        mp3Player = new Mp3Player(mContext);
        // The presenter is attached here, ahead of the uploadRecord call made through mPresenter
        // further down.
        new SingleTestResultPresenter().setView(mContext, this);
        //单字，词语，短文，生词本
        isConverted = getIntent().getBooleanExtra("isConverted", false);
        resultBean = (XsResult.ResultBean) getIntent().getSerializableExtra("result");
        // resultBean is dereferenced without a check, so the intent must carry a "result" extra.
        totalScore = resultBean.getAccuracy();
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        // When no type extra is given, type defaults to 1 (single characters).
        type = getIntent().getIntExtra("type", 1);
        score = getIntent().getFloatExtra("score", 0);
        title = getIntent().getStringExtra("title");
        rid = "temp_data";

        // The ratio setting holds four '@'-separated floats in word, term, sentence, topic order.
        String ratio = ParamTools.getString("score_ratio", "1@1@0.93@0.85");
        //红色、橙色、黑色的分数界限
        String[] sControl = ParamTools.getString("score_control_setting", "55@85@70").split("@");
        redScore = Integer.parseInt(sControl[0]);
        orangeScore = Integer.parseInt(sControl[1]);
        blackScore = Integer.parseInt(sControl[2]);
        String[] sRatio = ratio.split("@");
        wordRatio = Float.parseFloat(sRatio[0]);//单字
        termRatio = Float.parseFloat(sRatio[1]);//词语
        sentenceRatio = Float.parseFloat(sRatio[2]);//句子
        topicRatio = Float.parseFloat(sRatio[3]);//短文
        ratioList.add(wordRatio);
        ratioList.add(termRatio);
        ratioList.add(sentenceRatio);
        ratioList.add(topicRatio);

        // Records this type and paper as the most recent practice before the result is shown.
        BaseSettingSp.getInstance().setRecentPractice(type, currentPaperPos);//记录最近练习
        BaseSingleDataEntity baseData = MaterialUtils.getSingleBaseData(mContext);//基础材料单字词语短文
        SpecialDataEntity specialData = MaterialUtils.getSpecialDataEntity(mContext);//生词本词语材料
        DecimalFormat df = new DecimalFormat("0.0");
        // Abnormal when accuracy is under 30 or under 80% of the benchmark. For example, a
        // benchmark of 80 sets the bar at 64, so an accuracy of 60 is not uploaded, and only the
        // event is posted.
        if (totalScore < 30 || totalScore < (score * 0.8)) {
            //分数低于30或没有达到基准测试分数的80%
            rlLoad.setVisibility(View.GONE);
            ToastUtils.showToastCustomize(mContext, "本次考试分数异常，将不计入平均分");
            //发送事件
            EventBus.getDefault().post(new UploadSingleDataEvent(type));
        } else {
            // Scales accuracy by the type's ratio. For example, type 3 with accuracy 90 and the
            // default 0.93 gives 83.7, which is uploaded as "83.7".
            if (type == 1) {//单字
                totalScore = totalScore * wordRatio;
            } else if (type == 2) {
                totalScore = totalScore * termRatio;
            } else if (type == 3) {
                totalScore = totalScore * sentenceRatio;
            } else if (type == 5) {
                totalScore = totalScore * termRatio;//生词本的词语用词语的乘积
            }
            // Uploads the formatted score; the outcome comes back through uploadRecordSuccess or
            // uploadRecordFailure.
            mPresenter.uploadRecord(type, currentPaperPos, df.format(totalScore));
        }

        if (type == 1) {
            rlFluency.setVisibility(View.GONE);
            llWord.setVisibility(View.VISIBLE);
            llTerm.setVisibility(View.GONE);
            llArticle.setVisibility(View.GONE);
            // Builds one entry per character from three parallel arrays for this paper: the text,
            // the shown pinyin and the true pinyin.
            String[] character = baseData.getCharacters().get(currentPaperPos);
            String[] characterPinYin = baseData.getCharacterPhonetics().get(currentPaperPos);
            String[] characterPinYinTs = baseData.getCharacterPhoneticsTrue().get(currentPaperPos);
            for (int i = 0; i < character.length; i++) {
                mList.add(new ShowPinYinCharacter(character[i], characterPinYin[i], characterPinYinTs[i]));
            }
            // mList is replaced by the processed list before any scores are written, so the scores
            // land on the returned entries.
            mList = WordUtils.getHandleWord(mList, mContext, Utils.dpToPx(mContext, 27F), 12, 16);
            // Result entry i is written onto mList entry i, and only the first snt_details item of
            // each entry is used.
            List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
            for (int i = 0; i < details.size(); i++) {
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = details.get(i).getSnt_details();
                XsResult.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = snt_details.get(0);
                float score = sntDetailsBean.getScore();//分数
                int tonescore = sntDetailsBean.getTonescore();//声调
                // Start and end let a tap on the waveform map to this character.
                mList.get(i).setStart(sntDetailsBean.getStart());//方便点击波形图该字符对应某个波长值
                mList.get(i).setEnd(sntDetailsBean.getEnd());//方便点击波形图该字符对应某个波长值

                // -1 and "" mark an initial that was not reported; the black-level check treats
                // shengscore -1 as passing.
                int shengscore = -1;
                int yunScore = -1;
                String sheng = "";
                String yun = "";
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phone = sntDetailsBean.getPhone();
                // One phone is taken as the final. With several phones, the first is the initial
                // and each later one overwrites the final, so the last one wins; for example, [zh
                // 80, ong 70] gives initial zh 80 and final ong 70. Every phone also adds to the
                // running totals.
                for (int j = 0; j < phone.size(); j++) {
                    totalPhoneScore += phone.get(j).getScore();
                    count++;
                    if (phone.size() == 1) {//只有一个声韵母
                        yunScore = phone.get(j).getScore();
                        yun = phone.get(j).getCharX();
                    } else {
                        if (j == 0) {
                            sheng = phone.get(j).getCharX();
                            shengscore = phone.get(j).getScore();
                        } else {
                            yun = phone.get(j).getCharX();
                            yunScore = phone.get(j).getScore();
                        }
                    }
                }
                mList.get(i).setScore(score);
                mList.get(i).setToneScore(tonescore);
                mList.get(i).setYunScore(yunScore);
                mList.get(i).setShengScore(shengscore);
                mList.get(i).setYun(yun);
                mList.get(i).setSheng(sheng);
                mList.get(i).setTone(sntDetailsBean.getTone());

                // Colour level with the defaults: a score of 50 gives 1 and 80 gives 2. A score of
                // 90 gives 3 only if tone, final and any initial are all at least 70, so 90 with a
                // tone of 65 gives 2.
                if (score < redScore) {
                    mList.get(i).setIsWrong(1);
                } else if (score <= orangeScore) {
                    mList.get(i).setIsWrong(2);
                } else {
                    //大于橙色分数
                    if (tonescore >= blackScore && yunScore >= blackScore && (shengscore == -1 || shengscore >= blackScore)) {
                        mList.get(i).setIsWrong(3);
                    } else {
                        mList.get(i).setIsWrong(2);
                    }
                }
            }
            // The label shows the possibly scaled totalScore out of 100.
            tvWordScore.setText(df.format(totalScore) + "分/100分");
            wordView.setData(mList);
        } else if (type == 2) {
            rlFluency.setVisibility(View.GONE);
            llWord.setVisibility(View.GONE);
            llTerm.setVisibility(View.VISIBLE);
            llArticle.setVisibility(View.GONE);

            // Base term arrays build termTempList, while the test arrays build the flat
            // per-character mList.
            String[] terms = baseData.getTerms().get(currentPaperPos);
            String[] termPinYin = baseData.getTermPhonetics().get(currentPaperPos);
            String[] testTerms = baseData.getTestTerms().get(currentPaperPos);
            String[] testTermPinYin = baseData.getTestTermPhonetics().get(currentPaperPos);
            String[] testTermTruePinYin = baseData.getTestTermPhoneticsTrue().get(currentPaperPos);

            // The loop is bounded by the pinyin array but also indexes terms, so the two arrays
            // must be the same length.
            for (int i = 0; i < termPinYin.length; i++) {
                termTempList.add(new ShowPinYinCharacter(terms[i], termPinYin[i]));
            }
            termTempList = WordUtils.getHandleTerm(termTempList, mContext, Utils.dpToPx(mContext, 27F), 12, 16);
            for (int i = 0; i < testTerms.length; i++) {
                mList.add(new ShowPinYinCharacter(testTerms[i], testTermPinYin[i], testTermTruePinYin[i]));
            }
            // width runs across all terms, so each term gets consecutive flat indices; for
            // example, terms of 2 and 3 characters get [0,1] and [2,3,4].
            int width = 0;
            for (int i = 0; i < termTempList.size(); i++) {
                String word = termTempList.get(i).getWord();
                List<Integer> list = new ArrayList<>();
                for (int j = 0; j < word.length(); j++) {
                    list.add(width);
                    width++;
                }
                termTempList.get(i).setPosList(list);
            }

            List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
            // index flattens every snt_details item of every result entry into one sequence that
            // is matched to mList in order.
            int index = 0;
            for (int i = 0; i < details.size(); i++) {
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = details.get(i).getSnt_details();
                for (int j = 0; j < snt_details.size(); j++) {
                    float score = snt_details.get(j).getScore();//分数
                    int tonescore = snt_details.get(j).getTonescore();//声调
                    int shengscore = -1;
                    int yunScore = -1;
                    String sheng = "";
                    String yun = "";
                    List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phone = snt_details.get(j).getPhone();
                    for (int n = 0; n < phone.size(); n++) {
                        totalPhoneScore += phone.get(n).getScore();
                        count++;
                        if (phone.size() == 1) {//只有一个声韵母
                            yun = phone.get(n).getCharX();
                            yunScore = phone.get(n).getScore();
                        } else {
                            if (n == 0) {
                                sheng = phone.get(n).getCharX();
                                shengscore = phone.get(n).getScore();
                            } else {
                                yun = phone.get(n).getCharX();
                                yunScore = phone.get(n).getScore();
                            }
                        }
                    }
                    // Scored items past the end of mList are dropped, although their phones were
                    // already added to the totals above.
                    if (index < mList.size()) {
                        mList.get(index).setScore(score);
                        mList.get(index).setStart(snt_details.get(j).getStart());//方便点击波形图该字符对应某个波长值
                        mList.get(index).setEnd(snt_details.get(j).getEnd());//方便点击波形图该字符对应某个波长值
                        mList.get(index).setShengScore(shengscore);
                        mList.get(index).setYunScore(yunScore);
                        mList.get(index).setToneScore(tonescore);
                        mList.get(index).setYun(yun);
                        mList.get(index).setSheng(sheng);

                        if (score < redScore) {
                            mList.get(index).setIsWrong(1);
                        } else if (score <= orangeScore) {
                            mList.get(index).setIsWrong(2);
                        } else {
                            //大于橙色分数
                            if (tonescore >= blackScore && yunScore >= blackScore && (shengscore == -1 || shengscore >= blackScore)) {
                                mList.get(index).setIsWrong(3);
                            } else {
                                mList.get(index).setIsWrong(2);
                            }
                        }

                        mList.get(index).setTone(snt_details.get(j).getTone());
                        index++;
                    }
                }
            }
            // mList is replaced by a list that WordUtils builds from the scored characters
            // together with the term grouping.
            mList = WordUtils.getXsHandleTerm(mList, termTempList, mContext);
            tvTermScore.setText(df.format(totalScore) + "分/100分");
            // The term view receives the per-character list and the number of terms.
            termView.setData(mList, termTempList.size());
        } else if (type == 3) {
            // This is the only branch that leaves the fluency row visible.
            llWord.setVisibility(View.GONE);
            llTerm.setVisibility(View.GONE);
            llArticle.setVisibility(View.VISIBLE);
            String[] sentence = baseData.getEssayTest().get(currentPaperPos);
            String[] sentencePinYin = baseData.getEssayTestPhonetics().get(currentPaperPos);

            for (int i = 0; i < sentence.length; i++) {
                mList.add(new ShowPinYinCharacter(sentence[i], sentencePinYin[i]));
            }
            // As in the other branches, scores are written after this call onto the list it
            // returns.
            mList = WordUtils.getHandleSentence(mList, mContext, Utils.dpToPx(mContext, 36F), 12, 16);

            // Collects scores into parallel lists with one slot per scored item across all result
            // entries. They are matched to characters afterwards because mList can hold entries
            // that have no score.
            List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
            for (int i = 0; i < details.size(); i++) {
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = details.get(i).getSnt_details();
                for (int k = 0; k < snt_details.size(); k++) {
                    int shengscore = -1;
                    int yunScore = -1;
                    List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phone = snt_details.get(k).getPhone();
                    for (int j = 0; j < phone.size(); j++) {
                        totalPhoneScore += phone.get(j).getScore();
                        count++;
                        if (phone.size() == 1) {//只有一个声韵母
                            yunScore = phone.get(j).getScore();
                        } else {
                            if (j == 0) {
                                shengscore = phone.get(j).getScore();
                            } else {
                                yunScore = phone.get(j).getScore();
                            }
                        }
                    }

                    //分数 charX-字符
                    scoreSentenceList.add(snt_details.get(k).getScore());
                    stringList.add(snt_details.get(k).getCharX());
                    toneScoreSentenceList.add(snt_details.get(k).getTonescore());
                    shengScoreSentenceList.add(shengscore);
                    yunScoreSentenceList.add(yunScore);
                }
            }
            int arrPos = 0;
            // arrPos advances only on entries whose pinyin is neither blank nor a single space.
            // For example, for entries "A", ",", "B", where the comma has blank pinyin, scores 0
            // and 1 go to A and B.
            for (int i = 0; i < mList.size(); i++) {
                ShowPinYinCharacter character = mList.get(i);
                if (!Utils.isBlank(character.getPinYin()) && !character.getPinYin().equals(" ")) {
                    //是拼音
                    if (arrPos < scoreSentenceList.size()) {
                        float score = scoreSentenceList.get(arrPos);
                        character.setScore(score);
                        if (score < redScore) {
                            //红色
                            character.setIsWrong(1);
                        } else if (score <= orangeScore) {
                            //橙色
                            character.setIsWrong(2);
                        } else {
                            //大于橙色分数
                            if (toneScoreSentenceList.get(arrPos) >= blackScore && yunScoreSentenceList.get(arrPos) >= blackScore && (shengScoreSentenceList.get(arrPos) == -1 || shengScoreSentenceList.get(arrPos) >= blackScore)) {
                                character.setIsWrong(3);
                            } else {
                                character.setIsWrong(2);
                            }
                        }
                        arrPos++;
                    } else {
                        // A pinyin entry left over after the scores run out is given level 3.
                        character.setIsWrong(3);
                    }
                }
            }
            tvSentenceScore.setText(df.format(totalScore) + "分/100分");
            sentenceView.setData(mList);
        } else if (type == 5) {//生词本的词语
            rlFluency.setVisibility(View.GONE);
            llWord.setVisibility(View.GONE);
            llTerm.setVisibility(View.VISIBLE);
            llArticle.setVisibility(View.GONE);
            String[] terms = specialData.getTerms().get(currentPaperPos);
            String[] termPinYin = specialData.getTermPhonetics().get(currentPaperPos);
            String[] testTerms = specialData.getTestTerms().get(currentPaperPos);
            String[] testTermPinYin = specialData.getTestTermPhonetics().get(currentPaperPos);
            String[] testTermTruePinYin = specialData.getTestTermPhoneticsTrue().get(currentPaperPos);

            for (int i = 0; i < termPinYin.length; i++) {
                termTempList.add(new ShowPinYinCharacter(terms[i], termPinYin[i]));
            }
            termTempList = WordUtils.getHandleTerm(termTempList, mContext, Utils.dpToPx(mContext, 27F), 12, 16);
            for (int i = 0; i < testTerms.length; i++) {
                mList.add(new ShowPinYinCharacter(testTerms[i], testTermPinYin[i], testTermTruePinYin[i]));
            }
            // Same consecutive-index assignment as in the type 2 branch.
            int width = 0;
            for (int i = 0; i < termTempList.size(); i++) {
                String word = termTempList.get(i).getWord();
                List<Integer> list = new ArrayList<>();
                for (int j = 0; j < word.length(); j++) {
                    list.add(width);
                    width++;
                }
                termTempList.get(i).setPosList(list);
            }

            List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
            int index = 0;
            for (int i = 0; i < details.size(); i++) {
                List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = details.get(i).getSnt_details();
                for (int j = 0; j < snt_details.size(); j++) {
                    float score = snt_details.get(j).getScore();//分数
                    int tonescore = snt_details.get(j).getTonescore();//声调
                    int shengscore = -1;
                    int yunScore = -1;
                    String sheng = "";
                    String yun = "";
                    List<XsResult.ResultBean.DetailsBean.SntDetailsBean.PhoneBean> phone = snt_details.get(j).getPhone();
                    for (int n = 0; n < phone.size(); n++) {
                        totalPhoneScore += phone.get(n).getScore();
                        count++;
                        if (phone.size() == 1) {//只有一个声韵母
                            yun = phone.get(n).getCharX();
                            yunScore = phone.get(n).getScore();
                        } else {
                            if (n == 0) {
                                sheng = phone.get(n).getCharX();
                                shengscore = phone.get(n).getScore();
                            } else {
                                yun = phone.get(n).getCharX();
                                yunScore = phone.get(n).getScore();
                            }
                        }
                    }
                    // As in type 2, results beyond the length of mList are ignored.
                    if (index < mList.size()) {
                        mList.get(index).setScore(score);
                        mList.get(index).setStart(snt_details.get(j).getStart());//方便点击波形图该字符对应某个波长值
                        mList.get(index).setEnd(snt_details.get(j).getEnd());//方便点击波形图该字符对应某个波长值
                        mList.get(index).setShengScore(shengscore);
                        mList.get(index).setYunScore(yunScore);
                        mList.get(index).setToneScore(tonescore);
                        mList.get(index).setYun(yun);
                        mList.get(index).setSheng(sheng);
                        if (score < redScore) {
                            mList.get(index).setIsWrong(1);
                        } else if (score <= orangeScore) {
                            mList.get(index).setIsWrong(2);
                        } else {
                            //大于橙色分数
                            if (tonescore >= blackScore && yunScore >= blackScore && (shengscore == -1 || shengscore >= blackScore)) {
                                mList.get(index).setIsWrong(3);
                            } else {
                                mList.get(index).setIsWrong(2);
                            }
                        }

                        mList.get(index).setTone(snt_details.get(j).getTone());
                        index++;
                    }
                }
            }
            mList = WordUtils.getXsHandleTerm(mList, termTempList, mContext);
            tvTermScore.setText(df.format(totalScore) + "分/100分");
            termView.setData(mList, termTempList.size());
        }
    }

    @Override
    protected void initEvent() {
        // A tap on a character builds a one-item result list, with pos used as both the character
        // index and the current index. It opens the dialog in mode 1 along with the full mList.
        wordView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                List<SingleTestResult> resultList = new ArrayList<>();
                SingleTestResult result = new SingleTestResult();
                ShowPinYinCharacter character = mList.get(pos);
                result.setWord(character.getWord());
                result.setPinYin(character.getPinYin());
                result.setToneScore(character.getToneScore());
                result.setShengScore(character.getShengScore());
                result.setSheng(character.getSheng());
                result.setYunScore(character.getYunScore());
                result.setYun(character.getYun());
                result.setPos(pos);
                result.setWrong(character.getIsWrong());
                result.setCurrentPos(pos);
                result.setStart(character.getStart());
                result.setEnd(character.getEnd());
                result.setTone(character.getTone());
                result.setPinYinTs(WordUtils.getTsPinYin(character.getPinYinTs()));
                resultList.add(result);
                new ShowSingleWordDialog(mContext, resultList, mList, 1, rid).show();
            }
        });

        // A tap on a term gathers one result per character through the term's posList. pos is the
        // flat character index, while currentPos is the tapped term's index.
        termView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void click(int pos) {
                List<SingleTestResult> resultList = new ArrayList<>();

                ShowPinYinCharacter termCharacter = termTempList.get(pos);
                List<Integer> posList = termCharacter.getPosList();
                for (int i = 0; i < posList.size(); i++) {
                    Integer integer = posList.get(i);
                    // posList values index the current mList, which is the list returned by
                    // getXsHandleTerm.
                    ShowPinYinCharacter character = mList.get(integer);
                    SingleTestResult result = new SingleTestResult();
                    result.setWord(character.getWord());
                    result.setPinYin(character.getPinYin());
                    result.setToneScore(character.getToneScore());
                    result.setShengScore(character.getShengScore());
                    result.setSheng(character.getSheng());
                    result.setYunScore(character.getYunScore());
                    result.setYun(character.getYun());
                    result.setWrong(character.getIsWrong());
                    result.setPos(integer);
                    result.setCurrentPos(pos);
                    result.setStart(character.getStart());
                    result.setEnd(character.getEnd());
                    result.setTone(character.getTone());
                    result.setPinYinTs(WordUtils.getTsPinYin(character.getPinYinTs()));
                    resultList.add(result);
                }

                // The dialog also receives the type and the term list so it can work with the term
                // grouping.
                new ShowSingleWordDialog(mContext, resultList, mList, type, termTempList, rid).show();
            }
        });
    }

    @Override
    public void uploadRecordSuccess() {
        // Hides the overlay and posts the same event as the abnormal-score path, so listeners hear
        // of the record on both paths.
        rlLoad.setVisibility(View.GONE);
        EventBus.getDefault().post(new UploadSingleDataEvent(type));
    }

    @Override
    public void uploadRecordFailure() {
        stateView.setNetError();
        rlLoad.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops this screen's player and the shared singleton player, so no audio keeps playing
        // after the screen closes.
        if (mp3Player != null) mp3Player.stop();
        SingleMp3Player.getInstance(mContext).stop();
    }

}
