/*
 * Request body for an advert click report. It carries the advert id, name and type plus the same
 * channel, device and version strings as StatisticsRequest, but no login token, so the report is
 * tied to a device rather than a user.
 */
package com.cyratia.media.net.bean;

/**
 * 广告点击统计
 */
public class UpDataAdClickRequest {
    private int ad_id;
    private String ad_name;
    /**
     * An int type code whose values come from callers; nothing here limits its range.
     */
    private int ad_type;
    private String channel;
    private String device_id;
    private String device_name;
    private String version;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_name() {
        return ad_name;
    }

    public void setAd_name(String ad_name) {
        this.ad_name = ad_name;
    }

    public int getAd_type() {
        return ad_type;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
