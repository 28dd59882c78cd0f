package com.cyratia.media.ui.new_download_manage.play_like;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseRVListAdapter;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.GetUserSaveVideosRequest;
import com.cyratia.media.net.bean.GetUserSaveVideosResponse;
import com.cyratia.media.net.bean.SearchVideoInfoBean;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.net.bean.UserSaveVideoRequest;
import com.cyratia.media.ui.download_manage.NewDownTest;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.TestServer;

/** Favourites: UserSaveActivity (LikeRecordFragment) against the local server. */
@RunWith(RobolectricTestRunner.class)
public class UserSaveTest {

    @org.junit.After
    public void tearDown() {
        new NewDownTest().stopPoll();
    }

    private static <T> T call(java.util.function.Consumer<IApiSubscriberCallBack<T>> request) throws Exception {
        final Object[] answer = {null};
        request.accept(new IApiSubscriberCallBack<T>() {
            public void onNext(T r) { answer[0] = r; }
            public void onError(ErrorResponse e) { answer[0] = e; }
            public void onCompleted() { }
        });
        TestServer.await(() -> answer[0] != null);
        return (T) answer[0];
    }

    private static List<GetUserSaveVideosResponse> serverFavourites() throws Exception {
        GetUserSaveVideosRequest request = new GetUserSaveVideosRequest();
        request.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        request.setPage(1);
        final List<List<GetUserSaveVideosResponse>> answer = new java.util.ArrayList<>();
        ApiImp.getInstance().getUserSaveVideo(request, TestServer.live(), null, new IApiSubscriberCallBack<BaseApiResultData<List<GetUserSaveVideosResponse>>>() {
            public void onNext(BaseApiResultData<List<GetUserSaveVideosResponse>> r) { answer.add(r.getData()); }
            public void onError(ErrorResponse e) { }
            public void onCompleted() { }
        });
        TestServer.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void pagedFavouritesOpenAndDelete() throws Exception {
        TestServer.start();
        UserInfo user = TestServer.login();
        for (int id : new int[]{101, 102, 103, 104, 105, 106, 107, 108, 201, 202, 203}) {
            UserSaveVideoRequest add = new UserSaveVideoRequest();
            add.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
            add.setToken(user.getToken());
            add.setId(id);
            call(cb -> ApiImp.getInstance().userSaveVideo(add, TestServer.live(), null, (IApiSubscriberCallBack<BaseApiResultData<String>>) (Object) cb));
        }

        UserSaveActivity activity = NewDownTest.open(Robolectric.buildActivity(UserSaveActivity.class).setup()).get();
        final RecyclerView rv = activity.findViewById(R.id.fragment_play_record_lv);
        TestServer.await(() -> rv.getAdapter() != null);
        NewDownTest.idle();
        final BaseRVListAdapter<GetUserSaveVideosResponse> adapter = (BaseRVListAdapter<GetUserSaveVideosResponse>) rv.getAdapter();
        assertEquals(10, adapter.getDatas().size());
        assertEquals(203, adapter.getDatas().get(0).getId());
        assertEquals(adapter.getDatas().get(0).getTitle(),
                ((TextView) NewDownTest.row(rv, 0).findViewById(R.id.item_history_name)).getText().toString());

        // the end of the list asks for the next page
        rv.scrollBy(0, 100000);
        TestServer.await(() -> adapter.getDatas().size() == 11);

        // the cover opens the detail page of that video
        rv.scrollBy(0, -100000);
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_history_image_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyratia.media.ui.video_info.VideoInfoActivity", next.getComponent().getClassName());
        assertEquals(203, ((SearchVideoInfoBean) next.getSerializableExtra(XGConstant.KEY_DATA)).getId());

        // delete one (asked first), then all
        NewDownTest.click(NewDownTest.row(rv, 0).findViewById(R.id.item_history_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> adapter.getDatas().size() == 10);
        assertEquals(202, adapter.getDatas().get(0).getId());
        assertEquals(202, serverFavourites().get(0).getId());

        NewDownTest.click(activity.findViewById(R.id.edit_delete_btn_new));
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> adapter.getDatas().isEmpty());
        assertTrue(serverFavourites().isEmpty());
    }
}
