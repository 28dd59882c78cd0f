/*
 * Pairs an advert id with a login token, so unlike UpDataAdClickRequest it names the user.
 */
package com.cyratia.media.net.bean;

/**
 * 登录用户点击广告 (得积分)
 */
public class UpAdClickRequest {
    private int ad_id;
    private String token;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
