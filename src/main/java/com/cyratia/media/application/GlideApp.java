/*
 * Hands out a Glide RequestManager for a Context through one static method; the class cannot be
 * instantiated.
 */
package com.cyratia.media.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide 的入口（代替 Glide 注解处理器生成的 GlideApp）
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
