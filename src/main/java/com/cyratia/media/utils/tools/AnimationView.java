/*
 * Each call builds a new 800 ms fade from 30% to full opacity, so every view that runs it gets its
 * own Animation instance.
 */
package com.cyratia.media.utils.tools;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 常用动画
 */
public class AnimationView {

    /** 淡入一次的动画，结束后保持不透明 */
    public static Animation showAnimantionLong() {
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
        animation.setDuration(800);
        return animation;
    }
}
