/*
 * Gives the update library the file to save a downloaded package to, named after the new version.
 */
package com.cyratia.media.utils.upapp;

import android.content.Context;
import android.os.Environment;

import com.cyratia.media.application.XGApplication;

import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * 新版本安装包的位置：应用的 Download 目录
 */
public class MyApkFileDownloadPath extends FileCreator {

    @Override
    public File create(Update update) {
        Context context = XGApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is unavailable; then a Download
        // folder in internal storage is used.
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return new File(dir, "xg_" + update.getVersionName() + ".apk");
    }
}
