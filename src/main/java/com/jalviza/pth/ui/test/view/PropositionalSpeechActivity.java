/*
 * Runs the timed free-speech step of a test: it shows the two topic prompts for the current paper,
 * records audio with the wave recorder and counts down the allotted time. Each timer tick updates
 * the clock label and the elapsed counters. When the timer finishes, or the user taps the recorder
 * and confirms skipping, control moves to a result screen. The type read from the launching intent
 * decides which result screen opens and which extras it gets; the other extras are passed through
 * unchanged. onDestroy tears down the recorder and the timer.
 */
package com.jalviza.pth.ui.test.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.record.WaveMp3Recorder;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;

public class PropositionalSpeechActivity extends BaseActivity {

    @BindView(R.id.wv_record)
    WaveMp3Recorder wvRecord;
    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_speech1)
    TextView tvSpeech1;
    @BindView(R.id.tv_speech2)
    TextView tvSpeech2;
    /**
     * Seconds elapsed within the timer now running, recomputed from scratch on each tick, so it
     * starts again from zero whenever startCountDown replaces the timer.
     */
    private int spendTime;
    /**
     * Ticks seen across all timers in this screen; unlike spendTime it is never reset, so after a
     * pause and resume it still holds the total time used, which the skip dialog subtracts to find
     * what remains.
     */
    private int spendTotalTime;
    private CountDownTimer countDownTimer;

    /**
     * Selects the result path in toTestResult: 1 goes to TestResultActivity with resultList, any
     * other value goes to XsTestResultActivity with xsResultList. Defaults to 1 when the extra is
     * absent.
     */
    private int type;
    private int currentPaperPos;
    /**
     * Held as a plain Serializable and handed to the next screen without being read here.
     */
    private Serializable resultList;
    private float volume;
    private boolean isConverted;
    private String rid;

    private Serializable xsResultList;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_propositional_speech;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Timer length in seconds comes from ContentUtils.getTestTime(3); recording itself is
        // started in initData.
        startCountDown(ContentUtils.getTestTime(3));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //禁止锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // volume, isConverted and rid are only held here so toTestResult can forward them.
        volume = getIntent().getFloatExtra("volume", 0f);

        isConverted = getIntent().getBooleanExtra("isConverted", false);

        rid = getIntent().getStringExtra("rid");
        type = getIntent().getIntExtra("type", 1);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        resultList = getIntent().getSerializableExtra("result");
        xsResultList = getIntent().getSerializableExtra("resultXs");

        //取试卷得命题说话数据
        String[] s = MaterialUtils.getBaseData(mContext).getTalks()
                .get(currentPaperPos);
        // Each talks entry holds the topic prompts for one paper, picked by currentPaperPos;
        // indexes 0 and 1 must both exist.
        String p1 = s[0];
        String p2 = s[1];

        tvSpeech1.setText(p1);
        tvSpeech2.setText(p2);

        // Recording starts as soon as the prompts are shown and is not tied to the timer.
        wvRecord.startRecord();
    }

    @Override
    protected void initEvent() {
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recorder is stopped and released only while the view is still bound. Cancelling the
        // timer afterwards keeps onFinish from running and opening a result screen once this
        // screen is gone.
        if (null != wvRecord) {
            wvRecord.stopRecord();
            wvRecord.release();
        }
        stopCountTime();
    }

    //开始倒计时
    private void startCountDown(final int totalTime) {
        // Cancelling any earlier timer keeps only one running, so resuming after the skip dialog
        // does not leave two timers ticking and counting spendTotalTime twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The total is converted to milliseconds with a one-second interval; CountDownTimer calls
        // onTick right at start and then about once a second.
        countDownTimer = new CountDownTimer(totalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated. For example, 125400 ms gives 125, shown as minute
                // 2 and second 5 through ContentUtils.getTv. With totalTime 180, the elapsed value
                // is (180000 - 125400) / 1000 = 54.
                long l = millisUntilFinished / 1000;

                int min = (int) (l / 60);
                int seconds = (int) (l % 60);

                tvCountDown.setText(ContentUtils.getTv(min) + ":"
                        + ContentUtils.getTv(seconds));

                //计算消耗的时间
                spendTime = (int) ((totalTime * 1000 - millisUntilFinished)
                        / 1000);

                //计算总消耗的时间
                spendTotalTime = spendTotalTime + 1;
            }

            @Override
            public void onFinish() {
                // Recording is stopped first, then the result screen is opened.
                wvRecord.stopRecord();

                toTestResult();
            }
        }
                .start();
    }

    @OnClick(R.id.wv_record)
    public void onClick() {
        // If 180 or more seconds have passed in the current timer, the tap goes straight to
        // results. Otherwise the timer is paused and the user must choose to skip or continue.
        if (spendTime >= 180) {
            toTestResult();
        } else {
            // Pausing here keeps the countdown from advancing while the dialog is open; the
            // recorder keeps running.
            stopCountTime();

            new BasicDialog(mContext).setTitle("确定要跳过命题说话吗?")
                    .setSubTitle("说满3分钟,为真实考试做准备")
                    .setLeftBtn("跳过")
                    .setRightBtn("继续测试")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog alertDialog) {
                            // Skipping dismisses the dialog, opens the result screen and logs an
                            // analytics event for leaving midway.
                            alertDialog.dismiss();
                            toTestResult();
                            MobclickAgent.onEvent(mContext, "test_skip_count",
                                    "2.中途退出");
                        }

                        @Override
                        public void rightClick(AlertDialog alertDialog) {
                            //还有剩余时间时按剩余秒数继续倒计时
                            if (ContentUtils.getTestTime(3) - spendTotalTime
                                    > 0) {
                                // The remaining time is the configured total minus the ticks
                                // counted so far, plus one. With a total of 180 and 50 ticks, the
                                // timer restarts at 131 seconds. If nothing remains, no timer is
                                // restarted and the screen waits for another tap.
                                startCountDown(
                                        ContentUtils.getTestTime(3)
                                                - spendTotalTime + 1);
                            }
                            alertDialog.dismiss();
                        }
                    }).show();
        }
    }


    private void toTestResult() {
        // Both branches pass type 2, currentPaperPos and rid, then finish so back navigation does
        // not return here. Only the non-1 branch also passes isConverted and volume.
        if (type == 1) {
            Intent intent = new Intent(mContext, TestResultActivity.class);
            intent.putExtra("result", resultList);
            intent.putExtra("type", 2);
            intent.putExtra("rid", rid);
            //当前试卷的位置,下一页需要使用
            intent.putExtra("currentPaperPos", currentPaperPos);

            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(mContext, XsTestResultActivity.class);
            intent.putExtra("resultXs", xsResultList);
            intent.putExtra("type", 2);
            intent.putExtra("rid", rid);
            intent.putExtra("isConverted", isConverted);

            //当前试卷的位置,下一页需要使用
            intent.putExtra("currentPaperPos", currentPaperPos);
            intent.putExtra("volume", volume);

            startActivity(intent);
            finish();
        }
    }

    /**
     * 停止倒计时
     */
    public void stopCountTime() {
        // Does nothing when no timer has been created yet; cancelling a timer that was already
        // cancelled has no further effect.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initImmersionBar() {
        // Two separate ImmersionBar chains are used: the first fits the top_layout title bar below
        // the status bar, and the second switches the status bar to dark text with 0.2f as its
        // alpha.
        ImmersionBar
                .with(this)
                .titleBar(R.id.top_layout)
                .init();
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }
}
