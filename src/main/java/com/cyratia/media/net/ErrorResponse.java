/*
 * Carries a failure as a code and a message, fixed at construction since there are no setters; the
 * no-argument form leaves 0 and null.
 */
package com.cyratia.media.net;

/**
 * 请求失败: 网络错误或服务器返回 status false
 */
public class ErrorResponse {
    private int code;
    private String message;

    public ErrorResponse() {
    }

    public ErrorResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
