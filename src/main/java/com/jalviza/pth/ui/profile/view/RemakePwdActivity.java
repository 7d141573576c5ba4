/*
 * Changes the login password in one of two modes, chosen by the "source" extra. With status 0 the
 * user enters the old and new passwords. Otherwise the old-password field is hidden and the "code"
 * extra is sent in its place. Two text watchers check each field against passwordRe and call
 * checkBtn to update the button. onViewClicked checks the same flags again before calling
 * ProfileUtils.modifyPassword. The screen closes after a successful change or through the close
 * icon.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.AppMonitor;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

/**
 * @ClassName RemakePwdActivity
 */
public class RemakePwdActivity extends BaseActivity {
    @BindView(R.id.et_remake_pwd_old)
    EditText etRemakePwdOld;
    @BindView(R.id.et_remake_pwd_new)
    EditText etRemakePwdNew;
    @BindView(R.id.tv_remake_pwd_btn)
    TextView tvRemakePwdBtn;

    /**
     * Value of the "code" extra, sent only in the mode without the old password.
     */
    private String code;
    /**
     * Taken from the "source" extra, default 0. A value of 0 shows and requires the old-password
     * field; any other value hides it.
     */
    private int status = 0;
    private String phone = "13800138000";

    private String oldPwd;
    private String newPwd;

    /**
     * Both flags are false until their field is edited. checkBtn and onViewClicked read these
     * flags, not the raw text.
     */
    private boolean oldPwdStatus;
    private boolean newPwdStatus;
    /**
     * Accepts 8 to 12 characters from letters, digits and the listed punctuation. "Pass1234"
     * passes; "pass 123" fails on the space.
     */
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,12}$";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_remake_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (status == 0) {
            etRemakePwdOld.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the field from layout, so it takes no space.
            etRemakePwdOld.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("source",0);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");

        AppMonitor.get().register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMonitor.get().unRegister(callback);
    }

    @Override
    protected void initEvent() {
        etRemakePwdOld.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPwd = s.toString();

                // The length bounds match {8,12} in passwordRe; any failure leaves oldPwdStatus
                // false. checkBtn runs after every edit either way.
                if (oldPwd.length() >= 8 && oldPwd.length() <= 12) {
                    if (Pattern.matches(passwordRe, oldPwd)) {
                        oldPwdStatus = true;
                    } else {
                        oldPwdStatus = false;
                    }
                } else {
                    oldPwdStatus = false;
                }
                checkBtn();
            }
        });

        etRemakePwdNew.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same checks for the new password, then checkBtn updates the background from the
                // flags.
                newPwd = s.toString();
                if (newPwd.length() >= 8 && newPwd.length() <= 12) {
                    if (Pattern.matches(passwordRe, newPwd)) {
                        newPwdStatus = true;
                    } else {
                        newPwdStatus = false;
                    }
                } else {
                    newPwdStatus = false;
                }
                checkBtn();
            }
        });
    }

    @OnClick({R.id.iv_remake_pwd_close, R.id.tv_remake_pwd_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_remake_pwd_close:
                finish();
                break;
            case R.id.tv_remake_pwd_btn:
                if (status == 0) {
                    // Both flags must be true. The old-password branch is tested first, so if both
                    // are invalid (for example "abc" and "abc") only "旧密码格式不正确" is shown.
                    if (oldPwdStatus && newPwdStatus) {
                        // Passes 1 with the new password, an empty code and the old password. On
                        // failure the screen stays open and shows the returned message, so the
                        // user can try again.
                        ProfileUtils.modifyPassword(1,
                                newPwd,
                                "",
                                oldPwd,
                                (success, message) -> {
                                    if (success) {
                                        ToastUtils.showToastCustomize(RemakePwdActivity.this,
                                                "修改成功");
                                        finish();
                                    } else {
                                        ToastUtils.showToastCustomize(RemakePwdActivity.this,
                                                message);
                                    }
                                });
                    } else if (!oldPwdStatus) {
                        ToastUtils.showToastCustomize(RemakePwdActivity.this,
                                "旧密码格式不正确");
                    } else {
                        ToastUtils.showToastCustomize(RemakePwdActivity.this,
                                "新密码格式不正确");
                    }
                } else {
                    if (newPwdStatus) {
                        // Passes 0 with the intent's code and null for the old password.
                        // oldPwdStatus is not checked in this mode.
                        ProfileUtils.modifyPassword(0, newPwd, code, null,
                                (success, message) -> {
                            if (success) {
                                ToastUtils.showToastCustomize(RemakePwdActivity.this,
                                        "修改成功");
                                finish();
                            } else {
                                ToastUtils.showToastCustomize(RemakePwdActivity.this, message);
                            }
                        });
                    } else {
                        ToastUtils.showToastCustomize(RemakePwdActivity.this, "新密码格式不正确");
                    }
                }
                break;
        }
    }

    /**
     * Changes only the button's background. The button stays clickable, and onViewClicked reports
     * which field is invalid. With status 1, a valid new password alone gives the active
     * background even though oldPwdStatus stays false.
     */
    private void checkBtn() {
        if (status == 0) {
            if (oldPwdStatus && newPwdStatus) {
                tvRemakePwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
            } else {
                tvRemakePwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
            }
        } else {
            if (newPwdStatus) {
                tvRemakePwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
            } else {
                tvRemakePwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
            }
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * APP后台监听
     */
    AppMonitor.Callback callback = new AppMonitor.Callback() {
        @Override
        public void onAppBackground() {
            // Shows the notice only when ToastFactory does not report this activity as destroyed.
            if (!ToastFactory.isDestroy(RemakePwdActivity.this)) {
                ToastFactory.getInstance(RemakePwdActivity.this).setText("普通话水平测试切换到后台运行").show();
            }
        }

        @Override
        public void onAppForeground() {

        }

        @Override
        public void onAppUIDestroyed() {

        }
    };
}
