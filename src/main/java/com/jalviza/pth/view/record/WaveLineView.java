/*
 * Draws three sine lines whose height tracks a clamped volume, and animates them with a
 * self-reposting frame task. setVolume() only stores the target level; while running, the frame
 * task moves phase and eases amplitude towards that target, and onDraw() reads both fields to
 * build each line. Attaching restarts the frame task if startAnim() was called earlier, and
 * detaching cancels it, so startAnim() must come first for any motion.
 */
package com.jalviza.pth.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording wave: three sine lines across the view whose height follows the volume (0 rests flat,
 * 100 fills the view). After startAnim() the lines keep moving while the view is attached.
 */
public class WaveLineView extends View {
    /**
     * 40 ms per frame gives 25 frames a second.
     */
    private static final long FRAME_MS = 40;
    /**
     * The array length sets how many lines onDraw() draws, and the index picks each line's colour.
     */
    private static final int[] COLORS = {
            Color.parseColor("#2E95FF"), Color.parseColor("#802E95FF"), Color.parseColor("#402E95FF")};

    /**
     * Target level, always within 0..100 after setVolume().
     */
    private int volume;
    /**
     * Fraction of the half-height currently drawn, between 0 and 1.
     */
    private float amplitude;
    /**
     * Grows by 0.25 radians each frame and is never wrapped.
     */
    private float phase;
    private boolean running;
    private Paint paint;
    /**
     * Reused and reset for every line so drawing allocates no new Path.
     */
    private Path path = new Path();

    public WaveLineView(Context context) {
        super(context);
        init();
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * Out-of-range input is clamped, e.g. 150 becomes 100 and -5 becomes 0; without the frame task
     * nothing would ease amplitude, so it is set directly.
     */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        if (!running) {
            amplitude = this.volume / 100f;
        }
        invalidate();
    }

    public void startAnim() {
        if (!running) {
            running = true;
            // Clears any pending frame so only one loop is ever queued.
            removeCallbacks(frame);
            postDelayed(frame, FRAME_MS);
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            phase += 0.25f;
            // Ease towards the latest volume so the wave does not jump.
            amplitude += (volume / 100f - amplitude) * 0.3f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Detaching removed the callback, so a running animation is queued again here.
            removeCallbacks(frame);
            postDelayed(frame, FRAME_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        if (width == 0) {
            return;
        }
        for (int line = 0; line < COLORS.length; line++) {
            float height = centerY * amplitude * (1 - line * 0.3f);
            float shift = phase + line * 0.8f;
            path.reset();
            // Samples every 4 px; 2π·2·t fits two full waves across the width.
            for (int x = 0; x <= width; x += 4) {
                float t = (float) x / width;
                // The envelope keeps both ends of each line on the centre.
                double envelope = Math.sin(Math.PI * t);
                float y = (float) (centerY + height * envelope * Math.sin(2 * Math.PI * 2 * t + shift));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(COLORS[line]);
            canvas.drawPath(path, paint);
        }
    }
}
