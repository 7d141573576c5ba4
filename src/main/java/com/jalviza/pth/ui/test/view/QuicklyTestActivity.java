/*
 * Runs a timed three-part speaking test: single characters (currentPos 0), multi-syllable terms
 * (1) and an essay (2), each recorded and scored by a SingEngine instance. initData prepares the
 * material, player and recording id, and initView builds the first text, plays a notice and then
 * starts the countdown and recording. Engine results reach onResult, which rejects quiet or
 * zero-scored readings with a warning dialog and otherwise asks the presenter to convert the
 * audio. convertComplete and convertFailure advance currentPos through showResult, which keeps the
 * stored result and, once all three parts are done, opens QuicklyTestResultActivity. The flags
 * isEva, isConvert, isReTest and isFinish are shared between the UI thread and engine callbacks
 * and decide which results are acted on.
 */
package com.jalviza.pth.ui.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.practice.WarrantEntity;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.test.adapter.TestAdapter;
import com.jalviza.pth.ui.test.contract.TestContract;
import com.jalviza.pth.ui.test.presenter.TestPresenter;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.record.WaveLineView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.xs.SingEngine;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import www.linwg.org.lib.LCardView;

/**
 * 测试类（极速版）
 */

public class QuicklyTestActivity extends BaseActivity<TestContract.Presenter> implements TestContract.View, ResultListener, AudioErrorCallback {

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.wv_record)
    WaveLineView waveLineView;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Word grid bound to testAdapter; it uses 10 columns for characters and setTitleAndAdapter
     * switches it to 5 columns for terms.
     */
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    /**
     * Card for the character and term parts; setTitleAndAdapter hides it and shows cvArticle for
     * the essay part.
     */
    @BindView(R.id.cv_word)
    LCardView cvWord;
    @BindView(R.id.cv_article)
    LCardView cvArticle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    /**
     * Created on a background thread in initEngine, so it can still be null when UI code runs; the
     * checks in stopEva, onClick and onDestroy depend on that null test.
     */
    private SingEngine mEngine;
    /**
     * Raw JSON of the latest engine result, written in onResult on the engine's thread and parsed
     * again in toHandleResult; it is cleared before the next part records so a stale result is not
     * reused.
     */
    private String jsonString;
    /**
     * Per-session id used as the base name of every wav file and passed to the presenter's convert
     * call and to the result screen.
     */
    private String rid;
    private BaseDataEntity baseDataEntity;
    private TestAdapter testAdapter;
    /**
     * Shared with testAdapter by reference; setEvaText clears and refills it, so the adapter only
     * needs a notify to show the next part.
     */
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    /**
     * Timestamp of the last accepted record tap; taps less than 1000 ms later are ignored.
     */
    private long lastClick;
    /**
     * Both the size of the trailing score window and the number of zeros in it that trigger the
     * warning in onResult; it comes from ParamTools with a default of 6.
     */
    private int NNumber; //打分异常数量
    /**
     * Gets one result per finished part, appended in toHandleResult, and is handed to the result
     * screen once currentPos reaches 3.
     */
    private List<XsResult.ResultBean> mResultList = new ArrayList<>();
    /**
     * True from startXs until stopEva; stopEva only stops the engine while it is set.
     */
    private boolean isEva;
    /**
     * Reference text sent to the engine as refText for the current part; rebuilt by setEvaText.
     */
    private String testString = ""; //评测内容
    /**
     * Concatenated essay tokens; only its length is used, to place endTestIndex.
     */
    private String tempTestArticleString = "";
    /**
     * Essay as displayed, with a two full-width-space indent at the start of each paragraph.
     */
    private String showArticle = "";
    /**
     * Sum of volume callbacks for the current recording; startXs resets it, and onResult treats a
     * value of 500 or less together with accuracy under 5 as too quiet.
     */
    private int totalVolume; //总音量
    /**
     * Set just before the presenter converts audio and cleared in both convert callbacks; onResult
     * drops results while it is set.
     */
    private boolean isConvert; //是否正在转换
    /**
     * Index of the part being tested, 0 to 2; toHandleResult treats 3 as the end of the test. It
     * also indexes isErrorSubmit.
     */
    private int currentPos; //当前测试部分
    /**
     * Paper index from the intent; selects the row used from each material list in setEvaText.
     */
    private int currentPaperPos; //当前第几套
    /**
     * Character offset in showArticle where the grey span set in setTitleAndAdapter begins.
     */
    private int endTestIndex; //短文尾标志
    private BasicDialog errorDialog;
    /**
     * One flag per part, three in all; once a warning has been shown for a part, onResult skips
     * its checks and a second early tap in onClick stops without a dialog.
     */
    private List<Boolean> isErrorSubmit = new ArrayList<>();
    /**
     * Set on any conversion failure and passed to the result screen.
     */
    private boolean isConverted; //音频转换是否失败过
    private Mp3Player mp3Player; //语音播放器
    private BasicDialog exitDialog;
    /**
     * Seconds elapsed in the current countdown, updated on each tick; onClick compares it with the
     * per-part minimum time.
     */
    private int spendTime;
    private CountDownTimer countDownTimer;
    /**
     * Zero scores seen in the trailing window. It is recounted for each result.
     */
    private int count; //计算累计多少个0
    /**
     * The sentence scores of the result being checked, in arrival order.
     */
    private List<Float> scoreList = new ArrayList<>();
    /**
     * Set in onDestroy before the engine is stopped so that onResult and showErrorDialog do
     * nothing after exit.
     */
    private boolean isFinish; //是否退出
    /**
     * Set whenever recording is stopped on purpose (exit button, pause, early tap, warning), so
     * onResult drops the result that follows; only reTest's prompt completion clears it.
     */
    private boolean isReTest; //是否正在重新评测
    /**
     * Together with singleVolumeCount, gives the average character-part volume sent to the result
     * screen; only samples of at least 10 count.
     */
    private int singleTotalVolume; //单音节音量
    private int singleVolumeCount; //单音节音量计数
    /**
     * Set in onDestroy so the delayed exit dialog from onPause is not shown on a destroyed
     * activity.
     */
    private boolean isDestroy;
    /**
     * Checked when reTest's prompt finishes, so recording does not restart while the activity is
     * in the background.
     */
    private boolean isPaused;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test;
    }

    /**
     * totalTime is in seconds and any previous timer is cancelled first, so only one countdown
     * runs. Example: totalTime 60 and millisUntilFinished 45000 give second 45, min 0, sec 45, and
     * spendTime (60000 - 45000) / 1000 = 15. When time runs out, recording is stopped.
     */
    private void startCountDown(int totalTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = (millisUntilFinished / 1000);
                int min = (int) (second / 60);
                int sec = (int) (second % 60);
                tvCountDown.setText(ContentUtils.getTv(min) + ":" + ContentUtils.getTv(sec));
                spendTime = (int) (((totalTime * 1000) - millisUntilFinished) / 1000);
            }

            @Override
            public void onFinish() {
                stopEva();
            }
        };
        countDownTimer.start();
    }

    /**
     * setEvaText reads baseDataEntity and currentPaperPos and initEngine reads rid, which initData
     * sets, so initData must already have run. Recording starts only after the notice audio
     * finishes plus 200 ms; if the engine is still null then, startXs catches the failure and
     * shows dialog 4.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initEngine();
        setEvaText();

        Glide.with(this).load(R.mipmap.submit_anim).into(ivSubmit);
        testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
        testAdapter.setData(mList);
        // Ten columns for the single-character part.
        rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
        rvWord.setAdapter(testAdapter);

        startMainAnim();

        mp3Player.playNativeFile(R.raw.start_test_notice, new PlayMp3Listener() {
            @Override
            public void startDown() {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void start() {

            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void showTime(String cur, String dur) {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The record area is shown at once, and the countdown and recording for part 0
                // start 200 ms later.
                llRecord.setVisibility(View.VISIBLE);

                //开始录音
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvRecord.setVisibility(View.VISIBLE);

                        startCountDown(ContentUtils.getQuicklyTestTime(currentPos));
                        MobclickAgent.onEvent(mContext,"singsound_initiate_count","1.单音节");
                        startXs(testString);
                    }
                }, 200);
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Slides rlMain in from 1000 px to the right over 1000 ms after a 300 ms delay, making it
     * visible when the slide starts and starting the wave animation at zero volume when it ends.
     */
    private void startMainAnim() {
        waveLineView.setVolume(0);

        ObjectAnimator animator = ObjectAnimator.ofFloat(rlMain, "translationX", 1000, 0);
        animator.setDuration(1000);
        animator.setStartDelay(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                rlMain.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                waveLineView.startAnim();
                waveLineView.setVolume(0);
            }
        });
        animator.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the screen on for the whole test so recording is not cut off by the display
        // sleeping.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Attaches this view to a new presenter; the outcome of each convert call comes back
        // through convertComplete or convertFailure.
        new TestPresenter().setView(mContext, this);

        NNumber = ParamTools.getInt("NNumber", 6);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);

        // Built from the MD5 of user id, current milliseconds and
        // WordUtils.getStringNumberRandom(6), with getStringNumberRandom(3) appended, so each
        // session gets its own set of file names.
        rid = MD5Utils.getMd5(BaseSettingSp.getInstance().getUserId() + System.currentTimeMillis() + WordUtils.getStringNumberRandom(6)) + WordUtils.getStringNumberRandom(3);

        mp3Player = new Mp3Player(mContext);

        baseDataEntity = MaterialUtils.getBaseData(mContext);

        // One entry per part so isErrorSubmit.get(currentPos) is valid for currentPos 0, 1 and 2.
        for (int i = 0; i < 3; i++) {
            isErrorSubmit.add(false);
        }
    }

    @Override
    protected void initEvent() {
        // The back arrow marks a retest before stopping the engine, so the result produced by the
        // stop is dropped; showExitDialog also stops the countdown.
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                isReTest = true;
                stopEva();
                showExitDialog();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Record taps are debounced to one per second and only act while recording. If the part's
     * minimum has passed (20 s, 10 s, 60 s for parts 0, 1, 2), the engine is stopped with isReTest
     * unchanged, so a result onResult receives afterwards is processed. An earlier first tap in a
     * part stops with isReTest set and shows a dialog; a second early tap in that part just stops.
     * Example: part 1 at spendTime 7 gets the dialog, and the next early tap does not. The submit
     * icon has no case and falls to default.
     */
    @OnClick({R.id.wv_record, R.id.iv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wv_record: {
                if ((System.currentTimeMillis() - lastClick) >= 1000) {
                    lastClick = System.currentTimeMillis();

                    if (mEngine != null && isEva) {
                        if (currentPos == 0 && spendTime >= 20) {
                            stopEva();
                            spendTime = 0;
                            countDownTimer.cancel();

                            llRecord.setVisibility(View.GONE);
                            ivSubmit.setVisibility(View.VISIBLE);
                        } else if (currentPos == 1 && spendTime >= 10) {
                            stopEva();
                            spendTime = 0;
                            countDownTimer.cancel();

                            llRecord.setVisibility(View.GONE);
                            ivSubmit.setVisibility(View.VISIBLE);
                        } else if (currentPos == 2 && spendTime >= 60) {
                            stopEva();
                            spendTime = 0;
                            countDownTimer.cancel();

                            llRecord.setVisibility(View.GONE);
                            ivSubmit.setVisibility(View.VISIBLE);
                        } else {
                            if (isErrorSubmit.get(currentPos)) {
                                stopEva();
                            } else {
                                isReTest = true;
                                isErrorSubmit.set(currentPos, true);
                                stopEva();
                                errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                                        .setTitle("请读完所有内容后提交")
                                        .setSubTitle("请重新测试以获取正确分数")
                                        .setLeftBtn("退出")
                                        .setRightBtn("重新测试")
                                        .setOnBtnClickListener(new OnBtnClickListener() {
                                            @Override
                                            public void rightClick(AlertDialog dialog) {
                                                reTest();
                                                dialog.dismiss();
                                            }

                                            @Override
                                            public void leftClick(AlertDialog dialog) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                errorDialog.show();
                            }
                        }
                    }
                }
                break;
            }
            default:
        }

    }

    /**
     * Rebuilds mList and testString for currentPos from the currentPaperPos row of the material.
     * Parts 0 and 1 display only the first half of their arrays, length / 2 entries.
     */
    private void setEvaText() {
        mList.clear();
        testString = "";

        String[] words;
        if (currentPos == 0) {
            words = baseDataEntity.getCharacters().get(currentPaperPos);

            // Characters are joined with commas; for entries "a", "b", "c", "d" only "a" and "b"
            // are used, giving "a,b".
            for (int i = 0; i < words.length / 2; i++) {
                words[i] = words[i].trim();
                mList.add(new ShowPinYinCharacter(words[i], ""));

                if (Utils.isBlank(testString)) {
                    testString += words[i];
                } else {
                    testString += "," + words[i];
                }
            }
        } else if (currentPos == 1) {
            String[] words1 = baseDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < words1.length / 2; i++) {
                words1[i] = words1[i].trim();
                mList.add(new ShowPinYinCharacter(words1[i], ""));
            }

            // The reference text for terms comes from separate test-term and phonetic arrays, so a
            // term X with phonetic Y contributes "X(Y)", comma-joined.
            List<String[]> testTerms = baseDataEntity.getTestTerms();
            String[] testTermPoneTics = baseDataEntity.getTestTermPhoneticsTrue().get(currentPaperPos);
            String[] testTerm = testTerms.get(currentPaperPos);

            for (int i = 0; i < testTerm.length / 2; i++) {
                if (Utils.isBlank(testString)) {
                    testString += testTerm[i] + "(" + testTermPoneTics[i] + ")";
                } else {
                    testString += "," + testTerm[i] + "(" + testTermPoneTics[i] + ")";
                }
            }
        } else if (currentPos == 2) {
            // Every essay token is shown and read; a "$" token marks a paragraph break and is
            // removed from testString below.
            words = baseDataEntity.getEssayTest().get(currentPaperPos);
            for (int i = 0; i < words.length; i++) {
                words[i] = words[i].trim();
                mList.add(new ShowPinYinCharacter(words[i], ""));

                tempTestArticleString += words[i];
                testString += words[i];
            }

            String[] essay = baseDataEntity.getEssayTest().get(currentPaperPos);
            showArticle = "　　";
            endTestIndex += 2;
            for (int i = 0; i < essay.length; i++) {
                essay[i] = essay[i].trim();

                if (essay[i].equals("$")) {
                    showArticle = showArticle + essay[i];
                    showArticle += "　　";

                    if (i <= tempTestArticleString.length()) {
                        endTestIndex += 2;
                    }
                } else {
                    showArticle = showArticle + essay[i];
                }
            }

            //替换所有 $ 符号
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            endTestIndex += tempTestArticleString.length();
        }
    }

    /**
     * Clears isConvert and, after 200 ms, hides the main card and moves on to the next part
     * through showResult.
     */
    @Override
    public void convertComplete(int success) {
        isConvert = false;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                ivSubmit.setVisibility(View.GONE);

                showResult();
            }
        }, 200);
    }

    /**
     * Handled like convertComplete, but isConverted is recorded so the result screen can tell that
     * a conversion failed.
     */
    @Override
    public void convertFailure(int type) {
        MobclickAgent.onEvent(mContext,"singsound_mistake_count","音频转换异常");
        isConvert = false;
        isConverted = true;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rlMain.setVisibility(View.GONE);
                llRecord.setVisibility(View.VISIBLE);
                ivSubmit.setVisibility(View.GONE);

                showResult();
            }
        }, 200);
    }

    /**
     * currentPos must be increased before setEvaText so the text built is the next part's;
     * toHandleResult then works on the new value.
     */
    private void showResult() {
        rlMain.setVisibility(View.GONE);
        currentPos++;
        setEvaText();
        toHandleResult();
    }

    /**
     * Starts the next part's timer, layout and animation, then stores the finished part's result
     * parsed from jsonString. At currentPos 3 all three results are passed on; otherwise, after
     * 1300 ms, the prompt audio plays and recording starts. If jsonString is empty or has no
     * result, only an analytics event is sent and no recording is started.
     */
    private void toHandleResult() {
        startCountDown(ContentUtils.getQuicklyTestTime(currentPos));
        setTitleAndAdapter();
        startMainAnim();

        if (!TextUtils.isEmpty(jsonString)) {
            XsResult.ResultBean resultBean = new Gson().fromJson(jsonString, XsResult.class).getResult();
            if (resultBean != null) {
                mResultList.add(resultBean);

                if (currentPos == 3) {
                    toPropositionalSpeechChoose(mResultList, currentPaperPos);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                                @Override
                                public void startDown() {

                                }

                                @Override
                                public void downComplete() {

                                }

                                @Override
                                public void start() {

                                }

                                @Override
                                public void progress(int progress) {

                                }

                                @Override
                                public void showTime(String cur, String dur) {

                                }

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Cleared so that only the next recording's result can be
                                    // stored for this part.
                                    jsonString = null;
                                    if (currentPos == 1) {
                                        // Each part records to its own wav named from rid; the
                                        // character file path was set in initEngine.
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                                    } else if (currentPos == 2) {
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                                    }

                                    if (currentPos == 0) {
                                        MobclickAgent.onEvent(mContext,"singsound_initiate_count","1.单音节");
                                    } else if (currentPos == 1) {
                                        MobclickAgent.onEvent(mContext,"singsound_initiate_count","2.多音节");
                                    } else {
                                        MobclickAgent.onEvent(mContext,"singsound_initiate_count","3.短文");
                                    }

                                    startXs(testString);

                                    waveLineView.startAnim();
                                    tvRecord.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void error(String error) {

                                }
                            });
                        }
                    }, 1300);
                }
            } else {
                MobclickAgent.onEvent(mContext,"singsound_mistake_count","5.result为空");
            }
        } else {
            MobclickAgent.onEvent(mContext,"singsound_mistake_count","4.json为空");
        }
    }

    /**
     * Stops the countdown and, with isReTest set, the engine first, so the result of that stop is
     * dropped; no dialog is shown once the activity is exiting. Types: 0 too quiet, 1 zeros at the
     * end, 2 general with exit, 3 submit failed, 4 network or engine failure, which closes the
     * activity; any other type shows nothing.
     */
    private void showErrorDialog(int type) {
        stopCountTime();

        isReTest = true;
        stopEva();

        if (isFinish) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        if (type == 0) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请大声朗读内容")
                    .setSubTitle("大声匀速朗读有利于评分更准确")
                    .setIsChangeToOne(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }
                    });
            errorDialog.show();
        } else if (type == 1) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("朗读过程中应逐行朗读，避免\n添字，漏字，改字")
                    .setIsChangeToOne(true)
                    .setShowNotice(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }
                    });
            errorDialog.show();
        } else if (type == 2) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            errorDialog.show();
        } else if (type == 3) {
            errorDialog = new BasicDialog(mContext).setOutSideClick(true)
                    .setTitle("糟糕,提交失败")
                    .setSubTitle("请重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            errorDialog.show();
        } else if (type == 4) {
            errorDialog = new BasicDialog(mContext).setTitle("网络异常")
                    .setSubTitle("网络连接失败，请重新测试")
                    .setIsChangeToOne(true)
                    .setRightBtn("知道了")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }
                    });
            errorDialog.show();
        }
    }

    /**
     * Part 1 switches to five columns with adapter type 1; part 2 replaces the word card with the
     * article and greys it from endTestIndex to the end. endTestIndex must not exceed
     * showArticle.length() or setSpan throws. Part 0 keeps the layout from initView.
     */
    private void setTitleAndAdapter() {
        if (currentPos == 1) {
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            testAdapter.setType(1);
            testAdapter.notifyDataSetChanged();

            topLayout.setTitle("读多音节词语");
        } else if (currentPos == 2) {
            cvWord.setVisibility(View.GONE);
            cvArticle.setVisibility(View.VISIBLE);

            SpannableString spannableString = new SpannableString(showArticle);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#CBD3E0"));
            spannableString.setSpan(foregroundColorSpan, endTestIndex, showArticle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(spannableString);

            topLayout.setTitle("朗读短文");
        }
    }

    /**
     * The average is integer division before the float conversion, so 2500 / 40 gives 62.0; with
     * no samples it stays 0. finish() follows so the finished test is not returned to.
     */
    private void toPropositionalSpeechChoose(List<XsResult.ResultBean> mResultList, int currentPaperPos) {
        float volume = 0;
        if (singleVolumeCount > 0) {
            volume = singleTotalVolume / singleVolumeCount;
        }

        Intent intent = new Intent(mContext, QuicklyTestResultActivity.class);
        intent.putExtra("resultXs", (Serializable) mResultList);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        intent.putExtra("type", 2); //全部测完结束后跳转
        intent.putExtra("isConverted", isConverted);
        intent.putExtra("volume", volume);
        startActivity(intent);
        finish();
    }

    /**
     * Stops the countdown first. Both variants run reTest on continue and finish the activity on
     * exit; they differ only in subtitle and in the analytics sent for VIP users.
     */
    public void showExitDialog() {
        stopCountTime();

        if (BaseSettingSp.getInstance().isVip()) {
            exitDialog = new BasicDialog(mContext).setTitle("确定要退出测试吗")
                    .setOutSideClick(true)
                    .setShowSubTitle(false)
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            MobclickAgent.onEvent(mContext,"test_quit_click","1.重新测试");
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            MobclickAgent.onEvent(mContext,"test_quit_click","2.退出测试");
                            finish();
                        }
                    });

            if (exitDialog != null)
                exitDialog.show();
        } else {
            exitDialog = new BasicDialog(mContext).setTitle("确定要退出测试吗")
                    .setSubTitle("再考虑一下吧！免费测试机会可别浪费了")
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOutSideClick(true)
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }

                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });

            if (exitDialog != null)
                exitDialog.show();
        }
    }

    /**
     * Restarts the current part from its full time: animation, countdown, and after 1300 ms the
     * prompt, then recording into the same wav path as before. isErrorSubmit is not reset, so a
     * repeated problem in this part is not warned about again.
     */
    private void reTest() {
        startMainAnim();

        startCountDown(ContentUtils.getQuicklyTestTime(currentPos));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void showTime(String cur, String dur) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If the activity went to the background during the prompt, recording is
                        // not started; onPause's exit dialog offers reTest again.
                        if (isPaused) {
                            return;
                        }
                        if (currentPos == 0) {
                            MobclickAgent.onEvent(mContext,"singsound_initiate_count","1.单音节");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                        } else if (currentPos == 1) {
                            MobclickAgent.onEvent(mContext,"singsound_initiate_count","2.多音节");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                        } else if (currentPos == 2) {
                            MobclickAgent.onEvent(mContext,"singsound_initiate_count","3.短文");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                        }

                        startXs(testString);

                        waveLineView.startAnim();
                        tvRecord.setVisibility(View.VISIBLE);
                        // The only place isReTest is cleared, so results are accepted again only
                        // once this recording has started.
                        isReTest = false;
                    }

                    @Override
                    public void error(String error) {

                    }
                });
            }
        }, 1300);
    }

    /**
     * The back key is consumed on both down and up, so the test can be left only through the top
     * bar or a dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Stopping with isReTest set drops the result of the interrupted recording; the exit dialog
     * follows 300 ms later unless the activity has been destroyed.
     */
    @Override
    protected void onPause() {
        super.onPause();

        isPaused = true;
        isReTest = true;
        stopEva();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroy) {
                    showExitDialog();
                }
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * isFinish is set before stopEva so any result from that stop is ignored; the engine is then
     * deleted, and the player, timer and dialogs are stopped or dismissed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        isDestroy = true;

        if (mEngine != null && isEva) {
            isFinish = true;
            stopEva();
        }

        if (mEngine != null) {
            mEngine.delete();
        }

        if (mp3Player != null) {
            if (mp3Player.mediaPlayer.isPlaying()) {
                mp3Player.stop();
            }
        }

        if (mp3Player != null && mp3Player.mediaPlayer != null) {
            mp3Player.stop();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (exitDialog != null) {
            exitDialog.dismiss();
        }

        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout)
                .init();

        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Clears isEva after stopping, so a second call does nothing.
     */
    private void stopEva() {
        if (mEngine != null && isEva) {
            mEngine.stop();
            isEva = false;
        }
    }

    /**
     * Builds the engine on a separate thread: result and audio-error callbacks go to this
     * activity, audio is saved as WAV to the character-part file, scoring is cloud-based, VAD is
     * on, and createEngine must run before any start. Authorization is then requested; any
     * exception shows dialog 4 on the UI thread.
     */
    private void initEngine() {
        new Thread() {
            @Override
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(QuicklyTestActivity.this);
                    mEngine.setListener(QuicklyTestActivity.this);
                    mEngine.setAudioErrorCallback(QuicklyTestActivity.this);
                    mEngine.setAudioType(AudioTypeEnum.WAV);
                    mEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                    mEngine.setLogLevel(4);
                    // The engine calls this when its authorization needs renewing, and
                    // getWarrantId fetches a new one.
                    mEngine.setWarrantIdNeedUpdateCallback(new WarrantIdNeedUpdateCallback() {
                        @Override
                        public void onWarrantIdNeedUpdate() {
                            // 鉴权
                            getWarrantId();
                        }
                    });

                    mEngine.setFrontVadTime(1000 * 100); // 设置录音开始 VAD 静音超时检测为 100s
                    mEngine.setBackVadTime(1000 * 100); // 设置录音结束 VAD 静音超时检测为 100s
                    //打开VAD
                    mEngine.setOpenVad(true, "vad.0.1.bin");
                    // 参数推荐方法
                    JSONObject jsonObject = mEngine.buildInitJson("YOUR_APP_KEY", "YOUR_SECRET_KEY");
                    mEngine.setNewCfg(jsonObject);

                    // 必须调用，初始化引擎
                    mEngine.createEngine();

                    getWarrantId();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showErrorDialog(4));
                }
            }
        }.start();
    }

    @Override
    public void onAudioError(int errorId) {

    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    @Override
    public void onRecordStop() {

    }

    @Override
    public void onRecordingBuffer(byte[] bytes, int count) {

    }

    /**
     * Runs on the engine's thread; results are dropped after exit, during conversion or after a
     * deliberate stop. The quiet and zero-score checks run only for a part not yet warned about. A
     * result that passes hides the recording controls and starts converting the current part's
     * audio.
     */
    @Override
    public void onResult(JSONObject jobj) {
        //已退出时忽略结果
        if (isFinish) {
            return;
        }

        //正在转换时忽略结果
        if (isConvert) {
            return;
        }

        //重新测试时忽略结果
        if (isReTest) {
            return;
        }

        // Stored before posting to the UI thread so toHandleResult later parses the same text.
        jsonString = jobj.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XsResult xsResult = new Gson().fromJson(jsonString, XsResult.class);
                XsResult.ResultBean resultBean = xsResult.getResult();

                if (resultBean != null && !isErrorSubmit.get(currentPos)) {
                    if (resultBean.getAccuracy() < 5 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext,"singsound_mistake_count","4.声音太小");
                        return;
                    } else {
                        //评测分数判 0 提示
                        scoreList.clear();
                        List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
                        for (int i = 0; i < details.size(); i++) {
                            XsResult.ResultBean.DetailsBean sntDetailsBean = details.get(i);
                            List<XsResult.ResultBean.DetailsBean.SntDetailsBean> snt_details = sntDetailsBean.getSnt_details();
                            for (int j = 0; j < snt_details.size(); j++) {
                                XsResult.ResultBean.DetailsBean.SntDetailsBean snt = snt_details.get(j);
                                scoreList.add(snt.getScore());
                            }
                        }

                        //从后向前判断 NNumber 个
                        count = 0;
                        // Counts zeros in the last NNumber sentence scores. Example: NNumber 6 and
                        // scores 80, 0, 0, 0, 0, 0, 0 start at index 1 and find 6 zeros, so the
                        // warning shows. With fewer than NNumber scores the window is shorter and
                        // count cannot reach NNumber.
                        for (int i = Math.max(0, scoreList.size() - NNumber); i < scoreList.size(); i++) {
                            float score = scoreList.get(i);
                            if (score == 0f) {
                                count++;
                            }
                        }

                        if (count >= NNumber) {
                            totalVolume = 0;
                            isErrorSubmit.set(currentPos, true);
                            showErrorDialog(1);
                            MobclickAgent.onEvent(mContext,"singsound_mistake_count","2.分数连续小于0");
                            return;
                        }
                    }
                }

                waveLineView.setVolume(0);
                tvRecord.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);

                // Set before convert so a result arriving during conversion is dropped; both
                // convert callbacks clear it.
                isConvert = true;
                mPresenter.convert(currentPos, rid);
                if (currentPos == 0) {
                    MobclickAgent.onEvent(mContext,"test_transfer_count","1.单音节");
                } else if (currentPos == 1) {
                    MobclickAgent.onEvent(mContext,"test_transfer_count","2.多音节");
                } else if (currentPos == 2){
                    MobclickAgent.onEvent(mContext,"test_transfer_count","3.短文");
                }
            }
        });
    }

    /**
     * A nonzero code means the session failed and shows dialog 4; otherwise only the message is
     * sent to analytics.
     */
    @Override
    public void onEnd(ResultBody resultBody) {
        runOnUiThread(() -> {
            if (resultBody.getCode() != 0) {
                showErrorDialog(4);
                return;
            }
            MobclickAgent.onEvent(mContext,"singsound_mistake_count",resultBody.getMessage());
        });
    }

    /**
     * Stops the engine when the front VAD timeout fires.
     */
    @Override
    public void onFrontVadTimeOut() {
        stopEva();
    }

    @Override
    public void onUpdateVolume(int volume) {
        // Summed over the whole recording for the too-quiet check in onResult. It is reset when a
        // recording starts and when a warning dialog is shown.
        totalVolume += volume;

        //此处计算单音节音量
        if (currentPos == 0) {
            if (volume >= 10) {
                singleTotalVolume += volume;
                singleVolumeCount++;
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Drawn with an offset of 40, posted to the UI thread because this callback comes
                // from the engine.
                waveLineView.setVolume(volume + 40);
            }
        });
    }

    /**
     * Requests authorization for the user's uuid; only code 0 with message "success" passes
     * warrantId and expireAt to the engine, and anything else shows a toast. It runs after
     * createEngine and whenever the engine asks for renewal.
     */
    private void getWarrantId() {
        String uuid = BaseSettingSp.getInstance().getUserEntity().getUuid();
        NetWorkManager.getRequest().auth(uuid)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<WarrantEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WarrantEntity warrantEntity) {
                        if (warrantEntity.code == 0 && TextUtils.equals("success", warrantEntity.message)) {
                            WarrantEntity.WarrantDetailEntity data = warrantEntity.data;
                            mEngine.setAuthInfo(data.warrantId, data.expireAt);
                        } else {
                            Toast.makeText(QuicklyTestActivity.this, "鉴权信息获取失败--", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(QuicklyTestActivity.this, "鉴权信息获取失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    private void startXs(String testString) {
        try {
            // isEva is set before start so that stopEva() can stop the engine once it has started.
            isEva = true;
            // Reset so the too-quiet check in onResult covers only this recording.
            totalVolume = 0;

            JSONObject json = new JSONObject();
            json.put("coreType", "cn.pred.score");
            json.put("refText", testString);
            json.put("rank", 100);
            json.put("outputPhones", 2);
            json.put("symbol", 0);
            json.put("feedback", 0);

            UserEntity user = BaseSettingSp.getInstance().getUserEntity();
            // Start parameters are wrapped for the user's uuid; if mEngine is still null or any
            // call throws, isEva is cleared and dialog 4 is shown.
            JSONObject startCfg = mEngine.buildStartJson(user.getUuid(), json);
            mEngine.setStartCfg(startCfg);
            mEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
            isEva = false;
            showErrorDialog(4);
        }
    }
}
