/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib): what a check found, on the main thread. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    void onCheckStart();

    /** The server offers a newer version than the installed one. */
    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);
}
