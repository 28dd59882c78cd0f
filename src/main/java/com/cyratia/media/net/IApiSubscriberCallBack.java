package com.cyratia.media.net;

/**
 * 请求的回调 (主线程). onNext 或 onError 之后总会再调 onCompleted
 */
public interface IApiSubscriberCallBack<T> {
    void onNext(T t);

    void onError(ErrorResponse errorResponse);

    void onCompleted();
}
