/*
 * Draws a five-segment progress bar: a rounded rectangle filled with a left-to-right gradient, a
 * flat grey overlay over the part beyond the progress point, and four thin white separators.
 * setProgress stores a value expected from 0 to 100 and calls invalidate so draw repaints.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;

public class ScoreView extends View {
    private Context context;

    private Paint paint;
    private Paint greyPaint;
    private Paint whitePaint;
    private int mWidth;
    private int mHeight;
    private int smallWidth;
    /**
     * End-cap radius of the grey overlay, matching the 5-unit corner radius of the rounded
     * background.
     */
    private int radius;

    private int progress;

    public ScoreView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        smallWidth = Utils.dp2px(context, 2);
        radius = Utils.dp2px(context, 5);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        greyPaint = new Paint();
        greyPaint.setAntiAlias(true);
        greyPaint.setStyle(Paint.Style.FILL);
        greyPaint.setColor(Color.parseColor("#EAEEF2"));

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dp2px(context, 210), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 10), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    public int measureDimension(int defaultSize, int measureSpec) {  //measureSpec是layout父布局宽和高度的规格和大小
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {  //父布局指定了确切大小
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        //背景
        LinearGradient linearGradient = new LinearGradient(0, Utils.dp2px(context, mHeight) / 2, mWidth, Utils.dp2px(context, mHeight) / 2,
                Color.parseColor("#B5EA73"), Color.parseColor("#66CC73"), Shader.TileMode.CLAMP);
        // Both gradient points share one y, so the gradient runs purely horizontally from 0 to
        // mWidth and that y value does not change the result.
        paint.setShader(linearGradient);
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), Utils.dp2px(context, 5), Utils.dp2px(context, 5), paint);

        //灰色块
        if (progress == 0) {
            canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), Utils.dp2px(context, 5), Utils.dp2px(context, 5), greyPaint);

        } else if (progress == 100) {

        } else {
            // The right half of an oval 2 * radius wide rounds the overlay's right end to match
            // the background's corner.
            canvas.drawArc(new RectF(mWidth - radius * 2, 0, mWidth, mHeight), 270f, 180f, false, greyPaint);

            // The overlay starts at radius + (mWidth - radius) * progress / 100 in integer
            // arithmetic: with mWidth 210, radius 5 and progress 40 it starts at 5 + 82 = 87 and
            // runs to mWidth - radius, where the arc takes over.
            canvas.drawRect(new Rect(radius + ((mWidth - radius) * progress / 100), 0, mWidth - radius, mHeight), greyPaint);
        }

        //小白色间隔条
        int every = mWidth / 5;
        for (int i = 1; i < 5; i++) {
            canvas.drawRect(new Rect(every * i - smallWidth / 2, 0, every * i - smallWidth / 2 + smallWidth, mHeight), whitePaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
