package com.sz.ads_lib.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.sz.ads_lib.listener.OnSspBannerListener;
import com.sz.ads_lib.listener.SspError;

/**
 * Stand-in for the ad SDK's banner view: it has no ad to show, so load() answers "no ad" through
 * the listener's onError.
 */
public class SspBannerView extends FrameLayout {
    public SspBannerView(Context context) {
        super(context);
    }

    /** 轮换间隔（秒）：没有广告可轮换 */
    public void setRefresh(int refresh) {
    }

    /** 广告高度：没有广告可显示 */
    public void setHeight(int height) {
    }

    public void load(String slotId, boolean isAutoSize, OnSspBannerListener listener) {
        listener.onError(new SspError("no ad for " + slotId));
    }

    public void onDestroy() {
        removeAllViews();
    }
}
