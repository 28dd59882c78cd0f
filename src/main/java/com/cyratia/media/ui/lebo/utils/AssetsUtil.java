/*
 * Copies a directory tree from assets into a relative path under the app's external files
 * directory, or under the internal files directory when external storage is unavailable.
 * getInstance returns a new object on each call. copyAssetsToSD starts a worker thread that copies
 * recursively, then posts the result to the main looper. The callback is read only when that
 * posted runnable runs, so it is set by chaining setFileOperateCallback onto the returned object.
 */
package com.cyratia.media.ui.lebo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把 assets 下的一个目录拷到外部存储的相对路径下. 拷贝在工作线程进行, 结果经主线程回调
 * (回调在 copyAssetsToSD 返回后才设置).
 */
public class AssetsUtil {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    /**
     * Set only when the copy throws; null means success. String.valueOf turns a null exception
     * message into "null", so a failure is still reported.
     */
    private String error;

    private AssetsUtil(Context context) {
        this.context = context;
    }

    public static AssetsUtil getInstance(Context context) {
        return new AssetsUtil(context);
    }

    public AssetsUtil copyAssetsToSD(final String srcAssetsPath, final String sdRelativePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File base = context.getExternalFilesDir(null);
                    // getExternalFilesDir returns null when external storage is not available, and
                    // the internal files directory is used in that case.
                    copy(srcAssetsPath, new File(base == null ? context.getFilesDir() : base, sdRelativePath));
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback set, the result is dropped.
                        if (callback == null) {
                            return;
                        }
                        if (error == null) {
                            callback.onSuccess();
                        } else {
                            callback.onFailed(error);
                        }
                    }
                });
            }
        }).start();
        return this;
    }

    private void copy(String assetsPath, File target) throws Exception {
        String[] names = context.getAssets().list(assetsPath);
        // AssetManager.list returns no entries for a file, so a path with no listed children is
        // opened and streamed as a single file.
        if (names == null || names.length == 0) {
            target.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(assetsPath);
            OutputStream out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the asset.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            out.close();
            in.close();
            return;
        }
        // For a directory, the target folder is created and each child is copied recursively,
        // joined as "parent/child".
        target.mkdirs();
        for (String name : names) {
            copy(assetsPath + "/" + name, new File(target, name));
        }
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }
}
