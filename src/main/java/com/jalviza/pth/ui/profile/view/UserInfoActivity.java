/*
 * Shows the signed-in user's nickname and masked phone and routes taps to renaming, password,
 * phone-change and account-deletion flows. userUpdate copies the stored UserEntity's number into
 * the phone field, which the click handlers, checkUser and phoneHide all read. The delete tap asks
 * the presenter to check the user, and checkUserSuccess records whether a password exists before
 * opening the logout screen. The screen closes when the user is no longer logged in, on resume or
 * on a logout event, and refreshes on a login event.
 */
package com.jalviza.pth.ui.profile.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.tools.StringUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.ui.profile.contract.AccountContract;
import com.jalviza.pth.ui.profile.message.AccountLoginMessage;
import com.jalviza.pth.ui.profile.message.AccountLogoutMessage;
import com.jalviza.pth.ui.profile.presenter.AccountPresenter;
import com.jalviza.pth.view.TopLayout;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.ChangePwdDialog;
import com.jalviza.pth.view.dialog.EditUsernameDialog;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseActivity<AccountContract.Presenter>
        implements AccountContract.View {

    @BindView(R.id.tl_userinfo_top)
    TopLayout tlUserinfoTop;

    @BindView(R.id.tv_userinfo_username)
    TextView tvUserinfoUsername;
    @BindView(R.id.tv_userinfo_change_phone)
    TextView tvUserinfoChangePhone;

    private UserEntity userEntity;

    /**
     * Overwritten by userUpdate during initView with the stored user's number, before any click
     * can read it.
     */
    private String phone = "13800138000";

    @Override
    protected int getContentLayout() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tlUserinfoTop.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });

        userUpdate();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new AccountPresenter().setView(this, this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so this screen closes when it comes back into view after a
        // logout elsewhere.
        if (!BaseSettingSp.getInstance().isLogin()) {
            finish();
        }
    }

    /**
     * Reads the user from BaseSettingSp each time, so calling it again after a login event shows
     * the newest nickname and number.
     */
    private void userUpdate() {
        userEntity = BaseSettingSp.getInstance().getUserEntity();
        phone = userEntity.getPhoneNumber();

        tvUserinfoUsername.setText(userEntity.getNickName());
        tvUserinfoChangePhone.setText(phoneHide());
    }

    @OnClick({R.id.rl_userinfo_username, R.id.rl_userinfo_change_password, R.id.rl_userinfo_change_phone, R.id.rl_userinfo_user_delete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_userinfo_username:
                EditUsernameDialog usernameDialog = new EditUsernameDialog(this);
                usernameDialog.show();
                break;
            case R.id.rl_userinfo_change_password:
                // The stored flag picks the flow: with a password the dialog offers
                // RemakePwdActivity or CodeActivity, both with source 0; without one
                // RegisterPwdActivity opens with source 1.
                boolean hasPwdStatus = BaseSettingSp.getInstance().getUserPwdStatus();

                if (hasPwdStatus) {
                    ChangePwdDialog dialog = new ChangePwdDialog(this);
                    dialog.setOnBtnClickListener(new ChangePwdDialog.OnChangePwdBtnClickListener() {
                        @Override
                        public void pwdClick(AlertDialog alertDialog) {
                            Intent intent = new Intent(UserInfoActivity.this, RemakePwdActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("source", 0);
                            startActivity(intent);
                        }

                        @Override
                        public void codeClick(AlertDialog alertDialog) {
                            Intent intent = new Intent(UserInfoActivity.this, CodeActivity.class);
                            intent.putExtra("phone", phone);
                            intent.putExtra("source", 0);
                            startActivity(intent);
                        }
                    }).show();
                } else {
                    Intent intent = new Intent(this, RegisterPwdActivity.class);
                    intent.putExtra("source", 1);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                }
                break;
            case R.id.rl_userinfo_change_phone:
                BasicDialog basicDialog = new BasicDialog(this);
                // This path passes source 2 to CodeActivity and no phone extra, unlike the
                // password flow.
                basicDialog.setTitle("需要先验证当前手机号")
                        .setShowSubTitle(true)
                        .setSubTitle("为了确保你的账户安全，需要验证\n当前手机号" + StringUtils.setPhone(phone))
                        .setRightBtn("验证码验证")
                        .setLeftBtn("取消")
                        .setOnBtnClickListener(new OnBtnClickListener() {
                            @Override
                            public void leftClick(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void rightClick(AlertDialog alertDialog) {
                                Intent intent = new Intent(UserInfoActivity.this, CodeActivity.class);
                                intent.putExtra("source", 2);
                                startActivity(intent);
                                alertDialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.rl_userinfo_user_delete:
                // Deletion starts with a server check; the answer arrives in checkUserSuccess or
                // checkUserFailure.
                mPresenter.checkUser(phone);
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.tl_userinfo_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Does nothing when isSuccess is false. Otherwise it stores hasPassword in BaseSettingSp, so
     * later password taps pick the matching flow, and opens AccountLogoutActivity with the phone,
     * adding source 1 only when the account has no password.
     */
    @Override
    public void checkUserSuccess(boolean isSuccess, boolean hasPassword) {
        if (isSuccess) {
            if (hasPassword) {
                BaseSettingSp.getInstance().setUserPwdStatus(true);
                Intent intent = new Intent(this, AccountLogoutActivity.class);
                intent.putExtra("phone", phone);
                startActivity(intent);
            } else {
                BaseSettingSp.getInstance().setUserPwdStatus(false);
                Intent intent = new Intent(this, AccountLogoutActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("source", 1);
                startActivity(intent);
            }
        }
    }

    /**
     * A failed check shows no message and changes no state.
     */
    @Override
    public void checkUserFailure(String message) {

    }

    /**
     * Runs on the main thread, so the TextView updates in userUpdate happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountLoginMessage message) {
        userUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountLogoutMessage message) {
        finish();
    }

    /**
     * Keeps the first three characters and those at indexes 7 to 10, masking the middle, e.g.
     * 13812345678 becomes 138****5678; the number needs at least 11 characters.
     */
    private String phoneHide() {
        return phone.substring(0, 3) + "****" + phone.substring(7, 11);
    }
}
