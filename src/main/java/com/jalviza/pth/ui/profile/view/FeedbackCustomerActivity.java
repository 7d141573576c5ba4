/*
 * Shows how to reach support by email and by the number held in qq, and copies either one to the
 * clipboard on request. initData reads both settings from ParamTools and splits the qq setting
 * into an on/off switch and a number. initView then puts them into the texts and shows or hides
 * the qq row. The qq button also tries to start another app by its package name.
 */
package com.jalviza.pth.ui.profile.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

public class FeedbackCustomerActivity extends BaseActivity {

    @BindView(R.id.tv_feedback_email)
    TextView tvFeedbackEmail;
    @BindView(R.id.tv_feedback_qq)
    TextView tvFeedbackQq;
    @BindView(R.id.ll_feedback_qq)
    LinearLayout llFeedbackQq;
    private String email;
    /**
     * qq群号
     */
    private String qq = "123456789";
    /**
     * qq状态
     */
    private String qqData;
    /**
     * Result of splitting qqData; element 0 is the switch that initView checks.
     */
    private String[] qqStr;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        email = ParamTools.getString("customer_email", "support@mail.example");
        qqData = ParamTools.getString("customer_qq", "on;123456789");
        // customer_qq has the form "state;number". For example, "on;123456789" splits into ["on",
        // "123456789"]. qq is taken from index 1. Without a ';' and a number after it, qq keeps
        // its default.
        qqStr = qqData.split(";");
        if (qqStr.length > 1) {
            qq = qqStr[1];
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Relies on initData having already set email and qqStr.
        tvFeedbackEmail.setText(
                "请详细描述你的问题和设备的基本信息（如手机型号、系统版本、APP版本），并附上软件截图发送至邮箱"
                        + email + "，我们将竭尽全力解决您的问题。");

        // Only the exact, case-sensitive "on" shows the row; any other first part, such as "off"
        // or a value with no ';', hides it. The qq text is set either way.
        if ("on".equals(qqStr[0])) {
            llFeedbackQq.setVisibility(View.VISIBLE);
        } else {
            llFeedbackQq.setVisibility(View.GONE);
        }
        tvFeedbackQq.setText("您的问题若需要尽快解决，可添加我们的QQ群：" + qq);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_feedback_customer;
    }

    @OnClick({R.id.iv_feedback_close, R.id.tv_feedback_email_btn, R.id.tv_feedback_qq_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_feedback_close:
                finish();
                break;
            case R.id.tv_feedback_email_btn:
                // android.text.ClipboardManager.setText puts plain text on the system clipboard,
                // and the toast confirms it.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(email);
                ToastUtils.showToastCustomize(this, "已复制邮箱");
                break;
            case R.id.tv_feedback_qq_btn:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(qq);
                ToastUtils.showToastCustomize(this, "已复制qq号");
                try {
                    PackageManager packageManager = this.getPackageManager();
                    // When the package is not installed this returns null, so getComponent a few
                    // lines below throws and the catch shows the install hint instead.
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    // A fresh MAIN/LAUNCHER intent with NEW_TASK is aimed at the component from
                    // the launch intent, so the other app starts at its launcher entry in its own
                    // task.
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setComponent(intent.getComponent());
                    startActivity(intent1);
                } catch (Exception e) {
                    ToastUtils.showToastCustomize(this, "请检查您是否已安装qq");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.view_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }
}
