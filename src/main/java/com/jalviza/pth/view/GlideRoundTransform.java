/*
 * Glide transformation that draws the source bitmap through a shader into a same-sized bitmap as a
 * rounded rectangle, then for TOP repaints a bottom strip to square the lower corners. equals,
 * hashCode and the disk cache key are all derived from radius and cornerType, so transformations
 * with equal settings share Glide's cached results.
 */
package com.jalviza.pth.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image. radius is in dp; cornerType picks
 * which corners are rounded (TOP: the two upper ones, the lower edge stays square).
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Mixed into hashCode and the disk cache key to keep these results apart from other
     * transformations' entries.
     */
    private static final String ID = "com.jalviza.pth.view.GlideRoundTransform";

    /**
     * With a null cornerType the TOP branch is skipped and all four corners stay rounded.
     */
    public enum CornerType {
        TOP
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // ARGB_8888 with alpha, because the cut-away corners must be transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        // Converts dp to pixels with the system density, for example 8dp at density 3 gives 24px.
        float r = radius * Resources.getSystem().getDisplayMetrics().density;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A CLAMP shader makes any shape drawn with this paint show the source's own pixels at the
        // same positions, so only the shape's area is copied.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), r, r, paint);
        // The strip is r tall, covering the two lower rounded cutouts; max keeps its top at 0 when
        // r exceeds the height.
        if (cornerType == CornerType.TOP) {
            // Square off the lower corners again.
            canvas.drawRect(new RectF(0, Math.max(0, height - r), width, height), paint);
        }
        // Detaches the canvas from the result before it is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransform)) {
            return false;
        }
        GlideRoundTransform other = (GlideRoundTransform) o;
        // Must compare exactly the fields used in hashCode and updateDiskCacheKey, or equal
        // objects would map to different cache entries.
        return other.radius == radius && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes change whenever radius or cornerType changes, so a new setting never
        // reuses an old cached image.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
