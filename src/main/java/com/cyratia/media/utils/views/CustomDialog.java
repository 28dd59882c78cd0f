/*
 * A dialog with the given theme whose content is the given layout, set at construction.
 */
package com.cyratia.media.utils.views;

import android.app.Dialog;
import android.content.Context;

/**
 * 以指定布局为内容的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
