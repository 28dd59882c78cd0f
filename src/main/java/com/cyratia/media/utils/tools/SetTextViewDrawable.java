/*
 * Sets one compound drawable on a TextView from a resource id. The other three sides are cleared,
 * because 0 means no drawable.
 */
package com.cyratia.media.utils.tools;

import android.widget.TextView;

/**
 * TextView 的图标
 */
public class SetTextViewDrawable {

    public static void setLeftView(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public static void setTopView(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }
}
