/*
 * Draws a bar chart of seven fixed rank labels, each bar 16 dp taller than the one to its left,
 * with one bar optionally highlighted. Paints and fixed dp sizes are set once in initView, and
 * onMeasure settles the view size. onDraw then derives the bar width from the measured width and
 * paints every bar with its label inside its foot. setSelectPos picks the highlighted index and
 * invalidates; the selected bar gets a gradient fill, a differently coloured label and a marker
 * image above it.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.R;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.common.tools.WordUtils;

public class RankHistogramView extends View {
    private Paint wordPaint;
    private Paint wordSelectPaint;
    private Paint titlePaint;
    private Paint mPaint;
    private Paint selectPaint;
    /**
     * -1 leaves every bar plain; any value outside 0 to 6 has the same effect, since the draw loop
     * only compares it with indices of rank.
     */
    private int selectPos = -1;
    private String[] rank = new String[]{"无等级", "三乙", "三甲", "二乙", "二甲", "一乙", "一甲"};
    private int mHeight;
    private int mWidth;
    private Context context;
    private int oriHeight;//无等级的基础高度
    private int heightSpace;//格子间隔高度
    private int histogramSpace;//格子间距
    private int bitmapWidth;//小标的宽度
    private int bitmapHeight;//小标的高度
    private int cellWidth;//格子宽度

    public RankHistogramView(Context context) {
        super(context);
        initView(context);
    }

    public RankHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        bitmapHeight = Utils.dpToPx(context, 62);
        bitmapWidth = Utils.dpToPx(context, 56);
        histogramSpace = Utils.dpToPx(context, 7);
        heightSpace = Utils.dpToPx(context, 16);
        oriHeight = Utils.dpToPx(context, 38);
        titlePaint = new Paint();
        titlePaint.setColor(Color.parseColor("#353535"));
        titlePaint.setAntiAlias(true);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(Utils.dpToPx(context, 20));

        mPaint = new Paint();
        mPaint.setColor(Color.parseColor("#EAEEF2"));
        mPaint.setAntiAlias(true);

        selectPaint = new Paint();

        wordPaint = new Paint();
        wordPaint.setColor(Color.parseColor("#566173"));
        wordPaint.setAntiAlias(true);
        wordPaint.setTextSize(Utils.dpToPx(context, 10));

        wordSelectPaint = new Paint();
        wordSelectPaint.setColor(Color.parseColor("#FFFFFF"));
        wordSelectPaint.setAntiAlias(true);
        wordSelectPaint.setTextSize(Utils.dpToPx(context, 10));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = measureDimension(Utils.dpToPx(context, 280), widthMeasureSpec);//设置宽度
        mHeight = measureDimension(Utils.dpToPx(context, 205), heightMeasureSpec);//设置高度
        setMeasuredDimension(mWidth, mHeight);//设置view的宽高
    }

    /**
     * Exact specs win, AT_MOST caps the default at the limit, and an unspecified spec keeps the
     * default.
     */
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Seven bars and seven gaps share the width left after a 28 dp margin; at the default 280
        // dp this gives (280 - 49 - 28) / 7 = 29 dp, and the last bar ends at 14 + 6 * 36 + 29 =
        // 259 dp.
        cellWidth = (mWidth - histogramSpace * 7 - Utils.dpToPx(context, 28)) / 7;

        float height = getMeasuredHeight();
        int[] colors = new int[2];
        colors[0] = Color.parseColor("#FFC136");
        colors[1] = Color.parseColor("#FF9E2E");

        // The gradient spans the whole view height, not each bar, so a short bar shows only the
        // lower end of the colour range.
        LinearGradient lg = new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP);

        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setShader(lg);
        for (int i = 0; i < rank.length; i++) {
            int left = (cellWidth + histogramSpace) * i + Utils.dpToPx(context, 14);
            // Bar height is 38 dp plus 16 dp per index, so the last bar is 38 + 6 * 16 = 134 dp
            // tall.
            int top = mHeight - (oriHeight + heightSpace * i);

            int right = cellWidth + (cellWidth + histogramSpace) * i + Utils.dpToPx(context, 14);
            int bottom = mHeight;
            RectF rect = new RectF(left, top, right, bottom);
            if (i == selectPos) {
                canvas.drawRoundRect(rect, Utils.dpToPx(context, 4), Utils.dpToPx(context, 4), selectPaint);
                // Centring subtracts half the width measured with wordPaint; wordSelectPaint has
                // the same 10 dp size, so the measurement matches the paint used below.
                int x = (left + right) / 2 - WordUtils.getTextWidth(wordPaint, rank[i]) / 2;
                int y = mHeight - Utils.dpToPx(context, 6);
                canvas.drawText(rank[i], x, y, wordSelectPaint);

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.report_img_location);
                // Worked through, the marker's left edge is the bar's left minus (bitmapWidth -
                // cellWidth) / 2 minus 2 dp, centring the 56 dp marker over the bar and shifting
                // it 2 dp left. With a 29 dp bar that offset is about 13 dp. Placement uses the
                // fixed 56 by 62 dp sizes, not the decoded image's own size.
                int x1 = (bitmapWidth - cellWidth) / 2 + Utils.dpToPx(context, 2) - Utils.dpToPx(context, 14);
                // The top is set bitmapHeight plus 10 dp above the bar's top, so a marker of that
                // height ends 10 dp over the bar.
                canvas.drawBitmap(bitmap, (cellWidth + histogramSpace) * i - x1, mHeight - (oriHeight + heightSpace * i) - Utils.dpToPx(context, 10) - bitmapHeight, wordPaint);
            } else {
                canvas.drawRoundRect(rect, Utils.dpToPx(context, 4), Utils.dpToPx(context, 4), mPaint);
                int x = (left + right) / 2 - WordUtils.getTextWidth(wordPaint, rank[i]) / 2;
                int y = mHeight - Utils.dpToPx(context, 6);
                canvas.drawText(rank[i], x, y, wordPaint);
            }
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        invalidate();
    }
}
