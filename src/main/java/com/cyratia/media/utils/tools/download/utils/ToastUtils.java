/*
 * Shows msg as a short toast through the application context rather than the caller's context.
 */
package com.cyratia.media.utils.tools.download.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 下载模块的 Toast
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
