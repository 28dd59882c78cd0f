/*
 * Stand-in for UpdatePlugin's UpdateBuilder (org.lzh.framework.updatepluginlib, not on Maven
 * Central): one update check with UpdateConfig's setup. check(activity) GETs the configured URL
 * (OkHttp), parses the answer with the app's UpdateParser and, when the offered versionCode is
 * higher than the installed one, shows the app's CheckNotifier dialog. Its download request saves
 * the APK to the FileCreator's file, telling the app's
 * DownloadNotifier; installing the file is left to the app. Callbacks come on the main thread.
 */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * check needs setCheckCallback first; OkHttp answers on its own threads, and every result is
 * posted to the main handler. It gives noUpdate when the parser returns null or a versionCode not
 * above the installed one. It gives onCheckError for a failed request, a non-2xx status, or a
 * parse or package-lookup exception. Otherwise it gives hasUpdate, then the dialog only while the
 * activity is not finishing. download creates the file's parent folders, copies in 32 KB chunks
 * and posts progress at most once per 200 ms, with total -1 when the server sends no length, then
 * onDownloadComplete or onDownloadError.
 */
public class UpdateBuilder {

    private final UpdateConfig config = UpdateConfig.getConfig();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private CheckCallback checkCallback;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setCheckCallback(CheckCallback checkCallback) {
        this.checkCallback = checkCallback;
        return this;
    }

    public void check(final Activity activity) {
        checkCallback.onCheckStart();
        client.newCall(new Request.Builder().url(config.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                checkError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final Update update = config.updateParser.parse(body.string());
                    final boolean newer = update != null && update.getVersionCode() > installedVersionCode(activity);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (newer) {
                                found(update, activity);
                            } else {
                                checkCallback.noUpdate();
                            }
                        }
                    });
                } catch (Exception e) {
                    checkError(e);
                }
            }
        });
    }

    private void found(Update update, Activity activity) {
        checkCallback.hasUpdate(update);
        if (!activity.isFinishing()) {
            config.checkNotifier.setUpdate(update, this, activity);
            config.checkNotifier.create(activity).show();
        }
    }

    private void checkError(final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                checkCallback.onCheckError(t);
            }
        });
    }

    private static long installedVersionCode(Activity activity) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    /** Saves the update's APK, reporting to the app's DownloadNotifier. */
    public void download(Update update, Activity activity) {
        final File file = config.fileCreator.create(update);
        final DownloadCallback callback = config.downloadNotifier.create(update, activity);
        callback.onDownloadStart();
        client.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = body.contentLength();
                    File dir = file.getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[32 * 1024];
                        long current = 0;
                        long lastReport = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            current += n;
                            // at most five reports a second
                            if (System.currentTimeMillis() - lastReport < 200) {
                                continue;
                            }
                            lastReport = System.currentTimeMillis();
                            final long now = current;
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onDownloadProgress(now, total);
                                }
                            });
                        }
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadComplete(file);
                        }
                    });
                } catch (IOException e) {
                    downloadError(callback, e);
                }
            }
        });
    }

    private void downloadError(final DownloadCallback callback, final Throwable t) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadError(t);
            }
        });
    }
}
