package com.jalviza.pth.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages are changed only from code (tabs), never by swiping. A horizontal swipe
 * the user makes is still reported to OnScrollTypeListener as SCROLL_LEFT or SCROLL_RIGHT.
 */
public class NoScrollViewPager extends ViewPager {
    /** The finger moved to the left (towards the next page). */
    public static final int SCROLL_LEFT = 1;
    /** The finger moved to the right (towards the previous page). */
    public static final int SCROLL_RIGHT = 2;

    private OnScrollTypeListener onScrollTypeListener;
    private float downX;
    private float downY;
    private int touchSlop;

    public NoScrollViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollTypeListener(OnScrollTypeListener onScrollTypeListener) {
        this.onScrollTypeListener = onScrollTypeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (onScrollTypeListener != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    onScrollTypeListener.scrollType(dx < 0 ? SCROLL_LEFT : SCROLL_RIGHT);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never take the gesture from the page's own views.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the down is kept (so the swipe's end still arrives); nothing pages.
        return ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    public interface OnScrollTypeListener {
        void scrollType(int type);
    }
}
