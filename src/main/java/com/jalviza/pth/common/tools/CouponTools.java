package com.jalviza.pth.common.tools;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jalviza.pth.model.pay.Coupon;
import com.jalviza.pth.model.pay.NativeCoupon;
import com.jalviza.pth.ui.coupon.ShowCouponEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 本地优惠券：a coupon is received at receiveTime ("yyyy-MM-dd HH:mm:ss") and lasts duration hours.
 */
public class CouponTools {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * 领取优惠券 after a login: the online parameter coupon_setting (JSON of Coupon: couponPrice,
     * expireTime in hours) describes it, and it is stored when the user holds none yet, then shown
     * (ShowCouponEvent). Without that parameter nobody gets a coupon.
     */
    public static void getCoupon(Context context) {
        String setting = ParamTools.getString("coupon_setting", "");
        if (Utils.isBlank(setting)) {
            return;
        }
        Coupon coupon;
        try {
            coupon = JSON.parseObject(setting, Coupon.class);
        } catch (Exception e) {
            return;
        }
        if (coupon == null || coupon.getCouponPrice() <= 0 || coupon.getExpireTime() <= 0) {
            return;
        }
        NativeCouponDao dao = DaoManager.getInstance(context).getDaoSession().getNativeCouponDao();
        if (dao.count() > 0) {
            return;
        }
        String receiveTime = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date());
        NativeCoupon nativeCoupon = new NativeCoupon(null, coupon.getCouponPrice(), receiveTime, coupon.getExpireTime());
        dao.insert(nativeCoupon);
        EventBus.getDefault().post(new ShowCouponEvent(nativeCoupon));
    }

    /**
     * 过期时间 yyyy-MM-dd HH:mm:ss, "" when receiveTime cannot be read
     */
    public static String getExpireTime(String receiveTime, int duration) {
        Date expire = expireDate(receiveTime, duration);
        return expire == null ? "" : new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(expire);
    }

    /**
     * 过期日期 yyyy-MM-dd for display
     */
    public static String getExpireTime2(String receiveTime, int duration) {
        Date expire = expireDate(receiveTime, duration);
        return expire == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(expire);
    }

    private static Date expireDate(String receiveTime, int duration) {
        Date received = parse(receiveTime, TIME_PATTERN);
        return received == null ? null : new Date(received.getTime() + duration * HOUR);
    }

    /**
     * The time left from now until the date (in pattern), in ms; 0 when it is past or unreadable.
     * The coupon list counts this down as "还剩".
     */
    public static long getTimeFormDate(String date, String pattern) {
        Date parsed = parse(date, pattern);
        if (parsed == null) {
            return 0;
        }
        return Math.max(0, parsed.getTime() - System.currentTimeMillis());
    }

    private static Date parse(String date, String pattern) {
        if (Utils.isBlank(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * ms split into day (no padding, "0" for none), hour, minute, second (two digits each)
     */
    public static Map<String, String> formatDuring(long mss) {
        long days = mss / (24 * HOUR);
        long hours = mss % (24 * HOUR) / HOUR;
        long minutes = mss % HOUR / (60 * 1000);
        long seconds = mss % (60 * 1000) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("day", String.valueOf(days));
        map.put("hour", String.format(Locale.US, "%02d", hours));
        map.put("minute", String.format(Locale.US, "%02d", minutes));
        map.put("second", String.format(Locale.US, "%02d", seconds));
        return map;
    }
}
