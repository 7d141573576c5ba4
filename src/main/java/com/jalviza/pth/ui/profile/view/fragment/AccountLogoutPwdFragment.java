/*
 * Runs the second step of account cancellation: the user types the password again, and a valid one
 * is sent with the phone number to ProfileUtils.accountLogout. A TextWatcher keeps status and the
 * button background in step with whether the text passes an 8–12 length check and passwordRe. The
 * click handler reads status and password instead of re-reading the field. On success it clears
 * the stored login through BaseSettingSp and posts two EventBus messages. When the stored flag
 * says no password exists, initView opens RegisterPwdActivity first.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.SoftInputUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.ui.profile.message.AccountLogonSuccessMessage;
import com.jalviza.pth.ui.profile.message.AccountLogoutMessage;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.profile.view.RegisterPwdActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号
 */
public class AccountLogoutPwdFragment extends BaseFragment {
    @BindView(R.id.et_logout_pwd)
    EditText etLogoutPwd;
    @BindView(R.id.tv_logout_pwd_btn)
    TextView tvLogoutPwdBtn;

    private Context context;
    private String phone;
    /**
     * Holds the last text seen by the watcher. It is null until the first edit, which the click
     * handler never reaches because status is still false then.
     */
    private String password = null;
    /**
     * True only while the current text passes both checks; the click handler calls the server only
     * when it is true.
     */
    private boolean status = false;
    private String toast = "密码格式不正确";

    //密码正则
    private String passwordRe = "^[A-Za-z0-9\\,\\.\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\-]{8,12}$";

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The phone number travels in the arguments Bundle, and initData reads it back from there.
     */
    public static AccountLogoutPwdFragment newInstance(String phone) {
        AccountLogoutPwdFragment fragment = new AccountLogoutPwdFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_logout_pwd;
    }

    @Override
    protected void initView() {
        //根据这个判断来判断是否需要设置新密码
        if (!BaseSettingSp.getInstance().getUserPwdStatus()) {
            // Passes source 1 and the phone number to RegisterPwdActivity; this fragment stays in
            // place underneath.
            Intent intent = new Intent(context, RegisterPwdActivity.class);
            intent.putExtra("source", 1);
            intent.putExtra("phone", phone);
            context.startActivity(intent);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.tv_title).init();
        //此方法可以在Fragment中使用，使状态栏字体变为深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initData() {
        // Needs the arguments that newInstance sets; getArguments() returns null on a fragment
        // built without them.
        phone = getArguments().getString("phone");
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initEvent() {
        etLogoutPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                password = s.toString();
                // Example: "abc12345" has 8 letters and digits, passes both tests and sets the
                // active background. "abc 1234" contains a space, so the regex fails. "abc123" has
                // only 6 characters and fails before the regex runs.
                if (password.length() >= 8 && password.length() <= 12) {
                    boolean value = Pattern.matches(passwordRe, password);
                    if (value) {
                        status = true;
                        tvLogoutPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                    } else {
                        status = false;
                        tvLogoutPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                    }
                } else {
                    status = false;
                    tvLogoutPwdBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });

        tvLogoutPwdBtn.setOnClickListener(view -> {
            // The keyboard is hidden on every click, whether the input is valid or not.
            SoftInputUtils.hideSoftInput(getActivity());

            if (status) {
                // The callback gets a success flag and a server message; on failure that message
                // is shown unchanged.
                ProfileUtils.accountLogout(phone, password, (isResult, message) -> {
                    if (isResult) {
                        ToastUtils.showToastCustomize(context, "注销成功");
                        // Local login state is cleared before either event is posted.
                        BaseSettingSp.getInstance().logout(context);

                        EventBus.getDefault().post(new AccountLogonSuccessMessage());
                        EventBus.getDefault().post(new AccountLogoutMessage(0));
                    } else {
                        ToastUtils.showToastCustomize(context, message);
                    }
                });
            } else {
                // Invalid or untouched input never reaches the server; only the fixed format toast
                // appears.
                ToastUtils.showToastCustomize(context, toast);
            }
        });
    }
}
