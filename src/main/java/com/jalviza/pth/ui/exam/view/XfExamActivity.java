/*
 * Runs a timed, three-section spoken exam (single characters, then multi-syllable words, then a
 * short essay) on a SpeechEvaluator. currentPos picks the section. setEvaText builds both the
 * on-screen items and the text sent for scoring. After a prompt sound, a countdown starts and
 * evaluation begins. mEvaluatorListener screens the final result for low volume, rejection or a
 * run of zero-score sentences and opens an error dialog; otherwise it asks the presenter to
 * convert. convertComplete then moves to the next section. The section flags (isReTest, isConvert,
 * isErrorSubmit), the current section and rid are shared across callbacks, and rid names each
 * section's recorded wav. After the third section the collected results go to ExamFreeActivity.
 */
package com.jalviza.pth.ui.exam.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.exam.adapter.ExamWordAdapter;
import com.jalviza.pth.ui.exam.dialog.ExamErrorDialog;
import com.jalviza.pth.ui.test.contract.TestContract;
import com.jalviza.pth.ui.test.presenter.TestPresenter;
import com.jalviza.pth.ui.xunfei.Result;
import com.jalviza.pth.ui.xunfei.XmlResultParser;
import com.jalviza.pth.ui.xunfei.entity.Sentence;
import com.jalviza.pth.view.VoicePromptPlayView;
import com.jalviza.pth.view.VolumeView;
import com.jalviza.pth.view.test.RecordTimeView;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XfExamActivity extends BaseActivity<TestContract.Presenter> implements TestContract.View {

    private static String TAG = "backToFuture";
    @BindView(R.id.record_time_view)
    RecordTimeView recordTimeView;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.iv_load)
    ImageView ivLoad;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.volume_view)
    VolumeView volumeView;
    @BindView(R.id.ll_exam_bottom)
    LinearLayout llExamBottom;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_audition)
    TextView tvAudition;
    @BindView(R.id.tv_used_time)
    TextView tvUsedTime;
    @BindView(R.id.tv_exam_number)
    TextView tvExamNumber;
    @BindView(R.id.tv_exam_name)
    TextView tvExamName;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.voice_prompt_view)
    VoicePromptPlayView voicePromptView;
    @BindView(R.id.ll_play_voice)
    LinearLayout llPlayVoice;
    @BindView(R.id.ll_control_exam)
    LinearLayout llControlExam;
    @BindView(R.id.ll_next)
    LinearLayout llNext;
    /**
     * Scoring mode read from the ise_settings preferences in setParams, with read_chapter as the
     * default.
     */
    private String category;
    /**
     * Raw result string of the latest evaluation. It is cleared before each new recording so a
     * stale result is never reparsed.
     */
    private String mLastResult;
    private String language;
    private String result_level;
    private BaseDataEntity baseDataEntity;
    private SpeechEvaluator mIse;
    private static final String PREFER_NAME = "ise_settings";
    private ExamWordAdapter examWordAdapter;
    /**
     * Items shown in the grid. It is refilled in place by setEvaText, so the adapter keeps the
     * same list reference across sections.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    /**
     * Most recent evaluator result. Each onResult call overwrites it, and showResult rereads it
     * after conversion.
     */
    private EvaluatorResult mResult;
    /**
     * Text handed to startEvaluating for the current section, rebuilt by setEvaText.
     */
    private String testString = "";
    /**
     * Essay scoring text without the "$" removal. Its length feeds endTestIndex.
     */
    private String tempTestArticleString = "";
    /**
     * Essay as displayed: paragraphs indented with two ideographic spaces, "$" turned into line
     * breaks.
     */
    private String showArticle = "";
    /**
     * Sum of volume callback values since the last onBeginOfSpeech, compared against 500 in the
     * low-volume check.
     */
    private int totalVolume;
    private Mp3Player mp3Player;
    private CountDownTimer countDownTimer;
    /**
     * Which paper in the base data to use, taken from the launching intent.
     */
    private int currentPaperPos;
    /**
     * Current section: 0 characters, 1 terms, 2 essay. It reaches 3 only to trigger the hand-off
     * to the next screen.
     */
    private int currentPos;

    /**
     * One parsed Result per finished section, in section order.
     */
    private List<Result> mResultList = new ArrayList<>();
    /**
     * True while a conversion request is outstanding, so a second final result cannot start
     * another one.
     */
    private boolean isConvert;
    /**
     * Set while an error dialog is up. Final results that arrive meanwhile are ignored; reTest
     * clears it after recording restarts.
     */
    private boolean isReTest;
    /**
     * One flag per section (three entries, indexed by currentPos). Once a section has raised a
     * quality or early-submit dialog, onResult skips the quality checks for that section.
     */
    private List<Boolean> isErrorSubmit = new ArrayList<>();
    /**
     * Per-session id: an MD5 of user id, current time and six random digits, plus three more
     * random digits. It prefixes every recorded wav and is passed to convert and to the next
     * screen.
     */
    private String rid;
    /**
     * Set in onDestroy before stopping so any late onResult is dropped.
     */
    private boolean isFinish;
    /**
     * How many trailing sentences must all score zero to count as misreading. Defaults to 6 when
     * the parameter is absent.
     */
    private int NNumber;
    /**
     * Seconds elapsed in the current countdown, checked against each section's minimum reading
     * time.
     */
    private int spendTime;
    /**
     * Offset in showArticle where the grey tint begins for the essay.
     */
    private int endTestIndex;

    /**
     * requestWindowFeature only takes effect before a content view is set, so it sits in the
     * layout getter with the fullscreen flag.
     */
    @Override
    protected int getContentLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_exam;
    }

    /**
     * setEvaText needs baseDataEntity and startIntroduceVoice needs mp3Player, both created in
     * initData, so these must already exist here. The grid starts at 10 columns for single
     * characters.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setEvaText();
        setParams();
        setUserInfo();
        Glide.with(this).load(R.mipmap.submit_anim).into(ivLoad);
        examWordAdapter = new ExamWordAdapter(mContext, R.layout.item_exam_word);
        examWordAdapter.setData(mList);
        rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
        rvWord.setAdapter(examWordAdapter);
        startIntroduceVoice();
    }

    /**
     * Shows a fixed exam number and the nickname of the stored user entity.
     */
    private void setUserInfo() {
        tvExamNumber.setText("准考号:" + "2020210399432");
        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        tvExamName.setText("姓 名:" + userEntity.getNickName());
    }

    /**
     * Plays the section intro sound. Only when it completes are the first section's countdown and
     * evaluation started.
     */
    private void startIntroduceVoice() {
        mp3Player.playNativeFile(R.raw.music_character, new PlayMp3Listener() {
            @Override
            public void start() {

            }

            @Override
            public void startDown() {

            }

            @Override
            public void showTime(String currentTime, String countTime) {

            }

            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // The 200 ms delay separates the end of playback from the start of recording.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountDown(ContentUtils.getTestTime(currentPos));
                        mIse.startEvaluating(testString, null, mEvaluatorListener);
                    }
                }, 200);
            }

            @Override
            public void downComplete() {

            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Creates the evaluator and player and fills isErrorSubmit with three false entries, one per
     * section. setParams writes rid into the audio path, so rid must be set before setParams runs.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        TestPresenter presenter = new TestPresenter();
        presenter.setView(mContext, this);
        NNumber = ParamTools.getInt("NNumber", 6);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", currentPaperPos);
        rid = MD5Utils.getMd5(BaseSettingSp.getInstance().getUserId() + System.currentTimeMillis() + WordUtils.getStringNumberRandom(6)) + WordUtils.getStringNumberRandom(3);
        mIse = SpeechEvaluator.createEvaluator(this, null);
        mp3Player = new Mp3Player(mContext);
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        for (int i = 0; i < 3; i++) {
            isErrorSubmit.add(false);
        }
    }

    /**
     * Conversion finished: clear the guard, then after 200 ms hide the loader and advance through
     * showResult.
     */
    @Override
    public void convertComplete(int position) {

        isConvert = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivLoad.setVisibility(View.INVISIBLE);
                showResult();
            }
        }, 200);
    }

    /**
     * A failed conversion clears the guard and offers a retry through the network-error dialog.
     */
    @Override
    public void convertFailure(int position) {
        MobclickAgent.onEvent(mContext, "test_mistake_count", "音频转换异常");
        isConvert = false;
        showErrorDialog(3);
    }

    /**
     * Reads evaluator settings with defaults (zh_cn, read_chapter, complete, 5000 ms endpoints,
     * timeout -1) and applies them. If the evaluator still cannot be created, a toast is shown and
     * the activity finishes. The recording path starts as rid + "_character.wav"; later sections
     * switch it before recording.
     */
    private void setParams() {
        SharedPreferences pref = this.getSharedPreferences(PREFER_NAME,
                Activity.MODE_PRIVATE);
        language = pref.getString("language", "zh_cn");
        category = pref.getString("category", "read_chapter");
        result_level = pref.getString("result_level", "complete");
        String vad_bos = pref.getString("vad_bos", "5000");
        String vad_eos = pref.getString("vad_eos", "5000");
        String speechTimeOut = pref.getString("speech_timeout", "-1");
        if (null == mIse) {

            mIse = SpeechEvaluator.createEvaluator(this, null);
        }
        if (null == mIse) {
            MobclickAgent.onEvent(mContext, "initialize_mistake_count");
            ToastUtils.showToastCustomize(mContext, "引擎初始化异常,请重新进入");
            finish();
            return;
        }
        mIse.setParameter("language", language);
        mIse.setParameter("category", category);
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", vad_bos);
        mIse.setParameter("vad_eos", vad_eos);
        mIse.setParameter("speech_timeout", speechTimeOut);
        mIse.setParameter("result_level", result_level);
        mIse.setParameter("aue", "opus");
        mIse.setParameter("plev", "0");
        mIse.setParameter("audio_format", "wav");
        mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_character.wav");
        mIse.setParameter("sub", "ise");
        mIse.setParameter("ent", "cn_vip");
        mIse.setParameter("sample_rate", "16000");


    }

    /**
     * Builds mList and testString for currentPos and resets mLastResult. At currentPos 3 no branch
     * matches, so both are simply left empty. Entries are trimmed in place in the arrays the base
     * data returns.
     */
    private void setEvaText() {
        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_p);
        mList.clear();
        testString = "";
        // Characters are joined with commas, with no comma before the first: ["a ", "b"] gives
        // "a,b".
        if (currentPos == 0) {
            String[] list = baseDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < list.length; i++) {
                list[i] = list[i].trim();
                mList.add(new ShowPinYinCharacter(list[i], ""));
                if (Utils.isBlank(testString)) {
                    testString = testString + list[i];
                } else {
                    testString = testString + "," + list[i];
                }
            }
        } else if (currentPos == 1) {
            String[] list = baseDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < list.length; i++) {
                list[i] = list[i].trim();
                mList.add(new ShowPinYinCharacter(list[i], ""));
            }
            String[] testList = baseDataEntity.getTestTerms().get(currentPaperPos);
            for (int i = 0; i < testList.length; i++) {
                if (Utils.isBlank(testString)) {
                    testString = testString + testList[i];
                } else {
                    testString = testString + "," + testList[i];
                }
            }
        } else if (currentPos == 2) {
            String[] list = baseDataEntity.getEssayTest().get(currentPaperPos);
            for (int i = 0; i < list.length; i++) {
                list[i] = list[i].trim();
                mList.add(new ShowPinYinCharacter(list[i], ""));
                tempTestArticleString = tempTestArticleString + list[i];
                testString = testString + list[i];
            }
            String[] showList = baseDataEntity.getEssayDisplay().get(currentPaperPos);
            // Worked example: starting from 0, two leading spaces give 2; two "$" markers within
            // range add 2 each, giving 6; a 50-character scoring text then brings endTestIndex to
            // 56. setTitleAndAdapter tints from index 56 to the end.
            showArticle = "　　";
            endTestIndex = endTestIndex + 2;
            for (int i = 0; i < showList.length; i++) {
                showList[i] = showList[i].trim();
                if (showList[i].equals("$")) {
                    showArticle = showArticle + showList[i];
                    showArticle = showArticle + "　　";
                    if (i <= tempTestArticleString.length()) {
                        endTestIndex = endTestIndex + 2;
                    }
                } else {
                    showArticle = showArticle + showList[i];
                }

            }
            // "$" is swapped for a newline in the display text and removed from the scoring text.
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            endTestIndex = endTestIndex + tempTestArticleString.length();
        }
        mLastResult = null;
    }

    /**
     * Receives evaluator callbacks for every section. Only the final result (isLast) can raise a
     * dialog or start conversion.
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // Set by onDestroy; results arriving after teardown are dropped.
            if (isFinish) {
                return;
            }
            mResult = result;
            StringBuilder sb = new StringBuilder();
            sb.append(mResult.getResultString());
            if (!TextUtils.isEmpty(sb)) {
                Log.d(TAG, "onResult: " + sb.toString());
            }
            mLastResult = sb.toString();
            if (isLast) {
                // A dialog stopped this recording, so its final result must not advance the
                // section.
                if (isReTest) {
                    return;
                }
                //最终结果
                if (!TextUtils.isEmpty(mLastResult) && !isErrorSubmit.get(currentPos)) {
                    // The quality checks run only when a result exists and this section has not
                    // yet raised a dialog. After one dialog, the next attempt goes straight to
                    // conversion.
                    Result rl = new XmlResultParser().parse(mLastResult);
                    // Too quiet: a total score below 3 together with at most 500 accumulated
                    // volume.
                    if (rl.getTotal_score() < 3 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "4.声音太小");
                        return;
                    }
                    Log.d(TAG, "onResult: " + rl.is_rejected);
                    if (rl.is_rejected) {
                        MobclickAgent.onEvent(mContext, "test_rejected_count", rid);
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "3.乱读");
                        if (!isFinishing()) {
                            showErrorDialog(1);
                        }
                        return;
                    }
                    ArrayList<Sentence> sentenceList = rl.getSentences();
                    // Checks only the last NNumber sentences. With NNumber 6 and 10 sentences,
                    // indexes 4 to 9 are scanned and all six must be 0. With fewer than NNumber
                    // sentences the count can never reach NNumber, so this check never fires.
                    int endSentenceIndex = Math.max(0, sentenceList.size() - NNumber);
                    int zeroScoreCount = 0;
                    for (; endSentenceIndex < sentenceList.size(); endSentenceIndex++) {
                        float score = sentenceList.get(endSentenceIndex).getTotal_score();
                        if (score == 0) {
                            zeroScoreCount++;
                        }
                    }
                    Log.d(TAG, "onResult: " + zeroScoreCount);
                    if (zeroScoreCount >= NNumber) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(1);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "2.分数连续小于0");
                        return;
                    }
                }
                // Only one conversion may be in flight; convertComplete or convertFailure clears
                // the flag.
                if (isConvert) {
                    return;
                }
                isConvert = true;
                ivLoad.setVisibility(View.VISIBLE);
                // Passes the section index and rid, the same pair that named this section's wav
                // file.
                mPresenter.convert(currentPos, rid);
                if (currentPos == 0) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "1.单音节");
                } else if (currentPos == 1) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "2.多音节");
                } else if (currentPos == 2) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "3.短文");
                }

            }
        }

        // Any evaluator error, with or without an error object, ends in the network-error dialog
        // unless the activity is finishing.
        @Override
        public void onError(SpeechError error) {
            if (error != null) {
                Log.d("tmd", "onError: " + error.getErrorCode() + "," + error.getErrorDescription());
            } else {
                Log.d("tmd", "evaluator over");
            }
            if (error != null) {
                MobclickAgent.onEvent(mContext, "test_mistake_count", "1评测异常" + error.getErrorCode() + ".." + error.getErrorDescription());
            } else {
                MobclickAgent.onEvent(mContext, "test_mistake_count", "1评测异常error为空的bug");
            }
            if (!isFinishing()) {
                showErrorDialog(3);
            }

        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Log.d(TAG, "evaluator begin");
            // Starts the volume sum fresh so the low-volume check covers only this attempt.
            totalVolume = 0;
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            totalVolume = totalVolume + volume;
            // Integer scaling for the meter: a volume of 25 gives 33, a volume of 30 gives 39.
            volumeView.setProgress(volume * 33 / 25);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int isLast, int arg2, Bundle obj) {

        }
    };

    /**
     * Replaces any running countdown. totalTime is in seconds and ticks come every second.
     */
    private void startCountDown(final int totalTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: with totalTime 150 and 90,000 ms left, spendTime is 60, the text shows
                // 1分0秒 and progress is 40.
                spendTime = (int) ((totalTime * 1000 - millisUntilFinished) / 1000);
                int minute;
                int second;
                minute = spendTime / 60;
                second = spendTime % 60;
                tvUsedTime.setText("您已经使用了" + minute + "分" + second + "秒");
                recordTimeView.setProgress(spendTime * 100 / totalTime);
                // Minimum reading times per section (35 s, 20 s, 60 s) match those enforced in
                // onClick; the next button's image changes once the minimum is reached.
                if (currentPos == 0 && spendTime >= 35) {
                    llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                } else if (currentPos == 1 && spendTime >= 20) {
                    llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                } else if (currentPos == 2 && spendTime >= 60) {
                    llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_n);
                }
            }

            @Override
            public void onFinish() {
                // When time runs out, stopping evaluation makes the evaluator deliver its final
                // result to onResult.
                if (mIse != null && mIse.isEvaluating()) {
                    mIse.stopEvaluating();
                }
            }
        }.start();
    }

    /**
     * Hides the panel, advances currentPos and rebuilds the text for the next section. It then
     * rereads mResult, which still holds the previous section's final result, and hands it to
     * toHandleResult.
     */
    private void showResult() {
        llMain.setVisibility(View.GONE);
        currentPos++;
        setEvaText();
        StringBuilder sb = new StringBuilder();
        sb.append(mResult.getResultString());
        if (!TextUtils.isEmpty(sb)) {
            Log.d(TAG, "onResult: " + sb.toString());
        }
        mLastResult = sb.toString();
        toHandleResult();
    }

    /**
     * Starts the new section's countdown and UI, then stores the parsed result. With all three
     * stored it leaves for the next screen; otherwise it waits 1300 ms, plays the beep, and starts
     * recording once the beep ends. The countdown therefore already includes the delay and the
     * beep.
     */
    private void toHandleResult() {
        startCountDown(ContentUtils.getTestTime(currentPos));
        setTitleAndAdapter();
        startMainAnim();
        if (!TextUtils.isEmpty(mLastResult)) {
            Result rl = new XmlResultParser().parse(mLastResult);
            if (null != rl) {
                mResultList.add(rl);
                if (currentPos == 3) {
                    toPropositionalSpeechChoose(mResultList, currentPaperPos);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                                @Override
                                public void start() {

                                }

                                @Override
                                public void startDown() {

                                }

                                @Override
                                public void showTime(String currentTime, String countTime) {

                                }

                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Paths switch per section (_term, _essay), so each section
                                    // keeps its own recording under rid.
                                    mLastResult = null;
                                    if (currentPos == 1) {
                                        mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                                    } else if (currentPos == 2) {
                                        mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                                    }
                                    if (currentPos == 0) {
                                        MobclickAgent.onEvent(mContext, "test_initiate_count", "1.单音节");

                                    } else if (currentPos == 1) {
                                        MobclickAgent.onEvent(mContext, "test_initiate_count", "2.多音节");
                                    } else {
                                        MobclickAgent.onEvent(mContext, "test_initiate_count", "3.短文");
                                    }
                                    mIse.startEvaluating(testString, null, mEvaluatorListener);
                                }

                                @Override
                                public void downComplete() {

                                }

                                @Override
                                public void progress(int progress) {

                                }

                                @Override
                                public void error(String msg) {

                                }
                            });
                        }
                    }, 1300);
                }
            }
        }
    }

    /**
     * Returns false without calling super, so the default back-key handling does not run; leaving
     * goes through the exit dialog instead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Stops evaluation and the timer first, and sets isReTest so the final result produced by
     * stopping is ignored. Types: 0 low volume, 1 misreading, 2 exit confirmation, 3 network
     * failure, 4 early submit. Each retry button calls reTest, which restarts only the current
     * section.
     */
    private void showErrorDialog(int errorType) {
        mIse.stopEvaluating();
        stopCountTime();
        isReTest = true;
        //音量过轻
        if (errorType == 0) {
            new ExamErrorDialog(mContext).setExamTitle("音量过轻会导致评分异常").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn).setLeftTitle("请适当提高音量").
                    setRightBtnText("重新测试").setShowOneBtn(true).setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                @Override
                public void rightClick(ExamErrorDialog dialog) {
                    reTest();
                    dialog.dismiss();
                }

                @Override
                public void leftClick(ExamErrorDialog dialog) {

                }
            }).show();
        }
        //朗读乱读
        else if (errorType == 1) {
            new ExamErrorDialog(mContext).setExamTitle("朗读过程中应逐行朗读，避免添字，漏字，改字").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn)
                    .setLeftTitle("异常提示").setRightBtnText("重新测试").setLeftBtnText("考试提示").setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                @Override
                public void rightClick(ExamErrorDialog dialog) {
                    reTest();
                    dialog.dismiss();
                }

                @Override
                public void leftClick(ExamErrorDialog dialog) {
                    // A second dialog opened from the left button shows recording tips and only
                    // closes itself.
                    new ExamErrorDialog(mContext).setExamTitle("- 在听到“嘟”的一声后，开始录音。\n" +
                            "- 建议您在测评时选择安静的环境，保持适中的语速大声朗读。\n" +
                            "- 建议与话筒保持适当的距离，过近会录入呼吸声，导致评测异常。").setShowOneBtn(true).setTagRes(R.mipmap.eroom_modal2_remind).setRightBtnText("知道了")
                            .setClickListener(new ExamErrorDialog.OnBtnClickListener()
                            {
                                @Override
                                public void rightClick(ExamErrorDialog dialog)
                                {
                                    dialog.dismiss();
                                }

                                @Override
                                public void leftClick(ExamErrorDialog dialog)
                                {

                                }
                            }).show();
                }
            }).show();
        }
        //测试退出
        else if (errorType == 2) {
            new ExamErrorDialog(mContext).setTagRes(R.mipmap.eroom_modal2_remind).setExamTitle("确定要退出吗？正式考试无法退出\n" +
                    "退出后将扣除一次免费测试机会").setSubTitle("*此弹窗正式考试不会出现").setLeftTitle("退出测试").setLeftBtnText("退出").setRightBtnText("继续测试").setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                @Override
                public void leftClick(ExamErrorDialog dialog) {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void rightClick(ExamErrorDialog dialog) {
                    dialog.dismiss();
                    reTest();
                }
            }).show();
        }
        //网络异常
        else if (errorType == 3) {
            new ExamErrorDialog(mContext).setExamTitle("网络异常,音频提交失败").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn).setLeftTitle("网络异常")
                    .setRightBtnText("重新测试").setShowOneBtn(true).setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                @Override
                public void rightClick(ExamErrorDialog dialog) {
                    reTest();
                    dialog.dismiss();
                }

                @Override
                public void leftClick(ExamErrorDialog dialog) {

                }
            }).show();
        }
        //提前提交
        else if (errorType == 4) {
            new ExamErrorDialog(mContext).setExamTitle("请读完所有内容后提交").setSubTitle("*此弹窗正式考试不会出现").setTagRes(R.mipmap.eroom_modal2_warn).setLeftTitle("请勿提前提交")
                    .setRightBtnText("重新测试").setShowOneBtn(true).setClickListener(new ExamErrorDialog.OnBtnClickListener() {
                @Override
                public void rightClick(ExamErrorDialog dialog) {
                    reTest();
                    dialog.dismiss();
                }

                @Override
                public void leftClick(ExamErrorDialog dialog) {

                }
            }).show();
        }
    }

    /**
     * Called after currentPos has advanced. Section 1 switches to a 5-column grid; section 2 hides
     * the grid and shows the essay text.
     */
    private void setTitleAndAdapter() {
        if (currentPos == 1) {
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            examWordAdapter.setType(1);
            // mList was refilled in place by setEvaText, so a full refresh is needed to show the
            // terms.
            examWordAdapter.notifyDataSetChanged();
            tvAudition.setText("二、读多音节词语（100个音节，共20分，限时2.5分钟）。请横向朗读！");
        } else if (currentPos == 2) {
            rvWord.setVisibility(View.GONE);
            tvArticle.setVisibility(View.VISIBLE);
            SpannableString msp = new SpannableString(showArticle);
            // Tints the display text from endTestIndex to its end; this assumes endTestIndex is no
            // greater than showArticle's length.
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")), endTestIndex, showArticle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(msp);
            tvAudition.setText("三、朗读短文（400个音节，共30分，限时4分钟）");
        }
    }

    /**
     * Hands all collected results, the paper index and rid to ExamFreeActivity and closes this
     * screen. The ArrayList passed from toHandleResult satisfies the Serializable cast.
     */
    private void toPropositionalSpeechChoose(List<Result> resultList, int currentPaperPos) {
        Intent intent = new Intent(mContext, ExamFreeActivity.class);
        intent.putExtra("result", (Serializable) resultList);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        startActivity(intent);
        finish();
    }

    /**
     * The exit button opens the confirmation dialog. The next button acts only while evaluating.
     */
    @OnClick({R.id.ll_next, R.id.ll_exit_test})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_exit_test) {
            showErrorDialog(2);
        } else if (id == R.id.ll_next) {
            if (mIse != null && mIse.isEvaluating()) {
                // Stopping produces a final result. If the minimum time was reached, that result
                // goes on to conversion, with the loader shown and the timer cancelled.
                mIse.stopEvaluating();
                //未达到各题最短朗读时间时，提示请读完所有内容后提交
                if (currentPos == 0 && spendTime >= 35) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    ivLoad.setVisibility(View.VISIBLE);
                } else if (currentPos == 1 && spendTime >= 20) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    ivLoad.setVisibility(View.VISIBLE);
                } else if (currentPos == 2 && spendTime >= 60) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    ivLoad.setVisibility(View.VISIBLE);
                } else {
                    // Too early: the first time in a section, this shows the early-submit dialog
                    // and flags the section. A later early press in the same section only stops
                    // recording, so its result is converted.
                    if (!isErrorSubmit.get(currentPos)) {
                        isReTest = true;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(4);
                    }
                }

            }

        }
    }

    /**
     * Cancels the countdown if one exists; called when an error dialog opens.
     */
    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Slides the main panel in from a 1000 px offset over 1000 ms after a 300 ms delay. The panel
     * is made visible and the meter reset when the slide starts, since showResult hid it.
     */
    private void startMainAnim() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llMain, "translationX", 1000, 0);
        objectAnimator.setDuration(1000);
        objectAnimator.setStartDelay(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                llMain.setVisibility(View.VISIBLE);
                volumeView.setProgress(0);
            }
        });
        objectAnimator.start();
    }

    /**
     * isFinish is set before stopping so the result callback triggered by the stop is discarded,
     * and the evaluator is then destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIse != null && mIse.isEvaluating()) {
            isFinish = true;
            mIse.stopEvaluating();
        }
        if (mIse != null) {
            mIse.destroy();
        }
        if (mp3Player != null && mp3Player.mediaPlayer.isPlaying()) {
            mp3Player.stop();
        }
        if (mp3Player != null && mp3Player.mediaPlayer != null) {
            mp3Player.stop();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restarts the current section without rebuilding its text: reset the button and result, slide
     * the panel in, and restart the countdown. After 1300 ms the beep plays, and when it ends the
     * section's audio path is set and evaluation starts again.
     */
    private void reTest() {
        llNext.setBackgroundResource(R.mipmap.eroom_fullscreen_btn_p);
        mLastResult = null;
        startMainAnim();
        startCountDown(ContentUtils.getTestTime(currentPos));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void showTime(String currentTime, String countTime) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        mLastResult = null;
                        if (currentPos == 0) {
                            MobclickAgent.onEvent(mContext, "test_initiate_count", "1.单音节");
                            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                        }
                        if (currentPos == 1) {
                            MobclickAgent.onEvent(mContext, "test_initiate_count", "2.多音节");
                            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                        } else if (currentPos == 2) {
                            MobclickAgent.onEvent(mContext, "test_initiate_count", "3.短文");
                            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                        }
                        mIse.startEvaluating(testString, null, mEvaluatorListener);
                        // Cleared only after recording has restarted, so results from the stopped
                        // attempt stay ignored until now.
                        isReTest = false;
                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void error(String msg) {

                    }
                });
            }
        }, 1300);
    }

}
