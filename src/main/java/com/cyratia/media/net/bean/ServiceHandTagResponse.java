/*
 * Pairs a group name with a list of films chosen on the server, each entry the same
 * NetResoutVideoInfo type used by other film lists.
 */
package com.cyratia.media.net.bean;

import java.util.List;

/**
 * 后台精选的一组影片
 */
public class ServiceHandTagResponse {
    private String name;
    private List<NetResoutVideoInfo> video;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NetResoutVideoInfo> getVideo() {
        return video;
    }

    public void setVideo(List<NetResoutVideoInfo> video) {
        this.video = video;
    }
}
