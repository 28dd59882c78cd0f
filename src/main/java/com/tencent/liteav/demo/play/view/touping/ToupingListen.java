package com.tencent.liteav.demo.play.view.touping;

/**
 * 退出投屏时通知宿主: 投屏停在的位置 (秒) 和是否是新地址
 */
public interface ToupingListen {
    void exitTouPing(long currentTime, boolean newUrl);
}
