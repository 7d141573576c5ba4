/*
 * Reads the type extra once in initData and uses it to pick both the title and the text resources.
 * A value of 1 selects the privacy policy; any other value, a missing extra included, selects the
 * user agreement.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;

/**
 * Shows the user agreement (extra "type" 0) or the privacy policy (1).
 */
public class AgreementActivity extends BaseActivity {

    TextView tvAgreementTitle;
    TextView tvAgreementText;
    private int type;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Title and text test the same condition, so they always come from the same document.
        tvAgreementTitle.setText(type == 1 ? R.string.privacy_policy_title : R.string.user_agreement_title);
        tvAgreementText.setText(type == 1 ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Closes the screen and returns to whatever opened it.
     */
    public void onClick() {
        finish();
    }
}
