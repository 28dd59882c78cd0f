/*
 * Groups advert entries by placement into four lists: start screen, recommend page, search page
 * and before playback. Each Info entry turns itself into JSON through toString, and Gson can read
 * that text back into entries.
 */
package com.cyratia.media.net.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 各位置的广告: 启动页, 推荐页, 搜索页, 播放前
 */
public class NewAdResponse {
    /**
     * Each of the four lists is null until set, so callers check before reading a placement.
     */
    private List<Info> start;
    private List<Info> recommend;
    private List<Info> search;
    private List<Info> before_play;

    public List<Info> getStart() {
        return start;
    }

    public void setStart(List<Info> start) {
        this.start = start;
    }

    public List<Info> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<Info> recommend) {
        this.recommend = recommend;
    }

    public List<Info> getSearch() {
        return search;
    }

    public void setSearch(List<Info> search) {
        this.search = search;
    }

    public List<Info> getBefore_play() {
        return before_play;
    }

    public void setBefore_play(List<Info> before_play) {
        this.before_play = before_play;
    }

    public static class Info {
        private int id;
        private int ad_id;
        private int pos;
        private String name;
        private String path;
        private String home;
        /**
         * Named apk_url here, while NewAdResponseXbanner uses apkUrl; Gson maps by field name, so
         * the two classes read different JSON keys.
         */
        private String apk_url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        /**
         * 以 JSON 返回: 广告列表用 toString 存起来, 再用 Gson 读回
         */
        @Override
        public String toString() {
            // Builds a new Gson on each call and writes fields by name. An entry with ad_id 7 and
            // name "x" becomes a JSON object with id 0, ad_id 7, pos 0 and name "x", and its null
            // strings are left out.
            return new Gson().toJson(this);
        }
    }
}
