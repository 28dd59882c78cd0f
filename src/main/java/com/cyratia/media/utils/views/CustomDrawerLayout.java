/*
 * A DrawerLayout subclass for XML inflation that adds no behaviour beyond the base class.
 */
package com.cyratia.media.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 首页的侧滑抽屉
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
