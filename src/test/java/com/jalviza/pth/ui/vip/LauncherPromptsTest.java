/*
 * Drives MainActivity under Robolectric through the prompts it can raise: the newcomer guide, the
 * password reminder, the update and urgent-notice dialogs, the rating reward, the invite-a-group
 * dialogs, the free-test gate, and the VIP pop-up with the offer shown on leaving. Each test first
 * seeds the local server's parameters or the saved settings in BaseSettingSp, then launches. It
 * finds the popup or dialog shown most recently through Robolectric's shadows and clicks views by
 * id. Several tests mark the guide as already shown so it does not come up in front of the prompt
 * under test. Server answers are awaited with waitFor before the next check.
 */
package com.jalviza.pth.ui.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.tools.DateUtils;
import com.jalviza.pth.common.tools.ParamTools;
import com.jalviza.pth.service.MarketListenService;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.main.PandaVipActivity;
import com.jalviza.pth.ui.profile.view.RegisterPwdActivity;
import com.jalviza.pth.ui.test.message.ToInviteFriendDialogEvent;
import com.jalviza.pth.ui.test.view.PaperShowActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherPromptsTest extends JobTestSupport {

    @Test
    public void newcomerGuideRunsItsThreeStepsOnce() {
        MainActivity main = launch();
        // The guide's first two steps are PopupWindows, and the latest one the application's
        // shadow has seen is the step showing now.
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        assertTrue(first.isShowing());
        // Clicking a step's container closes it and opens the next step, so the second popup must
        // be a different window and the first must be hidden.
        first.getContentView().findViewById(R.id.rl_container).performClick();
        idle();
        PopupWindow second = shadowOf(app).getLatestPopupWindow();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        second.getContentView().findViewById(R.id.rl_container).performClick();
        idle();
        // The third step is a Dialog with two pages: rl_guide2 stays hidden until the first click,
        // and the second click closes the dialog and records the guide as shown.
        Dialog last = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, last.findViewById(R.id.rl_guide2).getVisibility());
        click(last, R.id.rl_container);
        assertEquals(View.VISIBLE, last.findViewById(R.id.rl_guide2).getVisibility());
        click(last, R.id.rl_container);
        assertFalse(last.isShowing());
        assertTrue(BaseSettingSp.getInstance().isShowGuide());

        // A second launch must raise no guide: the latest popup is still the second step from
        // before, because no new PopupWindow was created.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(second, shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void userWithoutPasswordIsRemindedOnceADay() throws Exception {
        // Marking the guide as seen keeps it from covering the reminder, and the user is
        // registered with no password set.
        BaseSettingSp.getInstance().setShowGuide(true);
        registered("13800006666");
        BaseSettingSp.getInstance().setUserPwdStatus(false);
        MainActivity main = launch();
        Dialog remind = ShadowDialog.getLatestDialog();
        // Accepting the reminder ("you have not set a login password") opens RegisterPwdActivity,
        // which splits the number 3-4-4 (13800006666 becomes 138 0000 6666). The reminder is then
        // recorded as done for today.
        assertEquals("您还没有设置登录密码", text(remind, R.id.tv_title));
        click(remind, R.id.tv_right);
        RegisterPwdActivity pwd = next(main, RegisterPwdActivity.class);
        assertEquals("设置登录密码，登录更快捷", text(pwd, R.id.tv_register_title));
        assertEquals("可使用密码登录您138 0000 6666账号", text(pwd, R.id.tv_register_phone));
        assertTrue(BaseSettingSp.getInstance().getTodaySetPwd());
    }

    @Test
    public void updatePromptFromTheParameters() {
        server.state().params().put("update_app_switch", "on");
        server.state().params().put("update_app_setting", "5@huawei,oppo");
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The first start fetches the parameters, and waitFor holds until update_app_setting has
        // reached ParamTools.paramList. That activity is then torn down.
        waitFor(() -> "5@huawei,oppo".equals(ParamTools.paramList.get("update_app_setting")));
        first.pause().stop().destroy();

        // The next start of the app reads the parameters it stored.
        ParamTools.paramList.clear();
        // With paramList emptied, the dialog on this start can only come from the stored copy. The
        // 500 ms of looper time let posted work run before the dialog is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", text(update, R.id.tv_update_title));
        click(update, R.id.tv_confirm);
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.jalviza.pth", market.getDataString());
        assertFalse(update.isShowing());
    }

    @Test
    public void urgentNoticeShowsOncePerNumber() {
        // The notice parameter is JSON. After decoding, its content holds a literal backslash
        // followed by n, which the dialog must show as a real line break. "No" 7 is the number the
        // shown notice is recorded under.
        server.state().params().put("urgent_notice", "{\"dialogTitle\":\"考试报名通知\",\"dialogContent\":\"报名已开始\\\\n请尽快报名\","
                + "\"dialogBtnText\":\"我知道了\",\"isEject\":true,\"No\":\"7\"}");
        launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("考试报名通知", text(notice, R.id.tv_notice_title));
        assertEquals("报名已开始\n请尽快报名", text(notice, R.id.tv_notice_content));
        click(notice, R.id.tv_notice_know);
        assertFalse(notice.isShowing());
        assertTrue(BaseSettingSp.getInstance().isShowUrgentInfo("7"));

        // A second launch with the same notice number must show no new dialog, so the latest
        // dialog is still the dismissed one.
        launch();
        assertEquals(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void ratingTheAppEarnsAFreeTest() throws Exception {
        BaseSettingSp.getInstance().setShowGuide(true);
        registered("13800007777");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Tapping the encourage row both opens the market page and starts MarketListenService.
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_encourage);
        assertEquals("market://details?id=com.jalviza.pth", shadowOf(main).getNextStartedActivity().getDataString());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MarketListenService.class.getName(), service.getComponent().getClassName());

        // The user is in the market now; the service notices that the app went to the background.
        Robolectric.buildService(MarketListenService.class, service).create().startCommand(0, 1);
        // Robolectric only records startService, so the service was built and started by hand from
        // the same intent. Pausing and stopping the activity then puts the app in the background,
        // and ten seconds of looper time let the service react.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The toast thanks the user for the rating and grants one free test. Afterwards the
        // server's count and the local count both read 2.
        waitFor(() -> "感谢您的好评，送你一次免费测试～".equals(toast()));
        assertEquals(2, server.state().user("13800007777").testCount);
        assertEquals(2, BaseSettingSp.getInstance().getTestCount().intValue());
    }

    @Test
    public void inviteFriendsOpensAGroupAndCollectsItsAward() throws Exception {
        registered("13800008888");
        MainActivity main = launch();
        // The result screen posts this when a user without free tests leaves it.
        EventBus.getDefault().post(new ToInviteFriendDialogEvent());
        // Running the main looper lets the event's subscriber show the invite dialog.
        idle();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("邀请好友组团测试", text(invite, R.id.tv_title));
        // Confirming opens a group on the server. waitFor holds until a different dialog titled
        // "group opened" replaces the invite one; it reports 0 friends joined and 3 still missing.
        click(invite, R.id.tv_confirm);
        waitFor(() -> ShadowDialog.getLatestDialog() != invite && "开团成功".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_title)));
        Dialog group = ShadowDialog.getLatestDialog();
        assertEquals("已有0位好友加入，还差3位成团", text(group, R.id.tv_subtitle));
        assertEquals("邀请好友", text(group, R.id.tv_confirm));
        // The share button starts a chooser, which wraps the share intent in EXTRA_INTENT, and the
        // share text names group number 1.
        click(group, R.id.tv_confirm);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("团号1"));

        // A friend joins; the next day the user comes back to his group and collects the award.
        register("13900001234");
        // The server must accept the friend's join before the award can be offered.
        assertTrue(server.state().joinGroup("13800008888", "13900001234"));
        // The invite dialog is counted per day in the base_setting preferences, under
        // inviteFriendDialogTimes followed by today's date. Removing that key lets the event show
        // the dialog again within the same day.
        app.getSharedPreferences("base_setting", 0).edit().remove("inviteFriendDialogTimes" + DateUtils.getToday()).commit();
        EventBus.getDefault().post(new ToInviteFriendDialogEvent());
        idle();
        click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        waitFor(() -> "已有1位好友加入，还差2位成团".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_subtitle)));
        Dialog again = ShadowDialog.getLatestDialog();
        // With one friend in, the button offers one free test. Claiming it raises the server count
        // to 2, and the toast reports 2 remaining.
        assertEquals("领取1次免费测试", text(again, R.id.tv_confirm));
        click(again, R.id.tv_confirm);
        waitFor(() -> "领取成功，剩余免费测试2次".equals(toast()));
        assertEquals(2, server.state().user("13800008888").testCount);

        // A further event after the award has been collected raises no new dialog: the latest is
        // still the claimed one.
        EventBus.getDefault().post(new ToInviteFriendDialogEvent());
        idle();
        assertEquals(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void testGateOffersVip() throws Exception {
        // With normal_free_switch off and a count of 0, the user has no free test left, and
        // waitFor holds until the home page shows 0.
        server.state().params().put("normal_free_switch", "off");
        BaseSettingSp.getInstance().setShowGuide(true);
        registered("13800009999");
        server.state().setTestCount("13800009999", 0);
        MainActivity main = launch();
        waitFor(() -> "剩余免费测试0次".equals(text(main, R.id.tv_free_times)));
        click(main, R.id.rl_to_test);
        PaperShowActivity paper = next(main, PaperShowActivity.class);
        // Starting the paper opens the gate dialog ("free tries used up") instead of a test, with
        // tv_test_max hidden. Confirming it opens PandaVipActivity with source homePage.
        click(paper, R.id.tv_start_test);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertEquals("免费次数已用完", text(gate, R.id.tv_title));
        assertEquals("开通会员可享受无限次模拟测试以及其他特权", text(gate, R.id.tv_subtitle));
        assertEquals(View.GONE, gate.findViewById(R.id.tv_test_max).getVisibility());
        click(gate, R.id.tv_confirm);
        assertEquals("homePage", next(paper, PandaVipActivity.class).getIntent().getStringExtra("source"));
    }

    @Test
    public void vipPrivilegesPopUpThenTheOfferOnLeavingTheVipPage() throws Exception {
        // With vip_pop_switch on, the privileges pop-up appears at launch.
        server.state().params().put("vip_pop_switch", "on");
        BaseSettingSp.getInstance().setShowGuide(true);
        registered("13800000001");
        MainActivity main = launch();
        Dialog pop = ShadowDialog.getLatestDialog();
        ViewGroup pager = pop.findViewById(R.id.view_pager);
        // The pager's children are searched for the "unlimited mock tests" page by its title
        // rather than by its position.
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("无限次模拟测试".equals(text(pager.getChildAt(i), R.id.tv_title))) {
                page = pager.getChildAt(i);
            }
        }
        // Starting VIP from that page closes the pop-up and opens PandaVipActivity with source
        // homePage.
        page.findViewById(R.id.tv_start_vip).performClick();
        idle();
        assertFalse(pop.isShowing());
        PandaVipActivity vip = next(main, PandaVipActivity.class);
        assertEquals("homePage", vip.getIntent().getStringExtra("source"));

        // Closing the VIP page first raises an offer of remaining discount places, a two-digit
        // number starting with 9, and keeps the activity alive. Only the offer's left button
        // finishes the page.
        click(vip, R.id.iv_close);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer, R.id.tv_reminder_number).matches("仅剩9\\d个优惠名额"));
        assertFalse(vip.isFinishing());
        click(offer, R.id.tv_left);
        assertTrue(vip.isFinishing());
    }
}
