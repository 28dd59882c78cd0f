/* Stand-in for UpdatePlugin's UpdateConfig (org.lzh.framework.updatepluginlib, not on Maven Central): the app's one update setup. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.UpdateParser;

/**
 * Holds one shared setup whose setters return the same instance for chaining; fields left unset
 * stay null, and UpdateBuilder reads them directly at call time.
 */
public class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    String url;
    UpdateParser updateParser;
    CheckNotifier checkNotifier;
    DownloadNotifier downloadNotifier;
    FileCreator fileCreator;

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    /** The address that answers with the newest version. */
    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfig setCheckNotifier(CheckNotifier checkNotifier) {
        this.checkNotifier = checkNotifier;
        return this;
    }

    public UpdateConfig setDownloadNotifier(DownloadNotifier downloadNotifier) {
        this.downloadNotifier = downloadNotifier;
        return this;
    }

    public UpdateConfig setFileCreator(FileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }
}
