package com.jp3.xg3.network;

public class Constatus {
    /** 是否开启新的Activity,true: start a new Activity,false:
     * stay on the current activity.
     **/
    public static boolean isStartNewActivity = false;
}
