/*
 * Finds a header once after inflation (the first child of the scroll content) and stretches it
 * while the user drags down with the list at the top. The first move at scroll position 0 records
 * the start point and header size; later moves set the header's layout height from half the drag
 * distance, up to MAX_ZOOM times the start height. Release or cancel animates the height back and
 * then restores the original layout height rule. Every scroll change is also forwarded to an
 * optional OnScrollListener.
 */
package com.jalviza.pth.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (the first view inside its content) stretches when the list is pulled
 * down at the top and springs back on release. Scroll positions are reported to OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {
    /** The header grows by half the finger's travel, up to this many times its height. */
    private static final float MAX_ZOOM = 1.5f;

    /**
     * Null when the view was not inflated from XML or its content has no child view group; touch
     * handling is then plain ScrollView.
     */
    private View zoomView;
    /**
     * Measured height at the start of a gesture; the base of the stretch and the spring-back
     * target.
     */
    private int zoomViewHeight;
    /**
     * The layout params height at gesture start, which may be a constant such as wrap_content
     * rather than pixels; restored when the gesture ends.
     */
    private int zoomParamHeight;
    private float startY;
    /**
     * True from the gesture's first move at the top until release, cancel, or dragging back above
     * the start point.
     */
    private boolean zooming;
    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only after XML inflation, and only once, so a header swapped in later is not
        // noticed.
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            zoomView = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                    ? ((ViewGroup) content).getChildAt(0) : null;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            // Uses getAction, not the masked action, so secondary pointer events fall to the
            // default branch.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The first move at the top only records the start; it is not consumed, so
                    // ScrollView still sees it.
                    if (!zooming) {
                        if (getScrollY() != 0) {
                            break;
                        }
                        startY = ev.getY();
                        zoomViewHeight = zoomView.getHeight();
                        zoomParamHeight = zoomView.getLayoutParams() != null
                                ? zoomView.getLayoutParams().height : zoomViewHeight;
                        // A header not yet laid out, with height 0, never starts a zoom.
                        zooming = zoomViewHeight > 0;
                        break;
                    }
                    // Half the finger travel: a 300px header dragged 200px grows to 400px, and
                    // from 300px of drag on it stays capped at 450px.
                    float distance = (ev.getY() - startY) * 0.5f;
                    // Dragging back above the start point ends the zoom and restores the original
                    // height so normal scrolling resumes.
                    if (distance < 0) {
                        zooming = false;
                        setZoomHeight(zoomParamHeight);
                        break;
                    }
                    setZoomHeight((int) Math.min(zoomViewHeight + distance, zoomViewHeight * MAX_ZOOM));
                    // Consumed so ScrollView does not scroll while the header is stretching.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (zooming) {
                        zooming = false;
                        // The event still reaches ScrollView after the animation starts.
                        springBack();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        // Without layout params the height cannot change and the zoom has no visible effect.
        if (lp != null) {
            lp.height = height;
            zoomView.setLayoutParams(lp);
        }
    }

    private void springBack() {
        // Animates from the current laid-out height to the height measured at gesture start, over
        // 200 ms.
        ValueAnimator animator = ValueAnimator.ofInt(zoomView.getHeight(), zoomViewHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Back to the layout's own height rule (e.g. wrap_content).
                setZoomHeight(zoomParamHeight);
            }
        });
        animator.start();
    }

    /**
     * Called on every scroll change with positions in pixels.
     */
    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
