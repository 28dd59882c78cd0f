/*
 * Stand-in for XBanner's LocalImageInfo (com.github.xiaohaibin:XBanner, not on Maven Central):
 * a banner model that is a drawable resource.
 */
package com.stx.xhb.androidx.entity;

public class LocalImageInfo {

    private final int bannerRes;

    public LocalImageInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    public int getXBannerUrl() {
        return bannerRes;
    }
}
