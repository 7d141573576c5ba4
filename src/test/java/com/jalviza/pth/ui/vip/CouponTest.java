/*
 * Robolectric test of the newcomer coupon. The mock server's coupon setting is put in place before
 * launch, so a guest sees the offer dialog. The guest then registers through the account screen
 * opened from that dialog. Registration brings a dialog with the coupon's price and expiry date,
 * and from it the coupon list opens with one coupon carrying a live countdown. Tapping the coupon
 * opens the VIP screen tagged with the coupon as its source.
 */
package com.jalviza.pth.ui.vip;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.CouponTools;
import com.jalviza.pth.ui.coupon.view.CouponActivity;
import com.jalviza.pth.ui.main.MainActivity;
import com.jalviza.pth.ui.main.PandaVipActivity;
import com.jalviza.pth.ui.profile.view.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest extends JobTestSupport {

    @Test
    public void guestIsOfferedTheNewcomerCouponAndGetsItOnRegistering() {
        // The coupon setting gives a price of 10 and an expiry of 48, which the expiry date below
        // treats as hours.
        server.state().params().put("coupon_setting", "{\"couponPrice\":10,\"expireTime\":48}");
        MainActivity main = launch();

        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("新人礼包", text(offer, R.id.tv_title));
        // The offer's right button opens the account screen, tagged with the dialog as its source.
        click(offer, R.id.tv_right);
        AccountActivity account = next(main, AccountActivity.class);
        assertEquals("couponDialog", account.getIntent().getStringExtra("source"));
        ((EditText) account.findViewById(R.id.et_login_phone)).setText("13800003333");
        click(account, R.id.tv_login_phone_btn);
        // The password field appears only after the phone step answers, so the test polls for it.
        waitFor(() -> account.findViewById(R.id.et_register_pwd) != null);
        ((EditText) account.findViewById(R.id.et_register_pwd)).setText("abc12345");
        click(account, R.id.tv_register_pwd_btn);

        // Registered: the coupon is handed out and shown on the main screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        Dialog got = ShadowDialog.getLatestDialog();
        // 48 × 3,600,000 ms = 172,800,000 ms, or two days ahead, formatted as a date only.
        String expiry = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 48 * 3600_000L));
        assertEquals("恭喜获得10元会员优惠券", text(got, R.id.tv_title));
        assertEquals("有效期至" + expiry, text(got, R.id.tv_subtitle));
        // The left button opens the coupon list.
        click(got, R.id.tv_left);

        CouponActivity coupons = next(main, CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        assertEquals(1, list.getChildCount());
        assertEquals("10", text(list.getChildAt(0), R.id.tv_price));
        assertEquals("会员期至" + expiry, text(list.getChildAt(0), R.id.tv_expired_time));
        // Lets the countdown's first update set the remaining-time text.
        idle();
        // The countdown is a prefix, an optional whole-day part of 1 or 2 days, and hh:mm:ss. For
        // example, "还剩1天23:59:59" just after the coupon is issued.
        assertTrue(text(list.getChildAt(0), R.id.tv_remind_time).matches("还剩(1天|2天)?\\d\\d:\\d\\d:\\d\\d"));
        list.getChildAt(0).performClick();
        idle();
        PandaVipActivity vip = next(coupons, PandaVipActivity.class);
        assertEquals("coupon", vip.getIntent().getStringExtra("source"));
    }
}
