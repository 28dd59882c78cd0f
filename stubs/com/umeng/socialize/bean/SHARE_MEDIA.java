/* Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize, not on Maven Central): the share platforms the app names. */
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    QQ, SINA, FACEBOOK, FACEBOOK_MESSAGER;

    /** A board entry of one's own (no platform: mPlatform stays null). */
    public static SnsPlatform createSnsPlatform(String showWord, String keyword, String icon, String grayIcon, int index) {
        SnsPlatform platform = new SnsPlatform(keyword);
        platform.mShowWord = showWord;
        platform.mIcon = icon;
        platform.mGrayIcon = grayIcon;
        platform.mIndex = index;
        return platform;
    }
}
