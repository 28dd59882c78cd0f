/*
 * Downloads a URL to a file on a new background thread and announces success by broadcast. addTask
 * only builds the Task; submit starts the thread. The broadcast carries the target's absolute path
 * in the "path" extra. Data is written to a sibling ".part" file, which is renamed onto the target
 * only after the whole stream has been read, so the target is not left holding a partial download.
 */
package com.cyratia.media.utils.tools.download;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载文件：addTask(...).submit(context)；完成后发出 action 广播（extra "path"）
 */
public class DownloadHelper {

    /**
     * Created eagerly. It holds no state, so one instance serves every caller.
     */
    private static final DownloadHelper instance = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return instance;
    }

    public Task addTask(String url, File target, String action) {
        return new Task(url, target, action);
    }

    public static class Task {
        private final String url;
        private final File target;
        private final String action;

        Task(String url, File target, String action) {
            this.url = url;
            this.target = target;
            this.action = action;
        }

        public void submit(Context context) {
            // Only the application context is kept, so the worker thread does not hold a reference
            // to the calling activity.
            final Context app = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The broadcast is sent from the worker thread and only on success; a failure
                    // sends nothing.
                    if (download()) {
                        app.sendBroadcast(new Intent(action).putExtra("path", target.getAbsolutePath()));
                    }
                }
            }).start();
        }

        boolean download() {
            // The destination folder is created first so that opening the .part file for writing
            // can succeed.
            target.getParentFile().mkdirs();
            File part = new File(target.getPath() + ".part");
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // read blocks until at least one byte is available or the stream ends, so the
                    // loop stops only at end of stream (-1).
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    // disconnect runs after both streams close, whether the copy finished or
                    // threw.
                    conn.disconnect();
                }
                // A failed rename returns false instead of throwing. In that case no broadcast is
                // sent and the .part file stays in place.
                return part.renameTo(target);
            } catch (IOException e) {
                // Any I/O failure deletes the partial file, including an HTTP error status that
                // getInputStream raises as an IOException.
                part.delete();
                return false;
            }
        }
    }
}
