/*
 * Read-only ad-click result with getters and no setters; fields that are never filled keep their
 * defaults of 0, null and false.
 */
package com.cyratia.media.net.bean;

/**
 * 广告点击统计的返回: code 1 成功, get_five 为 true 时本次点击得到了积分奖励
 */
public class AdClickStatisticalBean {
    private int code;
    private String message;
    private boolean get_five;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getGet_five() {
        return get_five;
    }
}
