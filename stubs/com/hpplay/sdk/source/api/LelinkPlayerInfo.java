/*
 * Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): what to play (an online URL
 * or a local file Uri), its type (101 audio, 102 video, 103 picture), options and the receiver.
 */
package com.hpplay.sdk.source.api;

import android.net.Uri;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {

    String url;
    Uri localUri;
    int type;
    LelinkServiceInfo serviceInfo;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Option 65542 is a receiver's screen code; the local receiver asks for none. */
    public void setOption(int option, Object... values) {
    }

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        serviceInfo = info;
    }

    public void setLoaclUri(Uri uri) {
        localUri = uri;
    }
}
