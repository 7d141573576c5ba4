/*
 * Runs a three-part read-aloud test in which currentPos 0 is single characters, 1 is
 * multi-syllable terms and 2 is a short essay, each recorded and scored by a speech evaluation
 * engine. For each part, setEvaText builds the display list and reference text, a countdown runs,
 * and startXs starts recording; onResult screens the score, then asks the presenter to convert the
 * audio. convertComplete or convertFailure then calls showResult, which moves to the next part, or
 * after the essay passes all collected results to PropositionalSpeechChooseActivity. The flags
 * isEva, isReTest, isConvert and isFinish are shared across engine callbacks, dialogs and
 * lifecycle methods to decide whether an arriving result counts. The engine is built on a
 * background thread, and its authorization is fetched over the network.
 */
package com.jalviza.pth.ui.test.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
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
 * Engine callbacks arrive through ResultListener and AudioErrorCallback; the handlers that touch
 * views wrap that work in runOnUiThread before changing the UI.
 */
public class XsTestActivity extends BaseActivity<TestContract.Presenter> implements TestContract.View, ResultListener, AudioErrorCallback {

    @BindView(R.id.iv_submit)
    ImageView ivSubmit;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.rv_word)
    RecyclerView rvWord;
    @BindView(R.id.cv_word)
    LCardView cvWord;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.cv_article)
    LCardView cvArticle;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    @BindView(R.id.wv_record)
    WaveLineView waveLineView;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Holds the most recently created error or early-submit dialog, so onDestroy can dismiss it.
     */
    private BasicDialog errorDialog;

    /**
     * Index of the current test part: 0 characters, 1 terms, 2 essay. When showResult increments
     * it to 3, the read-aloud section ends. It also indexes isErrorSubmit, which has three
     * entries.
     */
    private int currentPos;
    /**
     * Paper set chosen by the caller (default 0); it selects the row in every per-paper list of
     * baseDataEntity.
     */
    private int currentPaperPos;

    private TestAdapter testAdapter;

    private Mp3Player mp3Player;

    private BasicDialog exitDialog;

    /**
     * Set in onDestroy so that the delayed runnable posted in onPause does not open the exit
     * dialog on a destroyed activity.
     */
    private boolean isDestroy;

    /**
     * Checked when a retest prompt finishes, so recording does not start while the activity is in
     * the background.
     */
    private boolean isPaused;

    /**
     * Time of the last accepted record-button tap, used to drop taps that come within 1000 ms of
     * it.
     */
    private long lastClick;

    private BaseDataEntity baseDataEntity;

    // 用于携带评测所需的字符串
    private String testString = "";
    /**
     * Concatenation of every trimmed essay token, including "$" paragraph markers. Its length
     * feeds endTestIndex.
     */
    private String tempTestArticleString = "";
    /**
     * Essay text as displayed, with each paragraph indented by two full-width spaces and "$"
     * turned into a newline.
     */
    private String showArticle = "";
    /**
     * Start offset of the grey span in the essay view; the span runs to the end of showArticle.
     */
    private int endTestIndex;

    /**
     * Whole seconds elapsed in the current countdown, rewritten on every tick. onClick compares it
     * with a minimum per part before allowing a submit.
     */
    private int spendTime;

    // 用于展示拼音Ui的文字列表
    private List<ShowPinYinCharacter> mList = new ArrayList<>();

    private CountDownTimer countDownTimer;

    // 评测引擎对象
    private SingEngine mEngine;
    // 评测结果的json字符串
    private String jsonString;
    /**
     * While true, onResult discards results. It is set before the engine is stopped for a retest,
     * exit or pause, and cleared only after reTest has started a new recording.
     */
    private boolean isReTest;
    /**
     * Set in onDestroy before the final stop, so a result delivered afterwards is ignored.
     */
    private boolean isFinish;
    /**
     * True from startXs until stopEva; stopEva and the record button act only while it is set.
     */
    private boolean isEva;
    /**
     * Random per-session id, used in every recording's file name and passed to the presenter's
     * convert call.
     */
    private String rid;

    /**
     * True while the presenter converts the audio of an accepted result; onResult ignores anything
     * that arrives in that window.
     */
    private boolean isConvert;
    /**
     * Set to true only in convertFailure, and forwarded to the next screen as the "isConverted"
     * extra.
     */
    private boolean isConverted;

    /**
     * One parsed result per completed part, appended in toHandleResult and passed on after the
     * essay.
     */
    private List<XsResult.ResultBean> mResultList = new ArrayList<>();
    /**
     * One flag per part. Once a part has shown a screening dialog or the early-submit dialog, its
     * later results skip screening, and a second early tap only stops recording.
     */
    private List<Boolean> isErrorSubmit = new ArrayList<>();
    /**
     * Scores of every sentence detail in the latest result, flattened in order and rebuilt for
     * each result.
     */
    private List<Float> scoreList = new ArrayList<>();
    private int count;
    /**
     * Size of the trailing window of scores checked for zeros; it is read from ParamTools with a
     * default of 6.
     */
    private int NNumber;
    /**
     * Sum of every volume callback since the recording started. Together with accuracy below 5,
     * a total of 500 or less counts as reading too quietly.
     */
    private int totalVolume;
    /**
     * Sum and count of volume readings of 10 or more during part 0 only. Their integer average
     * becomes the "volume" extra; for example, a sum of 250 over 4 readings gives 62.
     */
    private int singleTotalVolume;
    private int singleVolumeCount;

    /**
     * Cancels any previous timer, so only one countdown drives the clock and spendTime. For
     * example, with totalTime 60 and 45300 ms left, second is 45, the label shows minutes 0 and
     * seconds 45 through ContentUtils.getTv, and spendTime becomes (60000 - 45300) / 1000 = 14.
     */
    private void startCountDown(final int totalTime) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                int min = (int) (second / 60);
                int sec = (int) (second % 60);
                tvCountDown.setText(ContentUtils.getTv(min) + ":" + ContentUtils.getTv(sec));
                spendTime = (int) ((totalTime * 1000 - millisUntilFinished) / 1000);
            }

            @Override
            public void onFinish() {
                // When time runs out, recording is stopped the same way as a manual stop, and
                // scoring continues from whatever result the engine delivers.
                stopEva();
            }

        }.start();
    }

    /**
     * @description 进入下一题
     */
    private void showResult() {
        // Moves to the next part: it hides the panel so startMainAnim can slide it in again.
        rlMain.setVisibility(View.GONE);
        // 展示文本
        currentPos++;
        // Must run after the increment and before toHandleResult, because setTitleAndAdapter and
        // startXs read the mList, testString, showArticle and endTestIndex that it rebuilds for
        // the new part.
        setEvaText();
        toHandleResult();
    }

    /**
     * Restarts the countdown and view for the part already selected, then parses jsonString, the
     * last result accepted by onResult. If the JSON or its result is missing, it only records an
     * analytics event, and no recording starts for the new part.
     */
    private void toHandleResult() {
        startCountDown(ContentUtils.getTestTime(currentPos));
        setTitleAndAdapter();
        // 开始主界面动画
        startMainAnim();
        if (!TextUtils.isEmpty(jsonString)) {
            Gson gson = new Gson();
            XsResult xsResult = gson.fromJson(jsonString, XsResult.class);
            final XsResult.ResultBean resultBean = xsResult.getResult();
            if (resultBean != null) {
                mResultList.add(resultBean);
                // currentPos has just gone from 2 to 3, so the essay was the last read-aloud part;
                // control leaves for topic selection.
                if (currentPos == 3) {
                    // 进入命题说话选择
                    toPropositionalSpeechChoose(mResultList, currentPaperPos);
                } else {
                    // Waits 1300 ms, then plays the prompt sound and starts recording when the
                    // sound completes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // Cleared so a later pass cannot reuse this result.
                                    jsonString = null;
                                    if (currentPos == 1) {
                                        // Each part records to its own file named from rid; the
                                        // file name for part 0 is set in initEngine and reTest.
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                                    } else if (currentPos == 2) {
                                        mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                                    }
                                    if (currentPos == 0) {
                                        Log.d("11111", "run: 2");
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "1.单音节");
                                    } else if (currentPos == 1) {
                                        Log.d("11111", "run: 3");
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "2.多音节");
                                    } else {
                                        Log.d("11111", "run: 4");
                                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "3.短文");
                                    }
                                    // startXs also resets totalVolume, so the low-volume check in
                                    // onResult covers only this recording.
                                    startXs(testString);
                                    waveLineView.startAnim();
                                    tvRecord.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void error(String s) {

                                }

                                @Override
                                public void downComplete() {

                                }

                                @Override
                                public void startDown() {

                                }

                                @Override
                                public void start() {

                                }

                                @Override
                                public void progress(int available) {

                                }

                                @Override
                                public void showTime(String musicTime, String residueTime) {

                                }

                            });

                        }
                    }, 1300);
                }
            } else {
                MobclickAgent.onEvent(mContext, "singsound_mistake_count", "5.result为空");
            }
        } else {
            MobclickAgent.onEvent(mContext, "singsound_mistake_count", "4.json为空");
        }
    }

    /**
     * Stops the clock and the engine, with isReTest set first so the result caused by that stop is
     * dropped. Type 0 means reading too quietly and type 1 means too many trailing zero scores;
     * types 2 and 3 offer exit or retest; type 4 reports an engine or network failure, and its
     * only button finishes the activity. Every retest button runs reTest on the current part.
     */
    private void showErrorDialog(int type) {
        stopCountTime();
        isReTest = true;
        stopEva();
        // No dialog is built once the activity is finishing, because showing one on a finishing
        // activity can throw.
        if (isFinish || isFinishing()) {
            return;
        }
        if (type == 0) {
            errorDialog = new BasicDialog(mContext)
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
                    });
            errorDialog.show();
        } else if (type == 1) {
            errorDialog = new BasicDialog(mContext)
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
                    });
            errorDialog.show();

        } else if (type == 2) {
            errorDialog = new BasicDialog(mContext)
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
                    });
            errorDialog.show();
        } else if (type == 3) {
            errorDialog = new BasicDialog(mContext)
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
                    });
            errorDialog.show();
        } else if (type == 4) {
            errorDialog = new BasicDialog(mContext)
                    .setTitle("网络异常")
                    .setSubTitle("网络连接失败，请重新测试")
                    .setIsChangeToOne(true)
                    .setRightBtn("知道了")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {

                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                            finish();
                        }
                    });
            errorDialog.show();
        }

    }

    /**
     * Part 0 keeps the 10-column grid from initView. Part 1 switches to 5 columns and adapter type
     * 1; the adapter shares mList, which setEvaText has already refilled, so notifyDataSetChanged
     * is enough. Part 2 swaps the word card for the article card.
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
            // setSpan throws if endTestIndex is greater than showArticle's length.
            SpannableString spannableString = new SpannableString(showArticle);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#CBD3E0")), //设置指定位置textview的前景颜色
                    endTestIndex, showArticle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvArticle.setText(spannableString);
            topLayout.setTitle("朗读短文");
        }
    }

    private void toPropositionalSpeechChoose(List<XsResult.ResultBean> resultXs, int currentPaperPos) {
        // Integer division happens before widening to float, and the value falls back to 0 when no
        // part-0 reading reached 10.
        float volume = singleVolumeCount > 0 ? singleTotalVolume / singleVolumeCount : 0;
        Intent intent = new Intent(mContext, PropositionalSpeechChooseActivity.class);
        intent.putExtra("resultXs", (Serializable) resultXs);
        intent.putExtra("currentPaperPos", currentPaperPos);
        intent.putExtra("rid", rid);
        intent.putExtra("type",2);
        intent.putExtra("isConverted",isConverted);
        intent.putExtra("volume",volume);
        startActivity(intent);
        // finish removes this screen, so returning from the next activity does not resume the
        // test.
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The engine is created asynchronously. If it is still null when startXs runs, the
        // resulting exception is caught there and shown as error type 4.
        initEngine();
        setEvaText();
        Glide.with(this).load(R.mipmap.submit_anim).into(ivSubmit);
        testAdapter = new TestAdapter(mContext, R.layout.item_test_word);
        testAdapter.setData(mList);
        rvWord.setLayoutManager(new GridLayoutManager(mContext, 10));
        rvWord.setAdapter(testAdapter);
        startMainAnim();
        mp3Player.playNativeFile(R.raw.start_test_notice, new PlayMp3Listener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                llRecord.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Recording for part 0 starts 200 ms after the start notice ends; the
                        // countdown starts at the same moment.
                        tvRecord.setVisibility(View.VISIBLE);
                        startCountDown(ContentUtils.getTestTime(currentPos));
                        Log.d("11111", "run: 1");
                        MobclickAgent.onEvent(mContext, "singsound_initiate_count", "1.单音节");
                        startXs(testString);
                    }
                }, 200);
            }

            @Override
            public void error(String s) {

            }

            @Override
            public void downComplete() {

            }

            @Override
            public void startDown() {

            }

            @Override
            public void start() {

            }

            @Override
            public void progress(int available) {

            }

            @Override
            public void showTime(String musicTime, String residueTime) {

            }

        });
    }

    /**
     * Slides rlMain in from 1000 px to the right over 1000 ms after a 300 ms delay, showing it
     * only when the animation starts. The wave animation restarts at zero volume when the slide
     * ends.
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
        // Keeps the screen on for the whole test, so the display does not sleep during long
        // recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TestPresenter testPresenter = new TestPresenter();
        testPresenter.setView(mContext, this);

        NNumber = ParamTools.getInt("NNumber", 6);
        // 获取传递过来的当前在那套试题
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        // rid is the MD5 of the user id, the current time and six random digits, followed by three
        // more random digits.
        rid = MD5Utils.getMd5(BaseSettingSp.getInstance().getUserId() + String.valueOf(System.currentTimeMillis()) + WordUtils.getStringNumberRandom(6)) + WordUtils.getStringNumberRandom(3);
        // 初始化播放器
        mp3Player = new Mp3Player(mContext);
        baseDataEntity = MaterialUtils.getBaseData(mContext);
        // One false entry per part, matching the three values of currentPos that index this list.
        for (int i = 0; i < 3; i++) {
            isErrorSubmit.add(false);
        }
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Media volume as a percentage; for example, 3 of a maximum of 15 gives 20, which is at
        // the 20 threshold, so the notice shows for 3 s.
        int progress = currentVolume * 100 / maxVolume;
        if (progress <= 20) {
            tvNotice.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvNotice != null) {
                        tvNotice.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        } else {
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * The top bar's back action discards the running recording by setting isReTest before
     * stopping, then asks whether to exit.
     */
    @Override
    protected void initEvent() {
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

    @OnClick({R.id.wv_record, R.id.iv_submit})
    public void onClick(View view) {
        // Only the record view is handled; taps less than 1000 ms apart, taps before the engine
        // exists, and taps while not recording are ignored.
        if (view.getId() == R.id.wv_record) {
            if (System.currentTimeMillis() - lastClick < 1000) {
                return;
            }
            lastClick = System.currentTimeMillis();
            if (mEngine == null) {
                return;
            }
            if (!isEva) {
                return;
            }
            // Minimum elapsed seconds before a submit is accepted: 35 for characters, 20 for
            // terms, 60 for the essay. Past that point, recording stops, and onResult continues
            // from the engine's result while the submit animation shows.
            if (currentPos == 0 && spendTime >= 35) {
                stopEva();
                spendTime = 0;
                countDownTimer.cancel();
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);
            } else if (currentPos == 1 && spendTime >= 20) {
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
                // The first early tap on a part discards the recording and asks the user to finish
                // reading. A later early tap stops without setting isReTest, so that result
                // reaches onResult, skips screening because the flag is set, and is converted.
                if (!isErrorSubmit.get(currentPos)) {
                    isReTest = true;
                    isErrorSubmit.set(currentPos, true);
                    stopEva();
                    errorDialog = new BasicDialog(mContext)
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
                            });
                    errorDialog.show();
                } else {
                    stopEva();
                }
            }
        }
    }

    /**
     * Rebuilds mList for display and testString for the engine for the current part. Tokens are
     * trimmed in place inside baseDataEntity's arrays.
     */
    private void setEvaText() {
        mList.clear();
        testString = "";
        if (currentPos == 0) {
            String[] characters = baseDataEntity.getCharacters().get(currentPaperPos);
            for (int i = 0; i < characters.length; i++) {
                characters[i] = characters[i].trim();
                mList.add(new ShowPinYinCharacter(characters[i], ""));
                // Part 0 joins characters with commas; for example, ["a ", "b"] becomes "a,b".
                if (Utils.isBlank(testString)) {
                    testString = testString + characters[i];
                } else {
                    testString = testString + "," + characters[i];
                }
            }
        } else if (currentPos == 1) {
            String[] terms = baseDataEntity.getTerms().get(currentPaperPos);
            // 创建显示所用的字符窜
            for (int i = 0; i < terms.length; i++) {
                terms[i] = terms[i].trim();
                mList.add(new ShowPinYinCharacter(terms[i], ""));
            }
            // The terms sent to the engine come from testTerms, not the displayed terms, each
            // followed by its phonetics in parentheses, as in "X(p1),Y(p2)". The phonetics array
            // must be at least as long as testTerm.
            List<String[]> testTerms = baseDataEntity.getTestTerms();
            List<String[]> testTermsT = baseDataEntity.getTestTermPhoneticsTrue();
            String[] strings = testTermsT.get(currentPaperPos);
            String[] testTerm = testTerms.get(currentPaperPos);
            for (int j = 0; j < testTerm.length; j++) {
                if (Utils.isBlank(testString)) {
                    testString = testString + testTerm[j] + "(" + strings[j] + ")";
                } else {
                    testString = testString + "," + testTerm[j] + "(" + strings[j] + ")";
                }
            }
        } else if (currentPos == 2) {
            List<String[]> essayTest = baseDataEntity.getEssayTest();
            List<String[]> essayTestPhoneticsTrue = baseDataEntity.getEssayTestPhoneticsTrue();
            String[] essays = essayTest.get(currentPaperPos);
            String[] essayPhonetics = essayTestPhoneticsTrue.get(currentPaperPos);
            for (int i = 0; i < essays.length; i++) {
                essays[i] = essays[i].trim();
                mList.add(new ShowPinYinCharacter(essays[i], ""));
                tempTestArticleString = tempTestArticleString + essays[i];
                // A phonetic entry of a single space means none, so the token is sent bare;
                // otherwise its phonetics follow in parentheses.
                if (essayPhonetics[i].equals(" ")) {
                    testString = testString + essays[i];
                } else {
                    testString = testString + essays[i] + "(" + essayPhonetics[i] + ")";
                }
            }
            String[] tips = baseDataEntity.getEssayTest().get(currentPaperPos);
            // showArticle starts with a two-character full-width indent, so endTestIndex gains 2
            // for it.
            showArticle = "　　";
            endTestIndex = endTestIndex + 2;
            for (int i = 0; i < tips.length; i++) {
                tips[i] = tips[i].trim();
                // A "$" token is a paragraph break: it gets a new indent here, becomes "\n" in
                // showArticle, and is removed from testString.
                if (tips[i].equals("$")) {
                    showArticle = showArticle + tips[i];
                    showArticle = showArticle + "　　";
                    // 每次段落要缩进
                    if (i <= tempTestArticleString.length()) {
                        endTestIndex = endTestIndex + 2;
                    }
                } else {
                    showArticle = showArticle + tips[i];
                }
            }
            showArticle = showArticle.replaceAll("\\$", "\n");
            testString = testString.replaceAll("\\$", "");
            // For tokens ["A","B","$","C"], tempTestArticleString is "AB$C" (length 4) and
            // showArticle becomes the indented "AB", a newline, then the indented "C", 8
            // characters long. endTestIndex is 2 + 2 + 4 = 8, so the grey span is empty.
            endTestIndex = tempTestArticleString.length() + endTestIndex;
        }
    }

    /**
     * Presenter callback after the recording is converted. It clears isConvert and, after 200 ms,
     * resets the record controls and moves to the next part.
     */
    @Override
    public void convertComplete(int code) {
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
     * Conversion failure also moves on to the next part, after logging an event and recording the
     * failure in isConverted.
     */
    @Override
    public void convertFailure(int code) {
        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "音频转换异常");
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
     * Stops only the countdown; callers stop the engine themselves. Members and non-members see
     * different subtitles, and only members' choices are logged. In both dialogs, exit finishes
     * the activity and continue runs reTest, which restarts the current part.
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
     * Restarts the panel animation and the full countdown at once, so the 1300 ms delay and the
     * prompt count against the part's time. When the prompt ends, it sets the part's file path and
     * starts a new recording.
     */
    private void reTest() {
        startMainAnim();
        startCountDown(ContentUtils.getTestTime(currentPos));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mp3Player.playNativeFile(R.raw.du, new PlayMp3Listener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // If the activity went to the background meanwhile, recording is not
                        // started and isReTest stays set.
                        if (isPaused) {
                            return;
                        }
                        if (currentPos == 0) {
                            Log.d("11111", "run: 5");
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "1.单音节");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                        } else if (currentPos == 1) {
                            Log.d("11111", "run: 6");
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "2.多音节");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_term.wav");
                        } else if (currentPos == 2) {
                            Log.d("11111", "run: 7");
                            MobclickAgent.onEvent(mContext, "singsound_initiate_count", "3.短文");
                            mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_essay.wav");
                        }
                        startXs(testString);
                        waveLineView.startAnim();
                        tvRecord.setVisibility(View.VISIBLE);
                        // Cleared only after startXs, so a late result from the abandoned
                        // recording is still dropped.
                        isReTest = false;
                    }

                    @Override
                    public void error(String s) {

                    }

                    @Override
                    public void downComplete() {

                    }

                    @Override
                    public void startDown() {

                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void progress(int available) {

                    }

                    @Override
                    public void showTime(String musicTime, String residueTime) {

                    }

                });
            }
        }, 1300);
    }

    /**
     * Consumes every back-key event, so leaving the test is possible only through the top bar and
     * the exit dialog.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 屏蔽返回键
        if ((event.getKeyCode()) == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test;
    }

    /**
     * 当Activity不在前台显示时，停止录音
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
     * @description 停止评测并释放播放器、计时器和弹窗
     */
    @Override
    protected void onDestroy() {
        // isFinish is set before stopping, so any result from this final stop is ignored; the
        // engine is then deleted, and the player, timer and dialogs are released.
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
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();

    }

    /**
     * Does nothing unless a recording is running; clearing isEva makes repeated calls no-ops.
     */
    private void stopEva() {
        if (mEngine != null && isEva) {
            mEngine.stop();
            isEva = false;
        }
    }

    /**
     * Runs engine setup on a new thread: listener, audio error callback, WAV output, cloud
     * scoring, the part-0 file path (which needs rid from initData), voice detection timeouts of
     * 100000 ms, and an authorization fetch after creation. If any step throws, error type 4 is
     * shown on the UI thread, and acknowledging it finishes the activity.
     */
    private void initEngine() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    mEngine = SingEngine.newInstance(XsTestActivity.this);
                    //设置当前Activity为监听
                    mEngine.setListener(XsTestActivity.this);

                    mEngine.setAudioErrorCallback(XsTestActivity.this);
                    mEngine.setAudioType(AudioTypeEnum.WAV);
                    mEngine.setServerType(CoreProvideTypeEnum.CLOUD);
                    mEngine.setWavPath(FileTools.getBasePath() + "/test/" + rid + "_character.wav");
                    mEngine.setLogLevel(4);

                    // The engine asks for new authorization through this callback; it repeats the
                    // same network fetch used at startup.
                    mEngine.setWarrantIdNeedUpdateCallback(new WarrantIdNeedUpdateCallback() {
                        @Override
                        public void onWarrantIdNeedUpdate() {
                            // 在此获取授权信息
                            getWarrantId();
                        }
                    });

                    //设置自动检测前部静音，静音多长时间返回onFrontVadTimeOut消息, 每个内核类型前部静音
                    mEngine.setFrontVadTime(100000L);

                    //设置自动检测后部静音，静音多长时间返回onBackVadTimeOut消息,点读后部静音
                    mEngine.setBackVadTime(100000L);

                    //设置VAD开关，传入String类型的VAD模型名称
                    mEngine.setOpenVad(true, "vad.0.1.bin");

                    JSONObject obj = mEngine.buildInitJson("APP_KEY_PLACEHOLDER", "APP_KEY_PLACEHOLDER");
                    mEngine.setNewCfg(obj);

                    mEngine.createEngine();
                    //获取一次授权信息
                    getWarrantId();
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> showErrorDialog(4));
                }
            }
        };

        //初始化线程
        thread.start();
    }

    /**
     * Drops results after destroy, during a conversion, or while a retest or exit is pending.
     * jsonString is saved before the UI hop, because toHandleResult reads it later when the next
     * part starts.
     */
    @Override
    public void onResult(JSONObject result) {
        if (isFinish) {
            return;
        }
        if (isConvert) {
            return;
        }
        if (isReTest) {
            return;
        }
        jsonString = result.toString();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                XsResult xsResult = gson.fromJson(jsonString, XsResult.class);
                XsResult.ResultBean resultBean = xsResult.getResult();
                // Screening runs once per part. A null result skips it and still goes to
                // conversion; toHandleResult then only logs the missing result.
                if (resultBean != null && !isErrorSubmit.get(currentPos)) {
                    // For example, accuracy 3 with a total volume of 420 counts as reading too
                    // quietly, and a retest dialog is shown.
                    if (resultBean.getAccuracy() < 5 && totalVolume <= 500) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(0);
                        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "4.声音太小");
                        return;
                    }
                    scoreList.clear();
                    count = 0;
                    List<XsResult.ResultBean.DetailsBean> details = resultBean.getDetails();
                    for (int i = 0; i < details.size(); i++) {
                        List<XsResult.ResultBean.DetailsBean.SntDetailsBean> sntDetailsBeanList = details.get(i).getSnt_details();
                        for (int i1 = 0; i1 < sntDetailsBeanList.size(); i1++) {
                            XsResult.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = sntDetailsBeanList.get(i1);
                            scoreList.add(sntDetailsBean.getScore());
                        }
                    }
                    // 统计最后 NNumber 个得分中为 0 的个数
                    for (int i = Math.max(0, scoreList.size() - NNumber); i < scoreList.size(); i++) {
                        if (scoreList.get(i) == 0) {
                            count++;
                        }
                    }
                    if (count >= NNumber) {
                        totalVolume = 0;
                        isErrorSubmit.set(currentPos, true);
                        showErrorDialog(1);
                        MobclickAgent.onEvent(mContext, "singsound_mistake_count", "2.分数连续小于0");
                        return;
                    }
                }
                waveLineView.setVolume(0);
                tvRecord.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                ivSubmit.setVisibility(View.VISIBLE);
                // Set before the convert request, so any further result is ignored until
                // convertComplete or convertFailure clears it.
                isConvert = true;
                mPresenter.convert(currentPos, rid);
                if (currentPos == 0) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "1.单音节");
                } else if (currentPos == 1) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "2.多音节");
                } else if (currentPos == 2) {
                    MobclickAgent.onEvent(mContext, "test_transfer_count", "3.短文");
                }
            }
        });

    }

    @Override
    public void onRecordingBuffer(byte[] data, int size) {

    }

    @Override
    public void onRecordStop() {

    }

    /**
     * totalVolume counts every reading for the low-volume check. The part-0 average skips readings
     * below 10, and the wave view is drawn 40 above the reported level.
     */
    @Override
    public void onUpdateVolume(int volume) {
        totalVolume += volume;
        if (currentPos == 0) {
            if (volume >= 10) {
                singleTotalVolume += volume;
                singleVolumeCount += 1;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waveLineView.setVolume(volume + 40);
            }
        });
    }

    @Override
    public void onPlayCompeleted() {

    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onReady() {
    }

    /**
     * A non-zero code ends in error type 4; a zero code only logs the engine's message.
     */
    @Override
    public void onEnd(ResultBody resultBody) {
        runOnUiThread(() -> {
            if (resultBody.getCode() != 0) {
                showErrorDialog(4);
            } else {
                MobclickAgent.onEvent(mContext, "singsound_mistake_count", resultBody.getMessage());
            }
        });
    }

    /**
     * Silence at the start for longer than the front timeout set in initEngine stops the
     * recording.
     */
    @Override
    public void onFrontVadTimeOut() {
        //检测前部静音
        stopEva();
    }

    @Override
    public void onBackVadTimeOut() {

    }

    @Override
    public void onRecordLengthOut() {

    }

    /**
     * Fetches authorization for the user's uuid. Only code 0 with the message "success" passes the
     * warrant id and expiry to the engine; any other reply or a network error only shows a toast.
     */
    private void getWarrantId() {


        UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();
        NetWorkManager.getRequest().auth(userEntity.getUuid())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<WarrantEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WarrantEntity value) {
                        if (value.code == 0 && TextUtils.equals("success", value.message)) {
                            String warrantId = value.data.warrantId;
                            long expire = value.data.expireAt;
                            mEngine.setAuthInfo(warrantId, expire);
                        } else {
                            Toast.makeText(XsTestActivity.this, "鉴权信息获取失败--", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(XsTestActivity.this, "鉴权信息获取失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Marks recording as active and zeroes totalVolume before building the start parameters from
     * refText. Any exception, including a null engine, clears isEva and shows error type 4.
     */
    private void startXs(String refText) {
        try {
            isEva = true;
            totalVolume = 0;
            JSONObject json = new JSONObject();
            json.put("coreType", "cn.pred.score");
            json.put("refText", refText);
            json.put("rank", 100);
            json.put("outputPhones",2);
            json.put("symbol", 0);
            json.put("feedback", 0);

            UserEntity userEntity = BaseSettingSp.getInstance().getUserEntity();

            JSONObject obj = mEngine.buildStartJson(userEntity.getUuid(), json);

            //更新评测参数
            mEngine.setStartCfg(obj);

            //开始评测，开始录音
            mEngine.start();
        } catch (Exception e) {
            e.printStackTrace();
            isEva = false;
            showErrorDialog(4);
        }
    }

    @Override
    public void onAudioError(int errorId) {

    }
}
