/*
 * Request body that names a film by id, with the user's token, a code string and a tag that picks
 * the list.
 */
package com.cyratia.media.net.bean;

/**
 * 收藏/取消收藏影片: tag 1 收藏, tag 2 喜欢
 */
public class UserSaveVideoRequest {
    private String code;
    private String token;
    private int id;
    /**
     * Any value other than 1 or 2 is passed through unchanged; nothing here checks it.
     */
    private int tag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
}
