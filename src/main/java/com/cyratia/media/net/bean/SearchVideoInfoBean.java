/*
 * Serves two roles. A caller sets only the film id to open a detail page, and the detail response
 * fills the read-only fields with film data, episodes per line, audio tracks and a commentary
 * video. Only id and the nested Torrents have setters; Torrents needs them for its local download
 * and check marks.
 */
package com.cyratia.media.net.bean;

import com.cyratia.media.ui.m3u8video.VideoModel;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 影片详情页的入参 (影片 id), 也是详情接口的回参: 线路名 -> 剧集, 音轨, 解说
 */
public class SearchVideoInfoBean implements Serializable {
    /**
     * The one writable field of the outer class, so a bean built by a caller carries nothing but
     * this id.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String title;
    private String path;
    private String score;
    private int year;
    private String area;
    private String category;
    private String intro;
    private String director;
    private String actors;
    private int comment_num;
    /**
     * LinkedHashMap keeps line names in insertion order, which for parsed data is the order in the
     * source; each value is that line's episode list.
     */
    private LinkedHashMap<String, List<Torrents>> torrents;
    private List<Track> tracks;
    /**
     * Typed as VideoModel.DataBean, the same record the m3u8 video code uses.
     */
    private VideoModel.DataBean jieshuo;

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getScore() {
        return score;
    }

    public int getYear() {
        return year;
    }

    public String getArea() {
        return area;
    }

    public String getCategory() {
        return category;
    }

    public String getIntro() {
        return intro;
    }

    public String getDirector() {
        return director;
    }

    public String getActors() {
        return actors;
    }

    public int getComment_num() {
        return comment_num;
    }

    public LinkedHashMap<String, List<Torrents>> getTorrents() {
        return torrents;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public VideoModel.DataBean getJieshuo() {
        return jieshuo;
    }

    /**
     * 一条音轨
     */
    public static class Track implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 一集: download 和 check 为本地的下载/选中标记
     */
    public static class Torrents implements Serializable {
        private int id;
        private String title;
        private String url;
        /**
         * Local marks that are not part of the source data: both start false, are flipped through
         * setters and are serialized along with the episode.
         */
        private boolean download;
        private boolean check;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
