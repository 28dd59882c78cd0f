/*
 * Robolectric test of ApiImp's callback order when the local server refuses a feedback request:
 * exactly one onError with the server's message, then onCompleted, and no onNext.
 */
package com.cyratia.media.net;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.bean.FeedBackRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiImpTest {
    /** Records what reaches a callback, in order. */
    static class Recorder<T> implements IApiSubscriberCallBack<T> {
        /**
         * Values, errors and the completed marker share one list, so their order can be checked.
         */
        final List<Object> got = new ArrayList<>();

        public void onNext(T t) { got.add(t); }

        public void onError(ErrorResponse e) { got.add(e); }

        public void onCompleted() { got.add("completed"); }
    }

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void refusedEnvelopeGoesToOnErrorThenOnCompleted() throws Exception {
        FeedBackRequest request = new FeedBackRequest();
        // Only content is set, with no feedback type, and the assertions expect the server to
        // refuse the request for that.
        request.setContent("卡顿");
        // The trailing {} makes an anonymous subclass whose superclass keeps
        // BaseApiResultData<String> readable at run time.
        Recorder<BaseApiResultData<String>> cb = new Recorder<BaseApiResultData<String>>() {};
        ApiImp.getInstance().feedBack(request, TestServer.live(), null, cb);
        TestServer.await(() -> cb.got.contains("completed"));

        // Two entries, the error and the marker, show that onNext never ran.
        assertEquals(2, cb.got.size());
        assertEquals("请选择反馈类型", ((ErrorResponse) cb.got.get(0)).getMessage());
        assertEquals("completed", cb.got.get(1));
    }
}
