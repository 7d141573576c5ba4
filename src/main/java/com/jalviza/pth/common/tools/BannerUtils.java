package com.jalviza.pth.common.tools;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 图片工具
 */
public class BannerUtils {

    /**
     * Shows the icon of an initial/final/tone: drawable "vowel_icon_" + number when the app has
     * one, otherwise the shared "vowel_icon".
     */
    public static void setVowelIcon(Activity activity, ImageView imageView, String number) {
        if (activity == null || imageView == null) {
            return;
        }
        String pkg = activity.getPackageName();
        int id = activity.getResources().getIdentifier("vowel_icon_" + number, "drawable", pkg);
        if (id == 0) {
            id = activity.getResources().getIdentifier("vowel_icon", "drawable", pkg);
        }
        if (id != 0) {
            imageView.setImageResource(id);
        }
    }
}
