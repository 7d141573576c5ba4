/*
 * Plots a line chart of recent daily best scores: a bold title with a note beside it, six dashed
 * grid lines labelled 100 down to 0, a date label per record along the bottom, and a dot per
 * record joined by straight segments. setDates stores the list and invalidates. Each onDraw then
 * clears and refills three coordinate lists in order: grid y positions, date x centres, then data
 * y positions derived from the grid. The later steps read the earlier lists in the same pass, and
 * the date spacing is laid out for seven labels.
 */
package com.jalviza.pth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;
import com.jalviza.pth.model.test.MandarinTestRecordDaily;

import java.util.ArrayList;
import java.util.List;

public class RecentScoreView extends View {
    private Paint dottedLinePaint;
    private Paint pointPaint;
    private Paint titlePaint;
    private Paint subTitlePaint;
    private String[] score = new String[]{"100", "80", "60", "40", "20", "0"};
    private Context context;
    private int mWidth, mHeight;
    /**
     * Held by reference from setDates rather than copied, so later changes to the caller's list
     * show on the next draw; a null list would fail in onDraw.
     */
    private List<MandarinTestRecordDaily> dates = new ArrayList<>();
    private List<Float> verticalOrdinateList = new ArrayList<>();//纵坐标列表
    private List<Float> horizontalOrdinateList = new ArrayList<>();//横坐标列表
    private List<Float> dataVerticalOrdinateList = new ArrayList<>();//数据点对应的纵坐标列表

    public RecentScoreView(Context context) {
        super(context);

        initView(context);
    }

    public RecentScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The default width is the screen width, and the cast requires the view's context to be an
        // Activity; any other context makes measuring throw ClassCastException.
        mWidth = measureDimension(Utils.getScreenWidth((Activity) context), widthMeasureSpec);//设置宽度
        mHeight = measureDimension(Utils.dpToPx(context, 174), heightMeasureSpec);//设置高度
        setMeasuredDimension(mWidth, mHeight);//设置view的宽高
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset to 12 dp at the start of every pass because the axis labels further down shrink
        // this paint to 11 dp.
        subTitlePaint.setTextSize(Utils.dpToPx(context, 12));
        canvas.drawText("最近7天成绩", 0, Utils.dpToPx(context, 24), titlePaint);

        canvas.drawText("记录当日最好成绩", WordUtils.getTextWidth(titlePaint, "最近7天成绩") + Utils.dpToPx(context, 4), Utils.dpToPx(context, 24), subTitlePaint);

        // Grid lines fall at 54, 74, 94, 114, 134 and 154 dp from the top, one per score label.
        int startHeight = Utils.dpToPx(context, 54);
        int incrHeight = Utils.dpToPx(context, 20);
        verticalOrdinateList.clear();
        horizontalOrdinateList.clear();
        dataVerticalOrdinateList.clear();

        for (int i = 0; i < 6; i++) {
            verticalOrdinateList.add(startHeight + incrHeight * i + .0f);
            canvas.drawLine(Utils.dpToPx(context, 30), startHeight + incrHeight * i + .0f, mWidth, startHeight + incrHeight * i + .0f, dottedLinePaint);
        }

        subTitlePaint.setTextSize(Utils.dpToPx(context, 11));

        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                // Left offsets of 0, 6 and 12 dp roughly right-align the three-, two- and
                // one-digit labels; the extra 3 dp lowers each baseline toward the middle of its
                // line.
                canvas.drawText(score[i], 0, startHeight + incrHeight * i + Utils.dpToPx(context, 3), subTitlePaint);
            } else if (i < 5) {
                canvas.drawText(score[i], 0 + Utils.dpToPx(context, 6), startHeight + incrHeight * i + Utils.dpToPx(context, 3), subTitlePaint);
            } else {
                canvas.drawText(score[i], 0 + Utils.dpToPx(context, 12), startHeight + incrHeight * i + Utils.dpToPx(context, 3), subTitlePaint);
            }
        }

        // A sample date string sets the label width, and the width beyond the 30 dp axis area is
        // split into six gaps so that seven labels end at the right edge.
        int textWidth = WordUtils.getTextWidth(subTitlePaint, "08-12");
        int textSpace = (mWidth - Utils.dpToPx(context, 30) - textWidth * 7) / 6;
        for (int i = 0; i < dates.size(); i++) {
            int x = textWidth * i + Utils.dpToPx(context, 30) + textSpace * i;
            // The dot's x is the label's centre, x + textWidth / 2 in integer arithmetic.
            horizontalOrdinateList.add((float) ((x + textWidth + x) / 2));
            // The baseline sits on the view's bottom edge.
            canvas.drawText(dates.get(i).getDisplayDate(), x, mHeight, subTitlePaint);
        }

        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setStrokeWidth(Utils.dpToPx(context, 2));
        for (int i = 0; i < dates.size(); i++) {
            Float highestScore = dates.get(i).getHighestScore();
            // Maps a 0 to 100 score linearly from the 0 line up to the 100 line: with lines at 154
            // and 54 dp, a score of 80 gives 154 - 100 * 0.8 = 74 dp, exactly the 80 line. The
            // Float is unboxed here, so a null highest score throws.
            dataVerticalOrdinateList.add(verticalOrdinateList.get(5) - (verticalOrdinateList.get(5) - verticalOrdinateList.get(0)) * highestScore / 100.0f);
        }

        for (int i = 0; i < dates.size(); i++) {
            canvas.drawCircle(horizontalOrdinateList.get(i), dataVerticalOrdinateList.get(i), Utils.dpToPx(context, 3), pointPaint);
        }
        // The same paint switches from FILL to STROKE here, so the dots must be drawn first; the
        // style returns to FILL at the start of the next pass.
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(Utils.dpToPx(context, 2));
        Path path = new Path();
        // Each segment gets its own moveTo and lineTo; with fewer than two records the path stays
        // empty and only the dots appear.
        for (int i = 0; i < dates.size() - 1; i++) {
            path.moveTo(horizontalOrdinateList.get(i), dataVerticalOrdinateList.get(i));
            path.lineTo(horizontalOrdinateList.get(i + 1), dataVerticalOrdinateList.get(i + 1));
        }
        canvas.drawPath(path, pointPaint);
    }

    private void initView(Context context) {
        this.context = context;

        dottedLinePaint = new Paint();
        dottedLinePaint.setStyle(Paint.Style.STROKE);
        dottedLinePaint.setAntiAlias(true);
        dottedLinePaint.setStrokeWidth(2f);
        dottedLinePaint.setColor(Color.parseColor("#D5DCE6"));
        // Dashes are 10 px long with 4 px gaps, in raw pixels rather than dp.
        PathEffect pathEffect = new DashPathEffect(new float[]{10, 4}, 0);
        dottedLinePaint.setPathEffect(pathEffect);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(Utils.dpToPx(context, 16));
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setColor(Color.parseColor("#373C45"));

        subTitlePaint = new Paint();
        subTitlePaint.setAntiAlias(true);
        subTitlePaint.setTextSize(Utils.dpToPx(context, 12));
        subTitlePaint.setColor(Color.parseColor("#7C8CA6"));

        pointPaint = new Paint();
        pointPaint.setColor(Color.parseColor("#66CC73"));
        pointPaint.setStrokeWidth(3f);
        pointPaint.setStyle(Paint.Style.FILL);
    }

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

    public void setDates(List<MandarinTestRecordDaily> dates) {
        this.dates = dates;
        invalidate();
    }
}
