/*
 * Mutable request holder with no checks; it implements Serializable, so it can go where Java
 * serialization is used, and unset fields stay 0 or null.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 发表影片评论 (视频 id, 内容, 用户 token)
 */
public class AddVideoCommentRequest implements Serializable {
    /**
     * Id of the video the comment belongs to; 0 if never set.
     */
    private int id;
    private String content;
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
