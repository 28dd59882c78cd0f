package com.sz.ads_lib.listener;

/**
 * Stand-in for the ad SDK's banner listener, implemented by the host app.
 */
public interface OnSspBannerListener {
    void onReceiv();

    void onError(SspError sspError);

    void onClicked();
}
