/*
 * Holds the latest-version record as plain fields with getters and setters and no logic, so any
 * comparison or update decision is left to the caller.
 */
package com.cyratia.media.net;

/**
 * 最新版本: android 为版本名, android_force "1" 为强制更新
 */
public class AppVersionInfo {
    private String android;
    /**
     * An int build number, kept apart from the android name string, so it can be compared with
     * another build number directly.
     */
    private int versioncode;
    private String android_download_url;
    /**
     * The size is kept as text, as given, and is not parsed into a number here.
     */
    private String android_app_size;
    private String android_text;
    /**
     * A string, not a boolean, so the "1" check must compare by value with equals, because == on
     * strings compares references.
     */
    private String android_force;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getAndroid_download_url() {
        return android_download_url;
    }

    public void setAndroid_download_url(String android_download_url) {
        this.android_download_url = android_download_url;
    }

    public String getAndroid_app_size() {
        return android_app_size;
    }

    public void setAndroid_app_size(String android_app_size) {
        this.android_app_size = android_app_size;
    }

    public String getAndroid_text() {
        return android_text;
    }

    public void setAndroid_text(String android_text) {
        this.android_text = android_text;
    }

    public String getAndroid_force() {
        return android_force;
    }

    public void setAndroid_force(String android_force) {
        this.android_force = android_force;
    }
}
