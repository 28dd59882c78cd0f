/*
 * Stand-in for dkplayer's BaseVideoController (com.dueeeke dkplayer, not on Maven Central): the
 * view an IjkVideoView shows over its picture, told the play state and the player (screen) state.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.IjkVideoView;

public class BaseVideoController extends FrameLayout {

    protected IjkVideoView mMediaPlayer;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaPlayer(IjkVideoView player) {
        mMediaPlayer = player;
    }

    /** One of IjkVideoView.STATE_*. */
    public void setPlayState(int playState) {
    }

    /** One of IjkVideoView.PLAYER_*. */
    public void setPlayerState(int playerState) {
    }
}
