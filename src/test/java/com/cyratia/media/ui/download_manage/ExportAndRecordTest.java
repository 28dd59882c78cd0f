/*
 * Robolectric tests for exporting a finished download, playing a finished download, and the
 * play-record screen. They borrow NewDownTest's setup and teardown: a fresh test server, granted
 * storage permissions, a Wi-Fi connection and an empty download queue before each test, and
 * afterwards every screen opened through NewDownTest.open is closed and the list's static poll is
 * disposed. Each download test first has the engine fetch a file from the test server and waits
 * until its check reports 1 before driving the screens.
 */
package com.cyratia.media.ui.download_manage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.download_manage.download_done.export_video.ExportVideoActivity;
import com.cyratia.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.cyratia.media.ui.new_download_manage.play_record.PlayingRecordActivity;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ExportAndRecordTest {

    private final NewDownTest env = new NewDownTest();

    @org.junit.Before
    public void setUp() throws Exception {
        env.setUp();
    }

    @org.junit.After
    public void tearDown() {
        // This also closes the screens this class opened through NewDownTest.open.
        env.stopPoll();
    }

    @Test
    public void onlyVipExportsFinishedVideos() throws Exception {
        String base = TestServer.start();
        final LocalVideoInfo film = NewDownTest.video(base + "files/export-1.mp4", "导出片");
        // The engine is addressed by the URL's GBK bytes, so one array is used for download, check
        // and file path lookup.
        final byte[] url = film.getUrl().getBytes("GBK");
        XGApplication.getp2p().P2Pdoxdownload(url);
        TestServer.await(() -> XGApplication.getp2p().P2Pdoxcheck(url) == 1);
        // Saving to the cache list puts the film among the finished downloads the fragment shows.
        XGUtil.saveCacheList(new ArrayList<>(Arrays.asList(film)));
        FragmentActivity host = NewDownTest.host(new DownLoadManagerNewFragment());

        // With no user info saved, the export button only shows a toast and starts nothing, as the
        // two asserts check.
        NewDownTest.click(host.findViewById(R.id.edit_export));
        assertEquals("开通VIP后可使用导出功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        UserInfo vip = new UserInfo();
        vip.setToken("t");
        // An end date far ahead of the run.
        vip.setVip_end("2999-01-01 00:00:00");
        SharedPreferencesUtil.getInstance().setUserInfo(vip);
        NewDownTest.click(host.findViewById(R.id.edit_export));
        // The second click starts the export screen; its intent is passed to buildActivity so the
        // screen receives the same extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        ExportVideoActivity export = NewDownTest.open(Robolectric.buildActivity(ExportVideoActivity.class, next).setup()).get();
        RecyclerView rv = export.findViewById(R.id.download_list_rv);
        // Selects the first finished row; the next click starts the background copy.
        NewDownTest.click(NewDownTest.row(rv, 0));
        NewDownTest.click(export.findViewById(R.id.download_list_btn));
        // The copy is expected under Movies/XG, named after the title.
        final File out = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "XG/导出片.mp4");
        final long size = new File(XGApplication.getp2p().P2PgetFilePath(url)).length();
        // the copy runs in the background: wait until it has written the whole file
        TestServer.await(() -> out.length() == size);
        // Checked after the wait: an empty source and a missing target would both measure 0 and
        // end the wait at once.
        assertEquals(262144, size);
    }

    /** A finished download plays its file, handed over through the app's FileProvider. */
    @Test
    public void finishedDownloadPlaysItsFile() throws Exception {
        String base = TestServer.start();
        // the engine's folder and the provider's roots are statics made in an earlier test's app folders:
        // as on a phone, both are made anew in this test's
        FileUtil.P2pDownPathCache = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "p2pdown").getPath();
        java.lang.reflect.Field p2p = XGApplication.class.getDeclaredField("p2p");
        p2p.setAccessible(true);
        p2p.set(null, null);
        // FileProvider caches the paths for each authority in this static map; clearing it makes
        // the provider read them again against this test's folders.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        final byte[] url = (base + "files/play-done.mp4").getBytes("GBK");
        XGApplication.getp2p().P2Pdoxdownload(url);
        TestServer.await(() -> XGApplication.getp2p().P2Pdoxcheck(url) == 1);
        // A bare activity serves only as the context that starts the player.
        Activity player = NewDownTest.open(Robolectric.buildActivity(Activity.class).setup()).get();
        XGUtil.playXG(NewDownTest.video(base + "files/play-done.mp4", "本地片"), player);
        Intent play = shadowOf(player).getNextStartedActivity();
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the provider answers for the downloaded file
        File file = new File(XGApplication.getp2p().P2PgetFilePath(url));
        // With a null projection FileProvider returns its display name and size columns.
        try (Cursor c = player.getContentResolver().query(play.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(file.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void playRecordsNewestFirstAndPlayAgain() {
        Activity player = NewDownTest.open(Robolectric.buildActivity(Activity.class).setup()).get();
        XGUtil.playXG(NewDownTest.video("http://127.0.0.1/a.mp4", "A"), player);
        XGUtil.playXG(NewDownTest.video("http://127.0.0.1/b.mp4", "B"), player);
        ActivityController<PlayingRecordActivity> screen = NewDownTest.open(Robolectric.buildActivity(PlayingRecordActivity.class).setup());
        RecyclerView rv = screen.get().findViewById(R.id.download_list_rv);
        // Lets the record list load before rows are read.
        NewDownTest.idle();
        // B was played last, so it is row 0.
        assertEquals("B", ((TextView) NewDownTest.row(rv, 0).findViewById(R.id.item_history_name)).getText().toString());

        // Row 1 is A; tapping it plays A again by its URL.
        NewDownTest.click(NewDownTest.row(rv, 1));
        Intent play = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://127.0.0.1/a.mp4", play.getDataString());
        // Pausing and resuming makes the screen reload the record, where A, just played again, now
        // comes first.
        screen.pause().resume();
        NewDownTest.idle();
        assertEquals("A", ((TextView) NewDownTest.row(rv, 0).findViewById(R.id.item_history_name)).getText().toString());
    }
}
