/*
 * Returns the app's pictures folder, falling back to a pictures folder in internal storage when
 * external storage is unavailable. It creates the folder before returning its path.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.os.Environment;

import com.cyratia.media.application.XGApplication;

import java.io.File;

/**
 * 存储路径
 */
public class GetPath {

    /** 应用的图片目录 */
    public static String getNormalSDCardPath() {
        Context context = XGApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
