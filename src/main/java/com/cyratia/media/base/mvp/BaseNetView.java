package com.cyratia.media.base.mvp;

/**
 * 发起网络请求的界面（ApiImp 的 view 参数）
 */
public interface BaseNetView {
}
