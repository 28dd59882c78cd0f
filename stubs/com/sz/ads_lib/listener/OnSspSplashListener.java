package com.sz.ads_lib.listener;

/**
 * Stand-in for the ad SDK's splash listener type (no caller uses its members).
 */
public interface OnSspSplashListener {
}
