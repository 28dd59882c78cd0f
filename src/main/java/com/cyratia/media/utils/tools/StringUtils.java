/*
 * Treats null and whitespace-only text as empty, and parses integers leniently. For example, " 42
 * " gives 42, while null or "4x" gives 0.
 */
package com.cyratia.media.utils.tools;

import android.text.TextUtils;

/**
 * 字符串
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || TextUtils.isEmpty(s.toString().trim());
    }

    /** 不是数字时为 0 */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
