/*
 * Result of the share report as a code and message pair, with getters and setters and no checks on
 * either value.
 */
package com.cyratia.media.net.bean;

/**
 * 单机分享上报的返回
 */
public class CheckOnlyJiShare {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
