package com.sz.ads_lib.listener;

import android.view.View;

/**
 * Stand-in for the ad SDK's click listener type.
 */
public interface ClickListener extends View.OnClickListener {
}
