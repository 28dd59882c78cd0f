/*
 * Drives MainActivity under Robolectric against the local TestServer and checks what a user would
 * see after each step. Every activity is built through start, which records its controller in
 * STARTED so that closeApp can destroy whatever a test left alive. setUp starts the server and
 * resets the static flags and download list the activity reads, so one test's leftovers cannot
 * satisfy another's assertions. After each action the helpers idle the main looper, so posted work
 * has run before anything is checked. Dialogs are found by a view id they hold, and server answers
 * that come from other threads are awaited with TestServer.await.
 */
package com.cyratia.media.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.evenbus.EvenBusEven;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.TestServer;

/** MainActivity from the launcher: permissions, tabs, prompts, push, links, share and back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Granted in setUp so that start passes the permission gate; refusedPermissionsLeaveOnlyAToast
     * denies the same three and answers the request with one result per entry.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Used to look up the expected strings and colours, and to reach the notification and
     * clipboard services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Static so that the static start helper can register controllers; closeApp empties it after
     * each test, so no test tears down another test's activities.
     */
    private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before each test; the activity's network calls and the count, login and page
        // helpers all talk to this server.
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // This list and the two flags are static and survive between tests in the same JVM, so
        // they are reset here; hasInitP2p must start false for startGatesOnPermissionsAndOpensTabs
        // to prove that the activity set it.
        XGApplication.downTaskPositionList.clear();
        XGConstant.hasInitP2p = false;
        XGConstant.hasNewMSg = false;
    }

    @After
    public void closeApp() {
        // Skips activities a test already destroyed itself, such as the first activity in
        // tabsSwitchAndRedDot.
        for (ActivityController<MainActivity> c : STARTED) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        STARTED.clear();
        // Undoes scheduler and error-handler hooks a test installed, such as the TestScheduler in
        // startPrompts, so later tests get the default RxJava behaviour.
        RxJavaPlugins.reset();
    }

    private static ActivityController<MainActivity> start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible; the controller is recorded
        // before the idle, so it is still cleaned up if idling throws.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        STARTED.add(c);
        // Runs whatever the activity posted to the main looper while starting, so its first tab
        // and any dialogs are in place before assertions.
        shadowOf(getMainLooper()).idle();
        return c;
    }

    private static ActivityController<MainActivity> start() {
        // A plain launcher intent with no data and no extras.
        return start(new Intent(Intent.ACTION_MAIN));
    }

    /** An intent for the running activity (singleTask): paused, handed the intent, resumed. */
    private static void relaunch(ActivityController<MainActivity> c, Intent intent) {
        c.pause().newIntent(intent).resume();
        // Lets the activity's reaction to the new intent, such as a dialog or a started activity,
        // run before the test inspects it.
        shadowOf(getMainLooper()).idle();
    }

    private static void tap(View v) {
        // performClick runs the listener synchronously; the idle then flushes anything the
        // listener posted.
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void tab(MainActivity a, int i) {
        // Child i of bottomGroup is tab i in the order these tests use: 0 home, 1 album, 2
        // downloads (a login prompt when logged out), 3 personal.
        tap(a.bottomGroup.getChildAt(i));
    }

    private static Fragment shown(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The id check keeps only the fragment in the R.id.content container; returns null
            // when none is visible, as after refused permissions.
            if (f.isVisible() && f.getId() == R.id.content) return f;
        }
        return null;
    }

    /** The showing dialog that holds the view id. */
    private static Dialog dialogWith(int id) {
        // The recorded list can still hold dialogs that were dismissed, so isShowing filters them;
        // when several showing dialogs hold the id, the first one wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The showing dialog whose TextView id reads text (the update check answers from another thread). */
    private static Dialog dialogShowing(int id, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matching on the text as well as the id tells apart dialogs built from the same
            // views, here the update prompt and the notification prompt.
            if (d.isShowing() && d.findViewById(id) != null && text.equals(((TextView) d.findViewById(id)).getText().toString())) return d;
        }
        return null;
    }

    private static void closeDialogs() {
        // Dismissing a dialog that is no longer showing does nothing; callers use this before a
        // lookup by id, so an older dialog with the same id cannot match.
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
    }

    /** Start reports the local server has counted for the app's channel. */
    private static int starts() {
        return TestServer.count("start:" + XGApplication.ChannelName);
    }

    private static String toast() {
        // Only the latest toast's text, or null if there was none; earlier toasts in the same test
        // are not checked.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void refusedPermissionsLeaveOnlyAToast() {
        // Overrides setUp's grant for this test, so the activity has to request the permissions
        // when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        MainActivity denied = start().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(denied).getLastRequestedPermission();
        // Answers the captured request as if the user refused all three; -1 is
        // PackageManager.PERMISSION_DENIED.
        denied.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertEquals(app.getString(R.string.permission_sd), toast());
        assertNull(shown(denied));
        assertEquals(View.GONE, denied.bottomGroup.getVisibility()); // no tab to open a page with
    }

    @Test
    public void startGatesOnPermissionsAndOpensTabs() throws Exception {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        // With the permissions granted, startup must set hasInitP2p, show the bar and open tab 0.
        assertTrue(XGConstant.hasInitP2p);
        assertEquals(View.VISIBLE, a.bottomGroup.getVisibility());
        assertEquals("NetResourceFragment", shown(a).getClass().getSimpleName());
        tab(a, 1);
        assertEquals("AlbumM3u8Fragment", shown(a).getClass().getSimpleName());

        // recreate replaces the activity as a configuration change does; the new instance must
        // still show tab 1 and colour its label as selected.
        MainActivity again = c.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("AlbumM3u8Fragment", shown(again).getClass().getSimpleName());
        assertEquals(app.getColor(R.color.navigate_text_select), ((TextView) again.bottomGroup.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchAndRedDot() throws Exception {
        ActivityController<MainActivity> first = start();
        MainActivity a = first.get();
        tab(a, 2); // logged out: the login prompt, the tab stays
        assertNotNull(dialogWith(R.id.message_dialog_ok));
        assertEquals("NetResourceFragment", shown(a).getClass().getSimpleName());
        closeDialogs();
        tab(a, 3);
        assertEquals("PersonalMainFragment", shown(a).getClass().getSimpleName());
        // The personal page's own new-message mark starts not VISIBLE, which may be GONE or
        // INVISIBLE.
        View mark = shown(a).getView().findViewById(R.id.bt_pianpian_new_msg);
        assertNotEquals(View.VISIBLE, mark.getVisibility());
        a.getMessageRed(true); // a message while tab 3 is current: the personal page's mark, no dot
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(View.GONE, a.userNewMsgIco.getVisibility());
        // Destroyed here so that the second part runs in a fresh activity started after login;
        // closeApp then skips it.
        first.pause().stop().destroy();

        TestServer.login(); // a new user has not signed in today: the server has a message
        ActivityController<MainActivity> c = start();
        a = c.get();
        // The dot depends on the server's answer, which arrives on another thread, so the test
        // polls instead of idling once.
        TestServer.await(() -> c.get().userNewMsgIco.getVisibility() == View.VISIBLE);
        tab(a, 2);
        assertEquals("DownLoadManagerNewFragment", shown(a).getClass().getSimpleName());
        assertEquals(app.getColor(R.color.navigate_text_select), ((TextView) a.bottomGroup.getChildAt(2)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.navigate_text_unselect), ((TextView) a.bottomGroup.getChildAt(0)).getCurrentTextColor());
        tab(a, 3);
        // Opening tab 3 clears the dot on the bottom bar.
        assertEquals(View.GONE, a.userNewMsgIco.getVisibility());

        EventBus.getDefault().post(new EvenBusEven.SwitchMainTab());
        // Runs any main-thread work the event's handler posted before the tab is checked.
        shadowOf(getMainLooper()).idle();
        assertEquals("NetResourceFragment", shown(a).getClass().getSimpleName());
    }

    @Test
    public void pollRestartsWithTheTimeLeft() throws Exception {
        MainActivity a = start().get();
        // Built directly over the started activity so that its package-visible timing fields can
        // be read.
        MainPresenter p = new MainPresenter(a, a);
        p.getMessageRed();
        p.getMessageRed(); // again at once: the next request is due in almost threadTime
        // Worked case: with a threadTime of 60000 ms, differenceTime must exceed 55000, so the
        // second call waited for the time that was left instead of firing again.
        assertTrue(p.differenceTime > p.threadTime - 5000);
        // Stops this presenter's polling so it does not outlive the test.
        p.stopGetMessageRed();
    }

    @Test
    public void pushExtraOpensDialog() throws Exception {
        ActivityController<MainActivity> c = start();
        // Clears the startup prompts so that dialogWith finds only the push dialog.
        closeDialogs();
        // The push body is JSON; its id, 7, is what the detail page must receive.
        String push = "{\"id\":7,\"title\":\"流浪地球\",\"writers\":\"吴京\",\"year\":\"2019\",\"description\":\"太阳将死\"}";
        relaunch(c, new Intent().putExtra("body", push));
        Dialog d = dialogWith(R.id.umpush_title);
        assertEquals("流浪地球", ((TextView) d.findViewById(R.id.umpush_title)).getText().toString());
        // OK must open VideoInfoActivity with a SearchVideoInfoBean whose id comes from the push
        // JSON.
        tap(d.findViewById(R.id.ok));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, ((SearchVideoInfoBean) detail.getSerializableExtra(XGConstant.KEY_DATA)).getId());

        // The same push again opens a fresh dialog, which this time is left through cancel.
        relaunch(c, new Intent().putExtra("body", push));
        tap(dialogWith(R.id.umpush_title).findViewById(R.id.cancel)); // cancel: the share menu for the title
        TextView share = dialogWith(R.id.share_info_content).findViewById(R.id.share_info_content);
        assertTrue(share.getText().toString().contains("流浪地球"));

        // logged in, the text carries the invite link (to copy into a browser): it opens the page with the code
        closeDialogs();
        // login returns the user whose invite code must appear on the page that the shared link
        // serves.
        String code = TestServer.login().getInvite();
        relaunch(c, new Intent().putExtra("body", push));
        tap(dialogWith(R.id.umpush_title).findViewById(R.id.cancel));
        String text = ((TextView) dialogWith(R.id.share_info_content).findViewById(R.id.share_info_content)).getText().toString();
        // The link runs from the first "http" up to the 】 bracket, which is left out; the page the
        // local server returns for it must carry the code in an h1.
        assertTrue(TestServer.page(text.substring(text.indexOf("http"), text.indexOf("】"))).contains("<h1>" + code + "</h1>"));
    }

    @Test
    public void linksAddDownloadOrOpenDetail() throws Exception {
        // A link in the app's scheme at launch: its host and path must become an ftp URL that is
        // added as the first download and played at once.
        ActivityController<MainActivity> c = start(new Intent(Intent.ACTION_VIEW, Uri.parse("jianpian://127.0.0.1/films/river.mp4")));
        MainActivity a = c.get();
        // Reads the saved download list back through the same helper the app uses.
        List<LocalVideoInfo> list = XGUtil.loadList();
        assertEquals("ftp://127.0.0.1/films/river.mp4", list.get(0).getUrl());
        assertEquals("river.mp4", list.get(0).getTitle());
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("ftp://127.0.0.1/films/river.mp4", play.getDataString());
        assertNull(XGConstant.urlVideoId);

        // A bare number as the data is read as a video id, so the detail page opens for video 42.
        relaunch(c, new Intent(Intent.ACTION_VIEW, Uri.parse("42")));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(42, ((SearchVideoInfoBean) detail.getSerializableExtra(XGConstant.KEY_DATA)).getId());

        // a link whose file is already downloaded: one toast, and the link is used up
        String done = "ftp://127.0.0.1/films/done.mp4";
        // Creates the file where P2PgetFilePath places the GBK-encoded URL, so the link finds the
        // download already present.
        File f = new File(XGApplication.getp2p().P2PgetFilePath(done.getBytes("GBK")));
        f.getParentFile().mkdirs();
        // Passes whether the file is new or was left by an earlier run.
        assertTrue(f.createNewFile() || f.exists());
        relaunch(c, new Intent(Intent.ACTION_VIEW, Uri.parse(done)));
        assertTrue(toast().contains("已经下载完成"));
        assertNull(XGConstant.urlVideoId);
    }

    @Test
    public void backTwiceFinishesAndDownloadsSurviveRestart() throws Exception {
        // Read before start, so the check holds however many start reports earlier tests sent.
        int before = starts();
        // Launch time, used later to wait until 6.5 s have passed since the activity started.
        long t0 = System.currentTimeMillis();
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        // The report is sent on another thread; waits until the server has counted exactly one
        // more.
        TestServer.await(() -> starts() == before + 1);

        // The first BACK only shows exit_again; a second one soon after finishes the activity.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(app.getString(R.string.exit_again), toast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());

        LocalVideoInfo running = new LocalVideoInfo();
        // start() returns the local server's base URL, which is used here to build the download's
        // URL.
        running.setUrl(TestServer.start() + "files/film.mp4");
        // Marked started so that the destroy below has an active task to stop and save.
        running.setRunning("started");
        XGApplication.downTaskPositionList.add(running);
        c.pause().stop().destroy();
        assertTrue(XGApplication.downTaskPositionList.isEmpty()); // stopped
        // The stopped task must be saved to the service download list with its URL intact.
        assertEquals(running.getUrl(), XGUtil.loadServiceDownList().get(0).getUrl());
        // the resume banner's 6 s timer ends after the activity is gone, without a crash
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Sleeps only for what is left of 6.5 s since t0: if 2 s have passed it sleeps 4.5 s, and
        // it never sleeps a negative amount.
        Thread.sleep(Math.max(0, 6500 - (System.currentTimeMillis() - t0)));
        shadowOf(getMainLooper()).idle();
        // Restores the default handling before asserting; closeApp resets RxJavaPlugins as well.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(Collections.emptyList(), crashes);

        start(); // the next start restarts it
        // A new start must read the saved task back into downTaskPositionList and restart it,
        // which gives the task a tid.
        assertEquals(running.getUrl(), XGApplication.downTaskPositionList.get(0).getUrl());
        assertNotNull(XGApplication.downTaskPositionList.get(0).getTid());
    }

    @Test
    public void startPrompts() throws Exception {
        // With notifications off and versionCode 0, both the notification prompt and the update
        // prompt are expected to appear.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        LocalVideoInfo old = new LocalVideoInfo();
        old.setTitle("上次看的");
        old.setUrl("http://127.0.0.1/films/last.mp4");
        // A history entry for the resume banner to offer.
        XGUtil.saveHistoryList(Collections.singletonList(old));
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the banner's 6 s timer waits

        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        // the resume banner plays the last film
        assertEquals(View.VISIBLE, a.main_paly_old_ll.getVisibility());
        // The banner's title comes from the saved history entry, and start plays its URL.
        assertEquals("上次看的", a.main_play_old_name.getText().toString());
        tap(a.main_play_old_start);
        assertEquals("http://127.0.0.1/films/last.mp4", shadowOf(a).getNextStartedActivity().getDataString());
        // the daily share prompt: closing it leaves it for the next start
        tap(dialogWith(R.id.close).findViewById(R.id.close));
        // the welcome from the server, once
        TestServer.await(() -> dialogWith(R.id.welcome_dialog_title) != null);
        // Dismissed, and after a pause and resume it must not come back in the same run.
        dialogWith(R.id.welcome_dialog_title).dismiss();
        c.pause().resume();
        shadowOf(getMainLooper()).idle();
        assertNull(dialogWith(R.id.welcome_dialog_title));
        // 1.5 s later: the server's newer version and the notification prompt
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        TestServer.await(() -> dialogShowing(R.id.message_dialog_title, app.getString(R.string.up_app_new)) != null
                && dialogShowing(R.id.message_dialog_message, app.getString(R.string.message_dialog_notification)) != null);
        tap(dialogShowing(R.id.message_dialog_message, app.getString(R.string.message_dialog_notification)).findViewById(R.id.message_dialog_ok));
        // OK on the notification prompt must open the app's details settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        closeDialogs();

        // the next start: the share prompt again until it is confirmed, then not that day
        a = start().get();
        // A second activity opens over the first, and both stay in STARTED; OK here confirms the
        // share prompt.
        tap(dialogWith(R.id.close).findViewById(R.id.ok));
        closeDialogs();
        start();
        // A third start on the same day shows no share prompt.
        assertNull(dialogWith(R.id.close));
    }

    /** Opens the share dialog over a (its dialogs closed) and taps 分享; returns the share sheet's entries. */
    private RecyclerView shareSheet(MainActivity a) {
        // Closes the startup prompts so that only the share dialog matches.
        closeDialogs();
        a.showDialogMenu("来看流浪地球", false);
        shadowOf(getMainLooper()).idle();
        tap(dialogWith(R.id.share_info_share).findViewById(R.id.share_info_share));
        // rl_platforms is the list of share targets, looked up in whichever showing dialog holds
        // it.
        return dialogWith(R.id.rl_platforms).findViewById(R.id.rl_platforms);
    }

    @Test
    public void shareSheetStillWorksAfterASecondShareScreenCloses() {
        RecyclerView platforms = shareSheet(start().get());
        // A second MainActivity is started and destroyed while the first one's sheet stays open;
        // tapping the first entry afterwards must still copy the text and toast.
        start().pause().stop().destroy(); // a second share screen opened over it, then closed
        // A RecyclerView creates no child views until it is measured and laid out; 1000 by 300
        // pixels leaves room for the first entries.
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1000, 300);
        tap(platforms.getChildAt(0));
        assertEquals(app.getString(R.string.toast_share_msg_copy_success), toast());
    }

    @Test
    public void shareMenuCopiesTextAndSavesPoster() {
        MainActivity a = start().get();
        RecyclerView platforms = shareSheet(a);
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1000, 300);
        TextView copy = platforms.getChildAt(0).findViewById(R.id.share_menu_name);
        // Entry 0 is the copy-text target.
        assertEquals("复制文本", copy.getText().toString());
        tap(platforms.getChildAt(0));
        assertEquals(app.getString(R.string.toast_share_msg_copy_success), toast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the text passed to showDialogMenu.
        assertEquals("来看流浪地球", cm.getPrimaryClip().getItemAt(0).getText().toString());
        closeDialogs();

        // The overload that also offers the poster option (share_info_haibao).
        a.showDialogMenu(0, "海报文字", "msg_event_share", true, "", "小明", "", "ABC123");
        shadowOf(getMainLooper()).idle();
        tap(dialogWith(R.id.share_info_haibao).findViewById(R.id.share_info_haibao));
        Dialog sheet = dialogWith(R.id.dialog_haibao);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.dialog_haibao).getVisibility());
        platforms = sheet.findViewById(R.id.rl_platforms);
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1000, 300);
        tap(platforms.getChildAt(0)); // 保存到本地: the poster is saved a second later
        // Moves the clock forward one second so the delayed save runs and posts its toast.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(toast().startsWith("海报已保存"));
    }
}
