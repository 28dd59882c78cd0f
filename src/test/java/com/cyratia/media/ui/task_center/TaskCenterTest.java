/*
 * Checks TaskCenterActivity for a user who has already signed in today through the server. It
 * covers the points label, the sign-in button text, the switch between tabs, the links to the
 * rules and sign-in pages, and the exchange dialog. The server-side sign call grants the points
 * that the exchange later spends, so it must run before the activity is built. The dialog is fed
 * an invalid amount, an amount too large for an int and a valid amount. The final balance is
 * checked both on screen and from the server.
 */
package com.cyratia.media.ui.task_center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.AppScoreRuleActivity;
import com.cyratia.media.ui.signin.SigninActivity;
import com.jp3.xg2.R;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** The task centre's points and money tabs, its buttons, the sign-in record, and exchanging points. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @Test
    public void showsTheUsersPointsAndExchangesMultiplesOfTen() throws Exception {
        TestServer.start();
        UserInfo user = TestServer.login();
        // Signing in through the API before the page opens gives the 10 points checked below and
        // puts the sign button in its done state.
        TestServer.call("api/user/sign?token=" + user.getToken());
        TaskCenterActivity center = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TextView points = center.findViewById(R.id.task_core_num);
        // The points arrive asynchronously; waiting for any text keeps the label from being read
        // before the reply.
        TestServer.await(() -> points.getText().length() > 0);
        assertEquals("10", points.getText().toString());
        assertEquals(center.getString(R.string.task_sign_done), ((TextView) center.findViewById(R.id.task_sign_todo)).getText().toString());

        // The money tab shows its include and hides the points one; the task_core tap then
        // switches back before the rule link is tapped.
        click(center, R.id.task_money);
        assertEquals(View.VISIBLE, center.findViewById(R.id.task_money_include).getVisibility());
        assertEquals(View.GONE, center.findViewById(R.id.task_core_include).getVisibility());
        click(center, R.id.task_core);
        click(center, R.id.task_to_guize);
        assertEquals(AppScoreRuleActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        click(center, R.id.task_sign_todo);
        // SigninActivity is built from the intent the centre started; its record must list today's
        // ISO date, and its button is disabled because today is already signed.
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
        TextView record = signin.findViewById(R.id.tv_signin_record);
        TestServer.await(() -> record.getText().toString().contains(LocalDate.now().toString()));
        assertFalse(signin.findViewById(R.id.bt_signin).isEnabled());

        click(center, R.id.task_to_core);
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.exchanger_number);
        // 25 is not a multiple of ten, so the dialog answers with the input hint toast instead of
        // exchanging.
        number.setText("25");
        ShadowDialog.getLatestDialog().findViewById(R.id.exchanger_ok).performClick();
        assertEquals(center.getString(R.string.task_exchanger_input), ShadowToast.getTextOfLatestToast());
        number.setText("99999999990"); // too large for an int: the same hint, no crash
        // Clearing the toast record ensures that the hint checked next comes from the oversized
        // value and not from the earlier 25.
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.exchanger_ok).performClick();
        assertEquals(center.getString(R.string.task_exchanger_input), ShadowToast.getTextOfLatestToast());
        // 10 spends exactly the 10 points from the sign-in, so both the label and the server's
        // point field must read 0 afterwards.
        number.setText("10");
        ShadowDialog.getLatestDialog().findViewById(R.id.exchanger_ok).performClick();
        TestServer.await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.await(() -> "0".equals(points.getText().toString()));
        assertEquals(0, TestServer.call("api/user/points?token=" + user.getToken()).getAsJsonObject("data").get("point").getAsInt());
    }

    private static void click(TaskCenterActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
