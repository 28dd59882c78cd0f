/*
 * Mutable query holder for saved videos; page has no default, so it starts at 0 unless set, unlike
 * the recommend-tag request, which starts at 1.
 */
package com.cyratia.media.net.bean;

/**
 * 取用户收藏/喜欢的影片 (设备码, 页码, 标签名)
 */
public class GetUserSaveVideosRequest {
    private String code;
    private int page;
    private String tagName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
