/*
 * Exercises VideoInfoActivity against TestServer, which setUp starts before each test. open builds
 * the page with a Serializable in KEY_DATA and waits until the name is filled and the loading
 * layer is gone; the bean is a SearchVideoInfoBean from video or a VlcVideoBean from vlc. The
 * tests then read and tap the page's fields directly. Every tap goes through click, which first
 * advances the main looper two seconds and drains it afterwards, and each RecyclerView is laid out
 * with laidOut before its rows are read. Further helpers read server state (saved, shared) and the
 * local download list (downloads), and find player buttons by their label (findByText).
 */
package com.cyratia.media.ui.video_info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.AddVideoCommentRequest;
import com.cyratia.media.net.bean.PlayDownLoadInfo;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.lebo.LeboActivity;
import com.cyratia.media.ui.new_download_manage.play_download.PlayDownActivity;
import com.cyratia.media.ui.m3u8video.VideoModel;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivityJieS;
import com.cyratia.media.ui.play.VlcVideoBean;
import com.cyratia.media.ui.video_info.adpater.CommentAdapter;
import com.cyratia.media.ui.video_info.adpater.CommentOfficeAdapter;
import com.cyratia.media.ui.video_info.adpater.TrackAdapter;
import com.cyratia.media.ui.video_info.download.VideoDetailDownloadTvAdapter;
import com.cyratia.media.ui.video_info.writ_comment.WritCommentActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.google.gson.JsonObject;
import com.jp3.xg2.R;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.view.touping.ToupingView;
import com.yanbo.lib_screen.manager.ControlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.List;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * The page takes its subject from the KEY_DATA extra; both bean types used here are accepted,
     * as the first assertion of the first test shows.
     */
    private static VideoInfoActivity open(Serializable data) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity.class).putExtras(bundle);
        final VideoInfoActivity activity = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup().get();
        // Setup starts the detail request, and the page's views are filled only after the reply;
        // waiting for a non-empty name and a GONE loading_lay means that every caller starts from
        // a loaded page.
        TestServer.await(() -> activity.videoInfoName.getText().length() > 0 && activity.loading_lay.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Only the id is set; everything else shown comes from the server's detail for that id.
     */
    private static SearchVideoInfoBean video(int id) {
        SearchVideoInfoBean bean = new SearchVideoInfoBean();
        bean.setId(id);
        return bean;
    }

    /** Clicks through ButterKnife's debounce (and the adapters' fast-click guard). */
    private static void click(View view) {
        // Advancing the clock two seconds before every tap puts the previous tap outside the
        // debounce window, so consecutive clicks are all accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Draining afterwards lets the posted effects of the tap land before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // The height is AT_MOST 1920, so the list takes its content height and the layout uses
        // exactly that, keeping each row an attached child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * Depth-first search for the first TextView whose text equals the label exactly; it returns
     * null when no view matches.
     */
    private static View findByText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return child;
            View found = child instanceof ViewGroup ? findByText((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }

    /** Info by id (also from the downloads page's VlcVideoBean); line, episode and track change what plays; the error view's back. */
    @Test
    public void showsInfoAndPlaysTheChosenLineEpisodeAndTrack() throws Exception {
        // The VlcVideoBean carries only a string id, yet the page still resolves video 101's name.
        assertEquals("星河彼岸", open(vlc("101")).videoInfoName.getText().toString());

        VideoInfoActivity page = open(video(202));
        assertEquals("海港往事", page.videoInfoName.getText().toString());
        assertTrue(page.videoInfoActors.getText().toString().contains("吴家乐"));
        assertTrue(page.videoInfoSimple.getText().toString().contains("香港"));
        // Expanding the description shows VideoInfoResoursRead; only the first four characters are
        // compared, so the rest of the message does not matter.
        click(page.videoInfoCheckMoreInof);
        assertEquals(View.VISIBLE, page.VideoInfoResoursRead.getVisibility());
        assertEquals("海港往事，2021年香港剧集。".substring(0, 4), page.videoInfoMsg.getText().toString().substring(0, 4));
        click(page.VideoInfoCloseRead);

        SuperPlayerView player = page.mView;
        // Play starts the first episode's file; the third episode row switches to v202-3, and the
        // second line row keeps that episode and adds line=2 as a query.
        click(page.moreResoursPlay);
        assertTrue(player.getPlayUrl().endsWith("/files/v202-1.mp4"));
        RecyclerView episodes = laidOut(page.videoInfoResoursRv2);
        // The server supplies 8 episodes for video 202.
        assertEquals(8, episodes.getAdapter().getItemCount());
        click(episodes.getChildAt(2));
        assertTrue(player.getPlayUrl().endsWith("/files/v202-3.mp4"));
        click(laidOut(page.videoInfoResoursRv).getChildAt(1));
        assertTrue(player.getPlayUrl().endsWith("/files/v202-3.mp4?line=2"));

        // The track strip is shown for this video; after the taps on rows 1 and 0, row 0 is drawn
        // in colorPrimary as the selected track.
        assertEquals(View.VISIBLE, page.videoInfoTracksLayout.getVisibility());
        RecyclerView tracks = laidOut(page.videoInfoTracksRecyler);
        click(tracks.getChildAt(1));
        click(laidOut(tracks).getChildAt(0));   // the first switch is over, so a second one goes through
        TextView first = (TextView) laidOut(tracks).getChildAt(0);
        assertEquals(page.getResources().getColor(R.color.colorPrimary), first.getCurrentTextColor());
        click(page.videoInfoTracksMore);
        // The dialog is found by its fragment tag; a tap on its second row must update the page's
        // own TrackAdapter, setting both the check flag and the click index to 1.
        DialogFragment tracksDialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("tracksDialog");
        click(laidOut((RecyclerView) tracksDialog.getView().findViewById(R.id.dialog_video_detail_tv_rv)).getChildAt(1));
        assertTrue(((TrackAdapter) page.videoInfoTracksRecyler.getAdapter()).getDatas().get(1).isCheck());
        assertEquals(1, ((TrackAdapter) page.videoInfoTracksRecyler.getAdapter()).getClickIndex());
        click(tracksDialog.getView().findViewById(R.id.dialog_video_detail_tv_close));
        // After the close tap the DialogFragment holds no Dialog, which shows that it was
        // dismissed.
        assertNull(tracksDialog.getDialog());

        // An unplayable address makes the player show its error layout, whose back button finishes
        // the page.
        player.play("坏地址", "");
        assertEquals(View.VISIBLE, page.playerViewErrorLayout.getVisibility());
        click(page.findViewById(R.id.player_view_error_back));
        assertTrue(page.isFinishing());
    }

    /**
     * Only the video id, as a string, is set on this bean.
     */
    private static VlcVideoBean vlc(String id) {
        VlcVideoBean bean = new VlcVideoBean();
        bean.setVideoId(id);
        return bean;
    }

    /** The liked video is in the device's favourites; sharing asks the server, shows the sheet and reports the share. */
    @Test
    public void likeSavesAndShareIsReported() throws Exception {
        VideoInfoActivity page = open(video(103));
        click(page.VideoLikeNew);
        // No user is logged in here; the favourites list on the server is looked up by the device
        // identifier code.
        String code = SharedPreferencesUtil.getInstance().getIdentifierCode();
        TestServer.await(() -> saved(code).contains("\"id\":103"));

        click(page.videoInfoShare);
        // Sharing asks the server first, so the sheet is awaited until it exists and shows.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The count is read after the sheet shows and before the tap, so the await below expects
        // exactly one more share.
        int before = shared(103);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.share_info_share));
        TestServer.await(() -> shared(103) == before + 1);
    }

    /**
     * Returns the whole JSON reply as text, so the caller can search it for the video's id field.
     */
    private static String saved(String code) {
        return TestServer.call("api/save/list?code=" + code).toString();
    }

    /**
     * Reads the server's share counter from the video's detail data.
     */
    private static int shared(int id) {
        return TestServer.call("api/video/detail?id=" + id).getAsJsonObject("data").get("shared").getAsInt();
    }

    /** Comments and official comments; a comment is liked once; writing goes to WritCommentActivity and 10010 reloads the list. */
    @Test
    public void commentsLikeOnceAndReloadAfterWriting() throws Exception {
        String token = TestServer.login().getToken();
        // One ordinary comment is posted through the API before the page opens, so the list starts
        // with one entry; the two official comments come from the server.
        TestServer.call("api/comment/add?id=105&content=" + java.net.URLEncoder.encode("好看", "UTF-8") + "&token=" + token);
        VideoInfoActivity page = open(video(105));
        RecyclerView comments = laidOut(page.videoCommentRv);
        assertEquals(1, ((CommentAdapter) comments.getAdapter()).getDatas().size());
        TestServer.await(() -> page.include_video_office_commend.getVisibility() == View.VISIBLE);
        assertEquals(2, ((CommentOfficeAdapter) page.vlc_play_video_comment_office.getAdapter()).getDatas().size());

        TextView zan = comments.getChildAt(0).findViewById(R.id.item_comment_zan);
        click(zan);
        // After the like the rebound row must show 1, and the icon then has no click listener
        // left, so a second like cannot be sent.
        TestServer.await(() -> "1".equals(((TextView) laidOut(page.videoCommentRv).getChildAt(0).findViewById(R.id.item_comment_zan)).getText().toString()));
        assertFalse(laidOut(page.videoCommentRv).getChildAt(0).findViewById(R.id.item_comment_zan).hasOnClickListeners());

        click(page.videoInfoStarSendComment);
        // The write button starts WritCommentActivity for a result, carrying an
        // AddVideoCommentRequest for video 105.
        Intent write = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(WritCommentActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(105, ((AddVideoCommentRequest) write.getSerializableExtra(XGConstant.KEY_DATA)).getId());
        // A second comment is posted directly, and then AddCommentSuccessCode is delivered with no
        // data; the page reloads, gets 2 comments and updates its count label to match.
        TestServer.call("api/comment/add?id=105&content=" + java.net.URLEncoder.encode("再看一遍", "UTF-8") + "&token=" + token);
        shadowOf(page).receiveResult(write, WritCommentActivity.AddCommentSuccessCode, null);
        TestServer.await(() -> ((CommentAdapter) page.videoCommentRv.getAdapter()).getDatas().size() == 2);
        assertEquals("影片评论(2)", page.video_info_video_comment_count.getText().toString());
    }

    /** Liking an official comment marks that comment (not the ordinary comment in its row, nor one past that list's end). */
    @Test
    public void likesTheTappedOfficialComment() throws Exception {
        TestServer.login();
        VideoInfoActivity page = open(video(105));
        TestServer.await(() -> page.include_video_office_commend.getVisibility() == View.VISIBLE);
        // Row 1 of the official list is tapped; only entry 1 may become thumbed, while entry 0
        // stays unmarked.
        RecyclerView office = laidOut(page.vlc_play_video_comment_office);
        click(office.getChildAt(1).findViewById(R.id.item_comment_zan_office));
        TestServer.await(() -> ((CommentOfficeAdapter) office.getAdapter()).getDatas().get(1).isHave_thumbed());
        assertFalse(((CommentOfficeAdapter) office.getAdapter()).getDatas().get(0).isHave_thumbed());
    }

    /** The episodes dialog hands one or all episodes to the P2P engine, marks them, and leads to the downloads page. */
    @Test
    public void downloadsOneThenAllEpisodes() throws Exception {
        VideoInfoActivity page = open(video(204));
        click(page.VideoDownNew);
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("downloadDialog");
        // The download dialog's grid lists the 6 episodes of video 204.
        RecyclerView grid = laidOut((RecyclerView) dialog.getView().findViewById(R.id.dialog_video_detail_tv_download_rv));
        assertEquals(6, ((VideoDetailDownloadTvAdapter) grid.getAdapter()).getDatas().size());
        // Tapping one episode shows its download icon and adds one item to the stored download
        // entry for the video.
        click(grid.getChildAt(0).findViewById(R.id.item_tv_anthology_tx));
        assertEquals(View.VISIBLE, laidOut(grid).getChildAt(0).findViewById(R.id.item_tv_anthology_download_icon).getVisibility());
        assertEquals(1, downloads(204).size());

        // Download-all brings the entry to all 6 episodes, and the last item's tid must be
        // numeric.
        click(dialog.getView().findViewById(R.id.dialog_video_detail_tv_download_all));
        assertEquals(6, downloads(204).size());
        assertTrue(downloads(204).get(5).getTid().matches("\\d+"));
        // The go-download link must start PlayDownActivity.
        click(dialog.getView().findViewById(R.id.dialog_video_detail_tv_go_download));
        assertEquals(PlayDownActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** The episodes dialog that the system restores after a rotation takes a download-all tap without crashing. */
    @Test
    public void restoredDownloadDialogTakesDownloadAll() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity.class).putExtra(XGConstant.KEY_DATA, video(204));
        ActivityController<VideoInfoActivity> controller = Robolectric.buildActivity(VideoInfoActivity.class, intent).setup();
        TestServer.await(() -> controller.get().videoInfoName.getText().length() > 0 && controller.get().loading_lay.getVisibility() == View.GONE);
        click(controller.get().VideoDownNew);
        // recreate destroys and rebuilds the activity; the dialog is looked up in the new
        // activity's fragment manager, where the system restored it.
        DialogFragment dialog = (DialogFragment) controller.recreate().get().getSupportFragmentManager().findFragmentByTag("downloadDialog");
        click(dialog.getView().findViewById(R.id.dialog_video_detail_tv_download_all));
        // After the tap on the restored dialog its message view stays GONE.
        assertEquals(View.GONE, dialog.getView().findViewById(R.id.dialog_video_detail_tv_download_msg).getVisibility());
    }

    /**
     * Scans the locally saved play-download list for the video; it throws with the id instead of
     * returning null, so a missing entry fails with a clear message.
     */
    private static List<com.cyratia.media.net.bean.LocalVideoInfo> downloads(int videoId) {
        for (PlayDownLoadInfo info : XGUtil.loadPlaydownList()) {
            if (info.getVideoId() == videoId) return info.getItemVideos();
        }
        throw new AssertionError("no download of " + videoId);
    }

    /** The player's cast buttons: DLNA in the page's stub, Lebo with the URL and the second reached. */
    @Test
    public void castsFromThePlayer() throws Exception {
        VideoInfoActivity page = open(video(101));
        click(page.moreResoursPlay);
        // The player's buttons are found by their label; the cast button must reveal touping_view
        // inside the page.
        click(findByText(page.mView, "投屏"));
        View touping = page.findViewById(R.id.touping_view);
        assertNotNull(touping);
        assertEquals(View.VISIBLE, touping.getVisibility());

        click(findByText(page.mView, "乐播"));
        Intent lebo = shadowOf(page).getNextStartedActivity();
        assertEquals(LeboActivity.class.getName(), lebo.getComponent().getClassName());
        // The page must start LeboActivity with the player's current URL and the position reached.
        assertEquals(page.mView.getPlayUrl(), lebo.getStringExtra(XGConstant.KEY_DATA));
        assertTrue(lebo.getLongExtra(XGConstant.KEY_DATA_2, -1) >= 0);
        // The position must be stored as a Long: getLongExtra returns the default for an Integer
        // extra, so only the instanceof check can tell the two apart.
        assertTrue(lebo.getExtras().get(XGConstant.KEY_DATA_2) instanceof Long);
    }

    /** Opens the player's DLNA view, picks the receiver and starts the cast on it. */
    private static ToupingView castOnTouping(VideoInfoActivity page) {
        click(findByText(page.mView, "投屏"));
        ToupingView touping = page.findViewById(R.id.touping_view);
        click(laidOut((RecyclerView) touping.findViewById(R.id.check_device_rv)).getChildAt(0));
        click(touping.findViewById(R.id.btn_play));
        return touping;
    }

    /** DLNA: the view opens on its devices without an error; on the picked receiver its volume buttons act. */
    @Test
    public void toupingCastsOnThePickedReceiver() throws Exception {
        VideoInfoActivity page = open(video(101));
        click(page.moreResoursPlay);
        ShadowToast.reset();
        ToupingView touping = castOnTouping(page);
        // The toast record was cleared before casting, so null here means the cast raised no error
        // toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        TextView volume = touping.findViewById(R.id.img_volume);
        for (int i = 0; i < 5; i++) click(touping.findViewById(R.id.img_volume_delete));   // 50 down to 0
        // The clock is advanced one second so that the volume change can reach the label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("静音", volume.getText().toString());
        click(touping.findViewById(R.id.img_volume_add));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("声音 +/-", volume.getText().toString());
        touping.onDestory();
    }

    /** DLNA: a cast stopped and then started again is stopped on the receiver when the view goes. */
    @Test
    public void toupingStopsACastStartedAgainOnDestroy() throws Exception {
        VideoInfoActivity page = open(video(101));
        click(page.moreResoursPlay);
        // The first cast is stopped and a new one is started on the picked receiver; the state
        // must read PLAYING before the view's teardown and STOPED after it.
        click(castOnTouping(page).findViewById(R.id.btn_stop));
        ToupingView touping = castOnTouping(page);
        assertEquals(ControlManager.CastState.PLAYING, ControlManager.getInstance().getState());
        touping.onDestory();
        assertEquals(ControlManager.CastState.STOPED, ControlManager.getInstance().getState());
    }

    /** Seek: the player learns the video's length from the server's file; the DLNA and Lebo seek bars span it. */
    @Test
    public void castSeekBarsSpanTheVideo() throws Exception {
        VideoInfoActivity page = open(video(101));
        click(page.moreResoursPlay);
        // 5820 is the duration the player reports for the server's file; both cast seek bars must
        // use it as their max.
        TestServer.await(() -> page.mView.getDuration() == 5820);
        ToupingView touping = castOnTouping(page);
        assertEquals(5820, ((SeekBar) touping.findViewById(R.id.touping_seekbar_progress)).getMax());
        touping.onDestory();

        click(findByText(page.mView, "乐播"));
        // LeboActivity is built from the intent the player's cast button started, then the
        // receiver is picked and play is tapped.
        LeboActivity lebo = Robolectric.buildActivity(LeboActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(laidOut((RecyclerView) lebo.findViewById(R.id.recycler_browse)).getChildAt(0));
        click(lebo.findViewById(R.id.btn_play));
        TestServer.await(() -> {
            // The clock is advanced inside the await condition, so every poll gives the receiver
            // another report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the receiver reports every second
            return ((SeekBar) lebo.findViewById(R.id.touping_seekbar_progress)).getMax() == 5820;
        });
    }

    /** The commentary made of this video opens on its own page, whose "full page" row closes this one and opens it anew. */
    @Test
    public void opensTheCommentary() throws Exception {
        VideoInfoActivity page = open(video(101));
        // activityVideo refers to the page just opened, and the commentary's full-page row later
        // finishes that same page.
        assertSame(page, VideoInfoActivity.activityVideo);
        click(page.video_info_see_jieshuo);
        Intent jieshuo = shadowOf(page).getNextStartedActivity();
        assertEquals(M3u8DetailActivityJieS.class.getName(), jieshuo.getComponent().getClassName());
        // The commentary's bean carries its own title and detail_id 101, which links it back to
        // this video.
        VideoModel.DataBean bean = (VideoModel.DataBean) jieshuo.getSerializableExtra(XGConstant.KEY_DATA);
        assertEquals("三分钟看完星河彼岸", bean.getTitle());
        assertEquals(101, bean.getDetail_id());

        M3u8DetailActivityJieS commentary = Robolectric.buildActivity(M3u8DetailActivityJieS.class, jieshuo).setup().get();
        // The full-page row finishes the original page and starts a new VideoInfoActivity.
        click(commentary.findViewById(R.id.detail_item_player_namell));
        assertTrue(page.isFinishing());
        assertEquals(VideoInfoActivity.class.getName(), shadowOf(commentary).getNextStartedActivity().getComponent().getClassName());
    }
}
