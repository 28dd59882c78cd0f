/*
 * Builds the dialog the update library shows when a newer version is found; confirming starts the
 * download through sendDownloadRequest.
 */
package com.cyratia.media.utils.upapp;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.cyratia.media.utils.views.MessageButtonDialog;
import com.jp3.xg2.R;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * 发现新版本的对话框；强制更新时不能取消
 */
public class MyUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // Message lines are the version name, then the update notes, then a size line only when
        // the update is a MyUpdate with a size.
        String message = update.getVersionName() + "\n" + update.getUpdateContent();
        if (update instanceof MyUpdate && ((MyUpdate) update).getAppSize() != null) {
            message += "\n" + activity.getString(R.string.update_size, ((MyUpdate) update).getAppSize());
        }
        MessageButtonDialog dialog = new MessageButtonDialog<>(activity, activity.getString(R.string.up_app_new), message, false,
                new MessageButtonDialog.MyDialogOnClick() {
                    @Override
                    public void btnOk(MessageButtonDialog dialog) {
                        sendDownloadRequest();
                    }

                    @Override
                    public void btnNo(MessageButtonDialog dialog) {
                    }
                });
        // For a forced update, back cannot close the dialog and the cancel button is hidden, so
        // confirming is the only way out.
        if (update.isForced()) {
            dialog.setCancelable(false);
            dialog.findViewById(R.id.message_dialog_no).setVisibility(View.GONE);
        }
        return dialog;
    }
}
