/*
 * Lets the user set a login password for the phone number passed in the intent. The phone and
 * source extras choose the title and prompt text. A text watcher checks the password after each
 * edit and changes the button's background. The button submits through ProfileUtils.setPassword,
 * and the result callback closes the screen. An app-monitor callback, registered in initData and
 * removed in onDestroy, shows a notice when the app goes to the background.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.AppMonitor;
import com.jalviza.pth.common.tools.SoftInputUtils;
import com.jalviza.pth.common.tools.StringUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

/**
 * @ClassName RegisterPwdActivity
 * @Description 注册密码
 */
public class RegisterPwdActivity extends BaseActivity {
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.tv_register_pwd_btn)
    TextView tvRegisterPwdBtn;

    /**
     * Taken from the "phone" extra, and masked by StringUtils.setPhone before it is shown.
     */
    private String phone = null;
    /**
     * Taken from the "source" extra, default 0. A value of 0 picks the post-registration title;
     * any other value picks the plain set-password title.
     */
    private int status = 0;

    private String password = null;
    /**
     * True only when the current text passes both the length check and passwordRe. The click
     * handler reads this flag instead of checking the text again.
     */
    private boolean pwdStatus = false;
    private String pwdToast = "密码格式不正确";

    /**
     * Accepts 8 to 12 characters from letters, digits and the listed punctuation. "abc12345"
     * passes; "abc 1234" fails on the space; a 13-character entry fails on length.
     */
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,12}$";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (status == 0) {
            tvRegisterTitle.setText("注册成功！请设置登录密码");
        } else {
            tvRegisterTitle.setText("设置登录密码，登录更快捷");
        }
        tvRegisterPhone.setText("可使用密码登录您" + StringUtils.setPhone(phone) + "账号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        status = getIntent().getIntExtra("source", 0);

        AppMonitor.get().register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMonitor.get().unRegister(callback);
    }

    @Override
    protected void initEvent() {
        etRegisterPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the full text after every edit, so password always matches what is shown.
                password = s.toString();
                // The length bounds match {8,12} in passwordRe. Failing either check clears
                // pwdStatus and sets the inactive background.
                if (password.length() >= 8 && password.length() <= 12) {
                    if (Pattern.matches(passwordRe, password)) {
                        pwdStatus = true;
                        tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    } else {
                        pwdStatus = false;
                        tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    }
                } else {
                    pwdStatus = false;
                    tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });

        tvRegisterPwdBtn.setOnClickListener(v -> {
            SoftInputUtils.hideSoftInput(RegisterPwdActivity.this);
            if (pwdStatus) {
                // The callback closes the screen on both success and failure, after a toast with
                // "设置成功" or the returned message.
                ProfileUtils.setPassword(phone, password, (success, message) -> {
                    if (success) {
                        ToastUtils.showToastCustomize(RegisterPwdActivity.this, "设置成功");
                    } else {
                        ToastUtils.showToastCustomize(RegisterPwdActivity.this, message);
                    }
                    finish();
                });
            } else {
                // An invalid password keeps the screen open with a format toast; no request is
                // sent.
                ToastUtils.showToastCustomize(RegisterPwdActivity.this, pwdToast);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses return false without calling the superclass, so the default back handling
        // does not run. The screen then closes only through the submit callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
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
            if (!ToastFactory.isDestroy(RegisterPwdActivity.this)) {
                ToastFactory.getInstance(RegisterPwdActivity.this).setText("普通话水平测试切换到后台运行").show();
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
