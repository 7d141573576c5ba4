/*
 * Draws a horizontal progress bar: a thin rounded outline over the whole view, filled from the
 * left by a solid rectangle sized as a percentage. setProgress stores the value and requests a
 * redraw. onDraw scales the value against the width saved in onMeasure.
 */
package com.jalviza.pth.view.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;

public class RecordTimeView extends View {

    private Paint paint;
    private int mWidth;
    private int mHeight;
    /**
     * Percent of the bar to fill; zero or below draws only the outline.
     */
    private int progress;
    private Context context;
    private Paint progressPaint;

    public RecordTimeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public RecordTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default; default 300 px under AT_MOST 250 gives 250.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {

            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {

            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#CFDAE6"));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#3264C1"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dp2px(context,382), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context,16), heightMeasureSpec);
        setMeasuredDimension(mWidth,mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF recf = new RectF(0,0,mWidth,mHeight);
        canvas.drawRoundRect(recf,1,1,paint);
        if(progress>0){
            // The fill is inset 2 dp on the left, top and bottom. Its right edge is progress
            // percent of the width minus that inset, so with mWidth 1000, inset 6 and progress 50
            // it ends at 497 (50*994/100, integer division).
            canvas.drawRect(new Rect(Utils.dp2px(context,2),Utils.dp2px(context,2),progress*(mWidth- Utils.dp2px(context,2))/100,mHeight- Utils.dp2px(context,2)),progressPaint);
        }
    }

    /**
     * 设置时间
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
