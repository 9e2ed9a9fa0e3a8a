/*
 * Glide transformation that fills the target size and clips the picture to a rounded rectangle.
 * equals, hashCode and the disk cache key depend on the radius alone, so instances with equal
 * radii share cached results.
 */
package cn.evmerix.freelove.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to the target size (center crop, which RequestOptions.transform replaces) and
 * rounds its corners with the given radius in pixels.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "cn.evmerix.freelove.transformation.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the result exactly outWidth by outHeight, so the corners are
        // rounded at the visible edges.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // A pooled bitmap from get holds only transparent pixels, so the area outside the rounded
        // rectangle stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with a rectangle the size of the source maps each source pixel to the same place;
        // a radius of 0 gives square corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A radius of 8 writes the id followed by 8, which keeps cached files of different radii
        // apart.
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
