/*
 * Runs a two-step flow inside one frame. initView shows AccountLogoutFragment.
 * AccountLogoutMessage events either close the screen (status 0) or swap in
 * AccountLogoutPwdFragment (status 1), passing it the phone number read from the launching intent.
 * The close icon finishes the activity. A background callback, registered in initData and removed
 * in onDestroy, shows a toast when the app leaves the foreground.
 */
package com.jalviza.pth.ui.profile.view;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.AppMonitor;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.message.AccountLogoutMessage;
import com.jalviza.pth.ui.profile.view.fragment.AccountLogoutFragment;
import com.jalviza.pth.ui.profile.view.fragment.AccountLogoutPwdFragment;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountLogoutActivity extends BaseActivity {

    @BindView(R.id.iv_logout_close)
    ImageView ivLogoutClose;
    @BindView(R.id.tv_logout_top_title)
    TextView tvLogoutTopTitle;
    @BindView(R.id.fl_logout_content)
    FrameLayout flLogoutContent;

    private AccountLogoutFragment logoutFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Caller's "phone" extra, null when absent; it is used only by the status 1 step, which passes
     * it to the password fragment unchanged.
     */
    private String phone = null;

    @Override
    protected void initImmersionBar() {
        // Two setups in sequence: the first pads the view_top bar clear of the status bar, and the
        // second switches the status bar to dark text.
        ImmersionBar.with(this)
                .titleBar(R.id.view_top)
                .init();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_accout_logout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // A fresh start creates the fragment; after recreation the restored one is found by its
        // tag and, being already added, is left alone.
        if (savedInstanceState == null) {
            logoutFragment = AccountLogoutFragment.newInstance();
        } else {
            logoutFragment = (AccountLogoutFragment) fragmentManager.findFragmentByTag("logoutFragment");
        }
        if (logoutFragment != null && !logoutFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_logout_content, logoutFragment, "logoutFragment");
            // Not put on the back stack, as in AccountActivity. Back leaves the activity directly.
            fragmentTransaction.commit();
        }
        // The close icon ends the whole flow, whichever fragment is showing.
        ivLogoutClose.setOnClickListener(v -> finish());
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        // The same callback instance is unregistered in onDestroy.
        AppMonitor.get().register(callback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMonitor.get().unRegister(callback);
    }

    AppMonitor.Callback callback = new AppMonitor.Callback() {
        @Override
        public void onAppForeground() {

        }

        @Override
        public void onAppBackground() {
            if (!ToastFactory.isDestroy(AccountLogoutActivity.this)) {
                ToastFactory.getInstance(AccountLogoutActivity.this)
                        .setText("普通话水平测试切换到后台运行").show();
            }
        }

        @Override
        public void onAppUIDestroyed() {

        }
    };

    /**
     * Delivered on the main thread, where the fragment swap and finish() must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountLogoutMessage messge) {

        switch (messge.getStatus()) {
            case 0:
                finish();
                break;
            // Replaces the first fragment without a back stack entry, so Back from the password
            // step also leaves the activity.
            case 1:
                AccountLogoutPwdFragment fragment = AccountLogoutPwdFragment.newInstance(phone);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_logout_content, fragment, "accountLogoutPwdFragment");
                fragmentTransaction.commit();
                break;
        }
    }

}
