/*
 * Draws five labelled horizontal bars, one per row of equal height, from scores copied out of a
 * MandarinTestRecord. setScore clamps each value to 0..100 and requests a redraw; onDraw lays out
 * each row with a label on the left, a rounded track between fixed margins, a filled bar
 * proportional to the score, and the rounded number on the right. All sizes are dp values scaled
 * by the screen density cached at construction.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.model.test.MandarinTestRecord;

/**
 * Five horizontal bars for the abilities of one test (声母, 韵母, 声调, 流畅度, 完整度), each on a
 * 0-100 track with its score at the end. A missing score draws as 0.
 */
public class AbilityScoreView extends View {
    /**
     * Order matters: setScore fills scores by the same index, so a label and its score must stay
     * in the same position.
     */
    private static final String[] NAMES = {"声母", "韵母", "声调", "流畅度", "完整度"};

    /**
     * One value per label, always within 0..100 after setScore; starts as all zeros.
     */
    private final float[] scores = new float[NAMES.length];
    private Paint trackPaint;
    private Paint barPaint;
    private Paint textPaint;
    private float density;

    public AbilityScoreView(Context context) {
        super(context);
        init();
    }

    public AbilityScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbilityScoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Cached once; every size in this view is a dp value multiplied by it.
        density = getResources().getDisplayMetrics().density;

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#EEF4FB"));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(Color.parseColor("#2E95FF"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#373C45"));
        textPaint.setTextSize(12 * density);
    }

    /**
     * A null record keeps the previous scores but still redraws.
     */
    public void setScore(MandarinTestRecord record) {
        if (record != null) {
            scores[0] = value(record.getShengScore());
            scores[1] = value(record.getYunScore());
            scores[2] = value(record.getToneScore());
            scores[3] = value(record.getFluencyScore());
            scores[4] = value(record.getIntegrityScore());
        }
        invalidate();
    }

    /**
     * Clamps to the track's range: 105.3 becomes 100, -2 becomes 0, and null or NaN becomes 0.
     */
    private static float value(Float score) {
        if (score == null || score.isNaN()) {
            return 0;
        }
        return Math.max(0, Math.min(100, score));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 300dp wide and 28dp per row, 140dp for five rows, unless the parent's spec
        // limits it.
        int width = resolveSize((int) (300 * density), widthMeasureSpec);
        int height = resolveSize((int) (NAMES.length * 28 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = (float) getHeight() / NAMES.length;
        // Bars are 8dp thick, or half a row when rows are shorter than 16dp.
        float barHeight = Math.min(8 * density, rowHeight / 2);
        // 56dp on the left hold the label and 40dp on the right the number, so a view narrower
        // than 96dp draws nothing.
        float left = 56 * density;
        float right = getWidth() - 40 * density;
        if (right <= left) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < NAMES.length; i++) {
            float centerY = rowHeight * i + rowHeight / 2;
            // Centres the text on the row: ascent is negative, so with ascent -28 and descent 8
            // the baseline sits 10px below centerY.
            float textY = centerY - (fm.ascent + fm.descent) / 2;
            canvas.drawText(NAMES[i], 0, textY, textPaint);

            RectF track = new RectF(left, centerY - barHeight / 2, right, centerY + barHeight / 2);
            canvas.drawRoundRect(track, barHeight / 2, barHeight / 2, trackPaint);
            // A zero score draws only the track.
            if (scores[i] > 0) {
                // Bar length is proportional: a 200px track with score 75 gives a 150px bar.
                RectF bar = new RectF(left, track.top, left + (right - left) * scores[i] / 100, track.bottom);
                canvas.drawRoundRect(bar, barHeight / 2, barHeight / 2, barPaint);
            }
            // Printed as a whole number, so 74.5 shows as 75.
            canvas.drawText(String.valueOf(Math.round(scores[i])), right + 8 * density, textY, textPaint);
        }
    }
}
