package com.cyratia.media.ui.download_manage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.services.DownLoadSevice;
import com.cyratia.media.ui.download_manage.down_new.NewDownAdapter;
import com.cyratia.media.ui.download_manage.down_new.NewDownFragment;
import com.cyratia.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.TestServer;

/** Tab 2: the download list (NewDownFragment inside DownLoadManagerNewFragment). */
@RunWith(RobolectricTestRunner.class)
public class NewDownTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        stopPoll();
        XGApplication.downTaskPositionList.clear();
        XGApplication.downLoadingMax = 1;
    }

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Keeps the screen to close after the test. */
    public static <T extends android.app.Activity> ActivityController<T> open(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen;
    }

    /**
     * Closes the test's screens (their EventBus registrations and threads end with them); the
     * download list's poll is static and must not keep polling into the next test.
     */
    @After
    public void stopPoll() {
        for (ActivityController<?> screen : SCREENS) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already closed by the test
            }
        }
        SCREENS.clear();
        // a closed series screen's free-space thread wakes up to 5 s later and reports only while tasks are queued
        XGApplication.downTaskPositionList.clear();
        // leaves the fast-click guard as a new run finds it
        try {
            java.lang.reflect.Field last = ClickTooQucik.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (NewDownFragment.threadRun != null) {
            NewDownFragment.threadRun.dispose();
            NewDownFragment.threadRun = null;
        }
    }

    public static LocalVideoInfo video(String url, String title) {
        LocalVideoInfo info = new LocalVideoInfo();
        info.setUrl(url);
        info.setTitle(title);
        info.setIfDown(true);
        return info;
    }

    public static FragmentActivity host(androidx.fragment.app.Fragment f) {
        FragmentActivity host = open(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return host;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    public static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks past the fast-click guard (its last time may be left by another test). */
    public static void click(View v) {
        idle();
        ClickTooQucik.isFastClick(0);
        v.performClick();
        idle();
    }

    @Test
    public void downloadRunsToTheFinishedListThenEditDeletes() throws Exception {
        List<LocalVideoInfo> saved = new ArrayList<>();
        saved.add(video(base + "files/film-a.mp4", "Film A"));
        saved.add(video(base + "files/film-b.mp4", "Film B"));
        saved.add(video(base + "files/film-c.mp4", "Film C"));
        XGUtil.saveList(saved);
        DownLoadManagerNewFragment f = new DownLoadManagerNewFragment();
        FragmentActivity host = host(f);
        RecyclerView running = host.findViewById(R.id.fragment_offline_lv);
        final RecyclerView done = host.findViewById(R.id.fragment_download_done_lv);
        assertEquals("Film A", ((TextView) row(running, 0).findViewById(R.id.item_offline_name_new)).getText().toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.download_edit_layout).getVisibility());

        // tap starts A; B is refused while A runs (downLoadingMax 1)
        click(row(running, 0));
        TestServer.await(() -> XGApplication.downTaskPositionList.size() == 1);
        click(row(running, 1));
        assertEquals("最多同时下载1个哦", ShadowToast.getTextOfLatestToast());

        // the poll sees A finished: it leaves the running list for the finished list
        TestServer.await(() -> done.getAdapter().getItemCount() == 1 && XGUtil.loadCacheList().size() == 1);
        assertEquals("Film A", XGUtil.loadCacheList().get(0).getTitle());
        assertEquals(2, XGUtil.loadList().size());
        assertTrue(XGApplication.downTaskPositionList.isEmpty());
        File fileA = new File(XGApplication.getp2p().P2PgetFilePath(XGUtil.loadCacheList().get(0).getUrl().getBytes("GBK")));
        assertTrue(fileA.exists());

        // B starts, stop all pauses it
        click(row(running, 0));
        TestServer.await(() -> XGApplication.downTaskPositionList.size() == 1);
        click(host.findViewById(R.id.edit_stop_all_btn));
        assertTrue(XGApplication.downTaskPositionList.isEmpty());
        assertEquals("已暂停", ((TextView) row(running, 0).findViewById(R.id.item_offline_speed_new)).getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.edit_stop_all_btn).getVisibility());

        // the delete icon asks first; OK removes C
        click(row(running, 1).findViewById(R.id.item_offline_delete_new));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        // the engine's pause and delete run off the main thread
        TestServer.await(() -> XGUtil.loadList().size() == 1);

        // edit, select all, delete empties both lists and the finished file
        click(host.findViewById(R.id.edit_btn));
        assertEquals(View.VISIBLE, host.findViewById(R.id.edit_delete_btn).getVisibility());
        click(host.findViewById(R.id.edit_select_all_btn));
        click(host.findViewById(R.id.edit_delete_btn));
        assertTrue(XGUtil.loadList().isEmpty());
        assertTrue(XGUtil.loadCacheList().isEmpty());
        assertFalse(fileA.exists());
        assertEquals("编辑", ((TextView) host.findViewById(R.id.edit_btn)).getText().toString());
        // leaving the tab for good stops the poll, and a new list polls again
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        assertTrue(NewDownFragment.threadRun == null);
        host(new DownLoadManagerNewFragment());
        assertTrue(NewDownFragment.threadRun != null);
    }

    /** Two queued tasks both read running after a reconcile; a size not yet known keeps progress at 0. */
    @Test
    public void queuedTasksStayRunningWithProgressInRange() throws Exception {
        XGApplication.downLoadingMax = 2;
        String url = base + "files/resumed.mp4";
        // an earlier run left part of the file; the engine knows its size only once it downloads again
        File part = new File(XGApplication.getp2p().P2PgetFilePath(url.getBytes("GBK")) + ".part");
        part.getParentFile().mkdirs();
        java.nio.file.Files.write(part.toPath(), new byte[4096]);
        List<LocalVideoInfo> saved = new ArrayList<>();
        saved.add(video(url, "Resumed"));
        saved.add(video(base + "files/queued.mp4", "Queued"));
        XGUtil.saveList(saved);
        FragmentActivity host = host(new DownLoadManagerNewFragment());
        final RecyclerView running = host.findViewById(R.id.fragment_offline_lv);
        final List<LocalVideoInfo> rows = ((NewDownAdapter) running.getAdapter()).getDatas();
        XGApplication.downTaskPositionList.addAll(rows);
        EventBus.getDefault().post(new EvenBusEven.OffLineDownEven(1));
        assertEquals("started", rows.get(0).getRunning());
        assertEquals("started", rows.get(1).getRunning());
        TestServer.await(() -> rows.get(0).getSpeed_info().endsWith("/s"));
        idle();
        assertEquals("0", rows.get(0).getPercent());
        assertEquals(0, ((ProgressBar) row(running, 0).findViewById(R.id.item_offline_progress_new)).getProgress());
    }

    /** The download service lets a by-video task go from the queue once it is finished. */
    @Test
    public void finishedByVideoTaskLeavesTheQueue() throws Exception {
        LocalVideoInfo episode = video(base + "files/ep-done.mp4", "第1集");
        episode.setTid(XGApplication.getp2p().P2Pdoxdownload(episode.getUrl().getBytes("GBK")) + "");
        XGApplication.downTaskPositionList.add(episode);
        ServiceController<DownLoadSevice> service = Robolectric.buildService(DownLoadSevice.class).create();
        service.get().onBind(new Intent());
        TestServer.await(() -> XGApplication.downTaskPositionList.isEmpty());
        service.destroy();
    }

    @Test
    public void playerPageEntryResumesAndCopiesCollapse() throws Exception {
        List<LocalVideoInfo> saved = new ArrayList<>();
        saved.add(video(base + "files/other.mp4", "Other"));
        saved.add(video(base + "files/seen.mp4", "Seen"));
        XGUtil.saveList(saved);
        // the same finished video stored twice (separately loaded copies are equal by URL)
        XGUtil.saveCacheList(new ArrayList<>(java.util.Arrays.asList(video(base + "files/done.mp4", "Done"), video(base + "files/done.mp4", "Done"))));
        // the player page's entry is the second one: it is queued again, the first is not
        XGConstant.userSeeVideoId = "Seen";
        host(new DownLoadManagerNewFragment());
        assertEquals(1, XGApplication.downTaskPositionList.size());
        assertEquals("Seen", XGApplication.downTaskPositionList.get(0).getTitle());
        assertEquals("started", XGUtil.loadList().get(1).getRunning());
        assertEquals("", XGConstant.userSeeVideoId);
        assertEquals(1, XGUtil.loadCacheList().size());
    }
}
