/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib): the APK download's progress, on the main thread. */
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {
    void onDownloadStart();

    /** total is -1 while unknown. */
    void onDownloadProgress(long current, long total);

    void onDownloadComplete(File file);

    void onDownloadError(Throwable t);
}
