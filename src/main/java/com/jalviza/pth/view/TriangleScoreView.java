/*
 * Draws a fixed-size equilateral triangle chart with three shaded sectors meeting at the centre,
 * vertex dots, spokes, an outline and three dashed guide triangles, plus an orange triangle whose
 * corners sit along the three spokes at the fractions passed to setScorePercent. initPaint sets
 * the sizes and paints once, and onDraw recomputes all geometry from triangleLength and radius on
 * each pass, not from the measured size. The paints are shared between passes, so onDraw changes
 * and then restores their colour, style, width and path effect. setScorePercent stores the
 * fractions and invalidates, which leads to the next onDraw.
 */
package com.jalviza.pth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalviza.pth.common.tools.Utils;

public class TriangleScoreView extends View {
    private Context context;
    private int mWidth;
    private int mHeight;
    private float percent1, percent2, percent3;
    private Paint bgPaint;
    private Paint greyPaint;
    private Paint orangePaint;
    private Paint outerPaint;
    /**
     * Radius of the vertex dots, and also the inset of the triangle from the view's top and left
     * edges.
     */
    private int radius;
    /**
     * The 160dp side plus two 4dp dot margins is about 168 by 147dp, which fits inside the 170 by
     * 150dp default size.
     */
    private float triangleLength;

    public TriangleScoreView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mWidth = measureDimension(Utils.dp2px(context, 170.0f), widthMeasureSpec);
        mHeight = measureDimension(Utils.dpToPx(context, 150.0f), heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    public TriangleScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        radius = Utils.dp2px(context, 4.0f);

        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#F2F5FA"));
        bgPaint.setAntiAlias(true);

        greyPaint = new Paint();
        greyPaint.setStyle(Paint.Style.STROKE);
        greyPaint.setColor(Color.parseColor("#D5DCE6"));
        greyPaint.setStrokeWidth(Utils.dp2px(context, 0.5f));
        greyPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setColor(Color.parseColor("#D5DCE6"));
        outerPaint.setStrokeWidth(Utils.dp2px(context, 1.8f));
        outerPaint.setAntiAlias(true);

        orangePaint = new Paint();
        orangePaint.setStyle(Paint.Style.FILL);
        orangePaint.setColor(Color.parseColor("#33FF9E2E"));
        orangePaint.setStrokeWidth(Utils.dp2px(context, 1.8f));
        orangePaint.setAntiAlias(true);

        triangleLength = Utils.dp2px(context, 160.0f);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default; for example, a default of 170 with AT_MOST 120 gives 120.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The base lies one triangle height, L·cos30°, below the top vertex, which sits at y =
        // radius.
        float bottomY = (float) (triangleLength * Math.cos(Math.PI / 6) + radius);
        // The top vertex is horizontally centred over the base
        float topX = radius + triangleLength / 2;
        // Y of the triangle's centre, where the three inner lines meet
        float topY = (float) (bottomY - radius - triangleLength * Math.tan(Math.PI / 6) / 2 + radius);
        // The centre is L·tan30°/2 above the base, so topY - radius equals the circumradius R =
        // L/√3 that the dashed and orange triangles scale.
        float rightX = triangleLength + radius;

        // Reset because the previous pass left bgPaint on the bottom sector's colour; each open
        // sector path is closed implicitly by the fill.
        bgPaint.setColor(Color.parseColor("#F2F5FA"));
        Path leftTriangle = new Path();
        leftTriangle.moveTo(topX, radius);
        leftTriangle.lineTo(topX, topY);
        leftTriangle.lineTo(radius, bottomY);
        canvas.drawPath(leftTriangle, bgPaint);

        bgPaint.setColor(Color.parseColor("#EEF4FB"));
        Path rightPath = new Path();
        rightPath.moveTo(topX, radius);
        rightPath.lineTo(topX, topY);
        rightPath.lineTo(rightX, bottomY);
        canvas.drawPath(rightPath, bgPaint);

        bgPaint.setColor(Color.parseColor("#FAFCFE"));
        Path bottomTriangle = new Path();
        bottomTriangle.moveTo(topX, topY);
        bottomTriangle.lineTo(radius, bottomY);
        bottomTriangle.lineTo(rightX, bottomY);

        canvas.drawPath(bottomTriangle, bgPaint);

        // Switched to fill for the three dots, then set back to stroke for the spokes.
        greyPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(topX, radius, radius, greyPaint);

        canvas.drawCircle(radius, bottomY, radius, greyPaint);
        canvas.drawCircle(triangleLength + radius, bottomY, radius, greyPaint);

        greyPaint.setStyle(Paint.Style.STROKE);
        Path greyPath = new Path();
        greyPath.moveTo(topX, radius);
        greyPath.lineTo(topX, topY);
        greyPath.lineTo(radius, bottomY);
        greyPath.moveTo(topX, topY);
        greyPath.lineTo(rightX, bottomY);
        canvas.drawPath(greyPath, greyPaint);

        greyPaint.setStrokeWidth(Utils.dp2px(context, 1.8f));
        Path triangle = new Path();
        triangle.moveTo(topX, radius);
        triangle.lineTo(radius, bottomY);
        triangle.lineTo(rightX, bottomY);
        triangle.close();
        canvas.drawPath(triangle, outerPaint);

        greyPaint.setStrokeWidth(Utils.dp2px(context, 0.5f));
        greyPaint.setPathEffect(new DashPathEffect(new float[]{5, 3}, 0));
        // For i = 1..3, this draws guide triangles at 3/4, 1/2 and 1/4 of R: the apex moves down
        // by i/4 of R, and the lower corners lie at 210° and 330° from the centre; for example,
        // with R = 92 px and i = 1, each corner is 69 px from the centre.
        for (int i = 1; i < 4; i++) {
            Path dash = new Path();
            dash.moveTo(topX, radius + (topY - radius) * i / 4);
            dash.lineTo((float) (topX - Math.cos(Math.PI / 6) * (topY - radius) * (4 - i) / 4),
                    (float) (topY + Math.sin(Math.PI / 6) * (topY - radius) * (4 - i) / 4));
            dash.lineTo((float) (topX + Math.cos(Math.PI / 6) * (topY - radius) * (4 - i) / 4),
                    (float) (topY + Math.sin(Math.PI / 6) * (topY - radius) * (4 - i) / 4));
            dash.close();
            canvas.drawPath(dash, greyPaint);
        }
        // Cleared so that the next pass's dots and spokes are not dashed.
        greyPaint.setPathEffect(null);

        // Drawn only when all three fractions are positive; each fraction is a share of R along
        // its spoke, so 1 reaches a vertex.
        if (percent1 > 0 && percent2 > 0 && percent3 > 0) {
            Path orangePath = new Path();
            // percent1 follows the top spoke, percent3 the bottom-left spoke and percent2 the
            // bottom-right spoke; getPointLength returns R for both lower spokes.
            orangePath.moveTo(topX, radius + (topY - radius) * (1 - percent1));
            orangePath.lineTo((float) (topX - Math.cos(Math.PI / 6) * getPointLength(topX, topY, radius, bottomY) * percent3),
                    (float) (topY + Math.sin(Math.PI / 6) * getPointLength(topX, topY, radius, bottomY) * percent3));
            orangePath.lineTo((float) (topX + Math.cos(Math.PI / 6) * getPointLength(topX, topY, rightX, bottomY) * percent2),
                    (float) (topY + Math.sin(Math.PI / 6) * getPointLength(topX, topY, rightX, bottomY) * percent2));
            orangePath.close();
            // Drawn twice: first as a translucent fill, then as an opaque outline at the 1.8dp
            // width set in initPaint.
            orangePaint.setStyle(Paint.Style.FILL);
            orangePaint.setColor(Color.parseColor("#33FF9E2E"));
            canvas.drawPath(orangePath, orangePaint);
            orangePaint.setStyle(Paint.Style.STROKE);
            orangePaint.setColor(Color.parseColor("#FF9E2E"));
            canvas.drawPath(orangePath, orangePaint);
        }
    }

    /**
     * Values are not clamped, so a value above 1 places its corner outside the outline.
     */
    public void setScorePercent(float percent1, float percent2, float percent3) {
        this.percent1 = percent1;
        this.percent2 = percent2;
        this.percent3 = percent3;
        invalidate();
    }

    public float getPointLength(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }
}
