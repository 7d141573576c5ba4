/*
 * Runs a screen whose only wired behaviour is its title bar: the main click finishes the activity
 * and the right click does nothing. The immersion bar setup makes top_layout the title bar and
 * turns on a dark status bar font. initView and initData are left empty, so this screen loads no
 * data in code.
 */
package com.jalviza.pth.ui.practice.view;

import android.os.Bundle;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

public class TopicKeywordsActivity extends BaseActivity {
    @BindView(R.id.top_layout)
    TopLayout topLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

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
    protected void initImmersionBar() {
        // Two separate init calls: the first registers top_layout as the title bar, and the second
        // applies the dark status bar font with alpha 0.2f.
        ImmersionBar.with(TopicKeywordsActivity.this)
                .titleBar(R.id.top_layout)
                .init();
        ImmersionBar.with(TopicKeywordsActivity.this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_topic_keywords;
    }
}
