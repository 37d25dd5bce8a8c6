/*
 * Glide bitmap transformation that first center-crops the loaded image to the target size. It then
 * paints the result into a new ARGB_8888 bitmap through a clamped BitmapShader, drawing one
 * rounded rectangle so the corners outside it stay transparent. Intermediate bitmaps are taken
 * from and returned to Glide's BitmapPool, and getId puts the radius into the cache key.
 */
package com.quaravel.banshengyuan.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 圆角图片：先居中裁剪再切圆角（transform 会替换掉之前的 centerCrop）
 */
public class GlideRoundTransform extends BitmapTransformation {

    private float radius;

    /**
     * @param dp 圆角半径，单位 dp
     */
    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the screen density: 8 dp on a density-2.0 screen gives a 16
        // px radius.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap toReuse = pool.get(outWidth, outHeight, config);
        Bitmap cropped = TransformationUtils.centerCrop(toReuse, toTransform, outWidth, outHeight);
        // If centerCrop returned something other than the pooled bitmap, that pooled bitmap went
        // unused, so it goes back to the pool or is recycled when the pool refuses it.
        if (toReuse != null && toReuse != cropped && !pool.put(toReuse)) {
            toReuse.recycle();
        }
        Bitmap result = roundCrop(pool, cropped);
        // The cropped intermediate is released after rounding, but not when it is the input bitmap
        // itself.
        if (cropped != toTransform && !pool.put(cropped)) {
            cropped.recycle();
        }
        return result;
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide caches results per id, so different radii need different ids; rounding makes radii
        // within half a pixel share one, e.g. 15.6 and 16.2 both give 16.
        return getClass().getName() + Math.round(radius);
    }
}
