/*
 * Hosts the account login and registration flow in one frame, swapping fragments in response to
 * AccoutMessage events. initView places the starting AccountFragment. initData reads the caller's
 * "source" extra, which is later handed to several of the next fragments as "origin", and
 * registers the background callback that onDestroy removes. onEvent maps each message status to a
 * step: close, register by code or by password, log in by password, open RegisterPwdActivity, show
 * the forgot-password code screen, reset the forgotten password, or log in by code. Each step
 * opens a fresh transaction on the shared fragmentManager.
 */
package com.jalviza.pth.ui.profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.tools.AppMonitor;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.toast.ToastFactory;
import com.jalviza.pth.ui.profile.message.AccoutMessage;
import com.jalviza.pth.ui.profile.view.fragment.AccountCodeFragment;
import com.jalviza.pth.ui.profile.view.fragment.AccountFragment;
import com.jalviza.pth.ui.profile.view.fragment.LoginForgetPwdFragment;
import com.jalviza.pth.ui.profile.view.fragment.LoginPwdFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountActivity extends BaseActivity {

    /**
     * Container whose contents every transaction in this class adds to or replaces; it is filled
     * in by AccountActivity_ViewBinding.
     */
    @BindView(R.id.fl_account_content)
    FrameLayout flAccountContent;

    private AccountFragment accountFragment;
    /**
     * Reassigned before each use, because a committed transaction cannot be committed again, so
     * every step begins its own.
     */
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Read once in initView through ParamTools, false when unset; when true, status 1 registers
     * through a verification code screen, otherwise through a set-password screen.
     */
    private boolean registerCodeSwitch;
    /**
     * Caller-supplied "source" extra, null when absent; passed on as the "origin" argument for
     * statuses 1, 2 and 6.
     */
    private String source;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerCodeSwitch = ParamTools.getSwitch("register_code_switch", false);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // On a fresh start a new fragment is made. After recreation the FragmentManager has
        // already restored the old one under its tag, so it is looked up and, since it is already
        // added, is not added twice.
        if (savedInstanceState == null) {
            accountFragment = AccountFragment.newInstance();
        } else {
            accountFragment = (AccountFragment) fragmentManager.findFragmentByTag("accountFragment");
        }
        // The null check covers a recreation where nothing was saved under the tag; in that case
        // no fragment is added here.
        if (accountFragment != null && !accountFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_account_content, accountFragment, "accountFragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        source = getIntent().getStringExtra("source");
        // The callback field is initialised at construction, so it is ready here; onDestroy
        // unregisters the same instance.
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
            // No toast is shown once ToastFactory reports this activity as destroyed.
            if (!ToastFactory.isDestroy(AccountActivity.this)) {
                ToastFactory.getInstance(AccountActivity.this)
                        .setText("普通话水平测试切换到后台运行").show();
            }
        }

        @Override
        public void onAppUIDestroyed() {

        }
    };

    /**
     * Delivered on the main thread, so the fragment transactions and finish() below run on the UI
     * thread as Android requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccoutMessage messge) {

        switch (messge.getStatus()) {
            case 0:
                finish();
                break;
            // Registration step. The mode passed to AccountCodeFragment is 0 here, 1 for forgot
            // password in case 4 and 2 for code login in case 6. Arguments are only added when
            // newInstance has created a Bundle; otherwise origin is dropped.
            case 1:
                //验证码注册
                if (registerCodeSwitch) {
                    AccountCodeFragment accountCodeFragment = AccountCodeFragment.newInstance(messge.getPhone(), 0);
                    Bundle arguments = accountCodeFragment.getArguments();
                    if (arguments != null) {
                        arguments.putString("origin", source);
                    }
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fl_account_content, accountCodeFragment, "accountCodeFragment");
                    // The back stack entry lets Back return to the previous account fragment
                    // instead of leaving the activity.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    // Leaves the switch so the password path below only runs when the switch is
                    // off.
                    break;
                }
                // Password registration: the phone, status 0 and origin travel in the fragment's
                // arguments when a Bundle exists.
                SetPasswordFragment accountPwdFragment = SetPasswordFragment.newInstance();
                Bundle arguments = accountPwdFragment.getArguments();
                if (arguments != null) {
                    arguments.putString("phone", messge.getPhone());
                    arguments.putInt("status", 0);
                    arguments.putString("origin", source);
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_account_content, accountPwdFragment, "setPasswordFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            case 2:
                LoginPwdFragment loginPwdFragment = LoginPwdFragment.newInstance(messge.getPhone());
                Bundle arguments1 = loginPwdFragment.getArguments();
                if (arguments1 != null) {
                    arguments1.putString("origin", source);
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_account_content, loginPwdFragment, "loginPwdFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
            // Hands over to a separate activity and closes this one, so Back does not return to
            // this flow.
            case 3:
                Intent intent = new Intent(this, RegisterPwdActivity.class);
                intent.putExtra("phone", messge.getPhone());
                startActivity(intent);
                finish();
                break;
            // Cases 4 and 5 replace without a back stack entry, so Back from these fragments
            // leaves the activity rather than returning to the previous step.
            case 4:
                // Mode 1 marks the forgot-password code screen; no origin is attached here, unlike
                // cases 1 and 6.
                AccountCodeFragment forgetCodeFragment = AccountCodeFragment.newInstance(messge.getPhone(), 1);
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_account_content, forgetCodeFragment, "forgetCodeFragment").commit();
                break;
            case 5:
                LoginForgetPwdFragment loginForgetPwdFragment = LoginForgetPwdFragment.newInstance(messge.getPhone());
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_account_content, loginForgetPwdFragment, "loginForgetPwdFragment").commit();
                break;
            case 6:
                AccountCodeFragment loginCodeFragment = AccountCodeFragment.newInstance(messge.getPhone(), 2);
                Bundle arguments2 = loginCodeFragment.getArguments();
                if (arguments2 != null) {
                    arguments2.putString("origin", source);
                }
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fl_account_content, loginCodeFragment, "loginCodeFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                break;
        }
    }
}
