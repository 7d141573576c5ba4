/*
 * Shows a six-digit code entry screen that sends a verification code on open, checks what the user
 * types and then moves on according to its purpose. The "source" extra picks the purpose (0 forgot
 * password, 1 new phone number, 2 check of the current number) and the request type 3 or 4 sent to
 * ProfileUtils. The stored phone number is used everywhere except when changing to the new number.
 * Each send starts a countdown through setCodeTv whose length grows with the number of sends, and
 * the resend link only works after that countdown finishes.
 */
package com.jalviza.pth.ui.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.AppMonitor;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.StringUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.message.ChangePhoneSuccessMessage;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.VerificationCodeEditText;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CodeActivity extends BaseActivity {
    /**
     * 返回
     */
    @BindView(R.id.iv_code_close)
    ImageView ivCodeClose;
    /**
     * 已发送至 136**********
     */
    @BindView(R.id.tv_code_phone)
    TextView tvCodePhone;
    /**
     * 双向的发送短信验证码组件
     */
    @BindView(R.id.vcet_code)
    VerificationCodeEditText vcetCode;
    /**
     * 再次发送
     */
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;

    /**
     * 0是忘记密码，1是修改新手机号，2是信息校验
     */
    private int status = 0;
    private String phone = "13800138000";
    /**
     * Target number for status 1, from the "new_phone" extra; the code is sent to it instead of to
     * phone.
     */
    private String newPhone = null;
    /**
     * Request type for getCode and verifyCode: 3 for status 0, 4 for both other statuses.
     */
    private int type = 3;
    private TimeCount timeCount = null;
    /**
     * Number of the next send, starting at 1; setCodeTv reads it to size the countdown and then
     * increments it.
     */
    private int getCodeCount = 1;
    /**
     * Countdown length in seconds for the latest send, set by setCodeTv.
     */
    private int getCodeTime = 0;
    /**
     * Starts false and only becomes true when a countdown finishes, so taps on the resend link
     * during a countdown are ignored.
     */
    private boolean getCodeStatus;
    /**
     * Set in onDestroy so that a send callback arriving later does not start a timer on a closed
     * screen.
     */
    private boolean destroyed;
    /**
     * Number copied to the clipboard by the contact link; replaced in initData from the
     * "contact_qq" parameter.
     */
    private String qq = "123456789";


    @Override
    protected int getContentLayout() {
        return R.layout.activity_code;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.rl_top)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Shows the masked target number: the new one when changing phone, otherwise the stored
        // one.
        if (status == 1) {
            tvCodePhone.setText("验证码已发送至 " + StringUtils.setPhone(newPhone));
        } else {
            tvCodePhone.setText("验证码已发送至 " + StringUtils.setPhone(phone));
        }
        // A code is sent as soon as the view is built, and its callback starts the first 60-second
        // countdown.
        getCode();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getIntent().getIntExtra("source", 0);
        phone = BaseSettingSp.getInstance().getPhone();
        newPhone = getIntent().getStringExtra("new_phone");
        qq = ParamTools.getString("contact_qq", "123456789");
        AppMonitor.get().register(callback);

        if (status == 0) {
            type = 3;
        } else {
            type = 4;
        }
    }

    @Override
    protected void initEvent() {
        vcetCode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String content) {
                // Only six-digit input reaches the server; anything else shows a format toast and
                // keeps the user on this screen.
                if (codeCheak(content)) {
                    if (status == 0) {
                        // Forgot password: on success the phone, the accepted code and source 1 go
                        // to RemakePwdActivity, and this screen closes.
                        ProfileUtils.verifyCode(type, content, phone, (success, msm) -> {
                            if (success) {
                                Intent intent = new Intent(CodeActivity.this, RemakePwdActivity.class);
                                intent.putExtra("phone", phone);
                                intent.putExtra("source", 1);
                                intent.putExtra("code", content);
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils.showToastCustomize(CodeActivity.this, msm);
                            }
                        });
                    } else if (status == 1) {
                        // Change phone: on success, posts ChangePhoneSuccessMessage on the default
                        // EventBus, shows a toast and closes.
                        ProfileUtils.changePhone(newPhone, content, (success, msm) -> {
                            if (success) {
                                EventBus.getDefault().post(new ChangePhoneSuccessMessage());
                                ToastUtils.showToastCustomize(CodeActivity.this, "修改成功");
                                finish();
                            } else {
                                ToastUtils.showToastCustomize(CodeActivity.this, msm);
                            }
                        });
                    } else if (status == 2) {
                        ProfileUtils.verifyCode(type, content, phone, (success, msm) -> {
                            if (success) {
                                startActivity(new Intent(CodeActivity.this, NewPhoneActivity.class));
                                finish();
                            } else {
                                ToastUtils.showToastCustomize(CodeActivity.this, msm);
                            }
                        });
                    }
                } else {
                    ToastUtils.showToastCustomize(CodeActivity.this, "验证码格式异常，请重新输入");
                }

            }

            @Override
            public void onInput() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the timer is cancelled so that a pending getCode callback sees it
        // and returns.
        destroyed = true;
        if (timeCount != null) {
            timeCount.cancel();
        }
        AppMonitor.get().unRegister(callback);
    }

    @OnClick({R.id.iv_code_close, R.id.tv_code_get, R.id.tv_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_code_get:
                //再次发送
                if (getCodeStatus) {
                    getCodeStatus = false;
                    getCode();
                }
                break;
            case R.id.iv_code_close:
                finish();
                break;
            case R.id.tv_contact:
                //联系我们
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(qq);
                ToastUtils.showToastCustomize(mContext, "已复制客服QQ号，请去QQ添加");
                try {
                    // When the package is not installed the lookup returns null, getComponent()
                    // then throws, and the catch shows the install hint.
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    // A new MAIN/LAUNCHER intent with NEW_TASK opens the app at its launcher
                    // activity in its own task.
                    Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntent.setComponent(intent.getComponent());
                    startActivity(launchIntent);

                } catch (Exception e) {
                    ToastUtils.showToastCustomize(mContext, "请检查您是否已安装qq");
                }
                break;
        }
    }

    AppMonitor.Callback callback = new AppMonitor.Callback() {
        @Override
        public void onAppForeground() {

        }

        @Override
        public void onAppBackground() {
            if (!ToastFactory.isDestroy(CodeActivity.this)) {
                ToastFactory.getInstance(CodeActivity.this)
                        .setText("普通话水平测试切换到后台运行").show();
            }
        }

        @Override
        public void onAppUIDestroyed() {

        }
    };

    /**
     * Picks the number by status. Either way the callback calls setCodeTv, so a failed send shows
     * the server's message and still starts a countdown.
     */
    private void getCode() {
        if (status == 1) {
            ProfileUtils.getCode(type, newPhone, (success, msm) -> {
                if (!success) {
                    ToastUtils.showToastCustomize(CodeActivity.this, msm);
                }
                setCodeTv();
            });
        } else {
            ProfileUtils.getCode(type, phone, (success, msm) -> {
                if (!success) {
                    ToastUtils.showToastCustomize(CodeActivity.this, msm);
                }
                setCodeTv();
            });
        }
    }

    private void setCodeTv() {
        if (destroyed) {
            return;
        }
        // Example: the 1st and 2nd sends wait 60 s, the 3rd and 4th wait 90 s, and the 5th and
        // later wait 900 s.
        if (getCodeCount == 1 || getCodeCount == 2) {
            getCodeTime = 60;
        } else if (getCodeCount == 3 || getCodeCount == 4) {
            getCodeTime = 90;
        } else {
            getCodeTime = 900;
        }
        if (getCodeCount != 0) {
            // Any running countdown is cancelled first, so two timers never write to the resend
            // link at once.
            if (timeCount != null) {
                timeCount.cancel();
            }
            timeCount = new TimeCount(getCodeTime * 1000, 1000);// 构造CountDownTimer对象
            timeCount.start();
        }
        getCodeCount++;
    }

    private boolean codeCheak(String code) {
        // Exactly six ASCII digits; without UNICODE_CHARACTER_CLASS, Java's \d does not match
        // digits from other scripts.
        if (Pattern.matches("^\\d{6}$", code)) {
            return true;
        }
        return false;
    }

    /*内部类*/
    class TimeCount extends CountDownTimer {
        /**
         * Both values are in milliseconds; setCodeTv passes the seconds times 1000 and a
         * one-second tick.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Re-enables resending; this is the only place getCodeStatus becomes true.
            getCodeStatus = true;
            tvCodeGet.setText("再次发送");
            tvCodeGet.setTextColor(getResources().getColor(R.color.theme));

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set again on every tick, so resending stays locked for the whole countdown.
            getCodeStatus = false;
            String text;
            // Example: with 90 s left, integer division shows "1min后重发" until 60 s remain, then
            // the seconds are shown, such as "45s后重发"; a 900 s wait starts at "15min后重发".
            long second = millisUntilFinished / 1000;
            if (second > 60) {
                text = (second / 60) + "min" + "后重发";
            } else {
                text = second + "s" + "后重发";
            }
            tvCodeGet.setText(text);
            tvCodeGet.setTextColor(getResources().getColor(R.color.greyE0));

        }
    }

}
