/*
 * A view that only sizes itself, defaulting to 280 by 205 dp. measureDimension follows the same
 * rule as SpeedView: an exact spec wins, an at-most spec caps the default, and any other spec
 * keeps the default. onDraw only calls super, so nothing is painted beyond View's own drawing.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;

public class TestTimesHistogramView extends View {
    private Context context;
    private int mWidth;
    private int mHeight;

    public TestTimesHistogramView(Context context) {
        super(context);
        this.context = context;
    }

    public TestTimesHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    /**
     * 宽      280
     * 高      205
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dpToPx(context, 280), widthMeasureSpec);    //宽度
        mHeight = measureDimension(Utils.dpToPx(context, 205), heightMeasureSpec);  //高度

        setMeasuredDimension(mWidth, mHeight);
    }

    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec); //获取测量模式
        int specSize = MeasureSpec.getSize(measureSpec); //获取检测的view大小

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    /**
     * Drawing adds nothing here, so whatever appears comes from View's default drawing of
     * background and foreground.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
