/*
 * Glide transformation that shrinks a bitmap by an integer factor and then stack-blurs it.
 * Shrinking first makes the blur cheaper and widens its visible effect. The disk cache key, equals
 * and hashCode are all derived from radius and sampling, so Glide caches and reuses results
 * separately for each pair of values.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 的模糊变换：先缩小 sampling 倍，再做半径 radius 的模糊（ImageUtils.stackBlur）
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;
    private final int sampling;

    /**
     * The Context argument is not kept. A sampling value below 1 is raised to 1 so that transform
     * never divides by zero.
     */
    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division reaches 0 for tiny sources, for example a width of 3 with sampling 4,
        // so each side is kept at least 1. outWidth and outHeight are not used.
        int w = Math.max(1, toTransform.getWidth() / sampling);
        int h = Math.max(1, toTransform.getHeight() / sampling);
        // The copy yields a mutable ARGB_8888 bitmap for the blur to write into.
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        return ImageUtils.stackBlur(bitmap, radius, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // This text must change with both fields, or images blurred with different settings would
        // share one cache entry. It is the same text that hashCode uses.
        messageDigest.update(("BlurTransformation" + radius + "/" + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        return ("BlurTransformation" + radius + "/" + sampling).hashCode();
    }
}
