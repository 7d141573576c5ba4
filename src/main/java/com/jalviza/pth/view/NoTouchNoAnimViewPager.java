/*
 * ViewPager that ignores all touches and, through the one-argument setCurrentItem, changes page
 * without the sliding animation.
 */
package com.jalviza.pth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for tabbed content: swiping does nothing and page changes from code jump without the
 * sliding animation.
 */
public class NoTouchNoAnimViewPager extends ViewPager {

    public NoTouchNoAnimViewPager(Context context) {
        super(context);
    }

    public NoTouchNoAnimViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves every touch to the page's own views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Declining the down means this pager gets no further events of that gesture, so nothing
        // pages by swiping.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload is changed; setCurrentItem(item, true) still animates.
        super.setCurrentItem(item, false);
    }
}
