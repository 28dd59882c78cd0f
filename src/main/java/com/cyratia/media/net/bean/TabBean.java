/*
 * Describes one top-level home tab with its id, its name and a list of sub-tabs, each a plain id
 * and name pair in the nested Sub class.
 */
package com.cyratia.media.net.bean;

import java.util.List;

/**
 * 首页大分类 (解说, 影视...) 和它的小分类
 */
public class TabBean {
    private int id;
    private String name;
    /**
     * Null until set, so an empty list and a missing one look different to callers.
     */
    private List<Sub> sub;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Sub> getSub() {
        return sub;
    }

    public void setSub(List<Sub> sub) {
        this.sub = sub;
    }

    /**
     * Same id and name shape as UserSelctTabResponse, but a separate type.
     */
    public static class Sub {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
