package com.sz.ads_lib.imagecache;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the ad SDK's image cache: loads and caches the image through Glide.
 */
public class VImageUtils {
    public static void disPlay(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
