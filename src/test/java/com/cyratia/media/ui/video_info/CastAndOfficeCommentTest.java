/*
 * Checks casting and the official-comment list outside VideoInfoActivity. LeboActivity is given a
 * file URL and a start second, a bare ToupingView is hosted in a plain Activity, and
 * CommentOfficeAdapter is hosted in a bare RecyclerView. Robolectric does not lay views out here,
 * so laidOut measures and places a RecyclerView at 1080 by 1920 before its rows are read, and host
 * wraps an adapter that way. idle drains the main looper after each action so that posted
 * callbacks have run before the assertions.
 */
package com.cyratia.media.ui.video_info;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.GetVideoCommentResponse;
import com.cyratia.media.ui.lebo.LeboActivity;
import com.cyratia.media.ui.video_info.adpater.CommentOfficeAdapter;
import com.cyratia.media.utils.tools.DateUtils;
import com.jp3.xg2.R;
import com.tencent.liteav.demo.play.view.touping.ToupingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class CastAndOfficeCommentTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Without an explicit measure and layout the RecyclerView has no child rows, and getChildAt
     * would return null; the EXACTLY sizes give the rows room.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Lebo: the URL and start second reach the receiver; a paused cast moved to another connection starts anew. */
    @Test
    public void leboCastsTheUrlAndRestartsAfterDeviceSwitch() throws Exception {
        // KEY_DATA holds a file URL built on the base that TestServer.start returns, and
        // KEY_DATA_2 holds the start position as a long, 30, which shows up later as "00:30".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeboActivity.class)
                .putExtra(XGConstant.KEY_DATA, TestServer.start() + "files/v101-1.mp4")
                .putExtra(XGConstant.KEY_DATA_2, 30L);
        LeboActivity activity = Robolectric.buildActivity(LeboActivity.class, intent).setup().get();
        idle();
        RecyclerView devices = laidOut((RecyclerView) activity.findViewById(R.id.recycler_browse));
        // Exactly one receiver row is offered, and its label is the text asserted next.
        assertEquals(1, devices.getChildCount());
        assertEquals("本机接收端", ((TextView) devices.getChildAt(0)).getText().toString());

        devices.getChildAt(0).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.touping_play_layout).getVisibility());
        TextView play = activity.findViewById(R.id.btn_play);
        play.performClick();
        idle();
        // A second drain runs the callbacks posted during the first, so the button label and the
        // toast have settled before they are read.
        idle();
        assertEquals("暂停", play.getText().toString());
        assertEquals("开始加载", ShadowToast.getTextOfLatestToast());
        // resumes at the handed-in second
        assertEquals("00:30", ((TextView) activity.findViewById(R.id.touping_text_play_time)).getText().toString());

        // Pausing, reopening the device list and picking the same row again stands in for a move
        // to another connection.
        play.performClick();   // pause
        idle();
        activity.findViewById(R.id.img_check_device).performClick();
        idle();
        // The toast record is cleared so that the assertion below can only see a toast from the
        // start after the switch.
        ShadowToast.reset();
        laidOut(devices).getChildAt(0).performClick();
        idle();
        play.performClick();
        idle();
        // The loading toast appearing again shows that the cast began anew instead of resuming the
        // paused one.
        assertEquals("开始加载", ShadowToast.getTextOfLatestToast());
    }

    /** DLNA view: the volume text toggles mute on the receiver. */
    @Test
    public void toupingVolumeButtonMutes() {
        // The view needs only a host Activity; no player or video page is built for this case.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToupingView view = new ToupingView(activity);
        activity.setContentView(view);
        idle();
        TextView volume = view.findViewById(R.id.img_volume);
        // Each tap flips the label between the mute text and the volume text, so two taps return
        // to the starting state.
        volume.performClick();
        assertEquals("静音", volume.getText().toString());
        volume.performClick();
        assertEquals("声音 +/-", volume.getText().toString());
        view.onDestory();
    }

    /** Official comments: a like tap reaches the page, and a noon time is read on the 24-hour clock. */
    @Test
    public void officeCommentTapAndNoonTime() {
        // The comment is stamped 12:30 on a day already past that time: today if the hour is 13 or
        // later, otherwise yesterday. At 09:00 or at 12:45 it is yesterday's 12:30, so the time is
        // never in the future.
        Calendar noon = Calendar.getInstance();
        if (noon.get(Calendar.HOUR_OF_DAY) < 13) {
            noon.add(Calendar.DAY_OF_MONTH, -1);
        }
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        GetVideoCommentResponse comment = new GetVideoCommentResponse();
        comment.setId(7);
        comment.setNickname("官方");
        comment.setContent("欢迎观看");
        // HH writes the hour as 12; a 12-hour reading of that string would turn noon into a
        // different time of day.
        comment.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(noon.getTime()));
        List<GetVideoCommentResponse> list = new ArrayList<>();
        list.add(comment);
        // A one-element array lets the anonymous listener write the id back; -1 means commentZan
        // was never called.
        final int[] liked = {-1};
        // Only commentZan records anything; the trailing constructor flag is passed as true.
        CommentOfficeAdapter adapter = new CommentOfficeAdapter(list, new CommentOfficeAdapter.AdapterListen() {
            @Override
            public void commentZan(GetVideoCommentResponse bean, int position) {
                liked[0] = bean.getId();
            }

            @Override
            public void commentAdClick(GetVideoCommentResponse bean) {
            }
        }, true);
        RecyclerView rv = host(adapter);
        View row = rv.getChildAt(0);
        // The row's time must equal what DateUtils.getTimeFormatText makes of the same Date, so
        // any misreading of noon shows up as a mismatch.
        assertEquals(DateUtils.getTimeFormatText(noon.getTime()), ((TextView) row.findViewById(R.id.item_comment_time_office)).getText().toString());
        row.findViewById(R.id.item_comment_zan_office).performClick();
        // The like tap must reach the listener carrying the comment's id, 7.
        assertEquals(7, liked[0]);
    }

    /**
     * The layout manager is set before the adapter, and the content size is fixed to 1080 by 1920,
     * so that laidOut produces real rows.
     */
    private static RecyclerView host(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv, new FrameLayout.LayoutParams(1080, 1920));
        return laidOut(rv);
    }
}
