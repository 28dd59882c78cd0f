/* Stand-in for the OpenInstall SDK (com.fm.openinstall, not on Maven Central): hears a wake-up by an OpenInstall link. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
