/*
 * Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib): the app's dialog for a newer
 * version. The library sets update before create(); the dialog calls sendDownloadRequest() when
 * the user accepts.
 */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    protected Update update;
    UpdateBuilder builder;
    Activity activity;

    public void setUpdate(Update update, UpdateBuilder builder, Activity activity) {
        this.update = update;
        this.builder = builder;
        this.activity = activity;
    }

    /** The dialog to show. */
    public abstract Dialog create(Activity activity);

    /** Downloads the update's APK. */
    public final void sendDownloadRequest() {
        builder.download(update, activity);
    }
}
