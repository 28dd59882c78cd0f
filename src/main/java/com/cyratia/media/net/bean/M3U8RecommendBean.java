/*
 * Maps a recommendation response into a list of entries, each with an id, a detail id, a title, a
 * url and an intro, read and written only through plain accessors.
 */
package com.cyratia.media.net.bean;

import java.util.List;

/**
 * 解说视频的推荐列表
 */
public class M3U8RecommendBean {
    /**
     * Null until setData is called or a parser fills it; nothing here defaults it to an empty
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the list; id and detail_id are two separate ints, and nothing here checks how
     * they relate.
     */
    public static class DataBean {
        private int id;
        private int detail_id;
        private String title;
        private String url;
        private String intro;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(int detail_id) {
            this.detail_id = detail_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
