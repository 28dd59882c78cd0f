/*
 * A plain FrameLayout container usable from XML; it adds no behaviour of its own.
 */
package com.cyratia.media.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 广告位（广告 SDK 的视图放在这里）
 */
public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
