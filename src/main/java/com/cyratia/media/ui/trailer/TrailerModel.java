/*
 * Holds the trailer list response: a data list whose items extend the m3u8 video item with release
 * date, play and want counts, the current user's want and thumb state, and ad fields. Items
 * implement Serializable, so one can be passed whole in an Intent or Bundle.
 */
package com.cyratia.media.ui.trailer;

import com.cyratia.media.ui.m3u8video.VideoModel;

import java.io.Serializable;
import java.util.List;

/**
 * 预告片列表的回答；DataBean 也是 m3u8 详情页能播放的 VideoModel.DataBean（id、标题、地址、简介）
 */
public class TrailerModel {
    /**
     * Null when the response carries no list; the presenter checks for that before reading its
     * size.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends VideoModel.DataBean implements Serializable {
        /** 上映日期 */
        private String time;
        private String content;
        private String thumbnail;
        private String video_length;
        private int play_times;
        /** 想看的人数 */
        private int want_to_see;
        /** 当前用户已想看 */
        private boolean have_wanted;
        private int thumb_num;
        private boolean is_thumbed;
        /** 广告：checkAd 为广告，videoAd 为视频广告（image 为封面，is_download 为 1 时开播即下载） */
        private boolean checkAd;
        /**
         * checkAd and videoAd are separate flags, so an item can be marked as an ad without being
         * a video ad.
         */
        private boolean videoAd;
        private String home;
        private String apkurl;
        private String image;
        private int is_download;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideo_length() {
            return video_length;
        }

        public int getPlay_times() {
            return play_times;
        }

        public int getWant_to_see() {
            return want_to_see;
        }

        /**
         * want_to_see and have_wanted have setters, so an item already in a list can be changed in
         * place after a mark.
         */
        public void setWant_to_see(int want_to_see) {
            this.want_to_see = want_to_see;
        }

        public boolean isHave_wanted() {
            return have_wanted;
        }

        public void setHave_wanted(boolean have_wanted) {
            this.have_wanted = have_wanted;
        }

        public void setThumb_num(int thumb_num) {
            this.thumb_num = thumb_num;
        }

        public void setIs_thumbed(boolean is_thumbed) {
            this.is_thumbed = is_thumbed;
        }

        public boolean isCheckAd() {
            return checkAd;
        }

        public boolean isVideoAd() {
            return videoAd;
        }

        public String getHome() {
            return home;
        }

        public String getApkurl() {
            return apkurl;
        }

        public String getImage() {
            return image;
        }

        public int getIs_download() {
            return is_download;
        }
    }
}
