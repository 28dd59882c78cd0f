package com.sz.ads_lib.listener;

/**
 * Stand-in for the ad SDK's load error.
 */
public class SspError {
    private final String msg;

    public SspError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
