package cn.evmerix.freelove.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Crops an image to the target size (center crop) and blurs it: three box blurs of the given
 * radius in pixels, across and down, which come close to a gaussian blur.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "cn.evmerix.freelove.transformation.BlurTransformation";

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, 1, w);
            boxBlur(buffer, pixels, h, w, w, 1);
        }
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one direction: lines of
     * length len, count of them, a step of step between pixels of a line and of lineStep between
     * lines.
     */
    private void boxBlur(int[] in, int[] out, int len, int count, int step, int lineStep) {
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            int[] sum = new int[4];
            int n = 0;
            for (int j = 0; j <= Math.min(radius, len - 1); j++) {
                n += add(sum, in[start + j * step], 1);
            }
            for (int i = 0; i < len; i++) {
                out[start + i * step] = (sum[0] / n) << 24 | (sum[1] / n) << 16 | (sum[2] / n) << 8 | (sum[3] / n);
                if (i + radius + 1 < len) {
                    n += add(sum, in[start + (i + radius + 1) * step], 1);
                }
                if (i - radius >= 0) {
                    n += add(sum, in[start + (i - radius) * step], -1);
                }
            }
        }
    }

    /**
     * Adds (sign 1) or takes away (sign -1) a pixel's channels from sum; returns sign.
     */
    private static int add(int[] sum, int p, int sign) {
        sum[0] += sign * (p >>> 24);
        sum[1] += sign * ((p >> 16) & 0xff);
        sum[2] += sign * ((p >> 8) & 0xff);
        sum[3] += sign * (p & 0xff);
        return sign;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
