/*
 * Mutable request holder with no validation: tag is a plain int, so values other than 1 or 2 are
 * not rejected here.
 */
package com.cyratia.media.net.bean;

/**
 * 删除下载记录: tag 1 删除一集 (url), tag 2 删除整部影片
 */
public class DeleteVideoRequest {
    private int id;
    private int tag;
    private String url;
    /**
     * User token sent with the ids; null if never set.
     */
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
