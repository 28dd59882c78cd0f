package com.cyratia.media.utils.tools;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 常用动画
 */
public class AnimationView {

    /** 一直闪烁的提示动画 */
    public static Animation showAnimantionLong() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(800);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
