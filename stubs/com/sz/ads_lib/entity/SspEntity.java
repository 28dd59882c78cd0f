package com.sz.ads_lib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the ad SDK's bid model (com.sz.ads_lib.entity.SspEntity): a plain data holder,
 * shaped like an OpenRTB native answer ("native" is a Java keyword, hence nativeX).
 * Every part is Serializable: the bid travels to SspLandscapeActivity as an intent extra.
 */
public class SspEntity {

    public static class BidsBean implements Serializable {
        public String id;
        public NativeBean nativeX;

        public static class NativeBean implements Serializable {
            public List<AssetsBean> assets;
            public LinkBean link;

            public static class LinkBean implements Serializable {
                /** 点击后下载的安装包地址 */
                public String url;
            }

            /** one asset holds one of title, img, data or video */
            public static class AssetsBean implements Serializable {
                public TitleBean title;
                public ImgBean img;
                public DataBean data;
                public VideoBean video;

                public static class TitleBean implements Serializable {
                    public String text;
                }

                public static class ImgBean implements Serializable {
                    public static final int TYPE_ICON = 1;
                    public static final int TYPE_MAIN = 3;
                    public int type;
                    public String url;
                }

                public static class DataBean implements Serializable {
                    public String value;
                }

                public static class VideoBean implements Serializable {
                    public String url;
                    public long size;
                }
            }
        }
    }
}
