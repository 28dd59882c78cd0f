/*
 * Not a library: what the stand-ins that play media (the Tencent SuperPlayerView, the Lebo
 * LelinkSourceSDK's receiver, lib_screen's DLNA renderer) learn on opening a URL, as a player or a
 * receiver does. They decode nothing, so the length is the one the media's server states in the
 * Content-Duration header (seconds; the local server states it for the catalogue's videos).
 */
package media;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public final class MediaLength {

    private volatile String url;
    private volatile long seconds;

    /** Opens the URL on a worker thread; the length is 0 until it answers, and stays 0 if it states none. */
    public void open(final String url) {
        this.url = url;
        seconds = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection media = new URL(url).openConnection();
                    long stated = media.getHeaderFieldLong("Content-Duration", 0);
                    media.getInputStream().close();
                    if (url.equals(MediaLength.this.url)) {
                        seconds = stated;
                    }
                } catch (IOException e) {
                    // not opened: no length
                }
            }
        }).start();
    }

    /** Seconds, 0 while unknown. */
    public long seconds() {
        return seconds;
    }
}
