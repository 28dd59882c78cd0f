/*
 * Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): connection callbacks.
 * onConnect's extra is the protocol (1 Lelink); onDisconnect's what is 212000 for a disconnection.
 */
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int extra);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
