/* Stand-in for lib_screen's VMDate (com.yanbo.lib_screen, not on Maven Central): seconds to and from "HH:MM:SS". */
package com.yanbo.lib_screen.utils;

import java.util.Locale;

public class VMDate {

    public static String toTimeString(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** "HH:MM:SS" (a ".mmm" ending is dropped) to seconds; anything else is refused. */
    public static long fromTimeString(String time) {
        int dot = time.indexOf('.');
        if (dot >= 0) {
            time = time.substring(0, dot);
        }
        String[] parts = time.split(":");
        if (parts.length != 3) {
            throw new IllegalArgumentException("Can't parse time string: " + time);
        }
        return Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1].trim()) * 60 + Long.parseLong(parts[2].trim());
    }
}
