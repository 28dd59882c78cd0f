/* Stand-in for Umeng share's SnsPlatform (com.umeng.socialize, not on Maven Central): one entry of a share board. */
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mKeyword;
    public String mShowWord;
    public String mIcon;
    public String mGrayIcon;
    public int mIndex;
    /** null for an entry that is no share platform (a local action). */
    public SHARE_MEDIA mPlatform;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
