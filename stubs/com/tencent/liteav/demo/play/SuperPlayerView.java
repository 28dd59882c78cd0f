/*
 * Stand-in for the Tencent player module's SuperPlayerView (com.tencent.liteav.demo.play, not in
 * the tree; the real one plays through the LiteAV SDK). It decodes nothing: it holds its title,
 * URL, play state, position (in seconds; it runs with the clock while playing) and the length the
 * URL's server states (media.MediaLength), and shows the title with two cast buttons ("投屏" for
 * DLNA, "乐播" for Lebo) that it hands to its callback.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import media.MediaLength;

public class SuperPlayerView extends FrameLayout {

    /** Marks a play URL that is opened on the detail page rather than played at once. */
    public static final String DefaultNOSamePlayMode = "NOSamePlayMode";

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    public interface OnSuperPlayerViewCallback {
        void onTrackChanged(int trackId);

        void onPlayError();

        void onTouping();

        void onLeboTouping();
    }

    private final TextView titleView;
    private OnSuperPlayerViewCallback callback;
    private String playUrl;
    private int state = STATE_IDLE;
    private long positionMs;
    private long playingSince;
    private final MediaLength media = new MediaLength();

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(castButton(context, "投屏", false));
        buttons.addView(castButton(context, "乐播", true));
        addView(buttons, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    private TextView castButton(Context context, String text, final boolean lebo) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    if (lebo) {
                        callback.onLeboTouping();
                    } else {
                        callback.onTouping();
                    }
                }
            }
        });
        return button;
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Plays the URL from the start; an empty URL is a play error. */
    public void play(String title, String url) {
        titleView.setText(title);
        playUrl = url;
        positionMs = 0;
        media.open(url);
        if (TextUtils.isEmpty(url)) {
            state = STATE_IDLE;
            if (callback != null) {
                callback.onPlayError();
            }
            return;
        }
        state = STATE_PLAYING;
        playingSince = SystemClock.uptimeMillis();
    }

    /** There is one track only: the change is reported as done, after the call (as a player does). */
    public void switchTrack(final int trackId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onTrackChanged(trackId);
                }
            }
        });
    }

    public void onPause() {
        if (state == STATE_PLAYING) {
            positionMs = currentMs();
            state = STATE_PAUSED;
        }
    }

    public void onResume() {
        if (state == STATE_PAUSED) {
            state = STATE_PLAYING;
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void seek(long seconds) {
        positionMs = seconds * 1000;
        playingSince = SystemClock.uptimeMillis();
    }

    public void release() {
        state = STATE_IDLE;
        positionMs = 0;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    /** Seconds played. */
    public long getCurrentPlaybackTime() {
        return currentMs() / 1000;
    }

    /** Seconds; 0 while unknown (the media has not stated it, or does not). */
    public long getDuration() {
        return media.seconds();
    }

    private long currentMs() {
        return state == STATE_PLAYING ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
    }
}
