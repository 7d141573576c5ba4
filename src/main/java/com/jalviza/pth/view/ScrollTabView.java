package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indicator bar under a row of equal tabs. The view's width is split into tabNum cells; the bar
 * fills one cell less leftMargin on each side and follows the pager through setOffset.
 */
public class ScrollTabView extends View {
    private int tabNum = 1;
    private float leftMargin;
    private int position;
    private float offset;
    private int startColor = Color.parseColor("#2E95FF");
    private int endColor = Color.parseColor("#2E95FF");
    private Paint paint;
    private RectF rect = new RectF();

    public ScrollTabView(Context context) {
        super(context);
        init();
    }

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** The bar's colour runs from startColor on its left to endColor on its right. */
    public void setSelectedColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setTabNum(int tabNum) {
        this.tabNum = Math.max(1, tabNum);
        invalidate();
    }

    /** Inset of the bar from each side of its tab cell, in px. */
    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
        invalidate();
    }

    /** Same arguments as ViewPager.OnPageChangeListener.onPageScrolled. */
    public void setOffset(int position, float offset) {
        this.position = position;
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getWidth() / tabNum;
        float margin = Math.min(leftMargin, cell / 2 - 1);
        float left = (position + offset) * cell + margin;
        float right = left + cell - margin * 2;
        if (right <= left || getHeight() == 0) {
            return;
        }
        rect.set(left, 0, right, getHeight());
        paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        float r = getHeight() / 2f;
        canvas.drawRoundRect(rect, r, r, paint);
    }
}
