/*
 * Stand-in for dkplayer's IjkVideoView (com.dueeeke dkplayer with ijkplayer, not on Maven
 * Central). It decodes nothing: it holds its URL, play state, position, mute flag and progress
 * manager, shows its controller, and while "playing" its position runs with the clock. Positions
 * are saved to the progress manager on pause and release and read back on start.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * Play state lives only in plain fields, and every change goes to the attached controller through
 * setPlayState; unlike dkplayer, no media player sits behind the view to change that state.
 */
public class IjkVideoView extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private String url;
    private BaseVideoController controller;
    private ProgressManager progressManager;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private long position;
    private long playingSince;
    private long pendingSeek = -1;
    private boolean mute;
    private boolean autoRotate;
    private boolean inVideoViewManager;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
            this.controller.setMediaPlayer(null);
        }
        this.controller = controller;
        if (controller != null) {
            if (controller.getParent() instanceof FrameLayout) {
                ((FrameLayout) controller.getParent()).removeView(controller);
            }
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
            controller.setPlayerState(playerState);
            controller.setPlayState(playState);
        }
    }

    public void setProgressManager(ProgressManager progressManager) {
        this.progressManager = progressManager;
    }

    public void addToVideoViewManager() {
        inVideoViewManager = true;
    }

    /**
     * The flag is only stored and nothing here reads it; dkplayer's auto-rotate instead lets the
     * device's orientation switch the view into and out of full screen.
     */
    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /** Starts from the seek position, else the saved progress, else 0; an empty URL is an error. */
    public void start() {
        if (playState == STATE_PLAYING) {
            return;
        }
        if (playState == STATE_PAUSED) {
            resume();
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        if (pendingSeek >= 0) {
            position = pendingSeek;
        } else if (progressManager != null) {
            position = Math.max(progressManager.getSavedProgress(url), 0);
        } else {
            position = 0;
        }
        pendingSeek = -1;
        if (inVideoViewManager) {
            VideoViewManager.instance().setCurrentVideoPlayer(this);
        }
        setPlayState(STATE_PREPARING);
        play();
    }

    public void pause() {
        if (playState == STATE_PLAYING) {
            position = getCurrentPosition();
            saveProgress();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playState == STATE_PAUSED) {
            play();
        }
    }

    public void seekTo(long pos) {
        if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
            position = pos;
            playingSince = SystemClock.uptimeMillis();
        } else {
            pendingSeek = pos;
        }
    }

    /** Ends playback; the position is saved first. */
    public void release() {
        if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
            position = getCurrentPosition();
            saveProgress();
        }
        position = 0;
        if (inVideoViewManager) {
            VideoViewManager.instance().clear(this);
        }
        setPlayState(STATE_IDLE);
    }

    public void stopPlayback() {
        release();
    }

    public long getCurrentPosition() {
        if (playState == STATE_PLAYING) {
            return position + SystemClock.uptimeMillis() - playingSince;
        }
        return position;
    }

    /** Nothing is buffered by a player that decodes nothing. */
    public int getBufferedPercentage() {
        return 0;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public int getCurrentPlayerState() {
        return playerState;
    }

    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Only the flag changes here, while dkplayer mutes by setting its player's volume to zero.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /** Leaves full screen if in it (true); otherwise the back press is not used (false). */
    public boolean onBackPressed() {
        if (isFullScreen()) {
            playerState = PLAYER_NORMAL;
            if (controller != null) {
                controller.setPlayerState(playerState);
            }
            return true;
        }
        return false;
    }

    private void play() {
        playingSince = SystemClock.uptimeMillis();
        setPlayState(STATE_PLAYING);
    }

    private void saveProgress() {
        if (progressManager != null && !TextUtils.isEmpty(url)) {
            progressManager.saveProgress(url, position);
        }
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) {
            controller.setPlayState(state);
        }
    }
}
