package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 分页取影片列表
 */
public class GetVideosRequest implements Serializable {
    private int page;
    private int limit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
