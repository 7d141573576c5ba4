/*
 * Draws a three-segment meter above three labels, filling it in green up to a point set by volume
 * and placing a marker bitmap over the fill's end. The segments cover 0–33, 33–66 and 66–99;
 * setVolume stores the value and calls invalidate, and draw picks one branch by range, paints the
 * light and green fills and the two white gaps, then places the bitmaps.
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

public class SpeedAndVolumeView extends View {
    private Context context;

    private Paint textPaint;
    private Paint blankPaint;
    private Paint bgPaint;
    private Paint greenPaint, onGreenPaint;
    private int mWidth;
    private int mHeight;
    private int volume;
    private Bitmap bitmap;
    /**
     * Used only to place the marker bitmap, which is drawn at its decoded size, so its bottom
     * meets the bar's top and its middle sits on the fill end.
     */
    private int volumePicHeight;
    private int volumePicWidth;
    private int textHeight;
    private int cellHeight;
    private int blankWidth;

    public SpeedAndVolumeView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public SpeedAndVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        volumePicHeight = Utils.dp2px(context,30);
        volumePicWidth = Utils.dp2px(context,55);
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
        greenPaint.setColor(Color.parseColor("#66CC73"));

        onGreenPaint = new Paint();
        onGreenPaint.setAntiAlias(true);
        onGreenPaint.setStyle(Paint.Style.FILL);
        onGreenPaint.setColor(Color.parseColor("#D0F2D5"));

        cellHeight = Utils.dp2px(context, 10);
        blankWidth = Utils.dp2px(context, 2);

        bitmap = getBitmapFormResources(context, R.mipmap.report_img_volume);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dp2px(context, 296), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 68), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        /**灰色块**/
        bgPaint.setColor(Color.parseColor("#EAEEF2"));
        // The bar band is cellHeight tall and sits right above a textHeight strip for the labels;
        // the grey track stops 30 units short of the right edge.
        canvas.drawRect(new Rect(0, mHeight - cellHeight - textHeight,
                mWidth - Utils.dp2px(context, 30), mHeight - textHeight), bgPaint);

        /**文字**/
        float singleWidth = (mWidth - Utils.dp2px(context, 34)) / 3;
        // Each label starts 12 units left of its segment's middle; segment k starts at k *
        // (singleWidth + blankWidth).
        canvas.drawText("偏小", (singleWidth / 2) - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);
        canvas.drawText("适中", (blankWidth + singleWidth) + (singleWidth / 2) - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);
        canvas.drawText("偏高", (blankWidth * 2 + singleWidth * 2) + (singleWidth / 2) - Utils.dp2px(context, 12), mHeight - Utils.dp2px(context, 2), textPaint);

        /**白条与绿色块**/
        if (volume == 0) {
            canvas.drawRect(singleWidth,
                    mHeight - cellHeight - textHeight, singleWidth + blankWidth, mHeight - textHeight, blankPaint);
            canvas.drawRect(blankWidth + singleWidth * 2, mHeight - cellHeight - textHeight,
                    blankWidth + singleWidth * 2 + blankWidth, mHeight - textHeight, blankPaint);
        } else if(volume>66){
            canvas.drawRect(0, mHeight - cellHeight - textHeight, singleWidth, mHeight - textHeight, greenPaint);
            canvas.drawRect(singleWidth, mHeight - cellHeight - textHeight, singleWidth + blankWidth, mHeight - textHeight, blankPaint);

            canvas.drawRect(blankWidth + singleWidth, mHeight - cellHeight - textHeight, blankWidth + singleWidth * 2, mHeight - textHeight, greenPaint);
            canvas.drawRect(blankWidth + singleWidth * 2, mHeight - cellHeight - textHeight, blankWidth + singleWidth * 2 + blankWidth, mHeight - textHeight, blankPaint);

            if(volume>=99){
                canvas.drawBitmap(bitmap, blankWidth * 2 + singleWidth * 3 - volumePicWidth / 2, mHeight - cellHeight - volumePicHeight-textHeight,
                        bgPaint);
                canvas.drawRect(blankWidth + singleWidth * 2 + blankWidth, mHeight - cellHeight - textHeight, blankWidth * 2 + singleWidth * 3, mHeight - textHeight, greenPaint);
            }else{
                canvas.drawRect(blankWidth + singleWidth * 2 + blankWidth, mHeight - cellHeight - textHeight, blankWidth * 2 + singleWidth * 3, mHeight - textHeight, onGreenPaint);

                // The fill reaches into the third segment by (volume - 66) / 33 of its width:
                // volume 83 gives 17 / 33, about half.
                canvas.drawRect(blankWidth + singleWidth * 2 + blankWidth, mHeight - cellHeight - textHeight, blankWidth *2 + singleWidth * 2+ singleWidth*(volume-66)/33f, mHeight - textHeight, greenPaint);

                canvas.drawBitmap(bitmap, blankWidth * 2 + singleWidth * 2+ singleWidth*(volume-66)/33f - volumePicWidth / 2, mHeight - cellHeight - volumePicHeight-textHeight,
                        bgPaint);
            }

        }else if(volume>=33){
            canvas.drawRect(0, mHeight - cellHeight - textHeight, singleWidth, mHeight - textHeight, greenPaint);
            canvas.drawRect(singleWidth, mHeight - cellHeight - textHeight, singleWidth + blankWidth, mHeight - textHeight, blankPaint);

            canvas.drawRect(singleWidth+blankWidth, mHeight - cellHeight - textHeight, blankWidth + singleWidth * 2, mHeight - textHeight, onGreenPaint);
            canvas.drawRect(singleWidth + blankWidth, mHeight - cellHeight - textHeight, singleWidth+blankWidth+(volume-33)*singleWidth/33f, mHeight - textHeight, greenPaint);
            canvas.drawRect(blankWidth + singleWidth * 2, mHeight - cellHeight - textHeight, blankWidth + singleWidth * 2 + blankWidth, mHeight - textHeight, blankPaint);

            canvas.drawBitmap(bitmap, blankWidth + singleWidth + (singleWidth*(volume-33)/33f) - volumePicWidth / 2, mHeight - cellHeight - volumePicHeight-textHeight,
                    bgPaint);
            // This second bitmap is decoded anew on each draw in this branch and drawn just right
            // of the bar's end, in the space the shortened grey track leaves.
            canvas.drawBitmap(getBitmapFormResources(context, R.mipmap.report_img_good), blankWidth * 2 + singleWidth * 3, mHeight - textHeight-Utils.dp2px(context,28),
                    bgPaint);

        }else {
            canvas.drawRect(singleWidth,
                    mHeight - cellHeight - textHeight, singleWidth + blankWidth, mHeight - textHeight, blankPaint);
            canvas.drawRect(0, mHeight - cellHeight - textHeight, singleWidth, mHeight - textHeight, onGreenPaint);// 偏小的画笔
            canvas.drawRect(0, mHeight - cellHeight - textHeight, singleWidth * volume / 33f, mHeight - textHeight, greenPaint);// 偏小的画笔
            canvas.drawRect(blankWidth + singleWidth * 2, mHeight - cellHeight - textHeight,
                    blankWidth + singleWidth * 2 + blankWidth, mHeight - textHeight, blankPaint);
            canvas.drawBitmap(bitmap, singleWidth * volume / 33f - volumePicWidth / 2, mHeight - cellHeight - volumePicHeight-textHeight,
                    bgPaint);
        }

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

    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }

    /**
     * Decodes the resource through BitmapFactory.decodeResource; initPaint calls it once for the
     * marker, while draw calls it on every pass through the 33–66 branch.
     */
    public static Bitmap getBitmapFormResources(Context context, int resid) {
        Resources resources = context.getResources();
        return BitmapFactory.decodeResource(resources, resid);
    }
}
