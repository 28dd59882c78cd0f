/*
 * Stand-in for dkplayer's StandardVideoController (com.dueeeke.videocontroller, the app's modified
 * copy, not on Maven Central): a cover image, a title and a time line over the player. A tap on it
 * starts or pauses the player; a tap on the time line of an ad row is reported as an ad click.
 * The app's StartPlayInterFace hears when playing starts.
 */
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;

public class StandardVideoController extends BaseVideoController {

    public interface StartPlayInterFace {
        void isStart();

        void isClickVideoAd22();
    }

    /** Keeps the time line shown while playing. */
    public boolean setMBottomContainerIsShow;
    /** The row is a video ad: a tap on the time line is an ad click. */
    public boolean isVideoShowAd;

    private final ImageView thumb;
    private final TextView title;
    private final TextView timeRight;
    private StartPlayInterFace startPlayInterFace;
    private int timeRightVisibility = VISIBLE;
    private int lastPlayState = IjkVideoView.STATE_IDLE;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumb = new ImageView(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        timeRight = new TextView(context);
        timeRight.setTextColor(Color.WHITE);
        addView(timeRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        timeRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoShowAd && startPlayInterFace != null) {
                    startPlayInterFace.isClickVideoAd22();
                } else {
                    togglePlay();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    public void initInterFace(StartPlayInterFace startPlayInterFace) {
        this.startPlayInterFace = startPlayInterFace;
    }

    public ImageView getThumb() {
        return thumb;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTimeRight(int visibility, String text) {
        timeRightVisibility = visibility;
        timeRight.setVisibility(visibility);
        timeRight.setText(text);
    }

    @Override
    public void setPlayState(int playState) {
        boolean playing = playState == IjkVideoView.STATE_PLAYING || playState == IjkVideoView.STATE_PAUSED;
        thumb.setVisibility(playing ? GONE : VISIBLE);
        title.setVisibility(playing ? GONE : VISIBLE);
        timeRight.setVisibility(playing && !setMBottomContainerIsShow ? GONE : timeRightVisibility);
        // A resume after a pause is no new start.
        if (playState == IjkVideoView.STATE_PLAYING && lastPlayState != IjkVideoView.STATE_PAUSED && startPlayInterFace != null) {
            startPlayInterFace.isStart();
        }
        lastPlayState = playState;
    }

    private void togglePlay() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.start();
        }
    }
}
