/*
 * Response body of an m3u8 video list: a list of DataBean rows. DataBean is Serializable, so a row
 * can be put into a Bundle, as M3u8VideoFragment does before opening the player page. Both classes
 * expose only getters.
 */
package com.cyratia.media.ui.m3u8video;

import java.io.Serializable;
import java.util.List;

/**
 * m3u8 视频列表的回答 (解说等); DataBean 交给 M3u8DetailActivity / M3u8DetailActivityJieS 播放
 */
public class VideoModel {
    /**
     * Null when the response has no data field; M3u8VideoFragment.setData treats that as an empty
     * list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String url;
        /** 所属影片详情的 id, 0 为没有 */
        private int detail_id;
        private String intro;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getDetail_id() {
            return detail_id;
        }

        public String getIntro() {
            return intro;
        }
    }
}
