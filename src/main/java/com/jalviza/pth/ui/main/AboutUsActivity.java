/*
 * Puts the app name and the version text from Utils.getVersion in the title, and closes on the
 * close button.
 */
package com.jalviza.pth.ui.main;

import android.os.Bundle;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.Utils;

/**
 * Settings → about: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * The name and the version are joined with a single space.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.app_name) + " " + Utils.getVersion(this));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
    }
}
