/*
 * Draws a three-segment horizontal gauge labelled 过慢, 适中 and 过快, and marks a value from 0 to 99 on
 * it. setVolume stores the value and requests a redraw. draw then fills the segments with the
 * progress colour up to the value, tints the unfilled rest of the current segment with the lighter
 * progress colour, and centres a marker bitmap above the end of the fill. Pixel sizes come from dp
 * values converted once in initPaint, while mWidth and mHeight are set only in onMeasure, so
 * drawing depends on a measure pass having run first.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;

public class SpeedView extends View {

    private Context context;
    private Paint textPaint; // 文字画笔
    private Paint blankPaint; // 分隔空白画笔
    private Paint bgPaint; // 背景画笔
    private Paint greenPaint; // 进度颜色
    private Paint onGreenPaint; // 进度浅色背景

    private int mWidth; // 控件宽高
    private int mHeight; // 控件宽高

    /**
     * Expected range is 0 to 99, in three bands of 33. setVolume does not clamp it, and the
     * branches in draw are chosen from this raw value.
     */
    private int volume; // 当前数值
    private int textHeight; // 文本高度
    private int cellHeight; // 单元格高度
    /**
     * Width of the white gap painted between segments; segment x positions add one gap per segment
     * boundary already passed.
     */
    private int blankWidth; // 分隔空白宽度

    /**
     * This and volumePicHeight are the assumed marker size used to centre it and sit it on the
     * bar; the decoded bitmap's own size is never read.
     */
    private int volumePicWidth; // 指示图片宽度
    private int volumePicHeight; // 指示图片高度
    private Bitmap bitmap; // 指示图片

    public SpeedView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    /**
     * Converts every fixed dp size to pixels and builds the paints once, so draw only reuses them.
     * bgPaint gets its colour later, in draw.
     */
    private void initPaint() {
        volumePicHeight = Utils.dp2px(context, 30);
        volumePicWidth = Utils.dp2px(context, 55);
        textHeight = Utils.dp2px(context, 22);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#7C8CA6"));
        textPaint.setTextSize(Utils.dp2px(context, 12));
        textPaint.setAntiAlias(true);
        blankPaint = new Paint();
        blankPaint.setAntiAlias(true);
        blankPaint.setStyle(Paint.Style.FILL);
        blankPaint.setColor(Color.parseColor("#FFFFFF"));

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(Color.parseColor("#FF9E2E"));

        onGreenPaint = new Paint();
        onGreenPaint.setAntiAlias(true);
        onGreenPaint.setStyle(Paint.Style.FILL);
        onGreenPaint.setColor(Color.parseColor("#FFE3C2"));
        cellHeight = Utils.dp2px(context, 10);
        blankWidth = Utils.dp2px(context, 2);
        // The marker bitmap is decoded once here and reused on every draw.
        bitmap = getBitmapFormResources(context, R.mipmap.report_img_rate);
    }

    /**
     * 默认宽  296dp
     * 默认高  68dp
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call's result is overwritten by setMeasuredDimension below; each axis falls
        // back to its dp default when the parent leaves the size open.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dp2px(context, 296), widthMeasureSpec);    //宽度
        mHeight = measureDimension(Utils.dpToPx(context, 68), heightMeasureSpec);  //高度

        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Paints a grey track, then three labels, then one of four cases chosen by volume. At 0, only
     * the two white gaps are drawn. From 1 to 32, segment one is partly filled. From 33 to 66,
     * segment one is full and segment two is partly filled. Above 66, segments one and two are
     * full and segment three is partly or fully filled. In each partial case, the fill width is
     * cellWidth times the value's offset within its band, divided by 33.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        bgPaint.setColor(Color.parseColor("#EAEEF2"));
        // The grey track spans the bar row: from cellHeight + textHeight above the bottom edge
        // down to textHeight above it. It stops 30dp short of the right edge, leaving room for the
        // image drawn at the end of the bar in the middle band.
        Rect rect = new Rect(0, mHeight - cellHeight - textHeight, mWidth - Utils.dp2px(context, 30), mHeight - textHeight);
        canvas.drawRect(rect, bgPaint);

        // The right-hand parts of the width are divided as ints before the result becomes a float.
        // For example, with mWidth 888 and a 102-pixel offset, 786 / 3 gives 262 per segment.
        float cellWidth = (mWidth - Utils.dp2px(context, 34)) / 3; // 每级宽度
        // Each label starts at its segment's centre minus 12dp. With a 12dp text size, this
        // roughly centres a two-character label. The baseline sits 2dp above the bottom, inside
        // the textHeight strip under the bar.
        canvas.drawText("过慢", cellWidth / 2 - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);
        canvas.drawText("适中", blankWidth + cellWidth + cellWidth / 2 - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);
        canvas.drawText("过快", 2 * blankWidth + 2 * cellWidth + cellWidth / 2 - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);

        // 0,33,66,99 每区间大小为33
        if (volume == 0) {
            // 第一条空白
            canvas.drawRect(cellWidth, mHeight - cellHeight - textHeight, blankWidth + cellWidth, mHeight - textHeight, blankPaint);
            // 第二条空白
            canvas.drawRect(2 * cellWidth + blankWidth, mHeight - cellHeight - textHeight, blankWidth + 2 * cellWidth + blankWidth, mHeight - textHeight, blankPaint);
        } else if (volume > 66) {
            // 第一块进度色
            canvas.drawRect(0, mHeight - cellHeight - textHeight, cellWidth, mHeight - textHeight, greenPaint);

            // 第一条空白
            canvas.drawRect(cellWidth, mHeight - cellHeight - textHeight, blankWidth + cellWidth, mHeight - textHeight, blankPaint);
            // 第二块进度色
            canvas.drawRect(cellWidth + blankWidth, mHeight - cellHeight - textHeight, 2 * cellWidth + blankWidth, mHeight - textHeight, greenPaint);
            // 第二条空白
            canvas.drawRect(2 * cellWidth + blankWidth, mHeight - cellHeight - textHeight, blankWidth + 2 * cellWidth + blankWidth, mHeight - textHeight, blankPaint);

            // At 99 or more, segment three is filled completely and the marker is centred on the
            // bar's right end. Below that, the fill is partial. For example, a volume of 80 gives
            // a fill of 262 × 14 / 33 ≈ 111 pixels, and the marker's left edge is that end minus
            // volumePicWidth / 2, using int halving.
            if (volume >= 99) {
                // 指示图片
                canvas.drawBitmap(bitmap, blankWidth * 2 + 3 * cellWidth - (volumePicWidth / 2), mHeight - cellHeight - volumePicHeight - textHeight, bgPaint);
                // 第三块进度色
                canvas.drawRect(blankWidth + (2 * cellWidth + blankWidth), mHeight - cellHeight - textHeight, 2 * blankWidth + 3 * cellWidth, mHeight - textHeight, greenPaint);
            } else {
                // 第三块浅色背景
                canvas.drawRect(2 * blankWidth + 2 * cellWidth, mHeight - cellHeight - textHeight, 2 * blankWidth + 3 * cellWidth, mHeight - textHeight, onGreenPaint);
                // 第三块进度色
                canvas.drawRect(2 * blankWidth + 2 * cellWidth, mHeight - cellHeight - textHeight, 2 * blankWidth + 2 * cellWidth + cellWidth * (volume - 66) / 33, mHeight - textHeight, greenPaint);

                // 指示图片
                canvas.drawBitmap(bitmap, 2 * cellWidth + blankWidth * 2 + cellWidth * (volume - 66) / 33 - (volumePicWidth / 2), mHeight - cellHeight - volumePicHeight - textHeight, bgPaint);
            }
        } else if (volume >= 33) {
            // 第一块进度色
            canvas.drawRect(0, mHeight - cellHeight - textHeight, cellWidth, mHeight - textHeight, greenPaint);
            // 第一条空白
            canvas.drawRect(cellWidth, mHeight - cellHeight - textHeight, blankWidth + cellWidth, mHeight - textHeight, blankPaint);
            // 第二块浅色背景
            canvas.drawRect(blankWidth + cellWidth, mHeight - cellHeight - textHeight, cellWidth + blankWidth + cellWidth, mHeight - textHeight, onGreenPaint);
            // 第二块进度色
            canvas.drawRect(blankWidth + cellWidth, mHeight - cellHeight - textHeight, cellWidth + blankWidth + cellWidth * (volume - 33) / 33, mHeight - textHeight, greenPaint);
            // 第二条空白
            canvas.drawRect(2 * cellWidth + blankWidth, mHeight - cellHeight - textHeight, 2 * cellWidth + 2 * blankWidth, mHeight - textHeight, blankPaint);
            // 指示图片
            canvas.drawBitmap(bitmap, cellWidth + blankWidth + cellWidth * (volume - 33) / 33 - (volumePicWidth / 2), mHeight - cellHeight - volumePicHeight - textHeight, bgPaint);
            // Only in the middle band, a second image is decoded and drawn just past the bar's
            // right end, with its top 28dp above the text strip.
            canvas.drawBitmap(getBitmapFormResources(context, R.mipmap.report_img_good), blankWidth * 2 + 3 * cellWidth, mHeight - textHeight - Utils.dp2px(context, 28), bgPaint);
        } else {
            // 第一块空白
            canvas.drawRect(cellWidth, mHeight - cellHeight - textHeight, blankWidth + cellWidth, mHeight - textHeight, blankPaint);
            // 第一块浅色背景
            canvas.drawRect(0, mHeight - cellHeight - textHeight, cellWidth, mHeight - textHeight, onGreenPaint);
            // 第一块进度色
            canvas.drawRect(0, mHeight - cellHeight - textHeight, volume * cellWidth / 33, mHeight - textHeight, greenPaint);
            // 第二条空白
            canvas.drawRect(blankWidth + 2 * cellWidth, mHeight - cellHeight - textHeight, blankWidth + 2 * cellWidth + blankWidth, mHeight - textHeight, blankPaint);
            // 指示图片
            canvas.drawBitmap(bitmap, volume * cellWidth / 33 - (volumePicWidth / 2), mHeight - cellHeight - volumePicHeight - textHeight, bgPaint);
        }


    }

    /**
     * If the spec is EXACTLY, the spec size wins. If it is AT_MOST, the smaller of the default and
     * the limit wins. Otherwise, such as UNSPECIFIED, the default is used. For example, a default
     * of 888 under AT_MOST 1000 gives 888, and under AT_MOST 600 gives 600.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec); //获取测量模式
        int specSize = MeasureSpec.getSize(measureSpec); //获取检测的view大小

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    /**
     * invalidate schedules draw, so the bar reflects the new value on the next frame.
     */
    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    public static Bitmap getBitmapFormResources(Context context, int resId) {
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, resId);
    }
}
