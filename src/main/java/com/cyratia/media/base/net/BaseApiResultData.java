/*
 * Gson-mapped envelope for server replies, generic over the payload type held in data. toString
 * serialises the whole object back to JSON with a new Gson.
 */
package com.cyratia.media.base.net;

import com.cyratia.media.net.bean.UserInfo;
import com.google.gson.Gson;

/**
 * 服务器返回的外层: {status, code, message, data, user}. status 为 false 时是一个错误
 */
public class BaseApiResultData<T> {
    private boolean status;
    private int code;
    private String message;
    private T data;
    private UserInfo user;
    /** 分页列表的总条数 (如评论) */
    private int total;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    /**
     * total has only a getter, so it is filled only by Gson deserialisation and stays 0 when the
     * reply lacks it.
     */
    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
