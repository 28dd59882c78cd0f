/*
 * Scales a bitmap to a fixed size and writes it as JPEG at quality 90 into the pictures folder
 * from GetPath. It returns the file path, or an empty string when writing fails. A file with the
 * same name is overwritten.
 */
package com.cyratia.media.utils.tools;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片存盘
 */
public class SDCardUtils {

    /** 缩放到 width x height 存为 JPEG，返回路径；失败时为空字符串 */
    public static String saveBitmap(Bitmap bitmap, String fileName, int width, int height) {
        File file = new File(GetPath.getNormalSDCardPath(), fileName);
        // The aspect ratio is not kept: the image is stretched to exactly width x height.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        try (FileOutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }
}
