/*
 * tag and name are fixed by the constructor and have no setters; only the page changes, so one
 * instance can be reused to step through the pages of a tag.
 */
package com.cyratia.media.net.bean;

/**
 * 推荐页按标签取影片 (标签 id, 标签名, 页码从 1 开始)
 */
public class GetRecommendTagRequest {
    private int tag;
    private String name;
    private int page = 1;

    public GetRecommendTagRequest(int tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public int getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
