/* Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): an online video to cast, only its URL and duration ("HH:MM:SS") matter to the receiver. */
package com.yanbo.lib_screen.entity;

public class RemoteItem {

    private final String duration;
    private final String url;

    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
        this.duration = duration;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getDuration() {
        return duration;
    }
}
