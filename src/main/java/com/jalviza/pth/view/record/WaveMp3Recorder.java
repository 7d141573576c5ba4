package com.jalviza.pth.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.czt.mp3recorder.MP3Recorder;
import com.jalviza.pth.common.tools.FileTools;

import java.io.File;

/**
 * Records the microphone to an MP3 file and shows the input level as a row of bars that scrolls
 * from right to left while recording. Each startRecord() starts a new file at the same path.
 */
public class WaveMp3Recorder extends View {
    private static final long SAMPLE_MS = 100;
    private static final int BAR_COUNT = 40;
    /** dB of silence and of loud speech; levels in between map onto the bar height. */
    private static final float MIN_DB = 30f;
    private static final float MAX_DB = 80f;

    private MP3Recorder mp3Recorder;
    private String recordFilePath;
    private final float[] levels = new float[BAR_COUNT];
    private int levelCount;
    private Paint paint;
    private float density;

    public WaveMp3Recorder(Context context) {
        super(context);
        init();
    }

    public WaveMp3Recorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaveMp3Recorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        density = getResources().getDisplayMetrics().density;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#2E95FF"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
    }

    public void startRecord() {
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            return;
        }
        File file = new File(FileTools.getBasePath(), "topic_record.mp3");
        recordFilePath = file.getAbsolutePath();
        levelCount = 0;
        mp3Recorder = new MP3Recorder(file);
        mp3Recorder.start();
        removeCallbacks(sampler);
        postDelayed(sampler, SAMPLE_MS);
        invalidate();
    }

    /** Ends the recording and writes the file; does nothing when not recording. */
    public void stopRecord() {
        removeCallbacks(sampler);
        if (mp3Recorder != null && mp3Recorder.isRecording()) {
            mp3Recorder.stop();
        }
        invalidate();
    }

    public void release() {
        stopRecord();
        mp3Recorder = null;
        levelCount = 0;
    }

    /** Path of the last recording, or null before the first startRecord(). */
    public String getRecordFilePath() {
        return recordFilePath;
    }

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            if (mp3Recorder == null || !mp3Recorder.isRecording()) {
                return;
            }
            float level = (mp3Recorder.getVlumeDb() - MIN_DB) / (MAX_DB - MIN_DB);
            level = Math.max(0, Math.min(1, level));
            if (levelCount < BAR_COUNT) {
                levels[levelCount++] = level;
            } else {
                System.arraycopy(levels, 1, levels, 0, BAR_COUNT - 1);
                levels[BAR_COUNT - 1] = level;
            }
            invalidate();
            postDelayed(this, SAMPLE_MS);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(sampler);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = (float) getWidth() / BAR_COUNT;
        float centerY = getHeight() / 2f;
        float maxHalf = centerY - paint.getStrokeWidth();
        // The newest level is at the right edge; slots without a level yet stay flat.
        for (int i = 0; i < BAR_COUNT; i++) {
            int index = i - (BAR_COUNT - levelCount);
            float half = index >= 0 ? Math.max(1, maxHalf * levels[index]) : 1;
            float x = step * i + step / 2;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
