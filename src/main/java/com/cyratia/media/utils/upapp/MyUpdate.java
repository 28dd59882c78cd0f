/*
 * Update model carrying an extra app size string, which MyUpdateNotifier adds to its message when
 * not null.
 */
package com.cyratia.media.utils.upapp;

import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 新版本信息（多了安装包大小）
 */
public class MyUpdate extends Update {

    private String appSize;

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }
}
