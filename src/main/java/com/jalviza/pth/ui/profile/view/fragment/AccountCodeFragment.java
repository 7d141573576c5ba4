/*
 * First step of a phone code flow: shows where the SMS code went, asks for a code as the view is
 * set up, and acts once six digits are typed. The int stored under "source" picks the path: 0
 * checks the code and then asks the presenter to register, while 1 and 2 log in with the code.
 * Results come back through registerSuccess/registerFailure or the ProfileUtils callbacks and are
 * posted as an AccoutMessage on EventBus. Each code request starts a TimeCount countdown that
 * grows longer with the number of requests, and the resend tap does nothing until that countdown
 * has finished.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.StringUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.profile.contract.AccountCodeContract;
import com.jalviza.pth.ui.profile.message.AccoutMessage;
import com.jalviza.pth.ui.profile.presenter.AccountCodePresenter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.VerificationCodeEditText;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AccountCodeFragment extends BaseFragment<AccountCodeContract.Presenter> implements AccountCodeContract.View {

    @BindView(R.id.tv_register_code_phone)
    TextView tvRegisterCodePhone;
    @BindView(R.id.tv_register_code_get)
    TextView tvRegisterCodeGet;
    @BindView(R.id.vcet_register_code)
    VerificationCodeEditText vcetRegisterCode;

    private String phone;
    /**
     * Path selector read from the "source" argument: 0 registers, 1 and 2 log in; any other value
     * makes onComplete do nothing, though getCode still requests type 0.
     */
    private int status = 0;
    private Context context;
    /**
     * Replaced on every request; onDetach and onDestroy cancel whichever timer is current.
     */
    private TimeCount timeCount = null;
    /**
     * Count of code requests made on this screen, starting at 1; setCodeTv reads it to choose the
     * countdown length and then increments it.
     */
    private int getCodeCount = 1;
    private int getCodeTime = 0;
    /**
     * Fallback contact number, overwritten in initData from the "contact_qq" parameter and copied
     * to the clipboard by the contact tap.
     */
    private String qq = "10000000";
    /**
     * True only between a countdown finishing and the next resend tap; it starts false, so resend
     * is ignored until the first countdown ends.
     */
    private boolean getCodeStatus;
    /**
     * Optional "origin" argument; it may be null, and only the value "couponDialog" matters,
     * adding an extra analytics event on login or register.
     */
    private String origin;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the ProfileUtils calls and the presenter.
        this.context = context;
    }

    /**
     * The phone is stored under "phone" and the status under "source", the keys initData reads
     * back.
     */
    public static AccountCodeFragment newInstance(String phone, int status) {
        AccountCodeFragment registerCodeFragment = new AccountCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("source", status);
        registerCodeFragment.setArguments(bundle);
        return registerCodeFragment;
    }

    @Override
    protected void initView() {
        // Shows the number as formatted by StringUtils.setPhone, then requests the first code,
        // which also starts the first countdown.
        tvRegisterCodePhone.setText("验证码已发送至 " + StringUtils.setPhone(phone));
        getCode();
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        phone = bundle.getString("phone");
        status = bundle.getInt("source", 0);
        origin = bundle.getString("origin");
        qq = ParamTools.getString("contact_qq", "10000000");
        // Attaches a new AccountCodePresenter to this view; the register path in onComplete later
        // calls mPresenter.
        new AccountCodePresenter().setView(context, this);
    }

    @Override
    protected void initEvent() {
        vcetRegisterCode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void onInput() {

            }

            @Override
            public void onComplete(String code) {
                // Only a string of exactly six digits passes codeCheak; anything else shows the
                // format toast and sends nothing.
                if (codeCheak(code)) {
                    if (status == 0) {
                        // Registration verifies the code with type 1, the same type getCode
                        // requests for status 0. Only on success does the presenter register the
                        // phone, and its result arrives in registerSuccess or registerFailure.
                        ProfileUtils.verifyCode(1, code, phone, (success, message) -> {
                            if (success) {
                                mPresenter.register(phone);
                            } else {
                                ToastUtils.showToastCustomize(context, message);
                            }
                        });
                    } else if (status == 1 || status == 2) {
                        // Both login statuses post AccoutMessage code 5 on success. They differ
                        // only in analytics, and status 2 also calls setUserPwdStatus(false).
                        ProfileUtils.login(context, phone, 0, null, code, (success, message, entity, code1) -> {
                            if (success) {
                                if (status == 2) {
                                    if (origin != null && origin.equals("couponDialog")) {
                                        //验证码登录成功次数[优惠券验证码登录率]
                                        MobclickAgent.onEvent(mActivity, "vip_coupon_visitor_login", "2.从新人礼包登录成功次数");
                                    }
                                    BaseSettingSp.getInstance().setUserPwdStatus(false);
                                    //验证码登录成功次数
                                    MobclickAgent.onEvent(getContext(), "signin_succeed_count", "2通过验证码登录成功");
                                } else {
                                    //忘记密码登陆成功
                                    MobclickAgent.onEvent(getContext(), "signin_succeed_count", "3通过忘记密码登录成功");
                                }
                                EventBus.getDefault().post(new AccoutMessage(phone, 5));
                            } else {
                                ToastUtils.showToastCustomize(context, message);
                                // Failure analytics are sent only for status 2, tagged with the
                                // code1 value the login callback returns.
                                if (status == 2) {
                                    //验证码登录失败次数
                                    MobclickAgent.onEvent(getContext(), "signin_failed_count", "2."+"其他情况" + code1);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showToastCustomize(context, "验证码格式异常，请重新输入");
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown so onTick and onFinish stop touching the fragment; onDestroy repeats
        // this, and cancelling a CountDownTimer twice is harmless.
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_account_code;
    }


    /**
     * 关闭、联系客服QQ、重新获取验证码
     *
     * @param view
     */
    @OnClick({R.id.tv_contact, R.id.iv_account_code_close, R.id.tv_register_code_get})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Left button pops the back stack and leaves the screen; right button only dismisses,
            // and both log which one was chosen.
            case R.id.iv_account_code_close:
                //退出时弹窗
                BasicDialog dialog = new BasicDialog(getContext());
                dialog.setTitle("验证码短信可能会有延\n迟，稍等一会吧").setShowSubTitle(false)
                        .setLeftBtn("返回")
                        .setRightBtn("再等一下")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void leftClick(AlertDialog dialog1) {
                                getFragmentManager().popBackStack();
                                //验证码弹窗左、右按钮是否点击
                                MobclickAgent.onEvent(getContext(), "verycode_dialog_count", "2返回");
                                dialog1.dismiss();
                            }

                            @Override
                            public void rightClick(AlertDialog dialog1) {
                                //验证码弹窗左、右按钮是否点击
                                MobclickAgent.onEvent(getContext(), "verycode_dialog_count", "1再等一下");
                                dialog1.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_contact:
                // The number is copied before the launch attempt, so it stays on the clipboard
                // even if the launch fails.
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
                cmb.setText(qq);
                ToastUtils.showToastCustomize(mActivity, "已复制客服QQ号，请去QQ添加");
                try {
                    // If the package isn't installed, getLaunchIntentForPackage returns null and
                    // intent.getComponent() throws, which the catch turns into the install hint.
                    Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    Intent intents = new Intent(Intent.ACTION_MAIN);
                    intents.addCategory(Intent.CATEGORY_LAUNCHER);
                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intents.setComponent(intent.getComponent());
                    startActivity(intents);

                } catch (Exception e) {
                    ToastUtils.showToastCustomize(mActivity, "请检查您是否已安装qq");
                }
                break;
            case R.id.tv_register_code_get:
                // Clearing the flag first means a second tap before the new countdown ticks cannot
                // send another request.
                if (getCodeStatus) {
                    getCodeStatus = false;
                    getCode();
                }
                break;
        }
    }

    private void getCode() {
        // Status 0 requests code type 1 and every other status type 0. In both cases setCodeTv
        // runs even when the request fails, so the countdown starts and resend stays locked.
        if (status == 0) {
            ProfileUtils.getCode(1, phone, (success, message) -> {
                if (!success)
                    ToastUtils.showToastCustomize(context, message);
                setCodeTv();
            });
        } else {
            ProfileUtils.getCode(0, phone, (success, message) -> {
                if (status == 1) {
                    //忘记密码验证码获取
                    MobclickAgent.onEvent(getContext(), "forgetpassword_verifycode_count");
                }
                if (!success)
                    ToastUtils.showToastCustomize(context, message);
                setCodeTv();
            });
        }
    }

    @Override
    public void registerSuccess(boolean success, String message, UserEntity entity) {
        // This event fires before success is checked, so it counts failed as well as successful
        // registrations.
        if (origin != null && origin.equals("couponDialog")) {
            //验证码注册登录成功次数[优惠券验证码登录率]
            MobclickAgent.onEvent(mActivity, "vip_coupon_visitor_login", "1.从新人礼包注册成功次数");
        }
        if (success) {
            MobclickAgent.onEvent(getContext(), "signup_succeed_count");
            ToastUtils.showToastCustomize(context, "注册成功");
            // Only a successful registration posts AccoutMessage code 3; a false result just logs
            // a failure event.
            EventBus.getDefault().post(new AccoutMessage(phone, 3));
        } else {
            MobclickAgent.onEvent(getContext(), "signup_failed_count");
        }
    }

    @Override
    public void registerFailure(String message) {
        ToastUtils.showToastCustomize(context, message);
        MobclickAgent.onEvent(getContext(), "signup_failed_count");
    }

    /**
     * Countdown length grows with the request count: requests 1 and 2 wait 60 s, 3 and 4 wait 90
     * s, and from the fifth on 15 * 60 = 900 s.
     */
    private void setCodeTv() {
        switch (getCodeCount) {
            case 1:
            case 2:
                getCodeTime = 60;
                break;
            case 3:
            case 4:
                getCodeTime = 90;
                break;
            default:
                getCodeTime = 15 * 60;
                break;
        }

        if (getCodeCount != 0) {
            // Seconds become milliseconds with a 1 s tick, for example 90 becomes 90000.
            timeCount = new TimeCount(getCodeTime * 1000, 1000);
            timeCount.start();
        }
        ++getCodeCount;
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Above 60 s the text shows whole minutes rounded down: 900000 ms gives 900 s and
         * "15min后重发", and 61 s gives "1min". At 60 s and below it shows seconds.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            getCodeStatus = false;
            long second = millisUntilFinished / 1000;
            String html = "";

            if (second > 60) {
                html = second / 60 + "min后重发";
            } else {
                html = second + "s后重发";
            }
            // unbind sets this field to null, so text updates are skipped once the views are
            // unbound.
            if (tvRegisterCodeGet != null) {
                tvRegisterCodeGet.setText(html);
                tvRegisterCodeGet.setTextColor(getResources().getColor(R.color.greyE0));
            }

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Resend is re-enabled only while the view still exists, so a countdown that ends
            // after unbind leaves it locked.
            if (tvRegisterCodeGet != null) {
                getCodeStatus = true;
                tvRegisterCodeGet.setText("再次发送");
                tvRegisterCodeGet.setTextColor(getResources().getColor(R.color.theme));
            }

        }
    }


    /**
     * Accepts exactly six ASCII digits: Java's \d means [0-9] unless Unicode classes are enabled.
     */
    private boolean codeCheak(String code) {
        if (Pattern.matches("^\\d{6}$", code)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initImmersionBar() {
        // Treats rl_top as the title bar and asks for a dark status-bar font, passing 0.2f as the
        // alpha argument.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

}
