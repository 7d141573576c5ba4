/*
 * Lets a user set a new password for the phone number passed in. The TextWatcher added in initView
 * decides whether the typed text is acceptable, stores the result in status and shows it through
 * the button background. onViewClicked, reached through @OnClick, either submits the password
 * through ProfileUtils.setPassword or closes the screen. The close icon and every finished submit,
 * successful or not, post the same AccoutMessage(null, 0) on EventBus.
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
public class LoginForgetPwdFragment extends BaseFragment {

    @BindView(R.id.et_forget_pwd)
    EditText etForgetPwd;
    @BindView(R.id.tv_login_forget_btn)
    TextView tvLoginForgetBtn;

    private Context context;
    /**
     * Latest text from the watcher, sent as the new password; it is null before any edit.
     */
    private String password = null;
    private String phone;

    /**
     * Set by the watcher; the submit click checks this flag instead of validating the text again.
     */
    private boolean status = false;
    private String toast = "密码格式不正确";

    //密码正则
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,16}$";

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static LoginForgetPwdFragment newInstance(String phone) {
        LoginForgetPwdFragment fragment = new LoginForgetPwdFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_login_forget_pwd;
    }

    @Override
    protected void initView() {
        etForgetPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                password = editable.toString();
                // The accepted length is 8–12 characters, because this test runs before the regex.
                // For example, the 14-character "Abcdefgh123456" goes straight to the else branch.
                if (password.length() >= 8 && password.length() <= 12) {
                    // Pattern.matches compiles passwordRe on each edit and requires the whole text
                    // to match: only ASCII letters, digits and the listed punctuation are allowed.
                    boolean value = Pattern.matches(passwordRe, password);
                    if (value) {
                        status = true;
                        tvLoginForgetBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    } else {
                        status = false;
                        tvLoginForgetBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    }
                } else {
                    status = false;
                    tvLoginForgetBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Needs the arguments that newInstance sets.
        phone = getArguments().getString("phone");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Both ids reach this method; the switch tells them apart by view id.
     */
    @OnClick({R.id.tv_login_forget_btn, R.id.iv_login_forget_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_forget_btn:
                SoftInputUtils.hideSoftInput(getActivity());
                if (status) {
                    // The callback shows a toast for either result and then posts
                    // AccoutMessage(null, 0) in both cases.
                    ProfileUtils.setPassword(phone, password, (isResult, message) -> {
                        if (isResult) {
                            // This analytics event is counted only when the request succeeds.
                            MobclickAgent.onEvent(getContext(), "forgetpassword_succeed_count");
                            ToastUtils.showToastCustomize(context, "设置成功");
                        } else {
                            ToastUtils.showToastCustomize(context, message);
                        }
                        EventBus.getDefault().post(new AccoutMessage(null, 0));
                    });
                } else {
                    // Invalid input shows the format toast and posts no event.
                    ToastUtils.showToastCustomize(context, toast);
                }
                break;
            case R.id.iv_login_forget_close:
                // Closing posts the same message that a finished submit posts.
                EventBus.getDefault().post(new AccoutMessage(null, 0));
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
