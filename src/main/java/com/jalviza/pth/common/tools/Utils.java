/*
 * Static helpers that each read from a Context or Activity: dp-to-pixel conversion, screen size,
 * package version, manifest meta-data, raw resource lookup, connectivity, and launching another
 * installed app by package name. getLocalVersion and getVersion share getPackageInfo, which turns
 * a missing package into null so that both can fall back to a default.
 */
package com.jalviza.pth.common.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 常用工具：尺寸换算、版本、渠道、网络、跳转 QQ/微信
 */
public class Utils {

    /**
     * Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    /**
     * Each call fills a fresh DisplayMetrics, so getScreenWidth and getScreenHeight query the
     * default display separately.
     */
    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * versionCode，取不到时为 0
     */
    @SuppressWarnings("deprecation")
    public static int getLocalVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * versionName，取不到时为 ""
     */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Flags 0 asks only for basic package data, and NameNotFoundException becomes null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The application's manifest meta-data value for key (e.g. UMENG_CHANNEL), "" when absent.
     */
    public static String getMeteDate(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. Values are read as Object, so a
            // non-string entry is turned into text by String.valueOf; for example, an integer 5
            // becomes "5".
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * raw 资源 id（按文件名），没有时为 0
     */
    public static int getMp3Id(String name, Context context) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }

    public static boolean isBlank(String str) {
        // Whitespace-only text counts as blank: "  " trims to length 0 and gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNetOk(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is present but not yet connected counts as offline.
        return info != null && info.isConnected();
    }

    public static void toQQ(Context context) {
        launchApp(context, "com.tencent.mobileqq", "请检查您是否已安装qq");
    }

    public static void toWetchat(Context context) {
        launchApp(context, "com.tencent.mm", "请检查您是否已安装微信");
    }

    private static void launchApp(Context context, String packageName, String notInstalled) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is missing or has no launcher
        // entry, and in that case only the toast is shown.
        if (intent == null) {
            ToastUtils.showToastCustomize(context, notInstalled);
            return;
        }
        // NEW_TASK lets startActivity run from a non-activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
