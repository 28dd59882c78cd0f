/*
 * Stand-in for the hpplay Lebo SDK (com.hpplay, not on Maven Central): the receiver's playback
 * callbacks. Durations and positions are in seconds.
 */
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {
    void onLoading();

    void onStart();

    void onPause();

    void onCompletion();

    void onStop();

    void onSeekComplete(int position);

    void onInfo(int what, int extra);

    void onVolumeChanged(float percent);

    void onPositionUpdate(long duration, long position);

    void onError(int what, int extra);
}
