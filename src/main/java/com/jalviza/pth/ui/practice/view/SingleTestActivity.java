/*
 * Runs one timed reading test against the iFlytek speech evaluator and hands the parsed score to
 * SingleTestResultActivity. Type 1 and type 2 show a word grid and type 3 shows an essay. initData
 * reads the type, paper position and score from the Intent and creates the evaluator. initView
 * builds the text to read with setEvaText, configures the evaluator with setParams, plays a start
 * cue, and then starts both the countdown and the evaluation. mEvaluatorListener screens the final
 * result for readings that are too quiet, rejected, or end in zero scores; these open a retry
 * dialog, and any other result goes to the presenter for conversion, after which convertComplete
 * leads through showResult to the result screen. The flags isReTest, isErrorSubmit, isConvert,
 * isFinish and isPaused are shared by the listener, the dialogs and the lifecycle callbacks so
 * that results from runs stopped on purpose are dropped.
 */
package com.jalviza.pth.ui.practice.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.player.Mp3Player;
import com.jalviza.pth.common.player.PlayMp3Listener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.practice.contract.SingleTestContract;
import com.jalviza.pth.ui.practice.presenter.SingleTestPresenter;
import com.jalviza.pth.ui.test.adapter.TestAdapter;
import com.jalviza.pth.ui.xunfei.Result;
import com.jalviza.pth.ui.xunfei.XmlResultParser;
import com.jalviza.pth.ui.xunfei.entity.Sentence;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.record.WaveLineView;
import com.gyf.immersionbar.ImmersionBar;
import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

/**
 * Implements SingleTestContract.View so the presenter can report conversion success or failure
 * back through convertComplete and convertFailure.
 */
public class SingleTestActivity extends BaseActivity<SingleTestContract.Presenter> implements SingleTestContract.View {
    /**
     * Name of the SharedPreferences file that setParams reads evaluator settings from; each key
     * falls back to a default when absent.
     */
    private static final String PREFER_NAME = "ise_settings";
    @BindView(R.id.wv_record)
    WaveLineView waveLineView;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.cv_word)
    LCardView cvWord;
    @BindView(R.id.cv_article)
    LCardView cvArticle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    private SpeechEvaluator mIse;
    /**
     * Test kind from the Intent: 1 single-syllable words, 2 multi-syllable words, 3 essay; any
     * other value leaves the text, the layout and the audio path unset.
     */
    private int type;
    /**
     * Number of trailing zero-score sentences that makes onResult reject a run; read from
     * ParamTools with a default of 6.
     */
    private int NNumber;
    /**
     * Text sent to the evaluator, built by setEvaText; for the word tests the items are joined by
     * commas.
     */
    private String testString = "";
    private List<ShowPinYinCharacter> mList = new ArrayList<>();
    private BasicDialog exitDialog;
    /**
     * Set while the presenter is converting, so a second final result cannot start another
     * conversion; cleared in convertComplete and convertFailure.
     */
    private boolean isConvert;
    /**
     * Set when a run is rejected; while it is true, onResult skips the quality checks on the final
     * result.
     */
    private boolean isErrorSubmit;
    /**
     * While true, a final result from the evaluator is ignored. It is set whenever a run is
     * stopped on purpose (error dialog, exit button, pause) and cleared only when reTest starts a
     * new evaluation.
     */
    private boolean isReTest;
    /**
     * Sum of every volume reading in the current run, compared against 500 in onResult.
     */
    private int totalVolume;
    /**
     * Raw result string from the evaluator, later parsed by XmlResultParser; null until a result
     * arrives or after a reset.
     */
    private String mLastResult;
    /**
     * Set to a constant in initData; it forms the recorded audio file name and is passed to the
     * presenter and the result screen.
     */
    private String rid;
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds elapsed in the current countdown, updated on each tick; onClick compares it
     * with the minimum time for the type.
     */
    private int spendTime;
    private Mp3Player mp3Player;
    private EvaluatorResult mResult;
    private TestAdapter testAdapter;
    /**
     * Index into baseSingleDataEntity's lists that picks which paper's text is read.
     */
    private int currentPaperPos;
    private String showArticle = "";//短文显示的
    /**
     * Essay pieces joined in reading order; its length becomes endTestIndex.
     */
    private String tempTestArticleString = "";
    private BaseSingleDataEntity baseSingleDataEntity;
    private boolean isFinish;//标识是否已经结束测评
    /**
     * Set in onDestroy so that the delayed exit dialog posted by onPause is not shown on a
     * destroyed screen.
     */
    private boolean isDestroy;
    /**
     * True between onPause and onResume; stops reTest from starting an evaluation while the screen
     * is in the background.
     */
    private boolean isPaused;

    private static String TAG = "snsnsn";
    /**
     * Incoming score from the Intent, passed unchanged to the result screen.
     */
    private float score;

    /**
     * Length of the evaluated essay text; initView grays the displayed essay from this index to
     * its end.
     */
    private int endTestIndex;

    private String language;//测评语种
    private String category;//评测题型
    private String result_level;//结果等级

    /**
     * Replaces any running timer with one that counts down totalTime seconds, showing minutes and
     * seconds each second and updating spendTime. Example: totalTime 90 with 75000 ms left gives
     * minute 1, sec 15 and spendTime 15. When time runs out, the evaluator is stopped if it is
     * still running.
     */
    private void startCountDown(int totalTime) {
        // Cancelling first keeps a retry from leaving two timers writing the label and spendTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                int minute = (int) ((second) / 60);
                int sec = (int) (second % 60);
                tvCountDown.setText(ContentUtils.getTv(minute) + ":" + ContentUtils.getTv(sec));
                spendTime = (int) ((totalTime * 1000 - millisUntilFinished) / 1000);

            }

            @Override
            public void onFinish() {
                if (mIse != null && mIse.isEvaluating()) {
                    mIse.stopEvaluating();
                }
            }
        }.start();
    }

    /**
     * 测评监听接口
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        // Stores the newest result in mResult and mLastResult on every call, but acts only on the
        // last one. All results are dropped once onDestroy sets isFinish, and the last one is
        // dropped while isReTest marks the run as abandoned.
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            if (isFinish) {
                return;
            }
            mResult = result;
            StringBuilder builder = new StringBuilder();
            builder.append(mResult.getResultString());
            if (!TextUtils.isEmpty(builder)) {
                Log.d(TAG, "onResult: " + builder.toString());
            }
            mLastResult = builder.toString();

            if (isLast) {
                if (isReTest) {
                    return;
                }
                // The quality checks run only on a non-empty result and only while no earlier
                // rejection is pending; the first check that fails opens a retry dialog and
                // returns before conversion.
                if (!TextUtils.isEmpty(mLastResult) && !isErrorSubmit) {
                    XmlResultParser resultParser = new XmlResultParser();
                    com.jalviza.pth.ui.xunfei.Result result1 = resultParser.parse(mLastResult);
                    // A result counts as "too quiet" only when both conditions hold: the total
                    // score is below 3 and the summed volume is 500 or less. totalVolume is reset
                    // when a run begins and in these rejection branches.
                    if (result1.getTotal_score() < 3 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit = true;
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "4.声音太小");
                        return;
                    } else if (result1.is_rejected) {
                        MobclickAgent.onEvent(mContext, "test_rejected_count", rid);
                        totalVolume = 0;
                        isErrorSubmit = true;
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "3.乱读");
                        if (!SingleTestActivity.this.isFinishing()) {
                            showErrorDialog(1);
                        }
                        return;
                    } else {
                        ArrayList<Sentence> sentences = result1.getSentences();
                        // Counts the zero-score sentences among the last NNumber sentences.
                        // Example: NNumber 6 and 10 sentences gives n 4, so indexes 4 to 9 are
                        // checked, and a run is rejected if all six are zero. With fewer sentences
                        // than NNumber, n is 0 and k can never reach NNumber, so this check does
                        // not fire.
                        int n = Math.max(0, sentences.size() - NNumber);
                        int k = 0;
                        for (int i = n; i < sentences.size(); i++) {
                            if (sentences.get(i).getTotal_score() == 0) {
                                k += 1;
                            }
                        }
                        if (k >= NNumber) {
                            totalVolume = 0;
                            isErrorSubmit = true;
                            showErrorDialog(1);
                            MobclickAgent.onEvent(mContext, "test_mistake_count", "2.分数连续小于0");
                            return;
                        }

                    }
                }
                // Guard against starting a second conversion while one is in progress.
                if (isConvert) {
                    return;
                }
                isConvert = true;
                // Switches the screen from recording to the submit animation before the presenter
                // converts the recording for this type and rid.
                waveLineView.setVolume(0);
                tvRecord.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);
                mPresenter.convert(type, rid);
            }
        }

        // Any evaluator error, including a null one, is logged and reported to analytics; the user
        // then gets retry or exit through the type 3 dialog unless the activity is finishing.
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
            if (!SingleTestActivity.this.isFinishing()) {
                showErrorDialog(3);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            //开始录音
            Log.d(TAG, "evaluator begin");
            // Resetting here makes the too-quiet check in onResult measure only the current run.
            totalVolume = 0;
        }

        @Override
        public void onEndOfSpeech() {
            //结束录音
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Adds each reading to totalVolume and drives the wave view with the reading plus a
            // fixed offset of 40.
            totalVolume += volume;
            waveLineView.setVolume(40 + volume);
            Log.d(TAG, "返回音频数据：" + data.length);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Rebuilds the text for the current paper, hides the main panel and re-reads mLastResult from
     * mResult before toHandleResult opens the result screen. It depends on mResult holding the
     * last evaluator result, which onResult stores before conversion starts.
     */
    private void showResult() {
        rlMain.setVisibility(View.GONE);
        setEvaText();

        StringBuilder builder = new StringBuilder();
        builder.append(mResult.getResultString());
        if (!TextUtils.isEmpty(builder)) {
            Log.d(TAG, "onResult: " + builder.toString());
        }
        mLastResult = builder.toString();


        toHandleResult();
    }

    /**
     * Parses mLastResult and, when parsing gives a result, moves to the result screen. An empty
     * string or a null parse leaves the user on this screen with the main panel sliding back in.
     */
    private void toHandleResult() {
        startMainAnim();
        if (!TextUtils.isEmpty(mLastResult)) {
            XmlResultParser resultParser = new XmlResultParser();
            com.jalviza.pth.ui.xunfei.Result result = resultParser.parse(mLastResult);
            if (result != null) {
                toPropositionalSpeechChoose(result, currentPaperPos);
            }
        }
    }

    /**
     * Stops the timer and the evaluator and sets isReTest so that any final result following the
     * stop is ignored. errorType picks the dialog: 0 (too quiet) and 1 (careless reading) set only
     * a right retry button and ignore left clicks, while 2 and 3 also offer exit, which finishes
     * the activity. Values outside 0 to 3 show nothing, and every retry button calls reTest.
     */
    private void showErrorDialog(int errorType) {
        stopCountTime();
        isReTest = true;
        mIse.stopEvaluating();
        if (errorType == 0) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请大声朗读内容")
                    .setSubTitle("大声匀速朗读有利于评分更准确")
                    .setIsChangeToOne(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();

        } else if (errorType == 1) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("朗读过程中应逐行朗读，避免\n添字，漏字，改字")
                    .setIsChangeToOne(true)
                    .setShowNotice(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {

                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        } else if (errorType == 2) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        } else if (errorType == 3) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("糟糕,提交失败")
                    .setSubTitle("请重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Sends the parsed result, paper position, rid, type and the incoming score to
     * SingleTestResultActivity, then finishes this activity so it does not stay on the back stack.
     */
    private void toPropositionalSpeechChoose(Result result, int currentPaperPos) {
        Intent intent = new Intent(mContext, SingleTestResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        intent.putExtra("type", type);
        intent.putExtra("score", score);
        startActivity(intent);
        finish();
    }

    /**
     * Relies on type, currentPaperPos, baseSingleDataEntity and mp3Player already being set by
     * initData. Builds the text and the evaluator settings first, then fills the word grid or the
     * essay view by type and slides the main panel in. Recording starts only after the start cue
     * finishes playing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setEvaText();
        setParams();
        Glide.with(this).load(R.mipmap.submit_anim).into(ivSubmit);
        // Single-syllable words use 10 grid columns; multi-syllable words use 5.
        if (type == 1) {
            testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
            testAdapter.setData(mList);
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
            rvWord.setAdapter(testAdapter);
            topLayout.setTitle("读单音节词语");
        } else if (type == 2) {
            testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
            testAdapter.setType(1);
            topLayout.setTitle("读多音节词语");
            testAdapter.setData(mList);
            rvWord.setLayoutManager(new GridLayoutManager(mContext, 5));
            rvWord.setAdapter(testAdapter);
            topLayout.setTitle("读多音节词语");

        } else if (type == 3) {
            cvWord.setVisibility(View.GONE);
            cvArticle.setVisibility(View.VISIBLE);
            // Grays everything from endTestIndex to the end of the displayed essay; setSpan needs
            // endTestIndex to lie within the text's length.
            SpannableString msp = new SpannableString(showArticle);//未参与测评的部分置灰
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")), endTestIndex, showArticle.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(msp);
            topLayout.setTitle("朗读短文");
        }
        startMainAnim();
        mp3Player.playNativeFile(R.raw.start_test_notice, new PlayMp3Listener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                llRecord.setVisibility(View.VISIBLE);
                // After a 200 ms pause the countdown and the evaluation start together.
                // getTestTime receives the zero-based type, so type 1 maps to 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvRecord.setVisibility(View.VISIBLE);
                        startCountDown(ContentUtils.getTestTime(type - 1));
                        mIse.startEvaluating(testString, null, mEvaluatorListener);
                    }
                }, 200);
            }

            @Override
            public void startDown() {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void error(String text) {

            }

            @Override
            public void start() {

            }

            @Override
            public void progress(int progress) {

            }

            @Override
            public void showTime(String totalTime, String currentTime) {

            }
        });
    }

    /**
     * Resets the wave to silent, then after 300 ms slides rlMain in from 1000 px to the right over
     * one second. The panel becomes visible when the slide starts, and the wave animation starts
     * when it ends. Called on first show, on retry and when handling the result.
     */
    private void startMainAnim() {
        waveLineView.setVolume(0);
        ObjectAnimator main = ObjectAnimator.ofFloat(rlMain, "translationX", 1000f, 0f);
        main.setDuration(1000);
        main.setStartDelay(300);
        main.addListener(new AnimatorListenerAdapter() {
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
        main.start();
    }


    /**
     * Keeps the screen on for the whole test and connects the presenter to this view before
     * reading the Intent extras. type defaults to 0, which matches no test kind, and
     * currentPaperPos defaults to 0.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        new SingleTestPresenter().setView(mContext, this);

        type = getIntent().getIntExtra("type", 0);
        NNumber = ParamTools.getInt("NNumber", 6);
        score = getIntent().getFloatExtra("score", 0);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);

        rid = "temp_data";

        // The evaluator may come back null; setParams tries to create it again and finishes the
        // activity if it is still null.
        mIse = SpeechEvaluator.createEvaluator(this, null);

        mp3Player = new Mp3Player(mContext);
        baseSingleDataEntity = MaterialUtils.getSingleBaseData(mContext);
    }


    /**
     * The top bar's back button marks the run as abandoned and stops evaluation before showing the
     * exit dialog, so the final result of the stopped run is ignored.
     */
    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                isReTest = true;
                mIse.stopEvaluating();
                showExitDialog();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * Tapping the wave view while evaluating ends the run. If enough time has passed for the type
     * (35 s for type 1, 20 s for type 2, 60 s for type 3), the timer stops and the submit
     * animation shows, and conversion waits for onResult. Otherwise, an early stop while no
     * rejection is pending marks the run abandoned and rejected, and a dialog asks the user to
     * read everything, with exit or retry. Example: type 2 stopped at spendTime 18 shows the
     * dialog; stopped at 20 it submits.
     */
    @OnClick({R.id.iv_submit, R.id.wv_record})
    public void onClick(View v) {
        if (v.getId() == R.id.wv_record) {
            if (mIse != null && mIse.isEvaluating()) {
                mIse.stopEvaluating();
                if (type == 1 && spendTime >= 35) {
                    // Resetting spendTime keeps a later tap from passing the threshold on stale
                    // time.
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (type == 2 && spendTime >= 20) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (type == 3 && spendTime >= 60) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (!isErrorSubmit) {
                    isReTest = true;
                    isErrorSubmit = true;
                    new BasicDialog(mContext)
                            .setOutSideClick(true)
                            .setTitle("请读完所有内容后提交")
                            .setSubTitle("请重新测试以获取正确分数")
                            .setLeftBtn("退出")
                            .setRightBtn("重新测试")
                            .setOnBtnClickListener(new OnBtnClickListener() {
                                @Override
                                public void leftClick(AlertDialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void rightClick(AlertDialog dialog) {
                                    reTest();
                                    dialog.dismiss();
                                }
                            }).show();

                }
            }
        }
    }

    /**
     * Reads evaluator settings from the ise_settings preferences and applies them to mIse. The
     * defaults are zh_cn, read_chapter, complete results, 5000 ms silence limits at start and end,
     * and a speech timeout of -1. Creates the evaluator if initData did not, and ends the activity
     * with a toast when that fails. Example: rid temp_data and type 2 save the recording as
     * temp_data_term.wav in the test folder under the base path.
     */
    private void setParams() {
        SharedPreferences pref = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);

        // 设置测评语种
        language = pref.getString("language", "zh_cn");
        // 设置评测题目
        category = pref.getString("category", "read_chapter");
        // 设置结果等级
        result_level = pref.getString("result_level", "complete");
        String vad_bos = pref.getString("vad_bos", "5000");
        String vad_eos = pref.getString("vad_eos", "5000");
        String speech_timeout = pref.getString("speech_timeout", "-1");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        if (mIse == null) {
            mIse = SpeechEvaluator.createEvaluator(this, null);
        }
        if (mIse == null) {
            MobclickAgent.onEvent(mContext, "initialize_mistake_count");
            ToastUtils.showToastCustomize(mContext, "引擎初始化异常,请重新进入");
            finish();
            // Returning here skips every setParameter call on a null evaluator.
            return;
        }
        mIse.setParameter("language", language);
        mIse.setParameter("category", category);
        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", vad_bos);
        mIse.setParameter("vad_eos", vad_eos);
        mIse.setParameter("speech_timeout", speech_timeout);
        mIse.setParameter("result_level", result_level);
        mIse.setParameter("aue", "opus");
        mIse.setParameter("plev", "0");
        mIse.setParameter("audio_format", "wav");
        // 设置音频保存路径
        if (type == 1) {
            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_character.wav");

        } else if (type == 2) {
            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_term.wav");

        } else if (type == 3) {
            mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
        }

        mIse.setParameter("sub", "ise");

        mIse.setParameter("ent", "cn_vip");

        mIse.setParameter("sample_rate", "16000");
    }

    /**
     * 设置测评文字
     */
    private void setEvaText() {
        // Clears mList and testString and rebuilds both from the current paper's entries in
        // baseSingleDataEntity, then clears mLastResult. Each entry is trimmed and written back
        // into the array it came from.
        mList.clear();
        testString = "";
        if (type == 1) {
            String[] character = baseSingleDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < character.length; i++) {
                character[i] = character[i].trim();
                mList.add(new ShowPinYinCharacter(character[i], ""));
                // A comma is added only once testString is non-blank. Example: entries "x " and "
                // y" give "x,y".
                if (Utils.isBlank(testString)) {
                    testString = testString + character[i];
                } else {
                    testString = testString + "," + character[i];
                }
            }
        } else if (type == 2) {
            String[] term = baseSingleDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < term.length; i++) {
                term[i] = term[i].trim();
                if (Utils.isBlank(testString)) {
                    testString = testString + term[i];
                } else {
                    testString = testString + "," + term[i];
                }
                mList.add(new ShowPinYinCharacter(term[i], ""));
            }
        } else if (type == 3) {
            String[] test = baseSingleDataEntity.getEssayTest().get(currentPaperPos);

            // Essay pieces are joined with no separator; any $ in them is later stripped from
            // testString but kept in tempTestArticleString.
            for (int i = 0; i < test.length; i++) {
                test[i] = test[i].trim();
                mList.add(new ShowPinYinCharacter(test[i], ""));
                tempTestArticleString = tempTestArticleString + test[i];//——————完全的文章
                testString = testString + test[i];
            }

            String[] display = baseSingleDataEntity.getEssayDisplay().get(currentPaperPos);
            // A lone $ piece marks a paragraph break: it is kept with two full-width spaces of
            // indent after it, and later replaced by a newline. Example: the pieces A, $, B give
            // two spaces, A, a newline, two spaces, B.
            showArticle = "　　";
            for (int i = 0; i < display.length; i++) {
                display[i] = display[i].trim();
                if (display[i].equals("$")) {
                    showArticle = showArticle + display[i];
                    showArticle = showArticle + "　　";
                } else {
                    showArticle = showArticle + display[i];
                }
            }
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            endTestIndex = tempTestArticleString.length();
        }

        Log.d(TAG, "setEvaText: " + testString);
        mLastResult = null;
    }


    /**
     * 转化成文件成功
     */
    @Override
    public void convertComplete(int recordDetailId) {
        // Clears isConvert first; after 200 ms the submit animation is swapped back to the record
        // layout and showResult opens the result.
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
     * 转化成文件失败
     */
    @Override
    public void convertFailure(int errorCode) {
        // Reports the failure and offers retry or exit through the type 3 dialog; isConvert is
        // cleared so a later run can convert again.
        MobclickAgent.onEvent(mContext, "test_mistake_count", "音频转换异常");
        isConvert = false;
        showErrorDialog(3);
    }

    /**
     * Stops the timer and shows an exit confirmation. For VIP users the subtitle is hidden and
     * both choices are reported to analytics. Continuing does not resume the stopped run; it calls
     * reTest, which starts the run over. The dialog is kept in exitDialog so onDestroy can dismiss
     * it.
     */
    public void showExitDialog() {
        stopCountTime();
        if (BaseSettingSp.getInstance().isVip()) {
            exitDialog = new BasicDialog(mContext)
                    .setTitle("确定要退出测试吗")
                    .setOutSideClick(true)
                    .setShowSubTitle(false)
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            MobclickAgent.onEvent(mContext, "test_quit_click", "2.退出测试");
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            MobclickAgent.onEvent(mContext, "test_quit_click", "1.重新测试");
                            reTest();
                            dialog.dismiss();
                        }
                    });
            if (exitDialog != null) {
                exitDialog.show();
            }
        } else {
            exitDialog = new BasicDialog(mContext)
                    .setTitle("确定要退出测试吗")
                    .setSubTitle("再考虑一下吧！免费测试机会可别浪费了")
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOutSideClick(true)
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            reTest();
                            dialog.dismiss();
                        }
                    });
            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    /**
     * Restarts the current paper from scratch: hides submit, clears the old result, slides the
     * panel in and restarts the countdown at once. 1300 ms later it plays the du sound, and only
     * when that finishes does it start evaluating and clear isReTest. Because the countdown starts
     * before the sound, the delay and the sound's playing time count against the test time.
     */
    private void reTest() {
        ivSubmit.setVisibility(View.GONE);
        mLastResult = null;
        startMainAnim();
        startCountDown(ContentUtils.getTestTime(type - 1));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void error(String text) {

                    }

                    @Override
                    public void progress(int progress) {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // While paused, the new run is not started; the exit dialog posted by
                        // onPause offers another retry.
                        if (isPaused) {
                            return;
                        }
                        mLastResult = null;
                        mIse.startEvaluating(testString, null, mEvaluatorListener);
                        waveLineView.startAnim();
                        tvRecord.setVisibility(View.VISIBLE);
                        isReTest = false;
                    }

                    @Override
                    public void showTime(String totalTime, String currentTime) {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void downComplete() {

                    }
                });
            }
        }, 1300);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  // 拦截返回键
            return true;
        } else {
            return super.dispatchKeyEvent(event);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        isReTest = true;
        if (mIse != null) {
            mIse.stopEvaluating();
        }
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
        // Clearing isPaused lets a reTest sound that finishes after returning start the
        // evaluation.
        isPaused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;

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
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    /**
     * Cancels the countdown without resetting spendTime or the label; a later startCountDown
     * begins a fresh timer.
     */
    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_single_test;
    }
}
