/*
 * Builds a vertical list of one TextView row per paper plus offset blank rows at each end, sizes
 * itself to exactly 2 * offset + 1 rows, and treats the middle row as the selection. During
 * scrolling onScrollChanged only recolours the nearest paper row; after the finger lifts,
 * settleCheck polls the scroll position every 50 ms until it stops, then snaps to the nearest
 * paper row and reports it through OnWheelViewListener. Tapping a paper row scrolls it to the
 * middle and notifies both listeners. Calls are expected in the order setOffset, setItems, then
 * setSelection.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalviza.pth.model.practice.PracticeShowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of paper titles. offset empty rows pad both ends so that the first and last paper
 * can reach the middle row, which is the selection (framed by two lines). Indices passed to the
 * listeners count the leading padding rows; setSelection takes the paper's own index.
 */
public class PaperWheelView extends ScrollView {
    private static final int COLOR_SELECTED = Color.parseColor("#2E95FF");
    private static final int COLOR_NORMAL = Color.parseColor("#9A9FA6");

    private LinearLayout container;
    private final List<PracticeShowEntity> items = new ArrayList<>();
    /**
     * Default of one blank row each side; changing it after setItems leaves the existing rows but
     * shifts all index arithmetic.
     */
    private int offset = 1;
    /**
     * Fixed at 40dp; scroll y divided by it gives how many rows have passed the middle.
     */
    private int itemHeight;
    /**
     * Index into the container's rows, padding included; paper rows run from offset to offset +
     * size - 1.
     */
    private int selectedIndex;
    /**
     * No real scroll position is -1, so the first settle check always waits one more round before
     * snapping.
     */
    private int lastScrollY = -1;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;
    private OnWheelClickListener onWheelClickListener;

    public PaperWheelView(Context context) {
        super(context);
        init(context);
    }

    public PaperWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PaperWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setWillNotDraw(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#D5DCE6"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /** Number of empty rows above and below the papers; call before setItems. */
    public void setOffset(int offset) {
        // Negative values become 0, which gives a one-row wheel with no padding.
        this.offset = Math.max(0, offset);
    }

    public void setItems(List<PracticeShowEntity> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        container.removeAllViews();
        // For example 3 papers with offset 1 give 5 rows: blank, three papers, blank.
        int total = items.size() + offset * 2;
        for (int i = 0; i < total; i++) {
            container.addView(createItemView(i));
        }
        // The first paper is highlighted, but there is no scroll and no listener call.
        selectedIndex = offset;
        refreshItemColor();
        requestLayout();
    }

    /**
     * index is the row's container position; padding rows get no text and no click listener.
     */
    private TextView createItemView(final int index) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setSingleLine(true);
        PracticeShowEntity entity = getItem(index);
        if (entity != null) {
            tv.setText(entity.getTitle());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToIndex(index, true);
                    if (onWheelClickListener != null) {
                        onWheelClickListener.onClick(index);
                    }
                }
            });
        }
        return tv;
    }

    private PracticeShowEntity getItem(int index) {
        // Converts a row index to a paper index; padding rows and out-of-range rows give null.
        int pos = index - offset;
        return pos >= 0 && pos < items.size() ? items.get(pos) : null;
    }

    /** Moves the wheel to the paper at position (0-based, without the padding rows). */
    public void setSelection(int position) {
        if (items.isEmpty()) {
            return;
        }
        // Out-of-range positions are clamped: position 10 with 3 papers and offset 1 becomes paper
        // 2, row 3.
        final int index = Math.max(0, Math.min(position, items.size() - 1)) + offset;
        selectedIndex = index;
        refreshItemColor();
        // Before the first layout the scroll range is still 0, so the move waits for it.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToIndex(index, false);
            }
        });
    }

    private void scrollToIndex(int index, boolean smooth) {
        // Scrolling by the paper index places that row in the middle: row 3 with offset 1 and 40dp
        // rows scrolls to 80dp, showing rows 2 to 4.
        int y = (index - offset) * itemHeight;
        if (smooth) {
            smoothScrollTo(0, y);
        } else {
            scrollTo(0, y);
        }
        // Selection and the callback happen immediately, before a smooth scroll has finished.
        select(index);
    }

    private void select(int index) {
        selectedIndex = index;
        refreshItemColor();
        PracticeShowEntity entity = getItem(index);
        if (onWheelViewListener != null && entity != null) {
            // The index passed counts the leading padding rows, not the paper position.
            onWheelViewListener.onSelected(index, entity);
        }
    }

    /**
     * Recolours every row, so the previous highlight is always cleared.
     */
    private void refreshItemColor() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == selectedIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always shows the selection row with offset rows above and below it.
        int height = itemHeight * (offset * 2 + 1);
        // The height is forced exact whatever the parent allows; with offset 1 that is 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only recolours and fires no listener; padding rows are never highlighted.
        int index = Math.round((float) t / itemHeight) + offset;
        if (index != selectedIndex && getItem(index) != null) {
            selectedIndex = index;
            refreshItemColor();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = -1;
            // Restarts the settle polling on every lift, resetting lastScrollY so a fling still in
            // progress is waited out.
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** Waits until a fling has stopped, then centres the nearest row and reports it. */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Rounds to the nearest row: a scroll of 70px with 40px rows gives row 2 plus offset.
            int index = Math.round((float) y / itemHeight) + offset;
            // Clamps to paper rows; with no items the result is offset, which finds no paper, so
            // no callback fires.
            index = Math.max(offset, Math.min(index, offset + items.size() - 1));
            // This smooth scroll is not watched again; selection and callback run immediately.
            scrollToIndex(index, true);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending settle check so it cannot run after the view leaves the window.
        removeCallbacks(settleCheck);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Canvas coordinates include the scroll, so adding getScrollY keeps both lines fixed on
        // screen around the middle row.
        float top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void setOnWheelClickListener(OnWheelClickListener onWheelClickListener) {
        this.onWheelClickListener = onWheelClickListener;
    }

    /** A class, not an interface: callers call super.onSelected. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, PracticeShowEntity item) {
        }
    }

    /**
     * The index passed counts the padding rows, like OnWheelViewListener's.
     */
    public static class OnWheelClickListener {
        public void onClick(int index) {
        }
    }
}
