/*
 * Click listener that hands the clicked view to an RxJava Consumer, dropping clicks that come less
 * than windowMillis after the last click it handled.
 */
package com.cyratia.media.utils.views;

import android.os.SystemClock;
import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * 点击监听：windowMillis 内只处理第一次点击
 */
public class RxClickView implements View.OnClickListener {

    private final Consumer consumer;
    private final long windowMillis;
    private long last = -1;

    public RxClickView(Consumer consumer, long windowMillis) {
        this.consumer = consumer;
        this.windowMillis = windowMillis;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // With a window of 500 and last at 1000, a tap at 1300 is dropped, and a tap at 1500 runs
        // and sets last to 1500.
        if (last >= 0 && now - last > 0 && now - last < windowMillis) {
            return;
        }
        last = now;
        try {
            consumer.accept(v);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
