/*
 * Draws a ring gauge as two arcs on the same oval: a full track arc, then a fill arc whose sweep
 * follows the progress value. They are painted in that order so the fill lies on top. Both paints
 * are built once at construction, and setProgress stores the value and invalidates to request a
 * redraw.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;

public class ProgressCircleView extends View {
    private Context context;
    private int radius;
    private int ringWidth;
    private Paint basePaint;
    private Paint fillPaint;
    private int mHeight;
    private int mWidth;
    private int progress;

    public ProgressCircleView(Context context) {
        super(context);

        initView(context);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        radius = Utils.dpToPx(context, 32);
        ringWidth = Utils.dp2px(context, 6);//圆环的宽度

        basePaint = new Paint();
        basePaint.setStrokeWidth(ringWidth);
        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setColor(Color.parseColor("#8A9FF8"));

        fillPaint = new Paint();
        fillPaint.setStrokeWidth(ringWidth);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dpToPx(context, 76), widthMeasureSpec);//设置宽度
        mHeight = measureDimension(Utils.dpToPx(context, 76), heightMeasureSpec);//设置高度
        setMeasuredDimension(mWidth, mHeight);//设置view的宽高
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST takes the smaller of default and limit (a 60 dp
     * limit gives 60 dp rather than 76), and UNSPECIFIED keeps the default.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);//get mode
        int specSize = MeasureSpec.getSize(measureSpec);//size of view space

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;   //match_parent = 扩展到parent所给的最大值  wrap_content = 自适应
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The oval is inset by ringWidth at top and left; the stroke is centred on the oval edge,
        // so half the ring width spills outward into that inset.
        final RectF oval = new RectF();              //RectF对象
        oval.left = ringWidth ;                              //左边
        oval.top = ringWidth;                                //上边
        oval.right = radius * 2 + ringWidth ;                               //右边
        oval.bottom = radius * 2 + ringWidth ;                              //下边
        // Angles run clockwise from 3 o'clock, so a 280 degree sweep starting at 130 ends at 50,
        // leaving an 80 degree gap at the bottom.
        canvas.drawArc(oval, 130, 280, false, basePaint);
        // Progress is read as a percentage of the track in integer math: 50 gives 280 * 50 / 100 =
        // 140 degrees, and 0 gives a zero sweep.
        canvas.drawArc(oval, 130, (280 * progress / 100), false, fillPaint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
