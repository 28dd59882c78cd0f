/*
 * Holds the home welcome dialog's flag, title and content; it is Serializable, so it can be passed
 * as one object.
 */
package com.cyratia.media.net.bean;

import java.io.Serializable;

/**
 * 首页欢迎弹窗: show 1 时显示 title 和 content
 */
public class WelcomeDialogResponse implements Serializable {
    /**
     * An int rather than a boolean, defaulting to 0 when unset, so a missing value does not match
     * the show value 1.
     */
    private int show;
    private String title;
    private String content;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
