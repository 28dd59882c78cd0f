/*
 * Tests the landscape reward-video ad screen against a local HTTP server. That server answers the
 * app's event reports, the video URL and the download link. Each test opens the screen through
 * openRewardAd with a bid built here and fires the VideoView callbacks by hand, because the shadow
 * player decodes nothing. It then moves the main looper clock to drive the countdown. The
 * listener's callbacks are collected in calls and the reported event names in events, which are
 * compared at the end.
 */
package com.sz.ads_lib.view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.sz.ads_lib.R;
import com.sz.ads_lib.entity.SspEntity.BidsBean;
import com.sz.ads_lib.entity.SspEntity.BidsBean.NativeBean;
import com.sz.ads_lib.entity.SspEntity.BidsBean.NativeBean.AssetsBean;
import com.sz.ads_lib.listener.OnSspFullVideoListener;
import com.sz.ads_lib.net.Constant;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SspLandscapeActivityTest {
    /**
     * Filled by the listener, in the order the screen calls it.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private String base;

    /**
     * Records each callback by name so the order can be asserted.
     */
    private final OnSspFullVideoListener listener = new OnSspFullVideoListener() {
        public void onStart() { calls.add("start"); }
        public void onComplete() { calls.add("complete"); }
        public void onClicked() { calls.add("click"); }
        public void onClose() { calls.add("close"); }
        public void onSkip() { calls.add("skip"); }
    };

    @Before
    public void startAdServer() throws Exception {
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Event reports carry event= in the query; the text after it is recorded as the event
            // name.
            if (query != null) events.add(query.substring(query.indexOf("event=") + 6));
            // Every path gets the same body, so the video URL and the APK link both download
            // "APK".
            byte[] body = "APK".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Event reports are sent to this server, and the address is set again before each test
        // because each server gets a new port.
        Constant.eventUrl = base + "/event";
    }

    @After
    public void stopAdServer() {
        server.stop(0);
    }

    @Test
    public void localVideoCountsDownThenEndCardDownloadsInstallsAndCloses() throws Exception {
        // An empty temp file stands in as a local path, which the screen must play as a file path.
        File video = File.createTempFile("reward", ".mp4");
        SspLandscapeActivity activity = open(video.getPath());
        VideoView videoView = activity.findViewById(R.id.ssp_ad_video_videoview);
        assertEquals(video.getPath(), shadowOf(videoView).getVideoPath());
        MediaPlayer player = player();
        // Preparing is faked by calling the listener the screen registered, with a prepared
        // player.
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        shadowOf(getMainLooper()).idle();
        TextView skip = activity.findViewById(R.id.ssp_ad_video_timer_skipview);
        // The countdown starts at 6, and after 2 s of looper time it reads 4, one step per second,
        // while the bottom bar has appeared.
        assertEquals("6", skip.getText().toString());
        View bottom = activity.findViewById(R.id.full_video_bottom_layout);
        assertEquals(View.GONE, bottom.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("4", skip.getText().toString());
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("Game", ((TextView) activity.findViewById(R.id.full_video_bottom_title_txt)).getText().toString());

        // Completion hides the countdown and shows the close button and the end card with the
        // bid's description.
        shadowOf(videoView).getOnCompletionListener().onCompletion(player);
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ssp_ad_video_closeview).getVisibility());
        View card = activity.findViewById(R.id.full_video_last_info_layout);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("A game", ((TextView) activity.findViewById(R.id.full_video_last_info_desc)).getText().toString());

        // The tap downloads the link on another thread, so the loop polls for up to 100 × 50 ms =
        // 5 s. Each pass idles the looper so that the install intent it posts is started.
        card.performClick();
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is named from the title asset, Game + ".apk", and holds the server's body.
        assertEquals("APK", new String(Files.readAllBytes(new File(Constant.akpPath, "Game.apk").toPath())));

        activity.findViewById(R.id.ssp_ad_video_closeview).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("start", "complete", "click", "close"), calls);
        // The events are sorted before comparing, so this is alphabetical order and not the order
        // they were sent. video_close is reported twice.
        assertEvents("install_start", "video_close", "video_close", "video_start");
    }

    @Test
    public void urlVideoSkipsOnlyAfterTheCountdownAndReportsMute() throws Exception {
        SspLandscapeActivity activity = open(base + "/ad.mp4");
        VideoView videoView = activity.findViewById(R.id.ssp_ad_video_videoview);
        assertEquals(base + "/ad.mp4", shadowOf(videoView).getVideoPath());
        shadowOf(videoView).getOnPreparedListener().onPrepared(player());
        shadowOf(getMainLooper()).idle();
        TextView skip = activity.findViewById(R.id.ssp_ad_video_timer_skipview);
        // A tap while the countdown runs does not close the screen.
        skip.performClick();
        assertFalse(activity.isFinishing());

        View volume = activity.findViewById(R.id.iv_volume);
        // The first tap mutes and selects the icon; the second tap below unmutes.
        volume.performClick();
        assertTrue(volume.isSelected());
        assertEvents("video_mute", "video_start");
        volume.performClick();
        // Seven seconds takes the 6-second countdown past its end, and the view then shows the
        // skip label, which closes the screen with onSkip.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("跳过", skip.getText().toString());
        skip.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("start", "skip"), calls);
        assertEvents("skip", "video_mute", "video_start", "video_unmute");
    }

    @Test
    public void playbackErrorLeavesAWayToClose() throws Exception {
        SspLandscapeActivity activity = open(base + "/ad.mp4");
        VideoView videoView = activity.findViewById(R.id.ssp_ad_video_videoview);
        // The error comes before any prepare, so only a close must be offered and start is never
        // called.
        shadowOf(videoView).getOnErrorListener().onError(player(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        View close = activity.findViewById(R.id.ssp_ad_video_closeview);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(List.of("close"), calls);
    }

    /**
     * openRewardAd only starts an intent from a host; Robolectric does not launch it, so the
     * intent is checked and the screen is built from it.
     */
    private SspLandscapeActivity open(String videoUrl) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SspLandscapeActivity.openRewardAd(host, listener, bid(videoUrl));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SspLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SspLandscapeActivity.class, intent).setup().get();
    }

    /** the MediaPlayer that VideoView hands to its listeners, prepared (the shadow decodes nothing) */
    private MediaPlayer player() throws Exception {
        // Registers a 6000 ms duration for the source "video" so that prepare() succeeds on the
        // shadow player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("video"), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("video");
        player.prepare();
        return player;
    }

    /**
     * The bid carries three assets, each with one field set: a title, a data value for the
     * description, and the video URL. Its link points at this server.
     */
    private BidsBean bid(String videoUrl) {
        AssetsBean title = new AssetsBean();
        title.title = new AssetsBean.TitleBean();
        title.title.text = "Game";
        AssetsBean desc = new AssetsBean();
        desc.data = new AssetsBean.DataBean();
        desc.data.value = "A game";
        AssetsBean video = new AssetsBean();
        video.video = new AssetsBean.VideoBean();
        video.video.url = videoUrl;
        BidsBean bid = new BidsBean();
        bid.id = "bid1";
        bid.nativeX = new NativeBean();
        // Wrapped in an ArrayList so the list can be changed.
        bid.nativeX.assets = new ArrayList<>(List.of(title, desc, video));
        bid.nativeX.link = new NativeBean.LinkBean();
        bid.nativeX.link.url = base + "/game.apk";
        return bid;
    }

    /**
     * Waits up to 5 s until at least as many events as expected have arrived, then compares them
     * sorted, so any extra event also fails.
     */
    private void assertEvents(String... expected) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < expected.length; i++) Thread.sleep(50);
        List<String> got = new ArrayList<>(events);
        Collections.sort(got);
        assertEquals(List.of(expected), got);
    }
}
