/*
 * Stand-in for dkplayer's VideoViewManager (com.dueeeke dkplayer, not on Maven Central): keeps the
 * one IjkVideoView (of those added to the manager) that is playing, so that a screen can pause,
 * resume or release it.
 */
package com.dueeeke.videoplayer.player;

public class VideoViewManager {

    private static final VideoViewManager INSTANCE = new VideoViewManager();

    private IjkVideoView current;

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** Makes the view the playing one, releasing the one before it. */
    void setCurrentVideoPlayer(IjkVideoView view) {
        if (current != null && current != view) {
            IjkVideoView old = current;
            current = null;
            old.release();
        }
        current = view;
    }

    void clear(IjkVideoView view) {
        if (current == view) {
            current = null;
        }
    }

    public void pausePlayback() {
        if (current != null) {
            current.pause();
        }
    }

    public void resumePlayback() {
        if (current != null) {
            current.resume();
        }
    }

    public void releaseVideoPlayer() {
        if (current != null) {
            IjkVideoView view = current;
            current = null;
            view.release();
        }
    }
}
