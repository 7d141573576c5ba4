/*
 * Draws a bar chart of daily test counts: a title, six dashed gridlines labelled 10 down to 0, a
 * date label per entry along the bottom and a bar per entry. setDates swaps the list and calls
 * invalidate, and onDraw rebuilds all coordinates on each pass, first the gridline y values, then
 * the label centre x values, and finally the bars, which read both lists, so that order must hold.
 */
package com.jalviza.pth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.test.MandarinTestRecordDaily;

import java.util.ArrayList;
import java.util.List;

public class RecentTestTimesView extends View {
    private int mWidth;
    private int mHeight;
    private int bottomY;

    private Paint dottedLinePaint, titlePaint, subTitlePaint, histogramPaint;
    private Context context;
    private String[] score = {"10", "8", "6", "4", "2", "0"};
    private List<Float> horizontalOrdinateList = new ArrayList<>();
    /**
     * Y of the six gridlines, index 0 at the top (value 10) and index 5 at the bottom (value 0);
     * the bar loop scales against entries 0 and 5.
     */
    private List<Float> verticalOrdinateList = new ArrayList<>();

    private List<MandarinTestRecordDaily> dates = new ArrayList<>();

    public RecentTestTimesView(Context context) {
        super(context);
        initView(context);
    }

    public RecentTestTimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default width comes from the screen width of the context cast to Activity, so the
        // view must be created with an Activity context or this cast throws ClassCastException.
        mWidth = measureDimension(Utils.getScreenWidth((Activity) context), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 174), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 每次重绘重新计算坐标
        verticalOrdinateList.clear();
        // Both lists are appended to on every pass; without clearing, get(5) and get(i) would keep
        // returning the first pass's coordinates after a size change.
        horizontalOrdinateList.clear();

        subTitlePaint.setTextSize(Utils.dpToPx(context, 12));
        canvas.drawText("最近7天测试次数", 0, Utils.dpToPx(context, 24), titlePaint);

        int left = Utils.dpToPx(context, 54);
        int intervals = Utils.dpToPx(context, 20);
        for (int i = 0; i < 6; i++) {
            verticalOrdinateList.add((float) left + i * intervals);
            canvas.drawLine(Utils.dpToPx(context, 30), left + i * intervals,
                    mWidth, left + i * intervals, dottedLinePaint);
            if (i == 5) {
                bottomY = left + i * intervals;
            }
        }

        subTitlePaint.setTextSize(Utils.dpToPx(context, 11));
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                canvas.drawText(score[i], 0 + Utils.dpToPx(context, 6), left + i * intervals + Utils.dpToPx(context, 3),
                        subTitlePaint);
            } else if (i < 6) {
                canvas.drawText(score[i], 0 + Utils.dpToPx(context, 12), left + i * intervals + Utils.dpToPx(context, 3),
                        subTitlePaint);
            }
        }

        int textWideth = WordUtils.getTextWidth(subTitlePaint, "08-12");
        // Seven label slots of the "08-12" width plus six equal gaps fill the width right of the
        // 30 offset; the gap is integer-divided, so any remainder is left at the right edge, and
        // entries beyond seven land past mWidth.
        int interval = (mWidth - Utils.dpToPx(context, 30) - (textWideth * 7)) / 6;
        for (int i = 0; i < dates.size(); i++) {
            int startX = Utils.dpToPx(context, 30) + i * interval + i * textWideth;
            /////////文字/x坐标实时记录在此处
            horizontalOrdinateList.add((float) ((startX + startX + textWideth) / 2));
            canvas.drawText(dates.get(i).getDisplayDate(), startX, mHeight, subTitlePaint);
        }
        int histogramWidth = Utils.dpToPx(context, 15);
        for (int i = 0; i < dates.size(); i++) {
            Integer date = dates.get(i).getTestCount();
            if (date > 10) {
                date = 10;
            }
            // Counts are capped at 10, then the bar top is interpolated between the bottom and top
            // gridlines: with gridlines at 54 and 154 and a count of 4, top = 154 - 100 * 4 / 10 =
            // 114, which is gridline 3, the one labelled "4".
            int top = (int) (verticalOrdinateList.get(5) -
                    (verticalOrdinateList.get(5) - verticalOrdinateList.get(0)) * date / 10f);
            canvas.drawRect(horizontalOrdinateList.get(i) - histogramWidth / 2, top,
                    horizontalOrdinateList.get(i) + histogramWidth / 2, verticalOrdinateList.get(5),
                    histogramPaint);
        }


    }

    private void initView(Context context) {
        this.context = context;
        dottedLinePaint = new Paint();
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setStrokeWidth(2);
        dottedLinePaint.setColor(Color.parseColor("#D5DCE6"));
        dottedLinePaint.setPathEffect(new DashPathEffect(new float[]{10, 4}, 0));

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(Utils.dpToPx(context, 16));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setColor(Color.parseColor("#373C45"));

        subTitlePaint = new Paint();
        subTitlePaint.setAntiAlias(true);
        subTitlePaint.setTextSize(Utils.dpToPx(context, 12));
        subTitlePaint.setColor(Color.parseColor("#7C8CA6"));

        histogramPaint = new Paint();
        histogramPaint.setAntiAlias(true);
        histogramPaint.setColor(Color.parseColor("#4F6DF0"));
    }

    /**
     * Under EXACTLY this returns the parent's size, under AT_MOST the smaller of default and limit
     * (default 500, limit 300 gives 300), and under any other mode the default.
     */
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

    /**
     * Keeps the given list itself and redraws; it must not be null, since onDraw calls
     * dates.size().
     */
    public void setDates(List<MandarinTestRecordDaily> dates) {
        this.dates = dates;
        invalidate();
    }
}
