package com.sz.ads_lib.utils;

import java.io.File;

/**
 * Stand-in for the ad SDK's file utilities.
 */
public class FileUtils {
    public static boolean fileIsExists(String path) {
        return new File(path).isFile();
    }
}
