/*
 * Robolectric tests of the video download screens, run against a local TestServer. Each test
 * stores download groups with XGUtil.savePlaydownList and opens PlayDownActivity or
 * PlayDownTvActivity through the NewDownTest helpers. It then polls with TestServer.await until
 * rows, DownLoadSevice progress or the server's download records reach the expected state. The env
 * object prepares the app before each test and stops its polling after. base holds the server
 * address that every file URL is built on. setUp pins XGApplication.downLoadingMax to 3, which is
 * the queue size the detail-page test expects to see filled.
 */
package com.cyratia.media.ui.new_download_manage.play_download.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.services.DownLoadSevice;
import com.cyratia.media.ui.download_manage.down_new.NewDownFragment;
import com.cyratia.media.ui.new_download_manage.DownLoadManagerNewFragment;
import com.cyratia.media.ui.download_manage.NewDownTest;
import com.cyratia.media.ui.new_download_manage.play_download.PlayDownActivity;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.TestServer;

/** Downloads by video: PlayDownActivity (PlayDownFragment) and a series' PlayDownTvActivity, with DownLoadSevice's progress. */
@RunWith(RobolectricTestRunner.class)
public class PlayDownTest {
    /**
     * A NewDownTest instance used only for its setup and polling helpers; its own tests are not
     * run from here.
     */
    private final NewDownTest env = new NewDownTest();
    private String base;
    /**
     * Set only by the first test, which needs it to list the server's download records for the
     * logged-in user.
     */
    private static String token;

    @Before
    public void setUp() throws Exception {
        env.setUp();
        base = TestServer.start();
        // This is a static field, so it is set before every test instead of being assumed; three
        // is the number of tasks the detail-page test expects to be queued.
        XGApplication.downLoadingMax = 3;
    }

    @org.junit.After
    public void tearDown() {
        // Stops the polling that env.setUp may have started, so it does not run on into the next
        // test.
        env.stopPoll();
    }

    /**
     * Builds one saved group and gives each video the group's id as its vod_id, for example 101
     * becomes "101". The varargs are copied into an ArrayList because Arrays.asList alone returns
     * a fixed-size list.
     */
    private PlayDownLoadInfo group(int videoId, String name, boolean tv, LocalVideoInfo... videos) {
        PlayDownLoadInfo info = new PlayDownLoadInfo();
        info.setVideoId(videoId);
        info.setVideoName(name);
        info.setTvVideo(tv);
        for (LocalVideoInfo v : videos) {
            v.setVod_id(videoId + "");
        }
        info.setItemVideos(new ArrayList<>(Arrays.asList(videos)));
        return info;
    }

    /**
     * Reads the text of a TextView inside a row; a view id that is not a TextView fails with a
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void singleAndSeriesDownloadWithServiceProgressAndServerDelete() throws Exception {
        // The token is kept for the later TestServer.downloads checks, which show what the server
        // holds for this user.
        token = TestServer.login().getToken();
        final String film = base + "files/film-101.mp4";
        List<PlayDownLoadInfo> saved = new ArrayList<>();
        // Group 101 is a single film; group 102 below is a series with two episodes, so the list
        // shows two rows.
        saved.add(group(101, "星河彼岸", false, NewDownTest.video(film, "星河彼岸")));
        saved.add(group(102, "长街", true, NewDownTest.video(base + "files/s1e1.mp4", "第1集"), NewDownTest.video(base + "files/s1e2.mp4", "第2集")));
        XGUtil.savePlaydownList(saved);
        // A one-element array lets the callback set a flag that the lambda can still read, since
        // captured locals must be effectively final.
        final boolean[] answered = {false};
        // Registers the film on the server first, so there is a server record for the delete step
        // to remove. Only onNext sets the flag.
        ApiImp.getInstance().addVideoDownload(101, film, TestServer.live(), null, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            public void onNext(BaseApiResultData<String> r) { answered[0] = true; }
            public void onError(ErrorResponse e) { }
            public void onCompleted() { }
        });
        TestServer.await(() -> answered[0]);
        // Exactly one server record, the one just added.
        assertEquals(1, TestServer.downloads(token).size());

        PlayDownActivity activity = NewDownTest.open(Robolectric.buildActivity(PlayDownActivity.class).setup()).get();
        final RecyclerView rv = activity.findViewById(R.id.fragment_play_down_lv);
        // Waits until position 1 is bound, so that both rows exist before their texts are read.
        TestServer.await(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("星河彼岸", text(NewDownTest.row(rv, 0), R.id.item_offline_name));
        // The series row shows its episode count, which comes from the two episodes stored above.
        assertEquals("共2集", text(NewDownTest.row(rv, 1), R.id.item_offline_tv_speed));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play_download_edit_layout).getVisibility());

        // the single video downloads; the service's progress shows it finished
        ServiceController<DownLoadSevice> service = Robolectric.buildService(DownLoadSevice.class).create();
        // Robolectric's create() does not bind the service, so onBind is called directly to start
        // its progress reporting.
        service.get().onBind(new Intent());
        NewDownTest.click(NewDownTest.row(rv, 0));
        TestServer.await(() -> "下载完成".equals(text(NewDownTest.row(rv, 0), R.id.item_offline_speed)));
        // The service is destroyed before the delete, so no further progress events reach the
        // list.
        service.destroy();

        // deleting it (after the question) also tells the server
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_offline_delete));
        // Confirms the question dialog; the delete goes ahead only after this tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> TestServer.downloads(token).isEmpty());
        // Only the series group is left locally.
        assertEquals(1, XGUtil.loadPlaydownList().size());

        // the series opens its episodes: start all, then stop all
        NewDownTest.click(NewDownTest.row(rv, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDownTvActivity.class.getName(), next.getComponent().getClassName());
        // Gives the download cache path a StatFs of 1<<20 blocks (1,048,576), with 1<<19 (524,288)
        // free and available, so the screen has a free-space figure to show.
        ShadowStatFs.registerStats(new java.io.File(FileUtil.P2pDownPathCache), 1 << 20, 1 << 19, 1 << 19);
        PlayDownTvActivity tv = NewDownTest.open(Robolectric.buildActivity(PlayDownTvActivity.class, next).setup()).get();
        NewDownTest.idle();
        final RecyclerView episodes = tv.findViewById(R.id.play_down_activity_rv);
        // Both stored episodes are listed.
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertFalse(text(tv.getWindow().getDecorView(), R.id.fragment_download_manage_space_available).isEmpty());
        NewDownTest.click(tv.findViewById(R.id.play_down_activity_star_all));
        // Both episodes are queued, which stays below the maximum of 3.
        assertEquals(2, XGApplication.downTaskPositionList.size());
        // bound again only now, as it lets finished episodes go from the queue
        service = Robolectric.buildService(DownLoadSevice.class).create();
        service.get().onBind(new Intent());
        // Waits for the second episode's row to report that it has finished.
        TestServer.await(() -> "下载完成".equals(text(NewDownTest.row(episodes, 1), R.id.item_offline_speed)));
        NewDownTest.click(tv.findViewById(R.id.play_down_activity_stop_all));
        // The service is destroyed after the stop-all tap.
        service.destroy();
    }

    /** Episodes started from the detail page join the queue up to its maximum; the rest wait stopped. */
    @Test
    public void detailPageEpisodesJoinTheQueue() throws Exception {
        // Only the id is set; the detail page loads the rest of the video from the server.
        SearchVideoInfoBean video = new SearchVideoInfoBean();
        video.setId(204);
        Intent intent = new Intent().putExtra(XGConstant.KEY_DATA, video);
        final VideoInfoActivity page = NewDownTest.open(Robolectric.buildActivity(VideoInfoActivity.class, intent).setup()).get();
        // the episodes come with the detail answer (the comment answer alone also hides the loading row)
        TestServer.await(() -> ((TextView) page.findViewById(R.id.video_info_name)).getText().length() > 0
                && page.findViewById(R.id.loading_lay).getVisibility() == View.GONE);
        NewDownTest.click(page.findViewById(R.id.video_info_down_new));
        // The episode dialog is looked up by the tag it is added under.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("downloadDialog");
        NewDownTest.click(dialog.getView().findViewById(R.id.dialog_video_detail_tv_download_all));
        // The queue fills only up to downLoadingMax, which setUp set to 3.
        assertEquals(3, XGApplication.downTaskPositionList.size());
        List<LocalVideoInfo> episodes = XGUtil.loadPlaydownList().get(0).getItemVideos();
        // With a maximum of 3, episodes at indexes 0 to 2 join the queue; index 2 is the last one
        // started and index 3 is the first one left stopped.
        assertEquals("started", episodes.get(2).getRunning());
        assertEquals("stopped", episodes.get(3).getRunning());
    }

    /** An episode the engine holds complete, though stored as started, reads 下载完成 when the series opens. */
    @Test
    public void seriesScreenShowsEpisodesTheEngineFinished() throws Exception {
        // The episode is stored as started, although the engine already has its file.
        LocalVideoInfo finished = NewDownTest.video(base + "files/s3e1.mp4", "第1集");
        finished.setRunning("started");
        List<PlayDownLoadInfo> saved = new ArrayList<>();
        saved.add(group(103, "长街", true, finished, NewDownTest.video(base + "files/s3e2.mp4", "第2集")));
        XGUtil.savePlaydownList(saved);
        // The file path comes from the P2P engine for the URL's GBK bytes. Writing a byte there is
        // what makes the screen read this episode as finished.
        java.io.File file = new java.io.File(XGApplication.getp2p().P2PgetFilePath(finished.getUrl().getBytes("GBK")));
        // Creates the parent folders so that Files.write does not fail on a missing directory.
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), new byte[]{1});
        ShadowStatFs.registerStats(new java.io.File(FileUtil.P2pDownPathCache), 1 << 20, 1 << 19, 1 << 19);
        // This time the group is passed in the extras, so the screen does not need to find it.
        Intent intent = new Intent().putExtra(XGConstant.KEY_DATA, saved.get(0));
        PlayDownTvActivity tv = NewDownTest.open(Robolectric.buildActivity(PlayDownTvActivity.class, intent).setup()).get();
        NewDownTest.idle();
        RecyclerView episodes = tv.findViewById(R.id.play_down_activity_rv);
        assertEquals("下载完成", text(NewDownTest.row(episodes, 0), R.id.item_offline_speed));
        // 1000 is the progress value the test expects for a finished episode.
        assertEquals(1000, ((android.widget.ProgressBar) NewDownTest.row(episodes, 0).findViewById(R.id.item_offline_progress)).getProgress());
    }

    /** A series screen opened without its video (nothing in the extras) opens, reloads and closes without a crash. */
    @Test
    public void seriesScreenWithoutDataClosesCleanly() {
        // With this flag set, the screen goes through its reload path while it has no extras.
        XGConstant.hasChangeDownloadLsitData = true;
        // Runs the whole lifecycle, up to destroy, without any extras; the test passes if nothing
        // throws.
        Robolectric.buildActivity(PlayDownTvActivity.class).setup().pause().stop().destroy();
    }

    @Test
    public void lowSpaceStopsAllAndStrayProgressIsIgnored() throws Exception {
        List<PlayDownLoadInfo> saved = new ArrayList<>();
        saved.add(group(102, "长街", true, NewDownTest.video(base + "files/s2e1.mp4", "第1集"), NewDownTest.video(base + "files/s2e2.mp4", "第2集")));
        XGUtil.savePlaydownList(saved);
        Intent intent = new Intent().putExtra(XGConstant.KEY_DATA, saved.get(0));
        ShadowStatFs.registerStats(new java.io.File(FileUtil.P2pDownPathCache), 1 << 20, 1 << 19, 1 << 19);
        // progress of another task before the list is laid out
        ActivityController<PlayDownTvActivity> screen = NewDownTest.open(Robolectric.buildActivity(PlayDownTvActivity.class, intent).create().start().resume());
        PlayDownTvActivity tv = screen.get();
        // A progress event for a task that belongs to no episode here; the screen must ignore it
        // before its rows exist.
        tv.onMessageByServicesEvent(new EvenBusEven.DownLoadingEven(999, 0, 10, 100));
        // Only now is the screen made visible and its list laid out.
        screen.visible();

        // Hosting the manager fragment starts NewDownFragment.threadRun, which the next line
        // checks is running.
        NewDownTest.host(new DownLoadManagerNewFragment());
        assertTrue(NewDownFragment.threadRun != null);
        NewDownTest.click(tv.findViewById(R.id.play_down_activity_star_all));
        assertEquals(2, XGApplication.downTaskPositionList.size());
        // free space under 200 MB: everything stops, one warning
        XGApplication.isOpenCleanDia = false;
        Message msg = Message.obtain();
        // 100L * 1024 * 1024 is 104,857,600 bytes (100 MB), below the 200 MB limit. The L makes
        // the boxed value a Long, not an Integer.
        msg.obj = 100L * 1024 * 1024;
        // The handler is called directly with a weak reference to the screen, so no looper
        // dispatch is needed before the check.
        new PlayDownTvActivity.MyHandler(new WeakReference<>(tv)).handleMessage(msg);
        NewDownTest.idle();
        // The low-space path empties the download queue.
        assertTrue(XGApplication.downTaskPositionList.isEmpty());
        RecyclerView episodes = tv.findViewById(R.id.play_down_activity_rv);
        assertEquals("已暂停", text(NewDownTest.row(episodes, 0), R.id.item_offline_speed));
        assertEquals("存储空间不足200MB，已暂停下载", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.remind_dialog_message)).getText().toString());
        // The low-space path also ends the manager's thread, which the earlier assert showed was
        // running.
        assertTrue(NewDownFragment.threadRun == null);
    }
}
