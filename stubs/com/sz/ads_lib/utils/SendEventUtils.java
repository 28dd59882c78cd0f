package com.sz.ads_lib.utils;

import android.net.Uri;

import com.sz.ads_lib.entity.SspEntity;
import com.sz.ads_lib.net.Constant;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the ad SDK's event report: GETs Constant.eventUrl?id=&lt;bid id&gt;&amp;event=&lt;event&gt;
 * on a worker thread; a failed report is only logged.
 */
public class SendEventUtils {

    public static void sendEvent(SspEntity.BidsBean bidsBean, String event) {
        final String url = Uri.parse(Constant.eventUrl).buildUpon()
                .appendQueryParameter("id", bidsBean == null ? "" : bidsBean.id)
                .appendQueryParameter("event", event).build().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    MyLog.i("SendEventUtils", url + " " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    MyLog.e("SendEventUtils", url + " " + e);
                }
            }
        }).start();
    }
}
