package com.cyratia.media.ui.album_m3u8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static server.TestServer.click;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.bean.CateGoryItemBean;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.ui.category_sort.CateGoryFragment;
import com.cyratia.media.ui.m3u8video.VideoModel;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivity;
import com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivityJieS;
import com.cyratia.media.ui.m3u8video.dkplayer.SeamlessPlayHelper;
import com.cyratia.media.ui.search.SearchActivty;
import com.cyratia.media.ui.trailer.TrailerModel;
import com.cyratia.media.ui.trailer.TrailerVideoFragment;
import com.cyratia.media.ui.video_info.VideoInfoActivity;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.views.MessageButtonDialog;
import com.cyratia.media.utils.views.VideoDetailInputCommentDialog;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.google.gson.Gson;
import com.jp3.xg2.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.TestServer;

/** Tab 1 (片库): the category page, search, the trailer list and the m3u8 detail screens, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class FilmTabTest {
    private String base;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
    }

    /** Leaves the fast-click guard's last time later than any other test's clicks. */
    @org.junit.After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        ClickTooQucik.isFastClick(0);
    }

    /** Shows tab 1 as MainActivity does and returns its page of the given class. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T startTab(Class<T> page) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AlbumM3u8Fragment(), "AlbumM3u8Fragment").commitNow();
        idleMainLooper();
        AlbumM3u8Fragment album = (AlbumM3u8Fragment) host.getSupportFragmentManager().findFragmentByTag("AlbumM3u8Fragment");
        for (Fragment f : album.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no page " + page);
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseRVListAdapter<?>) rv.getAdapter()).getDatas()) {
            out.add(o instanceof CateGoryItemBean ? ((CateGoryItemBean) o).getTitle() : ((VideoModel.DataBean) o).getTitle());
        }
        return out;
    }

    /** Picks a filter and waits for its list, as a user waits before the next tap. */
    private static void pick(CateGoryFragment page, View categoryView, int index) throws Exception {
        RadioGroup group = (RadioGroup) ((android.view.ViewGroup) categoryView).getChildAt(0);
        click(group.getChildAt(index));
        java.lang.reflect.Field pending = CateGoryFragment.class.getDeclaredField("refreshOrder");
        pending.setAccessible(true);
        TestServer.await(() -> {
            try {
                return !pending.getBoolean(page);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    private Intent nextStarted() {
        return shadowOf(host).getNextStartedActivity();
    }

    private String get(String path) {
        return TestServer.page(base + path);
    }

    @Test
    public void categoryPageFiltersPagesShowsAdsAndOpensVideosAndSearch() throws Exception {
        CateGoryFragment page = categoryWithSearchAd();
        View root = page.getView();
        RecyclerView grid = root.findViewById(R.id.category_recy);
        TestServer.await(() -> grid.getAdapter() != null);
        // No filter: the stored ad first, then the first page (12) by hits.
        List<String> all = titles(grid);
        assertEquals(13, all.size());
        assertEquals("搜索页广告", all.get(0));
        assertEquals("长街旧事", all.get(1));

        // Load more at the bottom appends the rest of the 15 videos.
        NestedScrollView scroll = root.findViewById(R.id.category_nestscroll);
        scrollToEnd(scroll);
        TestServer.await(() -> titles(grid).size() == 16);
        // Past the filters, the summary bar shows the chosen filters.
        assertEquals(View.VISIBLE, root.findViewById(R.id.category_show).getVisibility());
        assertEquals("热门", ((TextView) root.findViewById(R.id.category_textshow)).getText().toString());

        // 电视剧, then 韩国: each filter reloads from page 1 with all filters.
        pick(page, root.findViewById(R.id.category_id), 2);
        TestServer.await(() -> titles(grid).size() == 5 && !titles(grid).contains("星河彼岸"));
        assertTrue(titles(grid).indexOf("搜索页广告") >= 2); // with a filter the ad goes from index 2 on
        pick(page, root.findViewById(R.id.category_area), 5);
        TestServer.await(() -> titles(grid).size() == 1);
        assertEquals("首尔四季", titles(grid).get(0));
        // 热门 then 最新 keeps the filters; 类型 科幻 with 全部分类 and 全部地区.
        pick(page, root.findViewById(R.id.category_id), 0);
        pick(page, root.findViewById(R.id.category_area), 0);
        pick(page, root.findViewById(R.id.category_type), 4);
        pick(page, root.findViewById(R.id.category_sort), 1);
        TestServer.await(() -> titles(grid).size() == 4 && titles(grid).get(0).equals("星河彼岸"));

        // A video opens its detail page; the search button opens the search.
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = nextStarted();
        assertEquals(VideoInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(101, ((SearchVideoInfoBean) detail.getSerializableExtra(XGConstant.KEY_DATA)).getId());
        click(root.findViewById(R.id.search_category));
        assertEquals(SearchActivty.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The film library's category page with one stored search-page ad. */
    private CateGoryFragment categoryWithSearchAd() throws Exception {
        XGConstant.SearchHasAd = true;
        SharedPreferencesUtil.getInstance().putString("KEY_Search_Ad_List",
                "[{\"id\":3,\"ad_id\":13,\"pos\":3,\"name\":\"搜索页广告\",\"path\":\"p.png\",\"home\":\"http://127.0.0.1/ad13.html\",\"apk_url\":\"\"}]");
        return startTab(CateGoryFragment.class);
    }

    /** Scrolls the category page to its end, as a pull past the last row does. */
    private static void scrollToEnd(NestedScrollView scroll) throws Exception {
        scroll.scrollTo(0, 100000);
        // what the next drawn frame does (Robolectric draws none)
        java.lang.reflect.Method frame = android.view.ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        frame.setAccessible(true);
        frame.invoke(scroll.getViewTreeObserver());
    }

    @Test
    public void categoryPageAdWithNoAppLoadMoreWhilePendingAndVarietyWithoutType() throws Exception {
        CateGoryFragment page = categoryWithSearchAd();
        View root = page.getView();
        RecyclerView grid = root.findViewById(R.id.category_recy);
        TestServer.await(() -> grid.getAdapter() != null);
        // The ad's link, with no app to open it: a toast, no crash.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        click(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("无法打开链接", ShadowToast.getTextOfLatestToast());

        // A second pull while page 2 is still on its way ends, and later pulls load again.
        NestedScrollView scroll = root.findViewById(R.id.category_nestscroll);
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            scrollToEnd(scroll);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            scroll.scrollTo(0, 0);
            scrollToEnd(scroll);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        io.triggerActions();
        TestServer.await(() -> titles(grid).size() == 16);
        pick(page, root.findViewById(R.id.category_sort), 1);
        TestServer.await(() -> titles(grid).size() == 13);
        scroll.scrollTo(0, 0);
        scrollToEnd(scroll);
        TestServer.await(() -> titles(grid).size() == 16);

        // 科幻, then 综艺 (id 4): the type row hides and no longer filters or shows in the summary.
        pick(page, root.findViewById(R.id.category_type), 4);
        pick(page, root.findViewById(R.id.category_id), 4);
        assertEquals(View.GONE, root.findViewById(R.id.category_type).getVisibility());
        java.lang.reflect.Field summary = CateGoryFragment.class.getDeclaredField("showText");
        summary.setAccessible(true);
        assertEquals("综艺·最新", summary.get(page));
        // Back on 电影 the type row shows 全部类型 and all 8 films come (with the ad).
        pick(page, root.findViewById(R.id.category_id), 1);
        RadioGroup types = (RadioGroup) ((android.view.ViewGroup) root.findViewById(R.id.category_type)).getChildAt(0);
        assertEquals(0, types.indexOfChild(types.findViewById(types.getCheckedRadioButtonId())));
        TestServer.await(() -> titles(grid).size() == 9);
    }

    @Test
    public void searchGivesTheMatchingVideosAndOpensOne() throws Exception {
        SearchActivty search = Robolectric.buildActivity(SearchActivty.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("星河");
        click(search.findViewById(R.id.search_btn));
        RecyclerView rv = search.findViewById(R.id.search_rv);
        TestServer.await(() -> rv.getAdapter() != null);
        assertEquals(List.of("星河彼岸", "三分钟看完星河彼岸"), titles(rv));
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(301, ((SearchVideoInfoBean) open.getSerializableExtra(XGConstant.KEY_DATA)).getId());

        ((EditText) search.findViewById(R.id.search_edit)).setText("没有这部");
        click(search.findViewById(R.id.search_btn));
        TestServer.await(() -> titles(rv).isEmpty());
    }

    @Test
    public void trailerListPlaysWantsOnceOpensAdsExpandsAndOpensTheDetail() throws Exception {
        TrailerVideoFragment page = startTab(TrailerVideoFragment.class);
        RecyclerView rows = page.getView().findViewById(R.id.album_recy_tr);
        TestServer.await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(List.of("星河彼岸2", "夜行侠客：归来", "游戏大作 立即下载", "雨季来信 特别版", "新品手机 视频广告"), titles(rows));
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        TextView want = row.findViewById(R.id.item_switch_want_tv);
        assertEquals("想看", want.getText().toString());

        // "Want" asks for a login first.
        click(want);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageButtonDialog);
        // Logged in: counted once; the row shows it; a second tap is refused on the device.
        TestServer.login();
        click(want);
        TestServer.await(() -> want.getText().toString().equals("已想看"));
        assertEquals("1 人想看", ((TextView) row.findViewById(R.id.video_item_want_can_num)).getText().toString());
        click(want);
        assertEquals("你已经点过啦～", ShadowToast.getTextOfLatestToast());
        assertTrue(get("api/trailer/list").contains("\"want_to_see\":1,"));

        // A long text opens up when tapped.
        TextView content = row.findViewById(R.id.video_item_trailer_content);
        click(content);
        assertEquals(10000, content.getMaxLines());

        // The row plays in its own player; scrolled off, it stops.
        IjkVideoView player = row.findViewById(R.id.video_player_tr);
        click(player.getChildAt(0));
        assertTrue(player.isPlaying());
        rows.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(rows.findViewHolderForAdapterPosition(0));
        assertFalse(player.isPlaying());

        // The picture ad downloads its APK; the video ad's link opens its page.
        IjkVideoView adPlayer = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.video_player_tr);
        click(((android.view.ViewGroup) adPlayer.getChildAt(0)).getChildAt(2));
        assertTrue(nextStarted().getDataString().endsWith("/files/ad16.html"));
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.video_item_ad_tr));
        assertTrue(nextStarted().getDataString().endsWith("/files/ad15.apk"));

        // Tapping a trailer opens the m3u8 detail with it and the position it was at.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        click(((IjkVideoView) second.findViewById(R.id.video_player_tr)).getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(second);
        Intent open = nextStarted();
        assertEquals(M3u8DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("夜行侠客：归来", ((VideoModel.DataBean) open.getSerializableExtra(XGConstant.KEY_DATA)).getTitle());
        assertTrue(open.getLongExtra("mCurrentPosition_SAVE", 0) >= 3000);
    }

    private static int screenReceivers() {
        int n = 0;
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) n++;
        }
        return n;
    }

    @Test
    public void trailerWantAnsweredAfterItsRowScrolledOffAdWithNoAppAndThePageGoneLeaveNoCrashOrReceiver() throws Exception {
        TrailerVideoFragment page = startTab(TrailerVideoFragment.class);
        RecyclerView rows = page.getView().findViewById(R.id.album_recy_tr);
        TestServer.await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screenReceivers());

        // "Want" on 雨季来信 特别版, whose row is scrolled off before the answer comes: no crash,
        // and the row shows it once back.
        TestServer.login();
        rows.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            click(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_switch_want_tv));
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(rows.findViewHolderForAdapterPosition(3));
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            io.triggerActions();
            idleMainLooper();
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(List.of(), crashes);
        rows.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("已想看", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_switch_want_tv)).getText().toString());

        // The video ad's link, with no app to open it: a toast, no crash.
        rows.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        IjkVideoView adPlayer = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.video_player_tr);
        click(((android.view.ViewGroup) adPlayer.getChildAt(0)).getChildAt(2));
        assertEquals("无法打开链接", ShadowToast.getTextOfLatestToast());

        // The page gone, its broadcast receiver goes with it.
        host.getSupportFragmentManager().beginTransaction().remove(host.getSupportFragmentManager().findFragmentByTag("AlbumM3u8Fragment")).commitNow();
        assertEquals(0, screenReceivers());
    }

    /** Opens a detail screen with a trailer or commentary bean, as the lists do. */
    private Activity startDetail(Class<? extends Activity> screen, VideoModel.DataBean bean) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(XGConstant.KEY_DATA, bean);
        intent.putExtra("mCurrentPosition_SAVE", 5000L);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Both m3u8 screens: a failed first recommendation load is fetched again from its empty row; a code inside a comment is refused; back after a picked recommendation closes the page. */
    @Test
    public void m3u8DetailsRetryRecommendationsRefuseCodesAndCloseOnBack() throws Exception {
        VideoModel.DataBean trailer = new Gson().fromJson(get("api/trailer/list"), TrailerModel.class).getData().get(0);
        for (Class<? extends Activity> screen : List.of(M3u8DetailActivity.class, M3u8DetailActivityJieS.class)) {
            ApiImp.APPBASEURL = "http://127.0.0.1:1/";   // nothing answers there, so the first load fails
            Activity detail = startDetail(screen, trailer);
            RecyclerView recommend = detail.findViewById(R.id.vlc_play_video_comment_rv_recommend);
            TestServer.await(() -> recommend.getAdapter() != null && recommend.findViewHolderForAdapterPosition(0) != null);
            ApiImp.APPBASEURL = base;
            click(recommend.findViewHolderForAdapterPosition(0).itemView);   // 点击重新获取
            TestServer.await(() -> !((BaseRVListAdapter<?>) recommend.getAdapter()).getDatas().isEmpty());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            ((VideoDetailInputCommentDialog.DialogListen) detail).sendComment("加我 abc123 一起看");
            assertEquals("该评论含有关键词不能发布此评论", ShadowToast.getTextOfLatestToast());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            click(recommend.findViewHolderForAdapterPosition(0).itemView);
            assertEquals("夜行侠客：归来", text(detail, R.id.detatil_m3u8_top_title));
            detail.onBackPressed();
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void m3u8DetailPlaysSwapsRecommendationsAndPostsComments() throws Exception {
        TrailerModel trailers = new Gson().fromJson(get("api/trailer/list"), TrailerModel.class);
        Activity detail = startDetail(M3u8DetailActivity.class, trailers.getData().get(0));
        assertEquals("星河彼岸2", text(detail, R.id.detatil_m3u8_top_title));
        assertEquals(trailers.getData().get(0).getContent(), text(detail, R.id.detatil_m3u8_top_msg));
        IjkVideoView player = SeamlessPlayHelper.getInstance().getIjkVideoView();
        assertEquals(detail.findViewById(R.id.player_container), player.getParent());
        assertTrue(player.isPlaying() && player.getCurrentPosition() >= 5000);
        TestServer.await(() -> get("api/trailer/list").contains("\"play_times\":1"));

        // Recommendations: the other trailers; one plays in place.
        RecyclerView recommend = detail.findViewById(R.id.vlc_play_video_comment_rv_recommend);
        TestServer.await(() -> recommend.getAdapter() != null && recommend.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_item_player_namell).getVisibility());
        click(recommend.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("夜行侠客：归来", text(detail, R.id.detatil_m3u8_top_title));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_item_player_namell).getVisibility());

        // Comments: a login first, then the comment shows in the list.
        click(detail.findViewById(R.id.video_info_star_send_comment));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageButtonDialog);
        TestServer.login();
        click(detail.findViewById(R.id.video_info_star_send_comment));
        DialogFragment input = (DialogFragment) ((AppCompatActivity) detail).getSupportFragmentManager().findFragmentByTag("inputCommentDialog");
        ((EditText) input.getDialog().findViewById(R.id.input_comment_edit)).setText("预告不错");
        click(input.getDialog().findViewById(R.id.input_comment_send));
        TestServer.await(() -> text(detail, R.id.video_info_video_comment_count).equals("影片评论(1)"));
        click(detail.findViewById(R.id.video_info_video_comment_count));
        RecyclerView comments = detail.findViewById(R.id.vlc_play_video_comment_rv);
        assertEquals(View.VISIBLE, comments.getVisibility());
        assertEquals("预告不错", ((com.cyratia.media.net.bean.GetVideoCommentResponse)
                ((BaseRVListAdapter<?>) comments.getAdapter()).getDatas().get(0)).getContent());

    }
}
