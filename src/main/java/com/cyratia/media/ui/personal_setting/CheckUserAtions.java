/*
 * Plain holder for a reply's integer code and message text, read and written only through its
 * getters and setters.
 */
package com.cyratia.media.ui.personal_setting;

/**
 * 每日登录记录的返回: code 1 为今天已记录
 */
public class CheckUserAtions {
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
