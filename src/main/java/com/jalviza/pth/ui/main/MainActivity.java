/*
 * Hosts the four tab fragments and runs the launch sequence: it counts the launch, fetches online
 * parameters, reloads the user when logged in, then shows the agreement, permissions and first
 * prompts. The agreement must be accepted before askPermissions runs, and closing it without
 * accepting finishes the activity. Later pop-ups come through EventBus: the parameter event
 * decides the notice, coupon and VIP prompts once per launch, and other handlers show the guide
 * steps, coupon dialogs, the invitation and the rating reward. Flags kept in BaseSettingSp stop
 * several prompts from repeating.
 */
package com.jalviza.pth.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseActivity;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.base.OnBtnClickListener;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.CouponTools;
import com.jalviza.pth.common.tools.MD5Utils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.common.tools.PermissionManager;
import com.jalviza.pth.common.tools.RateEvent;
import com.jalviza.pth.common.tools.ToastUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.pay.NativeCoupon;
import com.jalviza.pth.model.test.UrgentNotice;
import com.jalviza.pth.ui.coupon.ShowCouponEvent;
import com.jalviza.pth.ui.coupon.ShowRegisterCouponEvent;
import com.jalviza.pth.ui.coupon.view.CouponActivity;
import com.jalviza.pth.ui.invite.view.InviteFriendsDialog;
import com.jalviza.pth.ui.main.message.GetParamEvent;
import com.jalviza.pth.ui.profile.view.RegisterPwdActivity;
import com.jalviza.pth.ui.test.message.ToInviteFriendDialogEvent;
import com.jalviza.pth.view.dialog.BasicDialog;
import com.jalviza.pth.view.dialog.UrgentNoticeDialog;
import com.jalviza.pth.view.popwindow.Guide2PopWindow;
import com.jalviza.pth.view.popwindow.GuidePopDialog;
import com.jalviza.pth.view.popwindow.GuidePopWindow;
import com.jalviza.pth.view.popwindow.ShowGuideEvent;
import com.jalviza.pth.view.popwindow.VipPopDialog;
import com.jalviza.pth.ui.profile.message.ToBuyVipEvent;
import com.jalviza.pth.ui.main.utils.VipUtils;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.view.dialog.AgreementDialog;
import com.jalviza.pth.view.dialog.PermissionDialog;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.UnsupportedEncodingException;

/**
 * The launcher: hosts the test, practice, study and profile tabs, asks for the agreement and the
 * permissions on first run, and fetches the online parameters.
 */
public class MainActivity extends BaseActivity {

    /**
     * Fragment tags in the same order as the tabs and fragments arrays; index 0, the test tab, is
     * shown first.
     */
    private static final String[] TAGS = {"test", "practice", "study", "profile"};
    private final Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * Set by the first GetParamEvent, so any later one returns early.
     */
    private boolean paramPromptsShown;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ToBuyVipEvent event) {
        VipUtils.toVip(this, "homePage");
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each creation of this activity adds one to the stored launch count.
        BaseSettingSp.getInstance().setEnterTimes(BaseSettingSp.getInstance().getEnterTimes() + 1);
        ParamTools.GetParam();
        if (BaseSettingSp.getInstance().isLogin()) {
            ProfileUtils.getUser();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabs = new TextView[]{findViewById(R.id.tv_main_tab_test), findViewById(R.id.tv_main_tab_practice),
                findViewById(R.id.tv_main_tab_study), findViewById(R.id.tv_main_tab_profile)};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            // Fragments are looked up by tag first, so after the activity is recreated the
            // restored ones are reused instead of being added a second time.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            if (fragments[i] == null) {
                fragments[i] = i == 0 ? PandaTestFragment.newInstance() : i == 1 ? PandaPracticeFragment.newInstance()
                        : i == 2 ? PandaFragment.newInstance() : PandaProfileFragment.newInstance();
                transaction.add(R.id.fl_main_content, fragments[i], TAGS[i]);
            }
        }
        // commitNow attaches the fragments before showTab shows and hides them in its own
        // transaction.
        transaction.commitNow();
        showTab(0);
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so the listener captures this tab's index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
        }
        // Permissions are asked only after the agreement is accepted, either here or from the
        // agreement's right button.
        if (!BaseSettingSp.getInstance().getAgreeRules()) {
            showAgreement();
        } else {
            askPermissions();
        }
    }

    /**
     * Shows the fragment at index, hides the other three and gives only the matching tab the theme
     * colour; every slot of fragments must already be filled.
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme : R.color.colorTabUnSelect));
        }
        transaction.commitNow();
    }

    private void showAgreement() {
        AgreementDialog dialog = new AgreementDialog(this).setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void leftClick(AlertDialog dialog) {
            }

            @Override
            public void rightClick(AlertDialog dialog) {
                // The flag is stored before dismiss, so the dismiss listener finds it set and
                // keeps the activity open.
                BaseSettingSp.getInstance().setAgreeRules();
                BaseSettingSp.getInstance().setIsDisagree(false);
                dialog.dismiss();
                askPermissions();
            }
        });
        // Not cancelable, so the back key cannot close it without a choice.
        dialog.setCancelable(false);
        dialog.setOnDismissListener(d -> {
            // Closed without agreeing: the app is not used.
            if (!BaseSettingSp.getInstance().getAgreeRules()) {
                BaseSettingSp.getInstance().setIsDisagree(true);
                finish();
            }
        });
        dialog.show();
    }

    private void askPermissions() {
        // The permission dialog appears when either the record or the file read permission is
        // missing, but the launch prompts run in both cases.
        if (!PermissionManager.judgeRecordPermission(this) || !PermissionManager.judgeFileReadPermission(this)) {
            new PermissionDialog(this).show();
        }
        showLaunchPrompts();
    }

    /**
     * Once the agreement is accepted: the newcomer guide on the first run, else the daily reminder
     * for a logged-in user who has no password yet.
     */
    private void showLaunchPrompts() {
        if (!BaseSettingSp.getInstance().isShowGuide()) {
            final View decor = getWindow().getDecorView();
            // Posted to the decor view so the pop window is shown only once the window is attached
            // and can anchor it.
            decor.post(() -> new GuidePopWindow(this).showAtLocation(decor, Gravity.TOP, 0, 0));
        } else if (!BaseSettingSp.getInstance().getTodaySetPwd()) {
            // Marked before the dialog shows, so it counts as shown whichever button closes it.
            BaseSettingSp.getInstance().setTodaySetPwd();
            new BasicDialog(this).setTitle("您还没有设置登录密码").setSubTitle("设置密码后可使用密码登录，登录更快捷")
                    .setLeftBtn("以后再说").setRightBtn("去设置")
                    .setOnBtnClickListener(new OnBtnClickListener() {
                        @Override
                        public void leftClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightClick(AlertDialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(MainActivity.this, RegisterPwdActivity.class);
                            intent.putExtra("phone", BaseSettingSp.getInstance().getPhone());
                            intent.putExtra("source", 1);
                            startActivity(intent);
                        }
                    }).show();
        }
    }

    /** The newcomer guide: the first window, then the second, then the dialog; shown once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowGuideEvent event) {
        // Step 1 opens the second guide window; any other step marks the guide as shown and opens
        // the closing dialog.
        if (event.getStep() == 1) {
            new Guide2PopWindow(this).showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        } else {
            BaseSettingSp.getInstance().setShowGuide(true);
            new GuidePopDialog(this).show();
        }
    }

    /**
     * Ordered, so that it runs after ParamTools has stored what it fetched. Decides once per launch:
     * the urgent notice (parameter urgent_notice, a JSON UrgentNotice, shown once per No), the
     * newcomer coupon for guests (coupon_setting, offered once) and the VIP privileges pop-up
     * (vip_pop_switch) for users who are not VIP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessage(GetParamEvent event) {
        if (paramPromptsShown) {
            return;
        }
        // Set before any prompt is built, so a later event returns early even if something below
        // fails.
        paramPromptsShown = true;
        String notice = ParamTools.getString("urgent_notice", "");
        // A blank parameter skips the notice; otherwise it is parsed as JSON into UrgentNotice.
        if (!Utils.isBlank(notice)) {
            UrgentNotice urgentNotice = JSON.parseObject(notice, UrgentNotice.class);
            // Shown only when the notice asks to pop up and its No is not yet marked as shown;
            // this code does not mark it.
            if (urgentNotice.isEject() && !BaseSettingSp.getInstance().isShowUrgentInfo(urgentNotice.getNo())) {
                new UrgentNoticeDialog(this, urgentNotice).show();
            }
        }
        // Guests only, when a coupon setting exists and the offer was never made; the flag is set
        // before the event is posted.
        if (!BaseSettingSp.getInstance().isLogin() && !Utils.isBlank(ParamTools.getString("coupon_setting", ""))
                && !BaseSettingSp.getInstance().getMainRewardDialog()) {
            BaseSettingSp.getInstance().setMainRewardDialog();
            EventBus.getDefault().post(new ShowRegisterCouponEvent());
        }
        // No once-only flag here: the pop-up shows on each launch where the switch is on and the
        // user is not VIP.
        if (ParamTools.getSwitch("vip_pop_switch", false) && !BaseSettingSp.getInstance().isVip()) {
            new VipPopDialog(this, 1).show();
        }
    }

    /** A guest is offered the newcomer coupon: it is handed out after registering or logging in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowRegisterCouponEvent event) {
        new BasicDialog(this).setTitle("新人礼包").setSubTitle("注册登录即可领取会员优惠券")
                .setLeftBtn("以后再说").setRightBtn("立即领取")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void leftClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void rightClick(AlertDialog dialog) {
                        dialog.dismiss();
                        ProfileUtils.toLogin(MainActivity.this, "couponDialog");
                    }
                }).show();
    }

    /** A coupon was handed out (CouponTools.getCoupon): show it, then the coupon list or the VIP page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ShowCouponEvent event) {
        NativeCoupon coupon = event.getNativeCoupon();
        // The expiry date is computed by CouponTools.getExpireTime2 from the coupon's receive time
        // and duration.
        new BasicDialog(this).setTitle("恭喜获得" + coupon.getPrice() + "元会员优惠券")
                .setSubTitle("有效期至" + CouponTools.getExpireTime2(coupon.getReceiveTime(), coupon.getDuration()))
                .setLeftBtn("查看优惠券").setRightBtn("立即使用")
                .setOnBtnClickListener(new OnBtnClickListener() {
                    @Override
                    public void leftClick(AlertDialog dialog) {
                        dialog.dismiss();
                        startActivity(new Intent(MainActivity.this, CouponActivity.class));
                    }

                    @Override
                    public void rightClick(AlertDialog dialog) {
                        dialog.dismiss();
                        VipUtils.toVip(MainActivity.this, "couponDialog");
                    }
                }).show();
    }

    /** Posted by the result screen: invite friends to a group test, once a day. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ToInviteFriendDialogEvent event) {
        // Only for logged-in users while the flag is unset; the flag is set before the dialog
        // shows.
        if (BaseSettingSp.getInstance().isLogin() && !BaseSettingSp.getInstance().getInviteFriendDialogTimes()) {
            BaseSettingSp.getInstance().setInviteFriendDialogTimes();
            new InviteFriendsDialog(this).show();
        }
    }

    /** Posted by MarketListenService after the user went to rate the app: one free test. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RateEvent event) {
        // Guests get nothing, since the request is built from the stored phone number and user id.
        if (!BaseSettingSp.getInstance().isLogin()) {
            return;
        }
        long timeStamp = System.currentTimeMillis();
        String phoneNumber = BaseSettingSp.getInstance().getPhone();
        String md5Info = "";
        try {
            // The signature is an MD5 of phone number, a fixed salt and the timestamp, joined in
            // that order; if encoding fails it stays empty and the request is still sent.
            md5Info = MD5Utils.md5Encode(phoneNumber + "SIGN_SALT" + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // On success the user is reloaded first, and the thank-you toast appears in that reload's
        // callback; an error anywhere in the chain shows the failure toast.
        NetWorkManager.getRequest().receiveCommentAward(phoneNumber, BaseSettingSp.getInstance().getUserId(), timeStamp, md5Info)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(count -> ProfileUtils.getUser((hasUser, msg) ->
                        ToastUtils.showToastCustomize(MainActivity.this, "感谢您的好评，送你一次免费测试～")), throwable -> {
                    ToastUtils.showToastCustomize(MainActivity.this, "奖励领取失败，请稍后重试");
                });
    }
}
