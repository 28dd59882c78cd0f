/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib): the app's view of a running APK download. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DownloadNotifier {
    public abstract DownloadCallback create(Update update, Activity activity);
}
