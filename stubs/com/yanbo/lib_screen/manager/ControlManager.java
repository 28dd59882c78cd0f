/*
 * Stand-in for lib_screen's ControlManager (com.yanbo.lib_screen with cling, not on Maven
 * Central). The renderer is an in-process receiver: it takes the item's URL and duration (replaced
 * by the length the URL's server states, media.MediaLength, once it has answered), plays by
 * letting its position run with the clock (stopping at the duration when there is one), pauses,
 * seeks, stops and keeps a volume and mute. Commands answer at once. While the screen-cast callback
 * is on, it posts a ControlEvent with its state, times and volume every second.
 * getState/setState is the caller's view of the cast, as in the library.
 */
package com.yanbo.lib_screen.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.yanbo.lib_screen.callback.ControlCallback;
import com.yanbo.lib_screen.entity.AVTransportInfo;
import com.yanbo.lib_screen.entity.RemoteItem;
import com.yanbo.lib_screen.entity.RenderingControlInfo;
import com.yanbo.lib_screen.event.ControlEvent;
import com.yanbo.lib_screen.utils.VMDate;

import org.fourthline.cling.support.model.item.Item;
import org.greenrobot.eventbus.EventBus;

import media.MediaLength;

/**
 * Keeps a simulated receiver whose position while PLAYING is positionMs plus the uptime since
 * playingSince, in whole seconds: 3000 ms plus 2500 ms elapsed gives 5. Pausing freezes the
 * position, stopping zeroes it, and a seek resets the base without changing the transport state.
 * The report runnable re-posts itself every 1000 ms on the main looper until
 * unInitScreenCastCallback. Each time, it takes the server-stated length once that is nonzero and
 * switches to STOPPED at the duration, from which play restarts at zero. newPlay fails without a
 * chosen device or a URL, and a malformed time string throws from VMDate.
 */
public class ControlManager {

    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    private static final ControlManager INSTANCE = new ControlManager();

    private CastState state = CastState.STOPED;
    private boolean mute;

    // the receiver
    private String url;
    private String transportState = "STOPPED";
    private long durationSec;
    private long positionMs;
    private long playingSince;
    private int volume = 50;
    private final MediaLength media = new MediaLength();
    private boolean receiverMute;

    private Handler handler;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (media.seconds() > 0) {
                durationSec = media.seconds();
            }
            long position = positionSec();
            if (durationSec > 0 && position >= durationSec) {
                transportState = "STOPPED";
                positionMs = durationSec * 1000;
                position = durationSec;
            }
            EventBus.getDefault().post(new ControlEvent(
                    new AVTransportInfo(transportState, VMDate.toTimeString(durationSec), VMDate.toTimeString(position)),
                    new RenderingControlInfo(receiverMute, volume)));
            handler.postDelayed(this, 1000);
        }
    };

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void initScreenCastCallback() {
        unInitScreenCastCallback();
        handler = new Handler(Looper.getMainLooper());
        handler.post(report);
    }

    public void unInitScreenCastCallback() {
        if (handler != null) {
            handler.removeCallbacks(report);
            handler = null;
        }
    }

    public void newPlayCast(Item item, ControlCallback callback) {
        if (item == null || item.getFirstResource() == null) {
            callback.onError(-1, "no item");
            return;
        }
        newPlay(item.getFirstResource().getValue(), item.getFirstResource().getDuration(), callback);
    }

    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        if (item == null) {
            callback.onError(-1, "no item");
            return;
        }
        newPlay(item.getUrl(), item.getDuration(), callback);
    }

    private void newPlay(String mediaUrl, String duration, ControlCallback callback) {
        if (DeviceManager.getInstance().getCurrClingDevice() == null) {
            callback.onError(-1, "no device selected");
            return;
        }
        if (TextUtils.isEmpty(mediaUrl)) {
            callback.onError(-1, "no url");
            return;
        }
        url = mediaUrl;
        durationSec = TextUtils.isEmpty(duration) ? 0 : VMDate.fromTimeString(duration);
        positionMs = 0;
        media.open(mediaUrl);
        play();
        callback.onSuccess();
    }

    public void playCast(ControlCallback callback) {
        if (url == null) {
            callback.onError(-1, "nothing to play");
            return;
        }
        if (!"PLAYING".equals(transportState)) {
            play();
        }
        callback.onSuccess();
    }

    public void pauseCast(ControlCallback callback) {
        if ("PLAYING".equals(transportState)) {
            positionMs = positionSec() * 1000;
            transportState = "PAUSED_PLAYBACK";
        }
        callback.onSuccess();
    }

    public void stopCast(ControlCallback callback) {
        transportState = "STOPPED";
        positionMs = 0;
        callback.onSuccess();
    }

    /** target is "HH:MM:SS". */
    public void seekCast(String target, ControlCallback callback) {
        positionMs = VMDate.fromTimeString(target) * 1000;
        playingSince = SystemClock.uptimeMillis();
        callback.onSuccess();
    }

    public void setVolumeCast(int volume, ControlCallback callback) {
        this.volume = Math.max(0, Math.min(100, volume));
        callback.onSuccess();
    }

    public void muteCast(boolean mute, ControlCallback callback) {
        receiverMute = mute;
        callback.onSuccess();
    }

    private void play() {
        if ("STOPPED".equals(transportState) && durationSec > 0 && positionMs >= durationSec * 1000) {
            positionMs = 0;
        }
        transportState = "PLAYING";
        playingSince = SystemClock.uptimeMillis();
    }

    private long positionSec() {
        long ms = "PLAYING".equals(transportState) ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs;
        return ms / 1000;
    }
}
