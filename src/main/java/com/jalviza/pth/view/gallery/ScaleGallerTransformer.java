/*
 * Page transformer for a ViewPager gallery that shrinks and fades each page as it moves off
 * centre, down to 85% scale and 50% opacity, and shifts side pages toward the centre so that the
 * neighbours peek in.
 */
package com.jalviza.pth.view.gallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述:画廊缩进动画
 */
public class ScaleGallerTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position >= -1 || position <= 1) {
            float height = page.getHeight();
            float width = page.getWidth();
            // Scale is 1 at the centre and falls linearly with the distance until it is clamped;
            // e.g. position 0.1 gives 0.9, and position 0.5 gives 0.85.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = height * (1 - scaleFactor) / 2;
            float horzMargin = width * (1 - scaleFactor) / 2;
            page.setPivotY(height * 0.5f);
            page.setPivotX(width * 0.5f);
            // Pages on the left (negative position) move right, and pages on the right move left,
            // so both close in on the centred page.
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            // Maps scale from the range 0.85..1 onto alpha 0.5..1; e.g. scale 0.9 gives 0.5 +
            // (0.05 / 0.15) * 0.5 ≈ 0.667.
            page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
