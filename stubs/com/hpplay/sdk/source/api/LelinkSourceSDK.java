/*
 * Stand-in for the hpplay Lebo SDK's LelinkSourceSDK (com.hpplay, not on Maven Central). There is
 * no network protocol: the one receiver is an in-process object on this machine ("本机接收端")
 * that browsing finds, that connects, takes a URL and plays it by letting its position run with
 * the clock (the duration it reports is the length the URL's server states, media.MediaLength;
 * 0 while not known, as nothing is decoded), pauses, resumes,
 * seeks, stops and changes volume. Every callback comes on the main thread, after the call that
 * caused it: onLoading, onStart, then onPositionUpdate every second while playing.
 */
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.IParceResultListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import media.MediaLength;

import java.util.ArrayList;
import java.util.List;

/**
 * One singleton holds the bound, connected, loaded and playing flags that each public call checks
 * before it acts, along with the clock-based position that pause, seek and the one-second update
 * read; unlike the real SDK, nothing here touches the network.
 */
public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private Handler main;
    private final LelinkServiceInfo receiver = new LelinkServiceInfo("本机接收端");

    private IBrowseListener browseListener;
    private IConnectListener connectListener;
    private ILelinkPlayerListener playListener;
    private LelinkServiceInfo connected;
    private boolean bound;
    private boolean playing;
    private boolean loaded;
    private long positionMs;
    private long playingSince;
    private int volume = 50;
    private final MediaLength media = new MediaLength();

    private final Runnable positionUpdate = new Runnable() {
        @Override
        public void run() {
            if (playing && playListener != null) {
                playListener.onPositionUpdate(media.seconds(), position());
                main().postDelayed(this, 1000);
            }
        }
    };

    /** A handler on the main looper (made again if the main looper was replaced). */
    private Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The context, appId and appSecret are ignored and binding always succeeds, whereas the real
     * SDK authorizes the app with these credentials and can report failure.
     */
    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        bound = true;
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onBindCallback(true);
            }
        });
    }

    public void unBindSdk() {
        stopPlay();
        bound = false;
        connected = null;
        browseListener = null;
        connectListener = null;
        playListener = null;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    /** Finds the receiver on this machine. */
    public void startBrowse() {
        if (!bound || browseListener == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                if (browseListener != null) {
                    List<LelinkServiceInfo> list = new ArrayList<>();
                    list.add(receiver);
                    browseListener.onBrowse(1, list);
                }
            }
        });
    }

    /**
     * The body is empty because startBrowse here reports its one receiver a single time and keeps
     * nothing running, whereas the real SDK stops an ongoing device search.
     */
    public void stopBrowse() {
    }

    /** QR codes name TV receivers; none of them is known here, so nothing is parsed. */
    public void addQRCodeToLelinkServiceInfo(String qrCode, final IParceResultListener listener) {
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onParceResult(0, null);
            }
        });
    }

    public void connect(final LelinkServiceInfo info) {
        if (info == null || !info.equals(receiver)) {
            if (info != null && connectListener != null) {
                final IConnectListener l = connectListener;
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        l.onDisconnect(info, 212010, 212011);
                    }
                });
            }
            return;
        }
        connected = info;
        final IConnectListener l = connectListener;
        if (l != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    l.onConnect(info, 1);
                }
            });
        }
    }

    public boolean disConnect(final LelinkServiceInfo info) {
        if (info == null || !info.equals(connected)) {
            return false;
        }
        stopPlay();
        connected = null;
        final IConnectListener l = connectListener;
        if (l != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    l.onDisconnect(info, 212000, 0);
                }
            });
        }
        return true;
    }

    /** The connected receiver takes the media and starts it from the beginning. */
    public void startPlayMedia(LelinkPlayerInfo info) {
        if (connected == null || !connected.equals(info.serviceInfo)) {
            fire(new Event() {
                public void to(ILelinkPlayerListener l) {
                    l.onError(210010, 210012);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(info.url) && info.localUri == null) {
            fire(new Event() {
                public void to(ILelinkPlayerListener l) {
                    l.onError(210000, 210001);
                }
            });
            return;
        }
        main().removeCallbacks(positionUpdate);
        loaded = true;
        positionMs = 0;
        media.open(info.url);
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onLoading();
            }
        });
        play();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        positionMs = position() * 1000;
        playing = false;
        main().removeCallbacks(positionUpdate);
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onPause();
            }
        });
    }

    public void resume() {
        if (loaded && !playing) {
            play();
        }
    }

    public void stopPlay() {
        if (!loaded) {
            return;
        }
        loaded = false;
        playing = false;
        positionMs = 0;
        main().removeCallbacks(positionUpdate);
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onStop();
            }
        });
    }

    public void seekTo(final int seconds) {
        if (!loaded) {
            return;
        }
        positionMs = seconds * 1000L;
        playingSince = SystemClock.uptimeMillis();
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onSeekComplete(seconds);
                l.onPositionUpdate(media.seconds(), seconds);
            }
        });
    }

    public void addVolume() {
        setVolume(volume + 10);
    }

    public void subVolume() {
        setVolume(volume - 10);
    }

    private void setVolume(int v) {
        if (connected == null) {
            return;
        }
        volume = Math.max(0, Math.min(100, v));
        final float percent = volume / 100f;
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onVolumeChanged(percent);
            }
        });
    }

    private void play() {
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        fire(new Event() {
            public void to(ILelinkPlayerListener l) {
                l.onStart();
            }
        });
        main().post(positionUpdate);
    }

    /** Seconds played. */
    private long position() {
        return (playing ? positionMs + SystemClock.uptimeMillis() - playingSince : positionMs) / 1000;
    }

    private interface Event {
        void to(ILelinkPlayerListener l);
    }

    /** Hands the event to the play listener on the main thread, after the current call. */
    private void fire(final Event event) {
        final ILelinkPlayerListener l = playListener;
        if (l == null) {
            return;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                event.to(l);
            }
        });
    }
}
