/*
 * Lets a user type a membership code and submit it through the presenter, then reports the result.
 * The code field gets focus and the keyboard at start; the confirm button rejects a blank code
 * before calling check, and checkSuccess or checkFailure report the answer.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.OnBaseClickListener;
import com.jalviza.pth.common.tools.SoftInputUtils;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.ui.profile.contract.VipCodeContract;
import com.jalviza.pth.ui.profile.presenter.VipCodePresenter;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.TopLayout;
import com.gyf.immersionbar.ImmersionBar;

public class VipCodeActivity extends BaseActivity<VipCodeContract.Presenter>
        implements VipCodeContract.View {

    @BindView(R.id.top_layout)
    TopLayout topLayout;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etCode.setFocusable(true);
        etCode.setFocusableInTouchMode(true);
        etCode.requestFocus();
        // The keyboard is requested 500 ms after setup rather than at once, through a Handler on
        // the thread that runs initView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(mContext, etCode);
            }
        }, 500);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new VipCodePresenter().setView(mContext, this);
    }

    @Override
    protected void initEvent() {
        // The top bar's back action finishes the screen; the back key cannot, because
        // dispatchKeyEvent swallows it.
        topLayout.setOnBaseClickListener(new OnBaseClickListener() {
            @Override
            public void click() {
                SoftInputUtils.hideSoftInput(mContext, etCode);
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.top_layout).init();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes every back key event, down and up alike, and only hides the keyboard, so
        // pressing back never closes this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            SoftInputUtils.hideSoftInput(mContext, etCode);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void checkSuccess() {
        // Reloads the user through ProfileUtils, then closes the screen 200 ms after hiding the
        // keyboard.
        ProfileUtils.getUser();
        ToastUtils.showShortToastCustomize(mContext, "激活成功!");

        SoftInputUtils.hideSoftInput(mContext, etCode);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);

    }

    @Override
    public void checkFailure(int errorCode) {
        // Codes without a case, including unknown ones, fall to default and show nothing; placing
        // default first does not change which case matches.
        switch (errorCode) {
            default:
                break;
            case 44001:
                ToastUtils.showShortToastCustomize(mContext, "没有此会员码");
                break;
            case 54001:
                ToastUtils.showShortToastCustomize(mContext, "该会员码已经使用");
                break;
            case 54003:
                ToastUtils.showShortToastCustomize(mContext, "该账号已经是会员");
                break;
            case 54002:
                ToastUtils.showShortToastCustomize(mContext, "该会员码已经失效（过期）");
                break;
            case 8888:
                ToastUtils.showShortToastCustomize(mContext, "网络异常,请检查你的网络");
                break;
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        String code = etCode.getText().toString();

        // A blank code is rejected here, so check only receives non-blank input.
        if (Utils.isBlank(code)) {
            ToastUtils.showShortToastCustomize(mContext, "会员码不能为空");
            return;
        }
        mPresenter.check(code);
    }
}
