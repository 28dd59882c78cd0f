/*
 * Material TabLayout subclass that changes nothing; it has only the two-argument constructor that
 * layout inflation calls.
 */
package com.cyratia.media.utils.views.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页小分类的 TabLayout（Material TabLayout）
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
