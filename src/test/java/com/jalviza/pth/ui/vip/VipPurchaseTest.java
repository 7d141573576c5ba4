/*
 * Follows one VIP purchase from the profile tab to a failed payment. The price parameter lists
 * plans separated by ';', each with five '@'-separated fields. The test picks the second plan,
 * pays through the zpay row, and checks the order stored on the server. PaymentActivity finishes
 * at once without paying; its result is passed back by hand, and the unpaid check two seconds
 * later must leave the order unpaid and the user without membership.
 */
package com.jalviza.pth.ui.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.main.PandaVipActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import localserver.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest extends JobTestSupport {

    @Test
    public void purchaseMakesAnOrderAndEndsUnpaid() throws Exception {
        server.state().params().put("sc_vip_price_setting_pro", "7天无限测试@周卡会员@9.99@每天仅需1.4元@organization.test.sc.7;"
                + "90天无限测试@季卡会员@50@每天仅需0.55元@organization.test.sc.90");
        registered("13800001111");
        MainActivity main = launch();
        click(main, R.id.tv_main_tab_profile);
        click(main, R.id.rl_vip);
        PandaVipActivity vip = next(main, PandaVipActivity.class);

        RecyclerView plans = vip.findViewById(R.id.rv_vip_price);
        assertEquals(2, plans.getChildCount());
        assertEquals("周卡会员", text(plans.getChildAt(0), R.id.tv_quarter_title));
        assertEquals("季卡会员", text(plans.getChildAt(1), R.id.tv_quarter_title));
        // The price 50 from the parameter is shown as "¥50.0", formatted as a decimal number.
        assertEquals("¥50.0", text(plans.getChildAt(1), R.id.tv_quarter_price));
        plans.getChildAt(1).performClick();
        idle();

        click(vip, R.id.tv_active_vip);
        Dialog channel = ShadowDialog.getLatestDialog();
        assertEquals("购买季卡会员", text(channel, R.id.tv_dialog_vip_sub_title));
        // Choosing the zpay row is what makes the stored order carry payChannel alipay.
        click(channel, R.id.rl_dialog_vip_zpay);
        click(channel, R.id.tv_dialog_vip_btn);

        // The order reaches the server, then the payment SDK opens and answers without a payment.
        waitFor(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        ServerState.Order order = server.state().orders().get(0);
        assertEquals("organization.test.sc.90", order.productId);
        assertEquals("alipay", order.payChannel);
        assertEquals(50f, order.price, 0);
        Intent pay = shadowOf(vip).getNextStartedActivityForResult().intent;
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Robolectric does not deliver activity results by itself, so the result PaymentActivity
        // set is handed back to the VIP page through receiveResult.
        shadowOf(vip).receiveResult(pay, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());

        // Two seconds later the order is checked: unpaid.
        shadowOf(vip.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The wait skips the channel dialog and any dialog without tv_title until the "has the
        // payment been completed" dialog is showing. Its right button then reports a payment
        // error.
        waitFor(() -> ShadowDialog.getLatestDialog() != channel && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog unpaid = ShadowDialog.getLatestDialog();
        assertEquals("是否已完成支付", text(unpaid, R.id.tv_title));
        click(unpaid, R.id.tv_right);
        waitFor(() -> "支付出错啦～请确认支付软件已安装".equals(toast()));
        assertFalse(server.state().order(order.orderNo).paid);
        assertFalse(vip.isFinishing());
        assertTrue(server.state().user("13800001111").memberType == 0);
    }
}
