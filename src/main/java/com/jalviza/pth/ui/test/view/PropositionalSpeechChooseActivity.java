/*
 * Offers a choice between starting the free-speech step and skipping it, carrying along the test
 * results gathered so far. initData copies the incoming extras into fields. onClick either sends
 * them to a result screen (skip) or on to PropositionalSpeechActivity (start). The type value
 * decides which result screen and which result list the skip path uses. Each path finishes this
 * screen after starting the next one.
 */
package com.jalviza.pth.ui.test.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.xunfei.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 选择命题说话
 */
public class PropositionalSpeechChooseActivity extends BaseActivity {

    private int type;
    private List<Result> resultList;
    private List<XsResult.ResultBean> xsResultList;
    private int currentPaperPos;
    private float volume;
    private boolean isConverted;
    private String rid;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_propositional_speech_choose;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isConverted = getIntent().getBooleanExtra("isConverted", false);

        // Defaults to 0 when the extra is absent, so only an explicit 1 takes the
        // TestResultActivity path in onClick.
        type = getIntent().getIntExtra("type", 0);
        // The extras are expected to be lists of these element types. The casts are unchecked, so
        // a mismatch shows up only where the elements are read.
        resultList = (List<Result>) getIntent().getSerializableExtra("result");
        xsResultList = (List<XsResult.ResultBean>) getIntent().getSerializableExtra("resultXs");
        currentPaperPos = getIntent().getIntExtra("currentPaperPos", 0);

        rid = getIntent().getStringExtra("rid");
        volume = getIntent().getFloatExtra("volume", 0f);
    }

    @Override
    protected void initImmersionBar() {
        // Fits the ll_main layout below the status bar.
        ImmersionBar
                .with(this)
                .titleBar(R.id.ll_main)
                .init();
    }

    @OnClick({R.id.tv_jump, R.id.tv_start_pro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
                //1.开始前主动退出
                if (type == 1) {
                    MobclickAgent.onEvent(mContext, "test_skip_count", "1.开始前退出");
                    Intent intent = new Intent(mContext, TestResultActivity.class);
                    intent.putExtra("type", 1);
                    // The Serializable cast is needed because putExtra has no overload that takes
                    // a List.
                    intent.putExtra("result", (Serializable) resultList);
                    intent.putExtra("currentPaperPos", currentPaperPos);
                    intent.putExtra("rid", rid);
                    startActivity(intent);
                    finish();
                } else {
                    MobclickAgent.onEvent(mContext, "test_skip_count", "1.开始前退出");
                    // In this branch the list is also written through BaseSettingSp.setTempString,
                    // in addition to being passed as an extra.
                    BaseSettingSp.getInstance().setTempString(xsResultList);
                    Intent intent = new Intent(mContext, XsTestResultActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("resultXs", (Serializable) xsResultList);
                    intent.putExtra("currentPaperPos", currentPaperPos);
                    intent.putExtra("rid", rid);
                    intent.putExtra("isConverted", isConverted);
                    intent.putExtra("volume", volume);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_start_pro:
                MobclickAgent.onEvent(mContext, "test_speech_click", "测试_点击开始命题说话次数");
                // Both lists are forwarded whatever the type, because PropositionalSpeechActivity
                // only picks one by type when it leaves.
                Intent intent = new Intent(mContext, PropositionalSpeechActivity.class);
                intent.putExtra("result", (Serializable) resultList);
                intent.putExtra("resultXs", (Serializable) xsResultList);
                intent.putExtra("type", type);
                intent.putExtra("isConverted", isConverted);

                //当前试卷的位置,下一页需要使用
                intent.putExtra("currentPaperPos", currentPaperPos);
                intent.putExtra("rid", rid);
                intent.putExtra("volume", volume);

                startActivity(intent);
                finish();
                break;
        }
    }
}
