/*
 * Holds one film request and its reply text, read-only with no setters.
 */
package com.cyratia.media.net.bean;

/**
 * 一条求片与它的回复（没有回复时为空）
 */
public class QiuPianInfo {
    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
