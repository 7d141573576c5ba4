/*
 * Shows the first screen of account cancellation, where the one action is a button that posts
 * AccountLogoutMessage(1) on the default EventBus. Whatever subscribes to that message chooses the
 * next step; this fragment never switches screens itself. Of the BaseFragment hooks overridden
 * here, only initView and initImmersionBar do work.
 */
package com.jalviza.pth.ui.profile.view.fragment;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.ui.profile.message.AccountLogoutMessage;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号
 */
public class AccountLogoutFragment extends BaseFragment {
    @BindView(R.id.tv_logout_main_next_btn)
    TextView tvLogoutMainNextBtn;

    private Context context;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static AccountLogoutFragment newInstance() {
        return new AccountLogoutFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_logout;
    }

    @Override
    protected void initView() {
        // The click posts value 1 and nothing else; AccountLogoutPwdFragment posts 0 on its
        // success path, so a subscriber can tell the two apart.
        tvLogoutMainNextBtn.setOnClickListener(view -> {
            EventBus.getDefault().post(new AccountLogoutMessage(1));
        });
    }

    @Override
    public void initImmersionBar() {
        // Marks the ll_top view as the title bar for ImmersionBar, then a second builder switches
        // the status bar to dark text.
        ImmersionBar.with(this).titleBar(R.id.ll_top).init();
        //此方法可以在Fragment中使用，使状态栏字体变为深色
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)//状态栏字体是深色，不写默认为亮色
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
