/*
 * Reads and writes booleans and strings in one private preferences file, using whatever Context
 * the caller passes. Writes use apply, so memory is updated at once and the disk is written
 * asynchronously. This file is separate from the files used by SharedPreferencesUtil and XGUtil,
 * so the same key means a different value in each.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以 Context 取的设置
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("xg_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
