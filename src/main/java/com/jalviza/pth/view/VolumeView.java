/*
 * Draws a vertical level meter of 33 stacked bars inside a rounded background, filled from the
 * bottom according to the value passed to setProgress. onMeasure stores the view size in mWidth
 * and mHeight, and onDraw reuses those fields to derive each bar's height, so drawing depends on a
 * prior measure pass, which Android performs before any draw. Lit bars are coloured by index band:
 * indices 0-10 use greenPaint, 11-21 yellowPaint and 22-32 redPaint, while every bar from progress
 * upward uses greyPaint.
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

public class VolumeView extends View {
    private Context context;
    private Paint greyPaint;
    private Paint redPaint;
    private Paint yellowPaint;
    private Paint greenPaint;
    /**
     * mPaint fills the rounded background rectangle behind all bars.
     */
    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    /**
     * 一共33条
     */
    private int progress;
    /**
     * Height of one bar, recomputed from mHeight on every draw; neighbouring bars are separated by
     * a gap of Utils.dp2px(context, 1).
     */
    private float partHeight;
    /**
     * Bar width: the view width minus two units of Utils.dp2px(context, 1), which leaves a
     * one-unit inset on each side because every bar starts one unit in from the left.
     */
    private int partWidth;

    public VolumeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        init();
    }

    public VolumeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Creates the five fill paints once, so onDraw allocates none of them per frame.
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#292937"));
        mPaint.setAntiAlias(true);

        greenPaint = new Paint();
        greenPaint.setColor(Color.parseColor("#40BA68"));
        greenPaint.setAntiAlias(true);

        yellowPaint = new Paint();
        yellowPaint.setColor(Color.parseColor("#FACC57"));
        yellowPaint.setAntiAlias(true);

        redPaint = new Paint();
        redPaint.setColor(Color.parseColor("#E6432A"));
        redPaint.setAntiAlias(true);

        greyPaint = new Paint();
        greyPaint.setColor(Color.parseColor("#4E5254"));
        greyPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dp2px(context, 12), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 74), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Reserves 34 units of Utils.dp2px(context, 1) and splits the rest over 33 bars. Each bar
        // plus its one-unit gap takes 1 + partHeight units, so the 33 slots take mHeight minus one
        // unit and the stack ends exactly one unit below the top edge. Example: with mHeight of 74
        // such units, partHeight = (74 - 34) / 33 ≈ 1.21.
        partHeight = mHeight - Utils.dp2px(context, 34);
        partHeight = (partHeight) / 33;
        partWidth = mWidth - Utils.dp2px(context, 2);
        canvas.drawRoundRect(new RectF(0, 0, mWidth, mHeight), Utils.dp2px(context, 2), Utils.dp2px(context, 2), mPaint);

        // Returning here leaves a negative progress with only the background, not even grey bars.
        if (progress < 0) {
            return;
        }
        // Picks one of three branches by how far progress reaches: below 11 only green and grey,
        // 11 to 21 adds yellow, 22 and above adds red. Example: progress 15 draws bars 0-10 green,
        // 11-14 yellow and 15-32 grey.
        if (progress >= 11) {
            //画绿色的bars
            for (int i = 0; i < 11; i++) {
                // Bar i sits i slots above the bottom: its bottom edge is one unit above mHeight -
                // i * (1 unit + partHeight) and its top is partHeight higher, so bar 0 starts one
                // unit above the view's bottom edge. Every loop below repeats this same rectangle
                // formula.
                canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                partWidth + Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                        Utils.dp2px(context, 2),
                        Utils.dp2px(context, 2), greenPaint);
            }

            //画黄色的bars
            if (progress >= 22) {
                // With progress at least 22 the whole yellow band is lit, so this loop runs to its
                // fixed end at index 21 rather than to progress.
                for (int i = 11; i < 22; i++) {
                    canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                    partWidth + Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                            Utils.dp2px(context, 2),
                            Utils.dp2px(context, 2), yellowPaint);
                }
                //画红色的bars
                for (int i = 22; i < progress; i++) {
                    // Red covers indices 22 up to progress - 1; with progress exactly 22 this loop
                    // draws nothing.
                    canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                    partWidth + Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                            Utils.dp2px(context, 2),
                            Utils.dp2px(context, 2), redPaint);
                }

                //画灰色的bars
                for (int i = progress; i < 33; i++) {
                    // Grey fills from index progress up to the top bar; when progress is 33 or
                    // more this loop does not run.
                    canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                    partWidth + Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                            Utils.dp2px(context, 2),
                            Utils.dp2px(context, 2), greyPaint);
                }
            } else {
                //画黄色的bars
                for (int i = 11; i < progress; i++) {
                    // Only part of the yellow band is lit here, indices 11 up to progress - 1; at
                    // progress 11 this draws nothing.
                    canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                    partWidth + Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                            Utils.dp2px(context, 2),
                            Utils.dp2px(context, 2), yellowPaint);
                }
                //画灰色的bars
                for (int i = progress; i < 33; i++) {
                    canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                    partWidth + Utils.dp2px(context, 1),
                                    mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                            Utils.dp2px(context, 2),
                            Utils.dp2px(context, 2), greyPaint);
                }
            }
        } else {
            //画绿色的bars
            for (int i = 0; i < progress; i++) {
                // Below 11, green lights indices 0 to progress - 1; at progress 0 nothing is green
                // and all 33 bars come out grey.
                canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                partWidth + Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                        Utils.dp2px(context, 2),
                        Utils.dp2px(context, 2), greenPaint);
            }
            //画灰色的bars
            for (int i = progress; i < 33; i++) {
                canvas.drawRoundRect(new RectF(Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - (Utils.dp2px(context, 1) + partHeight),
                                partWidth + Utils.dp2px(context, 1),
                                mHeight - i * (Utils.dp2px(context, 1) + partHeight) - Utils.dp2px(context, 1)),
                        Utils.dp2px(context, 2),
                        Utils.dp2px(context, 2), greyPaint);
            }
        }
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at the parent's limit, and
     * UNSPECIFIED keeps the default. Example: a default of 12 under AT_MOST 8 yields 8, under
     * AT_MOST 20 yields 12.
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

    /**
     * Stores the count and calls invalidate so the next onDraw repaints with it; it does not
     * request a new measure pass.
     */
    public void setProgress(int num) {
        progress = num;
        invalidate();
    }
}
