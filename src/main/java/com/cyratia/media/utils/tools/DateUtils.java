/*
 * Formats dates for display: today's date in a fixed pattern, and a coarse relative age for a past
 * moment.
 */
package com.cyratia.media.utils.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtils {

    /** 今天，如 2020-02-02 */
    public static String getNowDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** 相对时间：刚刚 / N分钟前 / N小时前 / N天前；一个月以上返回空字符串 */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // Example: a diff of 150 minutes falls in the hour band, and integer division gives 2小时前.
        // A date in the future gives a negative diff and so returns 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return "";
    }
}
