package com.sz.ads_lib.utils;

import com.sz.ads_lib.entity.SspEntity.BidsBean.NativeBean.AssetsBean;
import com.sz.ads_lib.entity.SspEntity.BidsBean.NativeBean.LinkBean;

import java.util.List;

/**
 * Stand-in for the ad SDK's BidsBeanUtils: reads the parts of a bid's native assets.
 */
public class BidsBeanUtils {

    public static AssetsBean.VideoBean getVideo(List<AssetsBean> assets) {
        for (AssetsBean asset : assets) {
            if (asset.video != null) return asset.video;
        }
        return null;
    }

    /** 大图 */
    public static String getImg(List<AssetsBean> assets) {
        return getImg(assets, AssetsBean.ImgBean.TYPE_MAIN);
    }

    /** 小图标 */
    public static String getsmaillImg(List<AssetsBean> assets) {
        return getImg(assets, AssetsBean.ImgBean.TYPE_ICON);
    }

    private static String getImg(List<AssetsBean> assets, int type) {
        for (AssetsBean asset : assets) {
            if (asset.img != null && asset.img.type == type) return asset.img.url;
        }
        return null;
    }

    public static String getTitle(List<AssetsBean> assets) {
        for (AssetsBean asset : assets) {
            if (asset.title != null) return asset.title.text;
        }
        return null;
    }

    /** 描述 */
    public static String getValue(List<AssetsBean> assets) {
        for (AssetsBean asset : assets) {
            if (asset.data != null) return asset.data.value;
        }
        return null;
    }

    public static String getApk(LinkBean link) {
        return link == null ? null : link.url;
    }
}
