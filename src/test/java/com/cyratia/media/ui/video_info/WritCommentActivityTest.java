/*
 * Drives the comment-writing screen against the local test server. Each refused text is typed, the
 * send button on the toolbar is tapped, and the latest toast must hold the expected refusal. A
 * plain comment is then posted for video 104, the screen finishes with its success code, and the
 * server's comment list for that video is read back to find it.
 */
package com.cyratia.media.ui.video_info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.AddVideoCommentRequest;
import com.cyratia.media.ui.video_info.writ_comment.WritCommentActivity;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WritCommentActivityTest {

    /** Writing: the checks refuse empty, code-like and keyword texts; a good one is stored, told with the server's text and answered with 10010. */
    @Test
    public void checksThenPostsAndAnswers10010() throws Exception {
        TestServer.start();
        TestServer.login();
        // The request's id picks the video; the same 104 is used in the list query at the end.
        AddVideoCommentRequest request = new AddVideoCommentRequest();
        request.setId(104);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WritCommentActivity.class).putExtra(XGConstant.KEY_DATA, request);
        WritCommentActivity activity = Robolectric.buildActivity(WritCommentActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.write_comment_ed);

        // Each pair is the typed text and the toast it must cause: an empty text, and three texts
        // the screen's checks refuse.
        String[][] refused = {{"", "您还没写评论哦"}, {"加我 abc123 一起看", "该评论含有关键词不能发布此评论"}, {"abc123", "该评论含有关键词不能发布此评论"}, {"官方客服在吗", "该评论含有关键词不能发布此评论"}};
        for (String[] r : refused) {
            input.setText(r[0]);
            click(activity);
            assertEquals(r[1], ShadowToast.getTextOfLatestToast());
        }
        input.setText("画面很美");
        click(activity);
        // The post is answered asynchronously, so the main looper is run until the screen
        // finishes.
        TestServer.await(activity::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(WritCommentActivity.AddCommentSuccessCode, shadowOf(activity).getResultCode());
        // The new comment must be the first entry of the list the server returns for video 104.
        assertEquals("画面很美", TestServer.call("api/comment/list?id=104").getAsJsonArray("data").get(0).getAsJsonObject().get("content").getAsString());
    }

    /**
     * Moves the clock on 2 s before each tap so that taps in the loop are spaced apart, then idles
     * the looper so the tap's toast is shown before the caller reads it.
     */
    private static void click(WritCommentActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.toolbar_right_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
