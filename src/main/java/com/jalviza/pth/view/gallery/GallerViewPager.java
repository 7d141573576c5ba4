package com.jalviza.pth.view.gallery;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述: 画廊ViewPager. Pages narrower than the pager (set by its padding) leave the
 * neighbouring pages visible at the sides; they are kept alive and not clipped.
 */
public class GallerViewPager extends ViewPager {

    public GallerViewPager(Context context) {
        super(context);
        init();
    }

    public GallerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClipToPadding(false);
        setClipChildren(false);
        setOffscreenPageLimit(3);
    }
}
