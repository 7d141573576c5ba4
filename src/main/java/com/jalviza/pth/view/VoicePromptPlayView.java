/*
 * Draws a thin horizontal progress bar. setProgress clamps a percentage and requests a redraw.
 * onMeasure defaults the size to 200dp by 4dp unless the parent fixes or limits it. onDraw paints
 * a rounded grey track across the full width and overlays a rounded blue bar whose width is the
 * played fraction.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar of a spoken prompt: a grey track with the played part (0-100) in blue.
 */
public class VoicePromptPlayView extends View {
    private int progress;
    private Paint trackPaint;
    private Paint progressPaint;
    private RectF rect = new RectF();

    public VoicePromptPlayView(Context context) {
        super(context);
        init();
    }

    public VoicePromptPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoicePromptPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(Color.parseColor("#E0E6EE"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#2E95FF"));
    }

    /** Values outside 0-100 are clamped. */
    public void setProgress(int progress) {
        // Example: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 200dp x 4dp default unless the spec is exact or an at-most limit
        // below it.
        setMeasuredDimension(resolveSize((int) (200 * density), widthMeasureSpec),
                resolveSize((int) (4 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        // A corner radius of half the height gives both bars fully round ends.
        float r = h / 2;
        rect.set(0, 0, getWidth(), h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // At 0 the blue bar is skipped entirely, so only the grey track shows.
        if (progress > 0) {
            // Float division keeps fractional widths, e.g. width 400 at progress 25 gives a 100px
            // bar.
            rect.set(0, 0, getWidth() * progress / 100f, h);
            canvas.drawRoundRect(rect, r, r, progressPaint);
        }
    }
}
