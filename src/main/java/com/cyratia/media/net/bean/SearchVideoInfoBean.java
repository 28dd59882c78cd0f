package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 影片详情页的入参 (影片 id)
 */
public class SearchVideoInfoBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 一集: download 和 check 为本地的下载/选中标记
     */
    public static class Torrents implements Serializable {
        private int id;
        private String title;
        private String url;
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
