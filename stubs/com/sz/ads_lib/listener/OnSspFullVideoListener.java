package com.sz.ads_lib.listener;

/**
 * Stand-in for the ad SDK's full-screen / reward video listener, implemented by the host app.
 */
public interface OnSspFullVideoListener {
    void onStart();

    void onComplete();

    void onClicked();

    void onClose();

    void onSkip();
}
