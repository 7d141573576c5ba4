package com.jalviza.pth.common.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 今天的日期 yyyy-MM-dd (BaseSettingSp keys and compares days with this format)
     */
    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String longToDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }
}
