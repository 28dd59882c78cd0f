/*
 * Holds five independent strings for a launch statistics report; nothing links or validates them,
 * and any left unset stay null.
 */
package com.cyratia.media.net.bean;

/**
 * 启动统计 (渠道, 设备, 版本, token)
 */
public class StatisticsRequest {
    /**
     * Channel, device and version fields match UpDataAdClickRequest in name and type, so the same
     * values can fill both.
     */
    private String channel;
    private String device_id;
    private String device_name;
    /**
     * Left null unless set, so a report can be built without a login token.
     */
    private String token;
    private String version;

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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
