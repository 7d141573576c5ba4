/*
 * Runs the free-talk step of the exam: it shows the two topics of the chosen paper, starts
 * recording at once and counts down the allowed time on screen. Whichever comes first, the
 * countdown ending or a tap on the recorder, calls toResult. toResult stops timer and recorder,
 * opens a result screen with all incoming extras plus the type and exam flag, and then posts
 * ExamFinishEvent so the exam screens close. onDestroy releases the recorder on every way out, the
 * close button included.
 */
package com.jalviza.pth.ui.exam.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.ui.exam.message.ExamFinishEvent;
import com.jalviza.pth.ui.test.view.TestResultActivity;
import com.jalviza.pth.ui.test.view.XsTestResultActivity;
import com.jalviza.pth.view.record.WaveMp3Recorder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Exam room, last step: free talk on one of the paper's two topics while the recorder runs, then
 * the result of the exam (SingSound results under "resultXs", iFlytek ones under "result").
 */
public class ExamFreeActivity extends BaseActivity {

    /**
     * Started in initData, stopped in toResult, and stopped again and released in onDestroy.
     */
    private WaveMp3Recorder wvRecord;
    private CountDownTimer countDownTimer;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExamFinishEvent event) {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_propositional_speech;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Talks are indexed by paper position, and each entry holds the two topic texts at indexes
        // 0 and 1.
        String[] talks = MaterialUtils.getBaseData(mContext).getTalks().get(getIntent().getIntExtra("currentPaperPos", 0));
        ((TextView) findViewById(R.id.tv_speech1)).setText(talks[0]);
        ((TextView) findViewById(R.id.tv_speech2)).setText(talks[1]);
        wvRecord = findViewById(R.id.wv_record);
        wvRecord.startRecord();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        final TextView tvCountDown = findViewById(R.id.tv_count_down);
        // The total comes from ContentUtils.getTestTime(3) in seconds, times 1000 for
        // milliseconds, with a tick every second.
        countDownTimer = new CountDownTimer(ContentUtils.getTestTime(3) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives 125 seconds, shown as minutes 2 and seconds 5,
                // each formatted by ContentUtils.getTv.
                long seconds = millisUntilFinished / 1000;
                tvCountDown.setText(ContentUtils.getTv((int) (seconds / 60)) + ":" + ContentUtils.getTv((int) (seconds % 60)));
            }

            @Override
            public void onFinish() {
                toResult();
            }
        }.start();
    }

    @Override
    protected void initEvent() {
        wvRecord.setOnClickListener(v -> toResult());
        // Closing only finishes this screen: no result opens, and onDestroy still stops and
        // releases the recorder.
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }

    private void toResult() {
        countDownTimer.cancel();
        wvRecord.stopRecord();
        // Only the presence of the resultXs extra picks the result screen; its value is not read
        // here.
        boolean xs = getIntent().hasExtra("resultXs");
        Intent intent = new Intent(mContext, xs ? XsTestResultActivity.class : TestResultActivity.class);
        // Copies every extra of the intent that opened this screen, so the results of the earlier
        // steps reach the result screen.
        intent.putExtras(getIntent());
        // Set after the copy, so type and isFromExam override any extras of the same names copied
        // above.
        intent.putExtra("type", 2);
        intent.putExtra("isFromExam", true);
        startActivity(intent);
        // The exam is over: every screen of the room closes, this one too.
        EventBus.getDefault().post(new ExamFinishEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        wvRecord.stopRecord();
        wvRecord.release();
    }
}
