/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib): where the app wants the APK of an update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class FileCreator {
    public abstract File create(Update update);
}
