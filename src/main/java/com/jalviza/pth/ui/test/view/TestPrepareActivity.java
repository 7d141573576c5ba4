/*
 * Countdown screen shown before a test starts. A three-second CountDownTimer starts as soon as the
 * activity object is built. It updates the countdown number each second and, when it finishes,
 * opens one of three test screens, passing on the paper position read in initData. initView shows
 * how many people are testing at the same time, with the count colored. Destroying the activity
 * cancels the timer so no test screen opens afterwards.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.WordUtils;
import com.gyf.immersionbar.ImmersionBar;

public class TestPrepareActivity extends BaseActivity {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    private int currentPaperPos;
    private boolean isQuick;

    /**
     * Starts counting when the field is initialized, before initView and initData run. toTest
     * reads currentPaperPos and isQuick about three seconds later.
     */
    private CountDownTimer timer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            // Shows the remaining whole seconds rounded up; for example, 2999 ms left gives 2 + 1
            // = 3, and 999 ms gives 1.
            tvNumber.setText("" + (l / 1000 + 1));
        }

        @Override
        public void onFinish() {
            toTest();
        }
    }.start();

    @Override
    protected void initView(Bundle savedInstanceState) {

        String ld = "" + WordUtils.getPersonTestTogether();
        String text = ld + "人正在与你一起测试,加油!";
        SpannableString spannable = new SpannableString(text);
        // Only the count prefix gets the fixed color; for a count of 128, the span covers
        // characters 0 to 2.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#66CC73")), 0, ld.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPerson.setText(spannable);
    }

    @Override
    protected void initEvent() {

    }

    private void toTest() {
        Intent intent;
        // Quick mode takes precedence over the evaluation type. Otherwise an evaluation type of 2
        // selects XFTestActivity and any other value selects XsTestActivity. Each branch passes
        // currentPaperPos and finishes this screen so it is not left on the back stack.
        if (isQuick) {
            intent = new Intent(mContext, QuicklyTestActivity.class);
            intent.putExtra("currentPaperPos", currentPaperPos);
            startActivity(intent);
            finish();
        } else {
            if (BaseSettingSp.getInstance().getEvaType() == 2) {
                intent = new Intent(mContext, XFTestActivity.class);
                intent.putExtra("currentPaperPos", currentPaperPos);
                startActivity(intent);
                finish();
            } else {
                intent = new Intent(mContext, XsTestActivity.class);
                intent.putExtra("currentPaperPos", currentPaperPos);
                startActivity(intent);
                finish();
            }
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Defaults to paper position 0 and normal mode when the intent lacks these extras.
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);
        isQuick = getIntent().getBooleanExtra("isQuick", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from launching a test after the user leaves early.
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.ll_main).init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_test_prepare;
    }
}
