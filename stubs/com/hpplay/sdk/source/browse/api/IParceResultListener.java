/* Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): a parsed QR code (1 = parsed). */
package com.hpplay.sdk.source.browse.api;

public interface IParceResultListener {
    void onParceResult(int resultCode, LelinkServiceInfo info);
}
