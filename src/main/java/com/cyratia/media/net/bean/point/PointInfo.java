/*
 * Holds the user's point total as one int, 0 until set.
 */
package com.cyratia.media.net.bean.point;

/**
 * 用户积分
 */
public class PointInfo {
    private int point;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
