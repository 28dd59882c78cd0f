/*
 * One grid cell that is either a video or an ad, told apart by the ad flag; it is a plain mutable
 * holder with no logic, and every instance carries both the video fields and the ad fields.
 */
package com.cyratia.media.net.bean;

/**
 * 分类页网格的一项 (影片或广告)
 */
public class CateGoryItemBean {
    private int id;
    private String title;
    private String path;
    /**
     * The score is stored as text, not a number, so it is shown as given and not parsed here.
     */
    private String score;
    /**
     * Defaults to false, so an item built without calling setAd reads as a video.
     */
    private boolean ad;
    private String adHome;
    private String apkurl;
    /**
     * idad and posid are kept apart from id, so setting one of them does not change the others.
     */
    private int idad;
    private int posid;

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

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdHome() {
        return adHome;
    }

    public void setAdHome(String adHome) {
        this.adHome = adHome;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    public int getIdad() {
        return idad;
    }

    public void setIdad(int idad) {
        this.idad = idad;
    }

    public int getPosid() {
        return posid;
    }

    public void setPosid(int posid) {
        this.posid = posid;
    }
}
