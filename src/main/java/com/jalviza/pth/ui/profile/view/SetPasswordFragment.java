/*
 * Sign-up step that validates a password for a phone number, registers the number through the
 * presenter, then saves the password. A text watcher keeps the typed password and a validity flag
 * that gates the confirm button. A successful registration callback fetches a coupon, posts a
 * LoginEvent, logs analytics, calls ProfileUtils.setPassword and finishes the host activity.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.tools.CouponTools;
import com.jalviza.pth.common.tools.SoftInputUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.profile.contract.SetPasswordContract;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.presenter.SetPasswordPresenter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SetPasswordFragment extends BaseFragment<SetPasswordContract.Presenter>
        implements SetPasswordContract.View {

    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.tv_register_phone)
    TextView tvRegisterPhone;
    @BindView(R.id.et_register_pwd)
    EditText etRegisterPwd;
    @BindView(R.id.tv_register_pwd_btn)
    TextView tvRegisterPwdBtn;

    /**
     * Where sign-up started; only "couponDialog" has an effect, adding one analytics event after
     * registration. May be null.
     */
    private String origin;
    private String phone = null;
    /**
     * Read from the "status" argument, 0 when absent; at 0 a successful password save also
     * finishes the activity inside the callback.
     */
    private int mStatus = 0;

    private String password = null;
    /**
     * True only while the current text matches passwordRe; the confirm button registers only when
     * it is set, otherwise it shows pwdToast.
     */
    private boolean pwdStatus = false;
    private String pwdToast = "密码格式不正确";
    //密码正则(包含：数字，英文，符号，8到12位密码)
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,12}$";

    /**
     * The argument bundle is empty, but initData passes its "phone" value to a StringBuffer, so
     * the caller must put a phone string into the arguments before the fragment's views are set
     * up.
     */
    public static SetPasswordFragment newInstance() {
        Bundle args = new Bundle();
        SetPasswordFragment fragment = new SetPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_set_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        phone = bundle.getString("phone");
        mStatus = bundle.getInt("status", 0);
        origin = bundle.getString("origin");

        new SetPasswordPresenter().setView(mActivity, this);

        // Inserts after index 3, then at index 8 of the already lengthened buffer, e.g.
        // 13812345678 becomes 138 1234 5678; a number shorter than 7 characters makes the second
        // insert throw.
        StringBuffer strbuff = new StringBuffer(phone);
        strbuff.insert(3, " ");
        strbuff.insert(8, " ");
        tvRegisterTitle.setText("正在注册" + strbuff);
        tvRegisterPhone.setText("为了账号安全,请确认注册的是您正在使用的手机号");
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
                password = s.toString();

                // passwordRe also requires 8 to 12 characters, so the regex adds only the
                // character-set test: "abc12345" passes both and enables the button, while "abc
                // 12345" has a valid length but fails because space is not in the set.
                if (password.length() < 8 || password.length() > 12) {
                    pwdStatus = false;
                    tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                } else {
                    //正则表达式，判断密码只包含数字、英文和特殊符号(,.!@#$%^&*()_+=-)
                    if (!Pattern.matches(passwordRe, password)) {
                        pwdStatus = false;
                        tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    } else {
                        pwdStatus = true;
                        tvRegisterPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    }
                }
            }
        });

        // Only the phone is sent here; the stored password is used later in registerSuccess once
        // the number is accepted.
        tvRegisterPwdBtn.setOnClickListener(v -> {
            SoftInputUtils.hideSoftInput(mActivity);
            if (pwdStatus) {
                mPresenter.register(phone);
            } else {
                ToastUtils.showToastCustomize(mActivity, pwdToast);
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Coupon fetch and LoginEvent run only when isSuccess is true. The coupon analytics run before
     * isSuccess is checked, so they also run when it is false.
     */
    @Override
    public void registerSuccess(boolean isSuccess, String message, UserEntity entity) {
        if (isSuccess) {
            CouponTools.getCoupon(mActivity);
            EventBus.getDefault().post(new LoginEvent(true));
        }

        if (origin != null) {
            if (origin.equals("couponDialog")) {
                MobclickAgent.onEvent(mActivity, "vip_coupon_visitor_login", "1.从新人礼包注册成功次数");
            }
        }

        // Runs after the LoginEvent above has already been posted, so listeners hear of the login
        // before the password is stored.
        if (isSuccess) {
            // The callback toasts the failure message when the save fails, and the finish call at
            // its end runs on both outcomes, so the screen closes either way.
            ProfileUtils.setPassword(phone, password, (isSuccess1, message1) -> {
                if (isSuccess1) {
                    if (mStatus == 0) {
                        mActivity.finish();
                    }
                } else {
                    ToastUtils.showToastCustomize(mActivity, message1);
                }
                mActivity.finish();
            });
            MobclickAgent.onEvent(getContext(), "signup_succeed_count"); //统计注册&登录成功总次数
        } else {
            MobclickAgent.onEvent(getContext(), "signup_failed_count"); //统计注册&登录失败总次数
        }
    }

    /**
     * Logs the same failure counter as an unsuccessful registerSuccess.
     */
    @Override
    public void registerFailure(String message) {
        ToastUtils.showToastCustomize(getContext(), message);
        MobclickAgent.onEvent(getContext(), "signup_failed_count"); //统计注册&登录失败总次数
    }
}
