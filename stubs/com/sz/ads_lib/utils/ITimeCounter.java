package com.sz.ads_lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's countdown: on the main thread, getTime(n) once a second from n = time
 * down to 1, then onFinish().
 */
public class ITimeCounter implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GetBack getBack;
    private int time;

    public ITimeCounter(int time, GetBack getBack) {
        this.time = time;
        this.getBack = getBack;
    }

    public void start() {
        handler.post(this);
    }

    @Override
    public void run() {
        if (time > 0) {
            getBack.getTime(time--);
            handler.postDelayed(this, 1000);
        } else {
            getBack.onFinish();
        }
    }

    public interface GetBack {
        void getTime(int time);

        void onFinish();
    }
}
