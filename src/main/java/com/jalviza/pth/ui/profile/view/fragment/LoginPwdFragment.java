/*
 * Runs the password-login step for the phone number passed in. The TextWatcher added in initEvent
 * keeps status and the button background in line with an 8–12 length check plus passwordRe.
 * @OnClick sends three views to onViewClicked. It either logs in through ProfileUtils.login,
 * requests the forgot-password screen by posting AccoutMessage(phone, 4), or pops the back stack.
 * A successful login records through BaseSettingSp that a password exists, logs analytics events
 * and posts AccoutMessage(phone, 0).
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.SoftInputUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.profile.message.AccoutMessage;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录，注册，忘记密码页
 */
public class LoginPwdFragment extends BaseFragment {

    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.tv_login_pwd_btn)
    TextView tvLoginPwdBtn;

    private Context context;
    /**
     * Last text from the watcher; it is null until the first edit.
     */
    private String password = null;
    private String phone;
    /**
     * Read in initData, but newInstance puts only "phone" into the Bundle, so origin stays null
     * unless a caller adds it.
     */
    private String origin;

    private boolean status = false;
    private String toast = "密码格式不正确";
    /**
     * Set to true after the first forgot-password tap and never reset here, so that event is
     * posted at most once per fragment instance.
     */
    private boolean isClick = false;

    //密码正则
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,12}$";

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static LoginPwdFragment newInstance(String phone) {
        LoginPwdFragment fragment = new LoginPwdFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null, which newInstance ensures.
        Bundle bundle = getArguments();
        phone = bundle.getString("phone");
        origin = bundle.getString("origin");
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString();
                // Example: "Pass_word1" has 10 characters, all in the allowed set, so status
                // becomes true. "pass word1" is also 10 characters, but its space fails the regex.
                if (password.length() >= 8 && password.length() <= 12) {
                    boolean value = Pattern.matches(passwordRe, password);
                    if (value) {
                        status = true;
                        tvLoginPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    } else {
                        status = false;
                        tvLoginPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    }
                } else {
                    status = false;
                    tvLoginPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });
    }

    @OnClick({R.id.tv_login_pwd_btn, R.id.tv_login_pwd_forget, R.id.iv_login_pwd_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_pwd_btn:
                SoftInputUtils.hideSoftInput(getActivity());

                if (status) {
                    // The callback supplies a success flag, a message, an entity and a code; only
                    // the flag and message are used here.
                    ProfileUtils.login(context, phone, 1, password, null, (isResult, message, entity, code) -> {
                        if (isResult) {
                            // The null check on origin comes first, so equals is never called on
                            // null; only "couponDialog" adds the extra analytics event.
                            if (origin != null && origin.equals("couponDialog")) {
                                MobclickAgent.onEvent(mActivity, "vip_coupon_visitor_login", "2.从新人礼包登录成功次数");
                            }

                            ToastUtils.showToastCustomize(context, "登录成功");
                            MobclickAgent.onEvent(getContext(), "signin_succeed_count", "1通过密码登录成功");
                            // Records through BaseSettingSp that this user has a password.
                            BaseSettingSp.getInstance().setUserPwdStatus(true);
                            EventBus.getDefault().post(new AccoutMessage(phone, 0));
                        } else {
                            // The failure message serves both as the analytics label and as the
                            // toast text.
                            MobclickAgent.onEvent(getContext(), "signin_failed_count", message);
                            ToastUtils.showToastCustomize(context, message);
                        }
                    });
                } else {
                    // Invalid input shows the format toast and makes no request.
                    ToastUtils.showToastCustomize(context, toast);
                }
                break;
            case R.id.tv_login_pwd_forget:
                if (!isClick) {
                    MobclickAgent.onEvent(getContext(), "forgetpassword_clicks");
                    EventBus.getDefault().post(new AccoutMessage(phone, 4));
                    isClick = true;
                }
                break;
            case R.id.iv_login_pwd_close:
                // Close pops the fragment back stack directly, while the other screens here post
                // an EventBus message.
                getFragmentManager().popBackStack();
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // Marks rl_top as the title bar, then switches the status bar to dark text.
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        //此方法可以在Fragment中使用，使状态栏字体变为深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .init();
    }
}
