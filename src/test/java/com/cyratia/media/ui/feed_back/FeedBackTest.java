/*
 * Robolectric test of the feedback screen against the test server with a logged-in user. A submit
 * is refused first for empty text and then for text with no type; after a type is chosen it
 * succeeds and clears the field. The film-request list is then opened from the intent the screen
 * starts and must show the request with its waiting status.
 */
package com.cyratia.media.ui.feed_back;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.cyratia.media.ui.feed_back.qiupian.QiuPianActivity;
import com.jp3.xg2.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** Feedback needs text and a type; a film request then shows in QiuPianActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void refusesNoTextOrNoTypeThenSendsAFilmRequest() throws Exception {
        TestServer.start();
        TestServer.login();
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = feedBack.findViewById(R.id.feed_back_ed);

        submit(feedBack);
        assertEquals(feedBack.getString(R.string.feed_back_content_empty), ShadowToast.getTextOfLatestToast());
        text.setText("星际穿越");
        submit(feedBack);
        assertEquals(feedBack.getString(R.string.feed_back_content_type), ShadowToast.getTextOfLatestToast());

        feedBack.findViewById(R.id.feedll_rb1).performClick();
        ShadowLooper.idleMainLooper();
        submit(feedBack);
        // Sending is asynchronous, so the test waits for the success toast instead of asserting at
        // once.
        TestServer.await(() -> feedBack.getString(R.string.feed_back_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text.getText().toString());

        feedBack.findViewById(R.id.feed_new_video).performClick();
        Intent next = shadowOf(feedBack).getNextStartedActivity();
        QiuPianActivity list = Robolectric.buildActivity(QiuPianActivity.class, next).setup().get();
        ListView rows = list.findViewById(R.id.lv_personal_list);
        // The adapter is set only after the list arrives from the server.
        TestServer.await(() -> rows.getAdapter() != null);
        assertEquals("求片：星际穿越\n等待回复", rows.getAdapter().getItem(0));
    }

    private static void submit(FeedBackActivity feedBack) {
        // past the submit's fast-click guard
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        feedBack.findViewById(R.id.toolbar_right_tv).performClick();
        ShadowLooper.idleMainLooper();
    }
}
