/*
 * Draws a horizontal progress bar whose filled part carries slanted stripes that keep scrolling to
 * the right. dispatchDraw renders the fill into an off-screen bitmap as wide as the progress
 * fraction of the view. It then paints stripe shapes with SRC_IN so they show only inside the
 * fill, and copies the bitmap onto the view canvas. Stripe positions live in rectPoints, which are
 * seeded on the first draw after each size change; run() shifts them every 20 ms, reposts itself
 * and invalidates. onDraw adds a grey bordered track only in square mode.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AminProgressBar
        extends View
        implements Runnable {

    private static final int MODE_TYPE_ROUND = 1;
    private static final int MODE_TYPE_SQUARE = 2;
    private Xfermode xfermode;
    private Bitmap progressBitmap;
    private Paint paint;
    private int MODE = MODE_TYPE_ROUND;
    /**
     * Serves both as the stroke width and as the inset used for the track and fill rectangles.
     */
    private float borderSize = 20;
    /**
     * Stripe gap and stripe width; together they give the 60 px pitch between neighbouring
     * stripes.
     */
    private int mBoxPadding = 30;
    private int mBoxSize = 30;
    private int mHeight, mWidth;
    private int MAX_PROGRESS = 100;
    private RectF rect;
    /**
     * X positions of the stripes; emptied on size change so that dispatchDraw seeds them again for
     * the new width.
     */
    private final List<Point> rectPoints = Collections.synchronizedList(new ArrayList<Point>());
    private float mProgress = 50f;
    /**
     * Assigned 50 in dispatchDraw and read by run() to decide when a stripe has left the view.
     */
    private float itemHeight;

    public AminProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCanvas();
    }

    public AminProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AminProgressBar(Context context) {
        this(context, null);
    }

    private void initCanvas() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        paint.setStrokeMiter(0);//结合点的角度样式
        paint.setDither(true);//防抖动
        paint.setAntiAlias(true);//抗锯齿
        paint.setColor(0xfff3841a);
        paint.setStrokeWidth(borderSize);  //圆弧的宽度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);  //形状
        paint.setFilterBitmap(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the given width when it is exact; otherwise it wants 380 plus horizontal padding,
        // capped by an AT_MOST limit. For example, padding 10+10 with AT_MOST 300 gives min(400,
        // 300) = 300.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) { //match_parent
            mWidth = widthSize;
        } else {
            int width = 380 + getPaddingLeft()
                    + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) { //wrap_content
                mWidth = Math.min(width, widthSize);
            } else {
                mWidth = width;
            }
        }

        // Height follows the same rule, with a wanted size of 50 plus vertical padding.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            int height = 50;
            height += getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) { //wrap_content
                mHeight = Math.min(height, heightSize);
            } else {
                mHeight = height;
            }
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Built once from the first drawn size and inset by half the stroke, so that a 20 px
        // stroke stays inside the view.
        if (this.rect == null) {
            this.rect = new RectF(borderSize / 2, borderSize / 2,
                    getWidth() - borderSize / 2,
                    getHeight() - borderSize / 2);
        }
        // Only square mode draws a track: a filled rounded rect, then the same shape stroked as a
        // border, with the paint's colour and style restored afterwards. Any other mode value
        // takes the round path.
        if (MODE == MODE_TYPE_SQUARE) {
            int color = paint.getColor();
            paint.setColor(0xff888888);
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
            paint.setStyle(style);
            paint.setColor(0xff333333);  //边框颜色
            canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, paint);
            paint.setColor(color);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (rectPoints != null) {
            rectPoints.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Fill width is the progress share of the view width; a 380 px view at 50 of 100 gives
        // 190.
        int width = (int) (getWidth() * mProgress * 1.0f / MAX_PROGRESS);
        // Bitmap.createBitmap rejects a zero width, so 0 progress still gets a 1 px bitmap.
        width = (width == 0) ? 1 : width;
        progressBitmap = Bitmap.createBitmap(width, getHeight(), Bitmap.Config.ARGB_8888);
        Canvas progressCanvas = new Canvas(progressBitmap);
        progressCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint.Style style = paint.getStyle();
        int color = paint.getColor();
        paint.setColor(getResources().getColor(R.color.yellow2E));
        paint.setStyle(Paint.Style.FILL);
        int raduis = 20;
        // Inner height; a 50 px view gives 30.
        int temp = (int) (getHeight() - borderSize);
        RectF rectF;  //进度条高度 实心
        // In square mode the fill spans the whole inner width; the narrower bitmap clips it to the
        // progress width.
        if (MODE == MODE_TYPE_SQUARE) {
            rectF = new RectF(borderSize, borderSize, getWidth() - borderSize, temp);
        } else if (width < 40) {  //进度小的话，也比较小的时候
            raduis = width / 2;
            if (temp / 2 > raduis) {
                temp = raduis * 2;
            }
            int h = ((int) (getHeight() - borderSize) - temp) / 2;
            if (width < borderSize * 2) {
                width = (int) borderSize * 2;
            }
            rectF = new RectF(0f, 0f, width - borderSize, temp + h);
        } else {
            // For width 190 on a 50 px view this gives (0, 0, 170, 60), which runs past the 50 px
            // bitmap bottom and is clipped there.
            rectF = new RectF(0f, 0f, width - borderSize, temp + temp);
        }
        //画圆角矩形，切直角矩形是画不出小于圆角的弧度的
        progressCanvas.drawRoundRect(rectF, raduis, raduis, paint);
        // SRC_IN keeps stripe pixels only where the fill already has alpha, which confines the
        // stripes to the fill shape.
        paint.setXfermode(xfermode);
        paint.setColor(getResources().getColor(R.color.yellow742));

        //设置进度条背景动画
        if (rectPoints.isEmpty()) {
            //每个平行四边形之间，距离加宽度
            int allSize = mBoxPadding + mBoxSize;
            //画布宽度去除左右边框的宽度，除单个间距得到总条目，多一个顶头的
            int max = (int) Math.ceil((getWidth() - borderSize * 2) * 1.0f / allSize) + 1;
            //得到初始位置
            for (int a = 0; a <= max; a++) {
                // Only x matters; y is unused because the paths fix their own heights. With a 380
                // px view, max = ceil(340 / 60) + 1 = 7, giving eight points at x = 0, 60, … 420.
                rectPoints.add(new Point(allSize * a, 0));
            }
            //启动动画
            startMoving();
        }

        //绘制倾斜的平行四边形
        for (Point p : rectPoints) {
            Path path = new Path();
            path.moveTo(p.x, -40);  //从画布上方开始，保证顶部不留空隙
            // 50 / tan 60° ≈ 28.9, the leftward slant of each stripe.
            itemHeight = 50;  //平行四边形的高
            //点2，比点1向左移动itemH / Math.tan(Math.toRadians(60))距离
            path.lineTo((float) (p.x - itemHeight / Math.tan(Math.toRadians(60))), itemHeight * 5);
            //点3 是移动距离后再向右移动mBoxSize的距离
            path.lineTo(
                    (float) (p.x - itemHeight / Math.tan(Math.toRadians(60)) + (double) mBoxSize),
                    (float) progressCanvas.getHeight() - borderSize / 2);
            //点4 比点1向右移动mBoxSize距离
            path.lineTo(p.x + mBoxSize, 20);
            //链接到起点1
            path.close();
            // Path corners below the bitmap are clipped, so each stripe ends at the bitmap's
            // bottom edge.
            progressCanvas.drawPath(path, paint);
        }
        //将画笔还原
        paint.setColor(color);
        paint.setXfermode(null);
        paint.setStyle(style);
        paint.setColor(color);
        // The xfermode was cleared above, so the bitmap is drawn normally at the origin; it is
        // recycled right after, since a new one is made every frame.
        canvas.drawBitmap(progressBitmap, 0, 0, paint);
        progressBitmap.recycle();
    }

    private void startMoving() {
        //开始循环
        removeCallbacks(this);
        // Removing any pending callback first keeps a reseed after a size change from starting a
        // second loop that would double the speed.
        postDelayed(this, 20);
    }

    @Override
    public void run() {
        //平行四边形不断右移，滑出画布的移到最左侧复用，达到不停的平移效果
        for (Point point : rectPoints) {
            // A stripe counts as gone once its slanted lower-left corner passes the right edge. It
            // is then placed one pitch (60 px) left of the current leftmost stripe, which keeps
            // the spacing even.
            if (point.x - itemHeight / Math.tan(Math.toRadians(60)) > getWidth()) {
                //满足条件右滑出画布，就复用了，拿到list中x的最小点
                int onePointX = rectPoints.get(0).x;
                for (int i = 1; i < rectPoints.size(); i++) {
                    onePointX = Math.min(onePointX, rectPoints.get(i).x);
                }

                point.x = onePointX - mBoxSize - mBoxPadding;
            } else {
                // 2 px every 20 ms is about 100 px per second.
                point.x += 2;  //每次右移2
            }
        }
        // The repost is unconditional, so once started the loop runs until its callbacks are
        // removed.
        postDelayed(this, 20);
        invalidate();
    }

    public void setProgress(float progress) {
        // No invalidate here; the new value appears on the next frame that the running loop
        // requests.
        mProgress = progress;
    }

    public void setMODE(int MODE) {
        this.MODE = MODE;
    }
}
