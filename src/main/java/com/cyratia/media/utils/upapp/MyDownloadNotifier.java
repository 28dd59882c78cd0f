/*
 * Supplies the update library with a download callback tied to one activity. It shows a horizontal
 * progress dialog while the package downloads. It then opens the system installer on the finished
 * file through the app's FileProvider. The dialog closes on either completion or error.
 */
package com.cyratia.media.utils.upapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.media.MediaUtils;
import com.jp3.xg2.R;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * 下载新版本的进度框，下载完打开安装
 */
public class MyDownloadNotifier extends DownloadNotifier {

    @Override
    public DownloadCallback create(final Update update, final Activity activity) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(R.string.update_downloading);
        dialog.setMax(100);
        // A forced update's dialog cannot be cancelled; otherwise back closes it.
        dialog.setCancelable(!update.isForced());
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                dialog.show();
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // Percent out of 100: 30 of 120 bytes gives 25. An unknown or zero total leaves
                // the bar as it was and avoids dividing by zero.
                if (total > 0) {
                    dialog.setProgress((int) (current * 100 / total));
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(activity, MediaUtils.AUTHORITY, file),
                        "application/vnd.android.package-archive");
                // The read grant lets the installer open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app to install it, the path of the saved file is shown instead.
                    ToastUtil.showToastShort(file.getAbsolutePath());
                }
            }

            @Override
            public void onDownloadError(Throwable t) {
                dialog.dismiss();
                ToastUtil.showToastShort(activity.getString(R.string.update_download_fail));
            }
        };
    }
}
