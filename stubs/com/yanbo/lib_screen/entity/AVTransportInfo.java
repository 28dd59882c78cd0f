/*
 * Stand-in for lib_screen (com.yanbo.lib_screen, not on Maven Central): the renderer's transport
 * state ("TRANSITIONING", "PLAYING", "PAUSED_PLAYBACK", "STOPPED") and times ("HH:MM:SS").
 */
package com.yanbo.lib_screen.entity;

public class AVTransportInfo {

    private final String state;
    private final String mediaDuration;
    private final String timePosition;

    public AVTransportInfo(String state, String mediaDuration, String timePosition) {
        this.state = state;
        this.mediaDuration = mediaDuration;
        this.timePosition = timePosition;
    }

    public String getState() {
        return state;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getTimePosition() {
        return timePosition;
    }
}
