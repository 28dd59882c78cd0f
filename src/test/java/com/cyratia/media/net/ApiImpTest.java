package com.cyratia.media.net;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.bean.FeedBackRequest;
import com.cyratia.media.net.bean.GetVideosRequest;
import com.cyratia.media.net.bean.NetResoutVideoInfo;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiImpTest {
    private String base;

    /** Records what reaches a callback, in order. */
    static class Recorder<T> implements IApiSubscriberCallBack<T> {
        final List<Object> got = new ArrayList<>();

        public void onNext(T t) { got.add(t); }

        public void onError(ErrorResponse e) { got.add(e); }

        public void onCompleted() { got.add("completed"); }
    }

    @Before
    public void setUp() throws Exception {
        base = TestServer.start();
    }

    @Test
    public void listIsPagedAndSortedByTheServer() throws Exception {
        GetVideosRequest request = new GetVideosRequest();
        request.setPage(2);
        request.setLimit(3);
        Recorder<BaseApiResultData<List<NetResoutVideoInfo>>> cb = new Recorder<BaseApiResultData<List<NetResoutVideoInfo>>>() {};
        ApiImp.getInstance().getNetResourceList(request, TestServer.live(), null, cb);
        TestServer.await(() -> cb.got.contains("completed"));

        List<NetResoutVideoInfo> page = ((BaseApiResultData<List<NetResoutVideoInfo>>) cb.got.get(0)).getData();
        // Hottest first, and page 2 starts after the hottest three (the top video has 1000 views).
        assertEquals(3, page.size());
        assertTrue(page.get(0).getIs_look() < 1000);
        assertTrue(page.get(0).getIs_look() >= page.get(1).getIs_look() && page.get(1).getIs_look() >= page.get(2).getIs_look());
        assertTrue(page.get(0).getUrl().startsWith(base + "files/"));
    }

    @Test
    public void signInIsRefusedWithoutOrWithAWrongTokenAndAllowedOnceADay() throws Exception {
        Recorder<BaseApiResultData<String>> none = new Recorder<BaseApiResultData<String>>() {};
        ApiImp.getInstance().signV2(TestServer.live(), null, none);
        TestServer.await(() -> none.got.contains("completed"));
        assertEquals(401, ((ErrorResponse) none.got.get(0)).getCode());

        UserInfo wrong = new UserInfo();
        wrong.setToken("not-a-token");
        SharedPreferencesUtil.getInstance().setUserInfo(wrong);
        Recorder<BaseApiResultData<String>> bad = new Recorder<BaseApiResultData<String>>() {};
        ApiImp.getInstance().signV2(TestServer.live(), null, bad);
        TestServer.await(() -> bad.got.contains("completed"));
        assertEquals("请先登录", ((ErrorResponse) bad.got.get(0)).getMessage());

        TestServer.login();
        Recorder<BaseApiResultData<String>> first = new Recorder<BaseApiResultData<String>>() {};
        Recorder<BaseApiResultData<String>> second = new Recorder<BaseApiResultData<String>>() {};
        ApiImp.getInstance().signV2(TestServer.live(), null, first);
        TestServer.await(() -> first.got.contains("completed"));
        ApiImp.getInstance().signV2(TestServer.live(), null, second);
        TestServer.await(() -> second.got.contains("completed"));
        assertTrue(first.got.get(0) instanceof BaseApiResultData);
        assertEquals("今天已经签到过了", ((ErrorResponse) second.got.get(0)).getMessage());
    }

    @Test
    public void refusedEnvelopeGoesToOnErrorThenOnCompleted() throws Exception {
        FeedBackRequest request = new FeedBackRequest();
        request.setContent("卡顿");
        Recorder<BaseApiResultData<String>> cb = new Recorder<BaseApiResultData<String>>() {};
        ApiImp.getInstance().feedBack(request, TestServer.live(), null, cb);
        TestServer.await(() -> cb.got.contains("completed"));

        assertEquals(2, cb.got.size());
        assertEquals("请选择反馈类型", ((ErrorResponse) cb.got.get(0)).getMessage());
        assertEquals("completed", cb.got.get(1));
    }
}
