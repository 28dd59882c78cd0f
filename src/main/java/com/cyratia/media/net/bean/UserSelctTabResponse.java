/*
 * Holds one tab the user selected as an id and a name, the same pair as TabBean.Sub in a separate
 * type.
 */
package com.cyratia.media.net.bean;

/**
 * 用户选择的标签
 */
public class UserSelctTabResponse {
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
