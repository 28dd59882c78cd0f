/*
 * Mutable list query with no defaults: page and limit start at 0, and category, tag and sort start
 * null until set.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 分页取影片列表
 */
public class GetVideosRequest implements Serializable {
    private int page;
    /**
     * Page size, set along with page; no bound is checked here.
     */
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

    /** 小分类 (影片的 category), 空为不限 */
    private String category;
    /** 标签名, 空为不限 */
    private String tag;
    /** 排序: XGConstant.Sort_Hot / Sort_Update / Sort_Ratiing */
    private String sort;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the raw sort string; nothing here checks it against the XGConstant values.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
