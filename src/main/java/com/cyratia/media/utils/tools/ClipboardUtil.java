/*
 * Puts plain text on the system clipboard through the application context and replaces the current
 * primary clip. The clip label is always "text".
 */
package com.cyratia.media.utils.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cyratia.media.application.XGApplication;

/**
 * 剪贴板
 */
public class ClipboardUtil {

    public static void setText(String text) {
        ClipboardManager cm = (ClipboardManager) XGApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
