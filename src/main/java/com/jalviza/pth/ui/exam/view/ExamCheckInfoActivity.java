/*
 * Shows the candidate's name from the stored settings and a fixed candidate number, then either
 * moves on to AuditionActivity or ends the exam room. The two intent extras read in initData are
 * forwarded unchanged, so the next screen sees the same countdown flag and paper position. Leaving
 * posts an ExamFinishEvent instead of calling finish(), so every subscribed exam screen closes
 * together, this one included.
 */
package com.jalviza.pth.ui.exam.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.ui.exam.message.ExamFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Exam room: the candidate checks the name and candidate number, then goes on to the sound check.
 */
public class ExamCheckInfoActivity extends BaseActivity {

    /**
     * Read from the incoming intent and handed on to AuditionActivity; false when the extra is
     * absent.
     */
    private boolean countDown;
    /**
     * Index of the chosen paper, 0 when the extra is absent; forwarded together with the countdown
     * flag.
     */
    private int currentPaperPos;

    /**
     * An ExamFinishEvent posted by any exam screen closes this one, handled on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExamFinishEvent event) {
        finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_exam_check_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        countDown = getIntent().getBooleanExtra("countDown", false);
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_name)).setText("姓名：" + BaseSettingSp.getInstance().getNickName());
        ((TextView) findViewById(R.id.tv_number)).setText("准考证号：2020210399432");
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.tv_enter).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AuditionActivity.class);
            intent.putExtra("countDown", countDown);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
            // Finished after starting the sound check, so going back from there does not return to
            // this screen.
            finish();
        });
        findViewById(R.id.tv_exit).setOnClickListener(v -> EventBus.getDefault().post(new ExamFinishEvent()));
    }
}
