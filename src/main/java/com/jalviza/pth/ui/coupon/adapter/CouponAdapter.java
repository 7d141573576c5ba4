/*
 * Binds each NativeCoupon to a list row that shows its price, an expiry label and a live
 * countdown. Both expiry strings come from CouponTools, using the coupon's receive time and
 * duration. A CountDownTimer drives the countdown and is stored in the remaining-time view's tag.
 * This lets a recycled row stop the earlier row's timer before it starts its own.
 */
package com.jalviza.pth.ui.coupon.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseRecyclerAdapter;
import com.jalviza.pth.common.base.BaseRecyclerViewHolder;
import com.jalviza.pth.common.tools.CouponTools;
import com.jalviza.pth.model.pay.NativeCoupon;

import java.util.Map;

public class CouponAdapter extends BaseRecyclerAdapter<NativeCoupon> {
    public CouponAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, int position) {
        TextView tvPrice = (TextView) viewHolder.getView(R.id.tv_price);
        TextView tvExpiredTime = (TextView) viewHolder.getView(R.id.tv_expired_time);
        TextView tvRemindTime = (TextView) viewHolder.getView(R.id.tv_remind_time);
        NativeCoupon nativeCoupon = getData().get(position);
        tvPrice.setText(nativeCoupon.getPrice()+ "");
        String receiveTime = nativeCoupon.getReceiveTime();
        // Two expiry formats are computed: the first is parsed back into a millisecond value for
        // the timer, and the second is only shown as text.
        String expiredTime = CouponTools.getExpireTime(receiveTime, nativeCoupon.getDuration());
        String expiredTime2 = CouponTools.getExpireTime2(receiveTime, nativeCoupon.getDuration());
        long timeFormDate = CouponTools.getTimeFormDate(expiredTime, "yyyy-MM-dd HH:mm:ss");
        tvExpiredTime.setText("\u4f1a\u5458\u671f\u81f3" + expiredTime2);
        // Rows are reused, so any timer left on this view by an earlier binding is cancelled
        // first; otherwise two timers would write to the same TextView.
        if (tvRemindTime.getTag() instanceof CountDownTimer) {
            ((CountDownTimer) tvRemindTime.getTag()).cancel();
        }
        CountDownTimer timer = new CountDownTimer(timeFormDate, 1000) {
            @Override
            public void onTick(long l) {
                Map<String, String> map = CouponTools.formatDuring(l);
                String day1 = map.get("day");
                // A zero day count drops the day part, so the text starts at the hours.
                String day = day1.equals("0") ? "" : day1 + "\u5929";
                String hour = map.get("hour");
                String minute = map.get("minute");
                String second = map.get("second");
                tvRemindTime.setText("\u8fd8\u5269" + day + hour + ":" + minute + ":" + second);
            }

            @Override
            public void onFinish() {

            }
        }.start();
        tvRemindTime.setTag(timer);
    }
}
