/*
 * Robolectric tests of the favourites screen, UserSaveActivity, run against TestServer. Each test
 * starts the server, logs in, and adds favourites by id through api/save/add. It then opens the
 * activity and waits until the RecyclerView has an adapter. With eleven favourites, the first page
 * holds ten rows with the last one added (203) on top, and scrolling to the end fetches the
 * eleventh (101). serverFavourites reads page 1 back from the server, to check that deletes
 * reached it as well as the list.
 */
package com.cyratia.media.ui.new_download_manage.play_like;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.download_manage.NewDownTest;
import com.cyratia.media.utils.tools.ClickTooQucik;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.TestServer;

/** Favourites: UserSaveActivity (LikeRecordFragment) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UserSaveTest {

    @org.junit.After
    public void tearDown() {
        // A new NewDownTest is made only to stop the polling that opening the screens may have
        // started.
        new NewDownTest().stopPoll();
    }

    /**
     * Reads the data array of page 1 of the server's list. The anonymous TypeToken keeps the List
     * element type that erasure would otherwise lose for Gson.
     */
    private static List<GetUserSaveVideosResponse> serverFavourites() throws Exception {
        JsonElement data = TestServer.call("api/save/list?page=1&code=" + SharedPreferencesUtil.getInstance().getIdentifierCode()).get("data");
        return new Gson().fromJson(data, new TypeToken<List<GetUserSaveVideosResponse>>() { }.getType());
    }

    /**
     * Adds the ids in the given order, so the last one added comes first on the screen. Returns
     * once the adapter is set and the looper is idle, so page 1 is bound.
     */
    private static RecyclerView openFavourites(int... ids) throws Exception {
        TestServer.start();
        UserInfo user = TestServer.login();
        for (int id : ids) {
            TestServer.call("api/save/add?id=" + id + "&code=" + SharedPreferencesUtil.getInstance().getIdentifierCode() + "&token=" + user.getToken());
        }
        UserSaveActivity activity = NewDownTest.open(Robolectric.buildActivity(UserSaveActivity.class).setup()).get();
        final RecyclerView rv = activity.findViewById(R.id.fragment_play_record_lv);
        TestServer.await(() -> rv.getAdapter() != null);
        NewDownTest.idle();
        return rv;
    }

    /** Rows that scrolled in over a series row show no update text; a second delete sent before the first answer removes its own row. */
    @Test
    public void recycledRowsAndTwoDeletesInFlight() throws Exception {
        final RecyclerView rv = openFavourites(101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203);
        final BaseRVListAdapter<GetUserSaveVideosResponse> adapter = (BaseRVListAdapter<GetUserSaveVideosResponse>) rv.getAdapter();
        // A scroll far past the end reaches the last row, which requests the next page.
        rv.scrollBy(0, 100000);
        // Ten from page 1 plus one from page 2.
        TestServer.await(() -> adapter.getDatas().size() == 11);
        NewDownTest.idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            int position = rv.getChildAdapterPosition(rv.getChildAt(i));
            // The position check skips children beyond the data, such as a loading row. Only rows
            // whose cid is not 2 must show empty update text.
            if (position < adapter.getDatas().size() && adapter.getDatas().get(position).getCid() != 2) {
                assertEquals("", ((TextView) rv.getChildAt(i).findViewById(R.id.item_history_play_position)).getText().toString());
            }
        }

        // 203 is confirmed; 202 (the row below) is tapped and confirmed before 203's answer is handled
        rv.scrollBy(0, -100000);
        // Row 0 is 203, the newest favourite.
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_history_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        // Sleeping rather than idling leaves 203's answer queued on the main looper, so row 1 is
        // still 202 when it is tapped.
        Thread.sleep(500); // 203's answer waits on the main looper, so the rows are not bound again
        // Called before the second tap, which uses performClick directly instead of the click
        // helper.
        ClickTooQucik.isFastClick(0);
        // Row 1 is 202, tapped while 203's delete is still in flight.
        NewDownTest.row(rv, 1).findViewById(R.id.item_history_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        // Eleven minus the two deletes leaves nine.
        TestServer.await(() -> adapter.getDatas().size() == 9);
        // With 203 and 202 gone, 201 is first both on screen and on the server.
        assertEquals(201, adapter.getDatas().get(0).getId());
        assertEquals(201, serverFavourites().get(0).getId());
    }

    /** A page that fails (the server does not answer it) is asked for again on the next scroll to the end. */
    @Test
    public void failedPageLoadsOnTheNextScroll() throws Exception {
        final RecyclerView rv = openFavourites(101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203);
        final BaseRVListAdapter<GetUserSaveVideosResponse> adapter = (BaseRVListAdapter<GetUserSaveVideosResponse>) rv.getAdapter();
        // Pointing requests at a path the server does not serve makes the next page fail. finally
        // restores the URL even if the wait throws.
        String base = ApiImp.APPBASEURL;
        ApiImp.APPBASEURL = base + "gone/";
        try {
            ShadowToast.reset();
            rv.scrollBy(0, 100000);
            // A toast is what marks the failed page.
            TestServer.await(() -> ShadowToast.getLatestToast() != null);
        } finally {
            ApiImp.APPBASEURL = base;
        }
        // A small scroll up and back down reaches the end again, which is what asks for the page
        // once more.
        rv.scrollBy(0, -300);
        rv.scrollBy(0, 100000);
        TestServer.await(() -> adapter.getDatas().size() == 11);
        // Index 10 is the one row from page 2, the oldest favourite, 101.
        assertEquals(101, adapter.getDatas().get(10).getId());
    }

    @Test
    public void pagedFavouritesOpenAndDelete() throws Exception {
        // The same setup as openFavourites, written out inline.
        TestServer.start();
        UserInfo user = TestServer.login();
        for (int id : new int[]{101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203}) {
            TestServer.call("api/save/add?id=" + id + "&code=" + SharedPreferencesUtil.getInstance().getIdentifierCode() + "&token=" + user.getToken());
        }

        UserSaveActivity activity = NewDownTest.open(Robolectric.buildActivity(UserSaveActivity.class).setup()).get();
        final RecyclerView rv = activity.findViewById(R.id.fragment_play_record_lv);
        TestServer.await(() -> rv.getAdapter() != null);
        NewDownTest.idle();
        final BaseRVListAdapter<GetUserSaveVideosResponse> adapter = (BaseRVListAdapter<GetUserSaveVideosResponse>) rv.getAdapter();
        // Page 1 holds ten of the eleven favourites.
        assertEquals(10, adapter.getDatas().size());
        assertEquals(203, adapter.getDatas().get(0).getId());
        assertEquals(adapter.getDatas().get(0).getTitle(),
                ((TextView) NewDownTest.row(rv, 0).findViewById(R.id.item_history_name)).getText().toString());

        // the end of the list asks for the next page
        rv.scrollBy(0, 100000);
        TestServer.await(() -> adapter.getDatas().size() == 11);

        // the cover opens the detail page of that video
        rv.scrollBy(0, -100000);
        // Tapping the cover of row 0 opens that video's detail page.
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_history_image_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyratia.media.ui.video_info.VideoInfoActivity", next.getComponent().getClassName());
        // The detail page receives a SearchVideoInfoBean carrying the tapped row's id, 203.
        assertEquals(203, ((SearchVideoInfoBean) next.getSerializableExtra(XGConstant.KEY_DATA)).getId());

        // delete one (asked first), then all
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_history_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        // One row fewer, from eleven to ten, once the confirmed delete has been answered.
        TestServer.await(() -> adapter.getDatas().size() == 10);
        assertEquals(202, adapter.getDatas().get(0).getId());
        assertEquals(202, serverFavourites().get(0).getId());

        // The edit bar's delete button asks once and then clears every favourite.
        NewDownTest.click(activity.findViewById(R.id.edit_delete_btn_new));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> adapter.getDatas().isEmpty());
        // The server list is empty too, not just the screen.
        assertTrue(serverFavourites().isEmpty());
    }
}
