/*
 * Robolectric tests of the personal tab, PersonalMainFragment, hosted in a bare Host activity and
 * run against TestServer. start() has to run first in each test: it starts the server and builds
 * the host, and tearDown destroys that controller. The click helper clicks and then idles the main
 * looper, so work posted by the click runs before the next assert. The login test takes the tab
 * from guest to logged in through an activity result, then covers the VIP exchange, the invite
 * code and logout. The other tests cover the banner, clearing the cache and the dark-mode switch.
 */
package com.cyratia.media.ui.personal_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.LocalVideoInfo;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.bind_phone.LoginActivity;
import com.cyratia.media.ui.invite_friends.InviteFriendActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.XGUtil;
import com.jp3.xg2.R;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** The personal tab: the user after login with VIP, invite code and logout, its banner page, clearing the cache, and the dark-mode switch. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    /**
     * commitNow attaches the fragment before onCreate returns, so its views can be found as soon
     * as setup() finishes.
     */
    public static class Host extends AppCompatActivity {
        /**
         * Read by the dark-mode test to see that the switch asked for a recreate.
         */
        boolean recreated;

        /** Noted, not done: a recreated host would outlive the test. */
        @Override
        public void recreate() {
            recreated = true;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PersonalMainFragment()).commitNow();
        }
    }

    /**
     * Set only by start(), so tearDown depends on start() having run.
     */
    private ActivityController<Host> controller;
    private Host host;

    private void start() throws Exception {
        TestServer.start();
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
    }

    /** Closes the tab (its EventBus registration with it). */
    @After
    public void tearDown() {
        // Stepping through pause and stop before destroy runs the fragment's full teardown.
        controller.pause().stop().destroy();
    }

    private View view(int id) {
        return host.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Runs whatever the click posted to the main looper before the caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginShowsTheUserThenVipInviteCodeAndLogout() throws Exception {
        start();
        assertEquals(View.VISIBLE, view(R.id.personal_login_false).getVisibility());
        // The guest name is shown until a login happens.
        assertEquals("访客_请点击头像进行登录", ((TextView) view(R.id.tv_personal_nick_name)).getText().toString());
        click(R.id.bt_points_record);
        // While logged out, points record opens a question dialog, found by its ok button.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok));

        click(R.id.person_login_ok);
        // The login button starts LoginActivity for a result and asks for tab index 1; -1 would
        // mean the extra is missing.
        ShadowActivity.IntentForResult toLogin = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(1, toLogin.intent.getIntExtra("TAG_DEFAULT_INDEX_NEW", -1));
        // The user logs in on the server before the result is delivered, so the tab has a user to
        // show when it reacts to RESULT_OK.
        UserInfo user = TestServer.login();
        shadowOf(host).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        TestServer.await(() -> view(R.id.personal_login_true).getVisibility() == View.VISIBLE);
        assertEquals(user.getNickname(), ((TextView) view(R.id.tv_personal_nick_name)).getText().toString());
        click(R.id.bt_invite_friends);
        // Builds the activity from the intent that the invite button started.
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        String link = ((TextView) invite.findViewById(R.id.tv_invite_link)).getText().toString();
        // The page served at the invite link must show this user's invite code in an h1.
        assertTrue(TestServer.page(link).contains("<h1>" + user.getInvite() + "</h1>"));

        // The first VIP request comes before any points, so the exchange check dialog is expected.
        click(R.id.persional_main_vip_get);
        // no points yet: the exchange check dialog (its only button is bt_ok)
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok) != null);
        // Signing in on the server gives the user points, so the second request succeeds.
        TestServer.call("api/user/sign?token=" + user.getToken());
        click(R.id.persional_main_vip_get);
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("VIP已更新至"));
        String vipEnd = SharedPreferencesUtil.getInstance().getUserInfo().getVip_end();
        // The end date shown is the stored user's vip_end, formatted with the app's string
        // resource.
        assertEquals(host.getString(R.string.vip_end_time_txt, vipEnd), ((TextView) view(R.id.tv_vip_end_time)).getText().toString());

        click(R.id.bt_invite_code);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.invite_input_box)).setText(user.getInvite());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        // The user's own code is refused at once with a toast, with no wait for the server.
        assertEquals("不得输入自已的邀请码", ShadowToast.getTextOfLatestToast());
        // The second login is only for another user's invite code; the first user is put back as
        // the stored user on the next line.
        String other = TestServer.login().getInvite();
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        click(R.id.bt_invite_code);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.invite_input_box)).setText(other);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        TestServer.await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

        click(R.id.logout);
        // Logout shows the guest view and clears the stored user.
        assertEquals(View.VISIBLE, view(R.id.personal_login_false).getVisibility());
        assertNull(SharedPreferencesUtil.getInstance().getUserInfo());
    }

    @Test
    public void bannerPageOpensXbannerActivity() throws Exception {
        start();
        // The banner's first child is its pager, and the page at index 0 is tapped.
        ViewGroup pager = (ViewGroup) ((ViewGroup) view(R.id.personal_main_xbanner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        assertEquals(XbannerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheFailureClosesTheLoadingDialog() throws Exception {
        // Saving a single entry with no URL makes the cache clear fail.
        XGUtil.saveList(Collections.singletonList(new LocalVideoInfo())); // an entry without URL
        start();
        click(R.id.bt_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> host.getString(R.string.msg_clear_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the loading dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheThenDarkModeIsKeptAndApplied() throws Exception {
        start();
        click(R.id.bt_clear_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        TestServer.await(() -> host.getString(R.string.msg_clear_success).equals(ShadowToast.getTextOfLatestToast()));
        // After a successful clear the size label is empty.
        assertEquals("", ((TextView) view(R.id.bt_clear_cache_size)).getText().toString());

        View dark = view(R.id.sw_dark_set);
        // The switch is marked pressed before the click, as a touch would leave it.
        dark.setPressed(true);
        dark.performClick();
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("KEY_IS_DRAK", false));
        assertTrue(XGConstant.isDarkMode);
        // Host only records the recreate, so the test keeps the same host.
        assertTrue(host.recreated);
        // The new activity is built while isDarkMode is still true; the flag is reset right after,
        // so later tests do not start in dark mode.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        XGConstant.isDarkMode = false;
        // Masking uiMode leaves only the night bits, which must be UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, next.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
