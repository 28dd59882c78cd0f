/*
 * Maps the recommend-page banner response: a code, a message and a list of slides. A slide either
 * opens a film or, when ad is true, stands for an advert whose home page and download address
 * travel in the same object, so one list holds both kinds.
 */
package com.cyratia.media.net.bean;

import java.util.List;

/**
 * 推荐页轮播图. jump_id 为影片 id (广告时为广告 id)
 */
public class PostSlideRecommendBannerApi {
    /**
     * The status and text come back with the list; nothing here checks code before data is read.
     */
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int jump_id;
        private String title;
        private String thumbnail;
        /**
         * Callers branch on this flag. home and urlApk carry the advert's page and download
         * address, and they stay null on film slides unless set.
         */
        private boolean ad;
        private String home;
        private String urlApk;
        /**
         * Advert id and position use the same names as in NetResoutVideoInfo, so an advert slide
         * carries the same advert fields as an advert list item.
         */
        private int idad;
        private int posad;

        public int getJump_id() {
            return jump_id;
        }

        public void setJump_id(int jump_id) {
            this.jump_id = jump_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public boolean isAd() {
            return ad;
        }

        public void setAd(boolean ad) {
            this.ad = ad;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getUrlApk() {
            return urlApk;
        }

        public void setUrlApk(String urlApk) {
            this.urlApk = urlApk;
        }

        public int getIdad() {
            return idad;
        }

        public void setIdad(int idad) {
            this.idad = idad;
        }

        public int getPosad() {
            return posad;
        }

        public void setPosad(int posad) {
            this.posad = posad;
        }
    }
}
