/*
 * Collects a new phone number, checks its format locally, then asks the account presenter whether
 * the number is taken before moving on to code entry. Typing turns the button active once the text
 * is 1 followed by ten digits. A tap then sends a snapshot of the number to checkUser, and
 * checkUserSuccess either opens CodeActivity or shows a toast. While the activity lives, it shows
 * a toast when the app goes to the background, and it closes when a ChangePhoneSuccessMessage
 * arrives.
 */
package com.jalviza.pth.ui.profile.view;

import android.content.Intent;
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
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.contract.AccountContract;
import com.jalviza.pth.ui.profile.message.ChangePhoneSuccessMessage;
import com.jalviza.pth.ui.profile.presenter.AccountPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPhoneActivity extends BaseActivity<AccountContract.Presenter> implements AccountContract.View {

    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.tv_new_phone_btn)
    TextView tvNewPhoneBtn;
    /**
     * Latest text from the field. checkedPhone keeps the value that was actually sent, so edits
     * made after the tap do not change what reaches CodeActivity.
     */
    private String newPhone = null;
    private String checkedPhone = null;
    /**
     * True only while newPhone passes the length and pattern check; it gates the button tap.
     */
    private boolean status = false;

    /**
     * Delivered on the main thread by EventBus while this activity is registered as a subscriber.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePhoneSuccessMessage message) {
        finish();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new AccountPresenter().setView(this, this);
        // Registered here and removed in onDestroy, so the callback is dropped when the activity
        // is destroyed.
        AppMonitor.get().register(callback);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        //手机号码的键盘监听
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPhone = editable.toString();
                //判断输入的内容是否为手机号码
                if (newPhone.length() == 11 && checkPhone()) {
                    status = true;
                    tvNewPhoneBtn.setBackgroundResource(R.drawable.bg_login_btn_click);
                } else {
                    status = false;
                    tvNewPhoneBtn.setBackgroundResource(R.drawable.bg_login_btn_no_click);
                }
            }
        });
    }

    AppMonitor.Callback callback = new AppMonitor.Callback(){

        @Override
        public void onAppForeground() {
        }

        @Override
        public void onAppBackground() {
            // Skips the toast when the activity is already destroyed.
            if (ToastFactory.isDestroy(NewPhoneActivity.this)) {
                return;
            }
            ToastFactory.getInstance(NewPhoneActivity.this).setText("普通话水平测试切换到后台运行").show();
        }

        @Override
        public void onAppUIDestroyed() {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMonitor.get().unRegister(callback);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_phone;
    }

    @OnClick({R.id.iv_phone_close, R.id.tv_new_phone_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_close:
                finish();
                break;
            case R.id.tv_new_phone_btn:
                // A tap while status is false does nothing, so no request is sent for a malformed
                // number.
                if (status) {
                    checkedPhone = newPhone;
                    mPresenter.checkUser(checkedPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 正则表达式验证手机号码
     */
    private boolean checkPhone() {
        if (Utils.isBlank(newPhone)) {
            return false;
        }
        // The pattern requires a leading 1 and exactly ten more digits, 11 characters in all,
        // which agrees with the length test in afterTextChanged.
        return Pattern.matches("^[1][0-9]{10}$", newPhone);
    }

    /**
     * 实现P层的返回方法并处理
     * @param data
     */
    @Override
    public void checkUserSuccess(boolean data, boolean isNew) {
        // When data is false, CodeActivity opens with source 1 and the checked number as extras.
        // When data is true, a toast is shown and the user stays on this screen.
        if (!data) {
            Intent intent = new Intent(this, CodeActivity.class);
            intent.putExtra("source", 1);
            intent.putExtra("new_phone", checkedPhone);
            startActivity(intent);
        } else {
            ToastUtils.showToastCustomize(this, "该手机号码已被注册");
        }
    }

    /**
     * 错误消息返回
     * @param error
     */
    @Override
    public void checkUserFailure(String error) {
        ToastUtils.showToastCustomize(this, "网络异常，请稍后再试");
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }
}
