/*
 * Shows the profile screen: it fills the header, test count, grade and VIP rows from the stored
 * login state, sends taps on its rows to other screens or to login, and refreshes parts of the
 * screen when EventBus events arrive. initUser reads BaseSettingSp and sets the header and VIP
 * views from it; initView calls it once, and both login messages call it again. initData registers
 * the fragment with EventBus and onDestroy unregisters it, so the four subscriber methods only run
 * between those two calls. Most destinations check isLogin first and send a logged-out user to
 * ProfileUtils.toLogin with a source tag instead.
 */
package com.jalviza.pth.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseFragment;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.ContentUtils;
import com.jalviza.pth.common.tools.DateUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.service.MarketListenService;
import com.jalviza.pth.ui.main.message.BuyVipEvent;
import com.jalviza.pth.ui.main.message.UploadRecordEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.profile.message.AccountLoginMessage;
import com.jalviza.pth.ui.profile.message.LoginEvent;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.profile.view.FeedbackActivity;
import com.jalviza.pth.ui.profile.view.UserInfoActivity;
import com.jalviza.pth.ui.profile.view.VipCodeActivity;
import com.jalviza.pth.ui.test.view.SchoolReportActivity;
import com.jalviza.pth.ui.test.view.TestHistoryActivity;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class PandaProfileFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_user_edit)
    ImageView ivUserEdit;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.iv_vip_tag)
    ImageView ivVipTag;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.ll_history_record)
    RelativeLayout llHistoryRecord;
    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_encourage)
    RelativeLayout rlEncourage;
    @BindView(R.id.rl_update)
    RelativeLayout rlUpdate;
    @BindView(R.id.tv_psc_title)
    TextView tvPscTitle;
    @BindView(R.id.rl_down_psc)
    RelativeLayout rlDownPsc;
    @BindView(R.id.tv_test_times)
    TextView tvTestTimes;
    @BindView(R.id.tv_feedback)
    TextView tvFeedBack;
    @BindView(R.id.rl_vip_code)
    RelativeLayout rlVipCode;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.tv_profile_vip_des)
    TextView tvProfileVipDes;
    @BindView(R.id.tv_profile_vip_start)
    TextView tvProfileVipStart;
    /**
     * Cached copy of the stored user, assigned only by the logged-in branch of initUser; until
     * that runs it holds the field default null, and the upload-record handler reads it.
     */
    private UserEntity user;


    /**
     * Runs on the main thread, so it may touch views; it shows the cached total plus one instead
     * of re-reading storage, e.g. a cached count of 4 displays 5, and the cached user itself is
     * left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadRecordEvent event) {
        tvTestTimes.setText((user.getTotalTestCount() + 1) + "");
    }

    /**
     * Only the VIP tag is hidden here; the other VIP rows keep whatever initUser last set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BuyVipEvent event) {
        ivVipTag.setVisibility(View.GONE);
    }

    /**
     * Login by either route re-reads storage through initUser, so the header and VIP rows switch
     * from the logged-out prompts to the user's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent loginEvent) {
        initUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountLoginMessage message) {
        initUser();
    }

    /**
     * Attaches an empty argument bundle; the fragment reads nothing back from it.
     */
    public static PandaProfileFragment newInstance() {
        Bundle args = new Bundle();
        PandaProfileFragment fragment = new PandaProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_profile_panda;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * Fills the user rows first, then picks the feedback label from the "auditing_switch"
     * parameter, with false passed as the fallback so the plain label shows when the parameter is
     * absent.
     */
    @Override
    protected void initView() {
        initUser();

        if (ParamTools.getSwitch("auditing_switch", false)) {
            tvFeedBack.setText("客服反馈: feedback@example.com");
        } else {
            tvFeedBack.setText("客服反馈");
        }
    }

    /**
     * Logged in: the stored UserEntity goes into user and fills name, edit icon, test count, VIP
     * rows and grade. Logged out: every header view is reset to login prompts and a count of "0";
     * this branch does not touch rlVipCode, so it keeps its previous visibility.
     */
    private void initUser() {
        if (BaseSettingSp.getInstance().isLogin()) {
            user = BaseSettingSp.getInstance().getUserEntity();
            tvUserName.setText(user.getNickName());
            ivUserEdit.setVisibility(View.VISIBLE);
            tvTestTimes.setText(user.getTotalTestCount() + "");
            // VIP users always get the tag; member type 771 also shows the renewal row with the
            // formatted expiry date and the VIP code row, while any other VIP member type hides
            // both rows. Non-VIP users get the open-membership prompt and no tag.
            if (BaseSettingSp.getInstance().isVip()) {
                UserEntity entity = BaseSettingSp.getInstance().getUserEntity();
                ivVipTag.setVisibility(View.VISIBLE);
                if (entity.getMemberType() == 771) {
                    rlVip.setVisibility(View.VISIBLE);
                    rlVipCode.setVisibility(View.VISIBLE);
                    tvProfileVipDes.setText("会员" + DateUtils.longToDate(entity.getExpireDate()) + "到期");
                    tvProfileVipStart.setText("立即续费");
                } else {
                    rlVip.setVisibility(View.GONE);
                    rlVipCode.setVisibility(View.GONE);
                }
            } else {
                tvProfileVipDes.setText("开通会员，享无限测试");
                ivVipTag.setVisibility(View.GONE);
                rlVip.setVisibility(View.VISIBLE);
                tvProfileVipStart.setText("立即开通");
            }
            // The rank text comes from the forecast score; only the "no grade" result gets a
            // prompt appended to go take a test, any other rank is shown as returned.
            String rank = ContentUtils.getRankTextByScore(user.getForecastScore());
            if (rank.equals("无等级")) {
                rank = "无等级,快去测试吧";
            }
            tvGrade.setText(rank);
        } else {
            rlVip.setVisibility(View.VISIBLE);
            tvUserName.setText("立即登录");
            tvGrade.setText("登录后体验所有功能");
            ivUserEdit.setVisibility(View.GONE);
            ivVipTag.setVisibility(View.GONE);
            tvTestTimes.setText("0");
            tvProfileVipDes.setText("开通会员，享无限测试");
            tvProfileVipStart.setText("立即开通");
        }
    }

    /**
     * EventBus rejects a second register of the same subscriber, so this relies on initData
     * running once per instance before the unregister in onDestroy.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        // A view keeps only its most recent click listener, so this listener and the one attached
        // to rl_vip by the binding class do not both run; onClick has no rl_vip case.
        rlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VipUtils.toVip(mActivity, "profile");
            }
        });
    }

    /**
     * The first chain makes rl_top act as the title bar under the status bar; the second turns on
     * dark status-bar text, with 0.2f as the alpha used when dark text cannot be applied.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.rl_top).init();
        ImmersionBar.with(this)
                //失败时,默认状态栏变为深色,状态栏字体的颜色变为黑色
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Logged-in users open the user info screen; others go to login tagged "profileFragment".
     */
    private void toUserinfo() {
        if (BaseSettingSp.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else {
            ProfileUtils.toLogin(getActivity(), "profileFragment");
        }
    }


    /**
     * One handler for every bound id; ids listed here without a case (rl_vip, iv_recommend,
     * ll_center, rl_update, rl_down_psc, tv_psc_title) fall through the switch and do nothing.
     */
    @OnClick({R.id.iv_icon, R.id.tv_user_name, R.id.rl_top, R.id.rl_recommend, R.id.ll_history_record, R.id.rl_vip, R.id.iv_recommend, R.id.ll_center, R.id.rl_feedback, R.id.rl_encourage, R.id.rl_update, R.id.rl_setting, R.id.rl_down_psc, R.id.iv_user_edit, R.id.rl_vip_code, R.id.tv_psc_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_icon://头像
            case R.id.tv_user_name://昵称
                toUserinfo();
                break;
            // Unlike the avatar and name, the edit icon does nothing when logged out; initUser
            // hides it in that state.
            case R.id.iv_user_edit://修改信息
                if (BaseSettingSp.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
                break;
            // Tapping the header background only acts for a logged-out user.
            case R.id.rl_top:
                if (!BaseSettingSp.getInstance().isLogin()) {
                    ProfileUtils.toLogin(mActivity, "profileFragment");
                }
                break;
            case R.id.ll_history_record://测试记录
                toHistoryRecord();
                break;
            case R.id.rl_recommend://学校评估
                toSchoolReport();
                break;
            case R.id.rl_feedback://客服反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.rl_setting://设置
                if (BaseSettingSp.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else {
                    ProfileUtils.toLogin(getActivity(), "profileFragment");
                }

                break;
            // If no app handles the market URI, startActivity throws before the service is
            // started, so MarketListenService runs only when the store page actually opened.
            case R.id.rl_encourage://鼓励一下：去应用市场评价，回来后送一次免费测试
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName())));
                    mActivity.startService(new Intent(mActivity, MarketListenService.class));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastCustomize(mActivity, "未找到应用市场");
                }
                break;
            case R.id.rl_vip_code://vip码管理
                if (BaseSettingSp.getInstance().isLogin()) {
                    startActivity(new Intent(mActivity, VipCodeActivity.class));
                } else {
                    ProfileUtils.toLogin(mActivity, "profileFragment");
                }
                break;
        }
    }

    /**
     * Same login check as the other routes, but the login source tag here is "testFragment" rather
     * than "profileFragment".
     */
    private void toSchoolReport() {
        if (BaseSettingSp.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, SchoolReportActivity.class));
        } else {
            ProfileUtils.toLogin(mActivity, "testFragment");
        }
    }

    /**
     * Unregisters after the base teardown, pairing with the register in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void toHistoryRecord() {
        if (BaseSettingSp.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, TestHistoryActivity.class));
        } else {
            ProfileUtils.toLogin(mActivity, "profileFragment");
        }
    }

}
