/*
 * Shows the home tab fragment in a bare AppCompatActivity backed by the local TestServer, then
 * checks the big tab row and its containers, the recommend rows with paging and "more" links, the
 * small-tab pages with their sort menu, the tag chooser and the saved-videos row. startHome adds
 * the fragment with commitNow and waits for the tab row the server builds; the other helpers wait
 * for server data in the same way, because answers arrive on other threads. Several tests swap the
 * RxJava io scheduler for a TestScheduler, so requests are held back and then released in a chosen
 * order. setUp resets the global sort to Sort_Hot, which the small-tab assertions expect.
 */
package com.cyratia.media.ui.net_resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static server.TestServer.click;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.ui.m3u8video.VideoModel;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.RecommendAdapter;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreActivity;
import com.cyratia.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreAdapter;
import com.cyratia.media.ui.user_select_tab.UserSelectTabActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.TestServer;

/** The home tab (NetResourceFragment) against the local server, as a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * The local server's base URL, used to query the server directly.
     */
    private String base;
    /**
     * Host from the last startHome; tests read the activities it started and pause and resume it
     * to simulate returning to the page.
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
        // Sort_Default is a static global that the sort-menu test changes, so each test starts
        // from the hot order.
        XGConstant.Sort_Default = XGConstant.Sort_Hot;
    }

    /** Leaves the fast-click guard's last time later than any other test's clicks. */
    @org.junit.After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofHours(1));
        com.cyratia.media.utils.tools.ClickTooQucik.isFastClick(0);
    }

    /** Shows the home tab in an activity as MainActivity does, and waits for the big tabs. */
    private NetResourceFragment startHome() throws Exception {
        // A plain AppCompatActivity hosts the fragment in android.R.id.content; commitNow creates
        // the fragment's view synchronously, so its fields are ready.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        NetResourceFragment f = new NetResourceFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f, "NetResourceFragment").commitNow();
        // The big tabs come from the server, so the row stays empty until its answer arrives.
        TestServer.await(() -> f.netResourceTitleLayout.getChildCount() > 0);
        return f;
    }

    /** The rows of the recommend page (banner first), once the last tag row is in. */
    private List<View> recommendRows(NetResourceFragment f, int count) throws Exception {
        android.widget.LinearLayout layout = f.recommendFragment.getView().findViewById(R.id.recommend_fragment_layout);
        // Rows are added as answers arrive, so the full count is awaited: for example 5 (banner,
        // hand-picked, three tags) when logged out, and 6 when a saved row is shown.
        TestServer.await(() -> layout.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) rows.add(layout.getChildAt(i));
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_recommend_fragment_title)).getText().toString();
    }

    private static RecyclerView list(View row) {
        return row.findViewById(R.id.item_recommend_fragment_rv);
    }

    @Test
    public void bigTabsShowTheirPagesEachInItsOwnContainer() throws Exception {
        NetResourceFragment f = startHome();
        // The server returns four big tabs.
        assertEquals(4, f.netResourceTitleLayout.getChildCount());
        // The first big tab (影视) is chosen at once: the recommend page, in its container.
        assertEquals(View.VISIBLE, f.netResourceRecommend.getVisibility());
        // The recommend fragment's view sits directly in netResourceRecommend.
        assertSame(f.netResourceRecommend, f.recommendFragment.getView().getParent());

        // The commentary from the tab row goes to the commentary container and leaves the
        // recommend page where it was.
        click(f.netResourceTabJieShuo);
        // The commentary fragment is placed in its own container, not in the recommend one.
        assertSame(f.netResourceJieshuo, f.m3u8VideoFragment.getView().getParent());
        assertEquals(View.VISIBLE, f.netResourceJieshuo.getVisibility());
        assertEquals(View.GONE, f.netResourceRecommend.getVisibility());
        assertSame(f.netResourceRecommend, f.recommendFragment.getView().getParent());

        // The commentary list; a row opens the commentary player with that video.
        click(f.netResourceTitleLayout.findViewById(XGConstant.Check_ID_JIESHUO));
        // The commentary big tab is found by the fixed id Check_ID_JIESHUO; the wait covers both
        // the adapter and a laid-out first row, which the click needs.
        RecyclerView rows = f.m3u8VideoFragment.getView().findViewById(R.id.m3u8_video_rv);
        TestServer.await(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        // The server has three commentary videos.
        assertEquals(3, ((com.cyratia.media.base.ui.BaseRVListAdapter<?>) rows.getAdapter()).getDatas().size());
        click(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(com.cyratia.media.ui.m3u8video.dkplayer.M3u8DetailActivityJieS.class.getName(), next.getComponent().getClassName());
        VideoModel.DataBean bean = (VideoModel.DataBean) next.getSerializableExtra(XGConstant.KEY_DATA);
        assertEquals("三分钟看完星河彼岸", bean.getTitle());
        // The player receives the clicked row's DataBean, with its detail_id.
        assertEquals(101, bean.getDetail_id());

        // Any other big tab: its small tabs in the pager (looked up by the tab's server id).
        click(f.netResourceTitleLayout.findViewById(3));
        // View id 3 is the server id of a big tab; the pager must then hold its five small tabs,
        // the first titled 动作.
        assertEquals(View.VISIBLE, f.netResourceViewPage.getVisibility());
        assertEquals(View.GONE, f.netResourceJieshuo.getVisibility());
        assertEquals(5, f.netResourceViewPage.getAdapter().getCount());
        assertEquals("动作", f.netResourceViewPage.getAdapter().getPageTitle(0));
    }

    @Test
    public void recommendPageRowsLoadMoreAndOpen() throws Exception {
        NetResourceFragment f = startHome();
        // banner, the hand-picked row, then the default tags 热门, 动作, 科幻
        List<View> rows = recommendRows(f, 5);
        // The banner must hold three entries from the server.
        assertEquals(3, ((com.youth.banner.Banner) rows.get(0).findViewById(R.id.banner)).getRealCount());
        assertEquals("精选推荐", title(rows.get(1)));
        assertEquals("热门", title(rows.get(2)));
        assertEquals("科幻", title(rows.get(4)));

        // Scrolled to its end, a tag row asks for its next page (here the last, empty one):
        // no item comes twice and the row has no more to load.
        RecyclerView hot = list(rows.get(2));
        // Scrolling far past the end must start the next-page load at once; the server's next page
        // is empty, so the size is unchanged, every id stays unique and noMoreData is set.
        RecommendAdapter adapter = (RecommendAdapter) hot.getAdapter();
        int first = adapter.getDatas().size();
        hot.scrollBy(10000, 0);
        assertTrue(adapter.isRefreshing());
        TestServer.await(() -> !adapter.isRefreshing());
        assertEquals(first, adapter.getDatas().size());
        Set<Integer> ids = new HashSet<>();
        for (NetResoutVideoInfo v : adapter.getDatas()) assertTrue(ids.add(v.getId()));
        assertTrue(adapter.isNoMoreData());
        // Scrolled back so that item 0 has a view holder again for the click below.
        hot.scrollBy(-10000, 0);
        idleMainLooper();

        // "more" opens the tag's whole list.
        click(rows.get(2).findViewById(R.id.item_recommend_fragment_more));
        // "More" must pass the tag both as the title and inside the GetVideosRequest.
        Intent more = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(RecommendMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("热门", more.getStringExtra(XGConstant.Key_Title_Name));
        assertEquals("热门", ((GetVideosRequest) more.getSerializableExtra(XGConstant.KEY_DATA)).getTag());

        // An item opens its detail page.
        click(hot.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(com.cyratia.media.ui.video_info.VideoInfoActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void moreListShowsTheTagsVideosAndOpensOne() throws Exception {
        // Built the way the recommend row builds them: a title plus a GetVideosRequest that
        // carries the tag.
        GetVideosRequest request = new GetVideosRequest();
        request.setTag("动作");
        Intent intent = new Intent();
        intent.putExtra(XGConstant.Key_Title_Name, "动作");
        intent.putExtra(XGConstant.KEY_DATA, request);
        RecommendMoreActivity more = Robolectric.buildActivity(RecommendMoreActivity.class, intent).setup().get();
        RecyclerView rv = more.findViewById(R.id.recommend_more_rv);
        TestServer.await(() -> rv.getAdapter() != null);
        List<NetResoutVideoInfo> shown = ((RecommendMoreAdapter) rv.getAdapter()).getDatas();
        assertFalse(shown.isEmpty());
        String all = TestServer.page(base + "api/videos?tag=动作&limit=100");
        // Each shown id must be in the server's full list for the tag (limit 100); matching "id":N
        // followed by a comma stops 10 from matching inside 101.
        for (NetResoutVideoInfo v : shown) assertTrue(all.contains("\"id\":" + v.getId() + ","));

        // Lets the list lay out so that position 0 has a view holder.
        idleMainLooper();
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(com.cyratia.media.ui.video_info.VideoInfoActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void moreListItemWithoutEpisodesShowsNoEarlierEpisodeText() {
        // A finished series with two episodes under torrents.zh; the film has none.
        NetResoutVideoInfo series = new com.google.gson.Gson().fromJson(
                "{\"title\":\"长街旧事\",\"finished\":1,\"torrents\":{\"zh\":[{\"title\":\"第1集\"},{\"title\":\"第2集\"}]},\"images\":{}}", NetResoutVideoInfo.class);
        NetResoutVideoInfo film = new com.google.gson.Gson().fromJson("{\"title\":\"星河彼岸\",\"images\":{}}", NetResoutVideoInfo.class);
        RecommendMoreAdapter adapter = new RecommendMoreAdapter(new ArrayList<>(List.of(series, film)), null);
        // A FrameLayout parent is enough to inflate the item view without an activity.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        TextView time = holder.itemView.findViewById(R.id.item_net_resource_time);
        adapter.onBindViewHolder(holder, 0);
        // Two episodes with finished set must read 2集（全）.
        assertEquals("2集（全）", time.getText().toString());
        // the same holder, reused for a video without episodes
        adapter.onBindViewHolder(holder, 1);
        // The reused holder's text must be cleared, not left from the series.
        assertEquals("", time.getText().toString());
    }

    /** The list of the third small tab of 电影, 爱情, once its first answer is in. */
    private static RecyclerView lovePage(NetResourceFragment f) throws Exception {
        // Big tab 3, then page 2 of its pager; the idle lets the pager create that page's
        // fragment.
        click(f.netResourceTitleLayout.findViewById(3));
        f.netResourceViewPage.setCurrentItem(2);
        idleMainLooper();
        RecyclerView page = null;
        for (androidx.fragment.app.Fragment p : f.getChildFragmentManager().getFragments()) {
            // Page fragments are told apart by their KEY_DATA argument, which holds the small
            // tab's name.
            if (p.getArguments() != null && "爱情".equals(p.getArguments().getString(XGConstant.KEY_DATA))) page = p.getView().findViewById(R.id.net_resource_item_rv);
        }
        // Copied into a final local because page is reassigned in the loop and the lambda cannot
        // capture it.
        RecyclerView rv = page;
        TestServer.await(() -> rv.getAdapter() != null);
        return rv;
    }

    @Test
    public void smallTabPagesFollowTheSortMenu() throws Exception {
        NetResourceFragment f = startHome();
        // 爱情: hottest first.
        RecyclerView rv = lovePage(f);
        // Hottest first, because setUp set Sort_Hot.
        assertEquals("[104, 107]", ids(rv));

        // The menu's second choice (update) re-sorts the page: newest first.
        click(f.netResourceSort);
        // The sort menu is a PopupWindow; child 1 of its content is the update choice.
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        click(((android.view.ViewGroup) menu.getContentView()).getChildAt(1));
        assertEquals(XGConstant.Sort_Update, XGConstant.Sort_Default);
        // The reloaded page arrives asynchronously, so the new order is awaited.
        TestServer.await(() -> rv.getAdapter() != null && "[107, 104]".equals(ids(rv)));
    }

    @Test
    public void twoSortChoicesBeforeTheFirstAnswerShowEachVideoOnce() throws Exception {
        NetResourceFragment f = startHome();
        RecyclerView rv = lovePage(f);
        // The requests wait until both choices are made: 评分, then 最热.
        TestScheduler io = new TestScheduler();
        // Requests scheduled on io wait for triggerActions, so both menu choices are made before
        // any answer comes.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            // Child 2 and then child 0; the page must end in the order of the last choice, with
            // nothing added from the first.
            for (int which : new int[]{2, 0}) {
                click(f.netResourceSort);
                click(((android.view.ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(which));
            }
            // Releases both queued requests in one go.
            io.triggerActions();
        } finally {
            // Restores the io scheduler even if a click throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        idleMainLooper();
        // Hot order with each id once: the earlier request's answer must neither add to nor
        // replace the final list.
        assertEquals("[104, 107]", ids(rv));
    }

    @Test
    public void movieAndTvAfterCommentaryHidesTheCommentary() throws Exception {
        NetResourceFragment f = startHome();
        click(f.netResourceTabJieShuo);
        click(f.netResourceTabMovieAndTv);
        // Movie and TV, chosen after commentary, must bring back the recommend page and hide the
        // commentary.
        assertEquals(View.VISIBLE, f.netResourceRecommend.getVisibility());
        assertEquals(View.GONE, f.netResourceJieshuo.getVisibility());
    }

    private static String ids(RecyclerView rv) {
        // The adapter's ids as a list string, for example [104, 107], so that order can be
        // compared.
        List<Integer> ids = new ArrayList<>();
        for (NetResoutVideoInfo v : ((RecommendMoreAdapter) rv.getAdapter()).getDatas()) ids.add(v.getId());
        return ids.toString();
    }

    @Test
    public void chosenTagsAreSavedAndRefreshTheRecommendPage() throws Exception {
        NetResourceFragment f = startHome();
        recommendRows(f, 5);
        // Not logged in: the tags button asks for a login and opens nothing.
        click(f.netResourceSearch);
        assertEquals(null, shadowOf(host.get()).getNextStartedActivity());

        // After login the same fragment must see the logged-in state on the next click.
        TestServer.login();
        click(f.netResourceSearch);
        Intent open = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(UserSelectTabActivity.class.getName(), open.getComponent().getClassName());

        // The chooser is built from the captured intent, as the system would start it.
        UserSelectTabActivity chooser = Robolectric.buildActivity(UserSelectTabActivity.class, open).setup().get();
        ListView tags = chooser.findViewById(R.id.user_select_tab_list);
        // Waits for the tag list and the user's three checked tags.
        TestServer.await(() -> tags.getAdapter() != null && tags.getCheckedItemCount() == 3);
        assertEquals(6, tags.getAdapter().getCount());
        tags.setItemChecked(1, false); // 动作
        tags.setItemChecked(2, true);  // 喜剧
        click(chooser.findViewById(R.id.toolbar_right_tv));
        // Stops waiting when the chooser finishes or a toast appears; the next line requires that
        // no toast appeared.
        TestServer.await(() -> chooser.isFinishing() || org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(UserSelectTabActivity.ResultCode, shadowOf(chooser).getResultCode());
        // Checks on the server that 喜剧 is now saved for the user's token.
        assertTrue(TestServer.page(base + "api/tags/user?token=" + SharedPreferencesUtil.getInstance().getUserInfo().getToken()).contains("喜剧"));

        // Back on the home tab the recommend page shows the new tags.
        shadowOf(host.get()).receiveResult(open, UserSelectTabActivity.ResultCode, null);
        host.pause().resume();
        android.widget.LinearLayout layout = f.recommendFragment.getView().findViewById(R.id.recommend_fragment_layout);
        TestServer.await(() -> layout.getChildCount() == 5 && title(layout.getChildAt(3)).equals("喜剧"));
        assertEquals("热门", title(layout.getChildAt(2)));
    }

    @Test
    public void savedRowIsRebuiltOnReturnAndItsEmptyLastPageAddsNoRow() throws Exception {
        // The saves are added on the server under the user's identifier code before the page
        // loads; the loop adds the first nine ids.
        TestServer.login();
        String code = SharedPreferencesUtil.getInstance().getIdentifierCode();
        int[] ids = {101, 102, 103, 104, 105, 106, 107, 108, 201, 202};
        for (int i = 0; i < 9; i++) TestServer.page(base + "api/save/add?id=" + ids[i] + "&code=" + code);
        NetResourceFragment f = startHome();
        // Six rows, because the user has saves.
        recommendRows(f, 6);

        // Saves changed elsewhere (signed out and in again): back on the page every row is rebuilt.
        TestServer.page(base + "api/save/add?id=" + ids[9] + "&code=" + code);
        // hasChangeUserSave marks the saves as changed, so on resume the saved row must be rebuilt
        // with all ten.
        XGConstant.hasChangeUserSave = true;
        host.pause().resume();
        android.widget.LinearLayout layout = f.recommendFragment.getView().findViewById(R.id.recommend_fragment_layout);
        TestServer.await(() -> layout.getChildCount() == 6 && ((RecommendAdapter) list(layout.getChildAt(1)).getAdapter()).getDatas().size() == 10);

        // Pulled down again; the saved row, in first, is scrolled to its end before the tag rows
        // come: its empty next page adds no second hand-picked row.
        TestScheduler io = new TestScheduler();
        // Requests scheduled on io wait until triggerActions, so each stage is released by hand.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        try {
            f.recommendFragment.onRefresh();
            // Two release-and-idle rounds: the banner request first, then the saves request, while
            // the tag rows are still held.
            for (int i = 0; i < 2; i++) { // the banner, then the saves
                io.triggerActions();
                idleMainLooper();
            }
            RecyclerView saved = list(layout.getChildAt(1));
            // Measured and laid out at 1000 by 500 so that scrollBy can reach the row's end.
            saved.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
            saved.layout(0, 0, 1000, 500);
            saved.scrollBy(10000, 0);
            // Up to twenty rounds of release and idle let the remaining chained requests finish.
            for (int i = 0; i < 20; i++) {
                io.triggerActions();
                idleMainLooper();
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        List<String> titles = new ArrayList<>();
        for (int i = 1; i < layout.getChildCount(); i++) titles.add(title(layout.getChildAt(i)));
        // One hand-picked row after the saved row, then the default tags in order.
        assertEquals(List.of("我的收藏", "精选推荐", "热门", "动作", "科幻"), titles);
        // The empty next page marks the saved row as having no more data.
        assertTrue(((RecommendAdapter) list(layout.getChildAt(1)).getAdapter()).isNoMoreData());
    }

    @Test
    public void savedVideosRowShowsTheUsersSavesPageByPage() throws Exception {
        TestServer.login();
        String code = SharedPreferencesUtil.getInstance().getIdentifierCode();
        // Twelve saves; the first page shows ten, with the last added (204) first.
        int[] ids = {101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203, 204};
        for (int id : ids) TestServer.page(base + "api/save/add?id=" + id + "&code=" + code);
        NetResourceFragment f = startHome();
        // banner, 我的收藏, 精选推荐, then the three tags
        List<View> rows = recommendRows(f, 6);
        assertEquals("我的收藏", title(rows.get(1)));
        RecyclerView saved = list(rows.get(1));
        RecommendAdapter adapter = (RecommendAdapter) saved.getAdapter();
        assertEquals(10, adapter.getDatas().size());
        assertEquals(204, adapter.getDatas().get(0).getId());

        // Scrolling to the end must load the other two, after which loading has ended.
        saved.scrollBy(10000, 0);
        TestServer.await(() -> adapter.getDatas().size() == 12);
        assertFalse(adapter.isRefreshing());
    }
}
