/*
 * Runs a timed three-stage spoken test of single characters, then multi-syllable terms, then a
 * short passage, scoring each reading with an iFlytek SpeechEvaluator. initData creates the
 * evaluator, player, test id and material, and initView relies on these: it builds stage 0's text,
 * configures the evaluator, plays a start notice, then starts the countdown and evaluation. The
 * final result in mEvaluatorListener.onResult is screened for quiet, rejected or blank readings;
 * failures open a dialog that leads to reTest, and passes go to the presenter for conversion.
 * convertComplete then advances currentPos through showResult and toHandleResult, and after stage
 * 2 hands all three parsed results to PropositionalSpeechChooseActivity. The flags isReTest,
 * isConvert and isErrorSubmit, all indexed or timed by currentPos, coordinate these asynchronous
 * callbacks.
 */
package com.jalviza.pth.ui.test.view;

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
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.test.ShowPinYinCharacter;
import com.jalviza.pth.ui.test.adapter.TestAdapter;
import com.jalviza.pth.ui.test.contract.TestContract;
import com.jalviza.pth.ui.test.message.TestFinishEvent;
import com.jalviza.pth.ui.test.presenter.TestPresenter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.linwg.org.lib.LCardView;

public class XFTestActivity extends BaseActivity<TestContract.Presenter> implements
        TestContract.View {

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.wv_record)
    WaveLineView waveLineView;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.cv_word)
    LCardView cvWord;
    @BindView(R.id.cv_article)
    LCardView cvArticle;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.iv_submit)
    ImageView ivSubmit;

    /**
     * Plays the bundled start notice and the per-stage prompt sound; recording only begins in its
     * completion callbacks.
     */
    private Mp3Player mp3Player;
    private CountDownTimer countDownTimer;
    /**
     * Created in initData and configured in setParams; only the audio path parameter changes per
     * stage, just before each startEvaluating.
     */
    private SpeechEvaluator mIse;
    //评测结果
    private EvaluatorResult mResult;
    //测试文本
    private String testString = "";
    //临时保存短文测试文本
    private String tempTestArticleString = "";
    //文章展示内容
    private String showArticle = "";
    //语音参数
    private String language;
    /**
     * Read from the "ise_settings" preferences in setParams and passed unchanged to the evaluator,
     * like language and result_level.
     */
    private String category;
    private String result_level;
    //测试的单个的索引
    private int currentPos;
    //试卷的索引
    private int currentPaperPos;
    //短文测试内容结束索引
    private int endTestIndex;
    //是否重新测试，true时忽略评测结果
    private boolean isReTest;
    //语音转换是否进行中
    private boolean isConvert;

    /**
     * Raw result string of the latest final evaluation; onResult parses it for the quality checks,
     * and toHandleResult parses it again to keep the stage's Result.
     */
    private String mLastResult;

    private static String TAG = "snsnsn";
    private BaseDataEntity baseDataEntity;
    private TestAdapter testAdapter;

    private List<ShowPinYinCharacter> mList = new ArrayList<>();

    private static final String PREFER_NAME = "ise_settings";
    /**
     * Compared with 500 in onResult: a total score below 3 with at most 500 summed volume counts
     * as reading too quietly.
     */
    private int totalVolume;
    /**
     * Whole seconds elapsed in the current countdown, refreshed each tick; onClick compares it
     * with a per-stage minimum to decide whether a manual stop counts as a finished reading.
     */
    private int spendTime;
    /**
     * Per-test id: an MD5 of user id, current time and six random digits, plus three more random
     * digits. It names the saved audio files, is sent to the presenter's convert call and is
     * passed on to the next screen.
     */
    private String rid;

    /**
     * One parsed Result per completed stage, in stage order; with three entries it is handed to
     * PropositionalSpeechChooseActivity.
     */
    private List<Result> mResultList = new ArrayList<>();
    private BasicDialog exitDialog;
    /**
     * One flag per stage (three added in initData), set at the first detected failure in that
     * stage. While true, onResult skips its quality checks and onClick skips the early-stop
     * dialog, so the next attempt in that stage is converted whatever its quality.
     */
    private List<Boolean> isErrorSubmit = new ArrayList<>();
    /**
     * Set in onDestroy only when the evaluator is still running, so any result the stop delivers
     * is dropped by onResult.
     */
    private boolean isFinish;
    private boolean isDestroy;
    /**
     * True between onPause and onResume; reTest's prompt callback checks it so recording never
     * starts while the screen is in the background.
     */
    private boolean isPaused;
    /**
     * Size of the trailing sentence window in onResult; if every sentence in it scored 0, the
     * reading is rejected. Defaults to 6 when ParamTools has no value.
     */
    private int NNumber;

    /**
     * Closes this screen whenever a TestFinishEvent is delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TestFinishEvent testFinishEvent) {
        finish();
    }

    /**
     * Sets up stage 0: setEvaText fills mList and testString, setParams configures the evaluator
     * (which needs mIse, rid and baseDataEntity from initData), and the word grid is bound to
     * mList. Recording starts only after the start notice finishes playing.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setEvaText();
        setParams();
        // Animated submit image; ivSubmit is shown only while a recording is being converted.
        Glide.with(this).load(R.mipmap.submit_anim).into(ivSubmit);
        testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
        testAdapter.setData(mList);
        // Ten columns suit single characters; setTitleAndAdapter switches to five for the term
        // stage.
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
            public void progress(int cur) {

            }

            @Override
            public void start() {

            }

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The record controls appear first, and the evaluation begins 200 ms later
                // together with the countdown for stage 0.
                llRecord.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvRecord.setVisibility(View.VISIBLE);
                        startCountDown(ContentUtils.getTestTime(currentPos));
                        MobclickAgent.onEvent(mContext, "test_initiate_count", "1.单音节");
                        mIse.startEvaluating(testString, null, mEvaluatorListener);
                    }
                }, 200);
            }

            @Override
            public void error(String errorMsg) {

            }

            @Override
            public void showTime(String startTime, String endTime) {

            }
        });
    }

    /**
     * Slides the main panel in from 1000 px to the right over 1000 ms after a 300 ms delay.
     * Visibility is set at animation start so the panel stays hidden until it moves; the wave
     * starts flat at volume 0 once the slide ends. Run for each new stage and each retest.
     */
    private void startMainAnim() {
        waveLineView.setVolume(0);
        //主页面
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rlMain, "translationX", 1000, 0f);
        objectAnimator.setDuration(1000);
        objectAnimator.setStartDelay(300);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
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
        objectAnimator.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the screen on for the whole test, since readings can last a minute or more.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TestPresenter testPresenter = new TestPresenter();
        testPresenter.setView(mContext, this);

        // Falls back to 6 trailing sentences when no value is stored.
        NNumber = ParamTools.getInt("NNumber", 6);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        rid = MD5Utils.getMd5(BaseSettingSp.getInstance().getUserId() +
                System.currentTimeMillis() + WordUtils.getStringNumberRandom(6)) +
                WordUtils.getStringNumberRandom(3);
        //创建测评对象
        mIse = SpeechEvaluator.createEvaluator(this, null);
        mp3Player = new Mp3Player(mContext);
        //获取本地的数据
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        // Exactly three entries, one per stage index 0 to 2 used by onResult and onClick.
        for (int i = 0; i < 3; i++) {
            isErrorSubmit.add(false);
        }
    }

    @Override
    protected void initEvent() {
        // isReTest is set before stopping so the final result of the stopped attempt is ignored;
        // the exit dialog then decides between leaving and starting the stage over.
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
     * Receives evaluator callbacks for every attempt; the same listener is reused by initView,
     * toHandleResult and reTest.
     */
    private EvaluatorListener mEvaluatorListener = new EvaluatorListener() {
        @Override
        public void onResult(EvaluatorResult result, boolean isLast) {
            // After onDestroy has stopped a running evaluation, any late result is discarded.
            if (isFinish) {
                return;
            }
            mResult = result;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(mResult.getResultString());
            if (!TextUtils.isEmpty(stringBuilder)) {
                Log.d(TAG, "onResult: " + stringBuilder.toString());
            }

            mLastResult = stringBuilder.toString();

            // Only the final result triggers screening and conversion; earlier partial results
            // only update mResult and mLastResult.
            if (isLast) {
                // The attempt was stopped by a dialog, the back arrow or onPause; its result must
                // not advance the test.
                if (isReTest) {
                    return;
                }
                // Screening runs only for the first failure in a stage; once isErrorSubmit is set
                // for currentPos the result goes straight to conversion.
                if (!TextUtils.isEmpty(mLastResult) && !isErrorSubmit.get(currentPos)) {
                    Result testResult = new XmlResultParser().parse(mLastResult);
                    // Quiet reading: total score below 3 and summed volume of at most 500, for
                    // example score 2 with volume 420, resets the volume and opens dialog type 0.
                    if (testResult.getTotal_score() < 3 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "4.声音太小");
                        return;
                    }
                    Log.d(TAG, "onResult: " + testResult.is_rejected);
                    // The engine flagged the reading as rejected; dialog type 1 offers a retest.
                    if (testResult.is_rejected) {
                        MobclickAgent.onEvent(mContext, "test_rejected_count", rid);
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "3.乱读");
                        if (!isFinishing()) {
                            showErrorDialog(1);
                        }
                        return;
                    }
                    ArrayList<Sentence> list = testResult.getSentences();

                    // Checks only the last NNumber sentences. With 10 sentences and NNumber 6,
                    // indices 4 to 9 are scanned and all six must score 0 to reject. With fewer
                    // sentences than NNumber, for example 4, sum can reach at most 4 and this
                    // check never fires.
                    int numm = Math.max(0, list.size() - NNumber);
                    int sum = 0;
                    for (int i = numm; i < list.size(); i++)
                    {
                        if (list.get(i).getTotal_score() == 0) {
                            sum++;
                        }
                    }

                    Log.d(TAG, "onResult: " + sum);
                    if(sum >= NNumber)
                    {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(1);
                        MobclickAgent.onEvent(mContext, "test_mistake_count", "2.分数连续小于0");
                        return;
                    }
                }
                // A conversion is already running; isConvert is cleared only by convertComplete or
                // convertFailure, so duplicate final results cannot start a second one.
                if (isConvert) {
                    return;
                }
                isConvert = true;
                // Recording controls give way to the submit animation until the presenter reports
                // back.
                waveLineView.setVolume(0);
                tvRecord.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);
                //开始转换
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


        // Any evaluator error, or a call with a null error, is logged and reported, then opens
        // dialog type 3 unless the screen is already finishing.
        @Override
        public void onError(SpeechError error) {

            if (error != null) {
                Log.d("tmd", "onError: " + error.getErrorCode() + "," + error.getErrorDescription());
            } else {
                Log.d("tmd", "evaluator over");
            }
            if (error != null) {
                MobclickAgent.onEvent(mContext, "test_mistake_count", "1评测异常" + error.getErrorCode() + ".."
                        + error.getErrorDescription());
            } else {
                MobclickAgent.onEvent(mContext, "test_mistake_count", "1评测异常error为空的bug");
            }
            if (!isFinishing()) {
                showErrorDialog(3);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // Each attempt starts its volume total from zero so the quiet check in onResult
            // measures only this attempt.
            Log.d(TAG, "evaluator begin");
            totalVolume = 0;
        }

        @Override
        public void onEndOfSpeech() {
            Log.d(TAG, "evaluator stoped");
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Accumulated for the quiet-reading check in onResult. It is reset when an attempt
            // begins and when that check or another failure fires.
            totalVolume += volume;
            // The wave is drawn 40 above the reported volume.
            waveLineView.setVolume(volume + 40);
            Log.d(TAG, "返回音频数据：" + data.length);
        }
    };


    /**
     * Replaces any running timer so only one countdown exists. Example: time 90 with 75000 ms left
     * gives ss 75, shown as mm 1 and ss2 15, and spendTime (90000 - 75000) / 1000 = 15. When time
     * runs out, a still-running evaluation is stopped to end the recording.
     */
    private void startCountDown(int time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long ss = millisUntilFinished / 1000;
                int mm = (int) (ss / 60);
                int ss2 = (int) (ss % 60);
                tvCountDown.setText(ContentUtils.getTv(mm) + ":" + ContentUtils.getTv(ss2));
                spendTime = (int) (((time * 1000) - millisUntilFinished) / 1000);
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
     * Called after a successful conversion. currentPos is advanced before setEvaText so the next
     * stage's text is loaded; mLastResult is then rebuilt from mResult, because setEvaText has
     * just cleared it.
     */
    private void showResult() {
        rlMain.setVisibility(View.GONE);
        currentPos++;
        setEvaText();
        // 显示
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mResult.getResultString());
        if (!TextUtils.isEmpty(stringBuilder)) {
            Log.d(TAG, "onResult: " + stringBuilder.toString());
        }

        mLastResult = stringBuilder.toString();

        //开始下一轮评测
        toHandleResult();
    }

    /**
     * Starts the countdown and layout for the new stage, then stores the finished stage's parsed
     * Result. When currentPos reaches 3 all three stages are done and the results go to the next
     * screen; otherwise, after 1300 ms, the prompt sound plays and recording starts when it ends.
     */
    private void toHandleResult() {
        startCountDown(ContentUtils.getTestTime(currentPos));
        setTitleAndAdapter();
        startMainAnim();
        if (!TextUtils.isEmpty(mLastResult)) {
            //显示
            Result testResult = new XmlResultParser().parse(mLastResult);
            if (testResult != null) {
                mResultList.add(testResult);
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
                                public void progress(int cur) {

                                }

                                @Override
                                public void start() {

                                }

                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    mLastResult = null;
                                    if (currentPos == 1) {
                                        // Each stage records to its own file named after rid:
                                        // _character for stage 0 (set in setParams), _term for
                                        // stage 1 and _essay for stage 2.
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
                                    waveLineView.startAnim();
                                    tvRecord.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void error(String errorMsg) {

                                }

                                @Override
                                public void showTime(String startTime, String endTime) {

                                }
                            });
                        }
                    }, 1300);
                }
            }
        }
    }

    /**
     * Every type first stops the countdown, sets isReTest and stops the evaluator, so the final
     * result of the current attempt is ignored. Type 0 covers quiet reading, type 1 careless or
     * rejected reading, and type 3 a failed evaluation or conversion. Types 2 and 3 add an exit
     * button; types 0 and 1 set only the retest button, which in every type calls reTest for the
     * same stage.
     */
    private void showErrorDialog(int type) {
        stopCountTime();
        isReTest = true;
        mIse.stopEvaluating();
        if (type == 0) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请大声朗读内容")
                    .setSubTitle("大声匀速朗读有利于评分更准确")
                    .setIsChangeToOne(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {

                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    }).show();
        } else if (type == 1) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("朗读过程中应逐行朗读，避免\n添字，漏字，改字")
                    .setIsChangeToOne(true)
                    .setShowNotice(true)
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {

                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    }).show();
        } else if (type == 2) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("请认真朗读,别开小差")
                    .setSubTitle("重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    }).show();
        } else if (type == 3) {
            new BasicDialog(mContext)
                    .setOutSideClick(true)
                    .setTitle("糟糕,提交失败")
                    .setSubTitle("请重新测试以获取准确分数")
                    .setLeftBtn("退出")
                    .setRightBtn("重新测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * Stage 1 switches the grid to five columns and adapter type 1 for terms. Stage 2 swaps the
     * word card for the article card and greys the text from endTestIndex to the end with #CBD3E0,
     * so only the part being read keeps its normal colour. Other values of currentPos change
     * nothing.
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
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")),
                    endTestIndex, showArticle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(spannableString);
            topLayout.setTitle("朗读短文");
        }
    }

    /**
     * Passes the three stage results, the paper index, rid and type 1 to the next screen, then
     * finishes so this test cannot be returned to.
     */
    private void toPropositionalSpeechChoose(List<Result> testResult, int currentPaperPos) {
        Intent intent = new Intent(mContext, PropositionalSpeechChooseActivity.class);
        intent.putExtra("result", (Serializable) testResult);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        intent.putExtra("type", 1);
        startActivity(intent);
        finish();
    }

    /**
     * Only a tap on the wave view acts, and only while an evaluation is running. A stop after the
     * stage minimum (35 s, 20 s and 60 s for stages 0, 1 and 2) counts as a submission: the timer
     * is cancelled, the submit animation shows, and the final result continues through onResult.
     * An earlier first stop in a stage sets isReTest and isErrorSubmit and asks the user to retest
     * or exit. A later early stop in that stage gets no dialog and is converted unscreened.
     */
    @OnClick({R.id.wv_record, R.id.tv_record})
    public void onClick(View view) {
        if (view.getId() == R.id.wv_record) {
            if (mIse != null && mIse.isEvaluating()) {
                mIse.stopEvaluating();
                if (currentPos == 0 && spendTime >= 35) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (currentPos == 1 && spendTime >= 20) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (currentPos == 2 && spendTime >= 60) {
                    spendTime = 0;
                    countDownTimer.cancel();
                    llRecord.setVisibility(View.GONE);
                    ivSubmit.setVisibility(View.VISIBLE);
                    return;
                }
                if (!isErrorSubmit.get(currentPos)) {
                    isReTest = true;
                    isErrorSubmit.set(currentPos, true);
                    new BasicDialog(mContext).setOutSideClick(true)
                            .setTitle("请读完所有内容后提交")
                            .setSubTitle("请重新测试以获取正确分数")
                            .setLeftBtn("退出")
                            .setRightBtn("重新测试")
                            .setOnBtnClickListener(new OnBtnClickListener() {
                                @Override
                                public void leftClick(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void rightClick(AlertDialog alertDialog) {
                                    reTest();
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Reads the settings from the "ise_settings" preferences, with defaults zh_cn, read_chapter,
     * complete, 5000 for both endpoints and -1 for the speech timeout. If no evaluator can be
     * created, the screen reports it and closes. The stage 0 audio path uses rid, so this must run
     * after initData has set it.
     */
    private void setParams() {
        // 读取语音评测的配置参数并进行配置。
        SharedPreferences sharedPreferences = getSharedPreferences(PREFER_NAME, MODE_PRIVATE);
        // 设置评测语言
        language = sharedPreferences.getString("language", "zh_cn");

        // 设置需要评测的题型
        category = sharedPreferences.getString("category", "read_chapter");

        // 设置结果等级
        result_level = sharedPreferences.getString("result_level", "complete");

        // 设置前端点
        String vadBos = sharedPreferences.getString("vad_bos", "5000");
        // 设置后端点
        String vadEos = sharedPreferences.getString("vad_eos", "5000");
        // 语音输入超时时间
        String speechTimeout = sharedPreferences.getString("speech_timeout", "-1");

        if (mIse == null) {
            mIse = SpeechEvaluator.createEvaluator(this, null);
        }
        if (mIse == null) {
            MobclickAgent.onEvent(mContext, "initialize_mistake_count");
            ToastUtils.showToastCustomize(mContext, "引擎初始化异常,请重新进入");
            finish();
            return;
        }
        mIse.setParameter("language", language);
        mIse.setParameter("category", category);

        mIse.setParameter("text_encoding", "utf-8");
        mIse.setParameter("vad_bos", vadBos);
        mIse.setParameter("vad_eos", vadEos);
        mIse.setParameter("speech_timeout", speechTimeout);
        mIse.setParameter("result_level", result_level);
        mIse.setParameter("aue", "opus");
        mIse.setParameter("plev", "0");

        mIse.setParameter("audio_format", "wav");
        // 设置音频保存路径
        mIse.setParameter("ise_audio_path", FileTools.getBasePath() + "/test/" + rid + "_character.wav");
        mIse.setParameter("sub", "ise");
        mIse.setParameter("ent", "cn_vip");
        mIse.setParameter("sample_rate", "16000");
    }


    /**
     * Rebuilds the display list and the text sent to the evaluator for currentPos from the current
     * paper. Stage 0 trims each character and joins them with commas, so {"a ", "b"} becomes
     * "a,b". Stage 1 shows the trimmed terms but evaluates the separate test terms, also
     * comma-joined. Stage 2 concatenates the essay test pieces and builds the displayed article
     * separately.
     */
    private void setEvaText() {
        mList.clear();
        testString = "";
        if (currentPos == 0) {
            String[] characters = baseDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < characters.length; i++) {
                characters[i] = characters[i].trim();
                mList.add(new ShowPinYinCharacter(characters[i], ""));
                if (Utils.isBlank(testString)) {
                    testString += characters[i];
                } else {
                    testString += ("," + characters[i]);
                }
            }
        } else if (currentPos == 1) {
            String[] terms = baseDataEntity.getTerms().get(currentPaperPos);
            for (int i = 0; i < terms.length; i++) {
                terms[i] = terms[i].trim();
                mList.add(new ShowPinYinCharacter(terms[i], ""));
            }

            String[] testTerm = baseDataEntity.getTestTerms().get(currentPaperPos);
            for (int i = 0; i < testTerm.length; i++) {
                if (Utils.isBlank(testString)) {
                    testString += testTerm[i];
                } else {
                    testString += ("," + testTerm[i]);
                }
            }
        } else if (currentPos == 2) {
            String[] essayTests = baseDataEntity.getEssayTest().get(currentPaperPos);
            for (int i = 0; i < essayTests.length; i++) {
                essayTests[i] = essayTests[i].trim();
                mList.add(new ShowPinYinCharacter(essayTests[i], ""));
                //加入到被取出来的文章中
                tempTestArticleString += essayTests[i];
                testString += essayTests[i];
            }

            String[] essays = baseDataEntity.getEssayDisplay().get(currentPaperPos);
            // The article starts with two ideographic spaces as an indent, and those two
            // characters count toward endTestIndex.
            showArticle = "\u3000\u3000";
            endTestIndex += 2;
            for (int i = 0; i < essays.length; i++) {
                essays[i] = essays[i].trim();
                // A "$" piece marks a paragraph break: it is kept, later turned into a newline,
                // and followed by a new two-space indent. The indent adds 2 to endTestIndex only
                // when the piece's array index i is no greater than the tested text length.
                if (essays[i].equals("$")) {
                    showArticle += essays[i];
                    showArticle += "\u3000\u3000";
                    if (i <= tempTestArticleString.length()) {
                        endTestIndex += 2;
                    }
                } else {
                    showArticle += essays[i];
                }
            }
            // Paragraph markers become line breaks on screen and are removed from the evaluated
            // text.
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            //加上测试内容的长度获得未测试内容的起始索引
            endTestIndex += tempTestArticleString.length();
        }
        // No earlier stage's result may be reused after the text changes.
        mLastResult = null;
    }

    /**
     * Presenter callback after a successful conversion. isConvert is cleared, then after 200 ms
     * the record controls return in place of the submit animation and showResult moves to the next
     * stage.
     */
    @Override
    public void convertComplete(int pos) {
        isConvert = false;
        //开始播放音频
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
     * The failed stage is not advanced; dialog type 3 lets the user retest the same stage or exit.
     */
    @Override
    public void convertFailure(int pos) {
        MobclickAgent.onEvent(mContext, "test_mistake_count", "音频转换异常");
        isConvert = false;
        showErrorDialog(3);
    }

    /**
     * Stops the countdown; the back arrow and onPause have already stopped the evaluator. VIP and
     * non-VIP dialogs differ only in subtitle and analytics. "Continue" calls reTest, so the
     * current stage restarts from the beginning rather than resuming, while "exit" finishes the
     * screen.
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
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            MobclickAgent.onEvent(mContext, "test_quit_click", "2.退出测试");
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            MobclickAgent.onEvent(mContext, "test_quit_click", "1.重新测试");
                            reTest();
                            alertDialog.dismiss();
                        }
                    });

        } else {
            exitDialog = new BasicDialog(mContext)
                    .setTitle("确定要退出测试吗")
                    .setSubTitle("再考虑一下吧！免费测试机会可别浪费了")
                    .setLeftBtn("退出")
                    .setRightBtn("继续测试")
                    .setOutSideClick(true)
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            reTest();
                            alertDialog.dismiss();
                        }
                    });
        }

        if (exitDialog != null) {
            exitDialog.show();
        }
    }

    /**
     * Restarts the current stage: the panel slides in and the countdown restarts at once, then
     * after 1300 ms the prompt sound plays. Its completion sets the stage's audio path and starts
     * evaluating, unless the screen is paused. isReTest is cleared only here, after starting, so
     * any stop that does not lead here keeps later results ignored.
     */
    private void reTest() {
        mLastResult = null;
        startMainAnim();
        startCountDown(ContentUtils.getTestTime(currentPos));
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
                    public void progress(int cur) {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (isPaused) {
                            return;
                        }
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
                        waveLineView.startAnim();
                        tvRecord.setVisibility(View.VISIBLE);
                        isReTest = false;
                    }

                    @Override
                    public void error(String errorMsg) {

                    }

                    @Override
                    public void showTime(String startTime, String endTime) {

                    }
                });
            }
        }, 1300);

    }

    /**
     * Swallows every back-key event, so leaving goes only through the top bar arrow or the
     * dialogs.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 按下了返回键
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Leaving the screen abandons the current attempt: its result is marked to be ignored and
     * recording stops. After 300 ms the exit dialog appears unless the screen has been destroyed,
     * so on return the user must exit or restart the stage.
     */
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
        isPaused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sets isFinish only if an evaluation is still running, so a result delivered by the stop is
     * discarded; then releases the evaluator, stops the player, cancels the timer and dismisses
     * any exit dialog.
     */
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
     * Cancels without clearing the reference; startCountDown cancels it again before replacing it,
     * which is harmless.
     */
    public void stopCountTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Two separate chains: the first offsets the top layout as a title bar, the second turns on a
     * dark status bar font.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.top_layout)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test;
    }
}
