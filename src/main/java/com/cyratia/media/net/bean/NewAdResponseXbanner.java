/*
 * Carries one advert for the personal-center carousel with the same fields as NewAdResponse.Info,
 * read and written only through accessors and with no JSON output of its own.
 */
package com.cyratia.media.net.bean;

/**
 * 个人中心轮播的一条广告
 */
public class NewAdResponseXbanner {
    private int id;
    private int ad_id;
    private int pos;
    private String name;
    private String path;
    private String home;
    /**
     * Named apkUrl, unlike apk_url in NewAdResponse.Info, so copying between the two goes field by
     * field through accessors.
     */
    private String apkUrl;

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

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
