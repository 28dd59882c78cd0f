/*
 * Describes one item of a video list: a film or, when ad is true, an advert that reuses path for
 * its home page and urlApk for its download address. It is Serializable along with its nested
 * Images and Torrents, so a whole item is written as one object graph. Torrents reuses the episode
 * type from SearchVideoInfoBean, so list items and the detail page share one episode shape.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表里的一部影片 (或一条广告: ad 为 true, path 为广告主页, urlApk 为下载地址)
 */
public class NetResoutVideoInfo implements Serializable {
    private int id;
    private String title;
    private String path;
    private String url;
    private String tid;
    private String score;
    private int definition;
    private int finished;
    private int is_look;
    private long standbytime;
    private int shared;
    private boolean done;
    /**
     * Decides how path is read, as a film's path when false and as the advert's home page when
     * true.
     */
    private boolean ad;
    private String urlApk;
    /**
     * Only meaningful for advert items; film items leave them at 0 unless set.
     */
    private int idad;
    private int posad;
    /**
     * Nested object rather than a flat string, so the poster is reached as images.poster; null
     * until set.
     */
    private Images images;
    /**
     * Holds episodes under the key zh only; other keys in the source have no field here.
     */
    private Torrents torrents;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getDefinition() {
        return definition;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public long getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(long standbytime) {
        this.standbytime = standbytime;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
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

    public Images getImages() {
        return images;
    }

    public void setImages(Images images) {
        this.images = images;
    }

    public Torrents getTorrents() {
        return torrents;
    }

    public void setTorrents(Torrents torrents) {
        this.torrents = torrents;
    }

    /**
     * Must be Serializable because the outer class holds it as a field; otherwise serializing an
     * item with images would throw NotSerializableException.
     */
    public static class Images implements Serializable {
        private String poster;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }

    public static class Torrents implements Serializable {
        /**
         * The element type is Serializable too, so episodes go along when the item is serialized.
         */
        private List<SearchVideoInfoBean.Torrents> zh;

        public List<SearchVideoInfoBean.Torrents> getZh() {
            return zh;
        }

        public void setZh(List<SearchVideoInfoBean.Torrents> zh) {
            this.zh = zh;
        }
    }
}
