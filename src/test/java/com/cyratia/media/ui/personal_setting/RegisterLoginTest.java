/*
 * Drives LoginActivity against TestServer through a registration and then two logins, checking the
 * screen and the stored user at each step. The registration form is chosen with the
 * TAG_DEFAULT_INDEX_NEW extra set to 0. The country comes from a CountrySelectActivity that is
 * built from the intent the form started, and its result is handed back by hand. The SMS code is
 * read out of the toast that announces it, and the form is then submitted. The stored user is then
 * removed, so a plain LoginActivity must log in again, first with a wrong password and then with
 * the right one. Both methods call TestServer.start first.
 */
package com.cyratia.media.ui.personal_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.bind_phone.LoginActivity;
import com.cyratia.media.ui.country.CountrySelectActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/** Register through RegisterFragment in LoginActivity (country picked from the list), then log in with the same account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Test
    public void eyeIconShowsThePasswordAsText() throws Exception {
        TestServer.start();
        // The extra value 0 opens the registration form, as the GONE login_page in the other
        // method confirms; et_pw and the eye toggle both belong to that form.
        LoginActivity register = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("TAG_DEFAULT_INDEX_NEW", 0)).setup().get();
        EditText pw = register.findViewById(R.id.et_pw);
        TestServer.click(register.findViewById(R.id.pw_phone_ifshow_register));
        // After a single tap the field's type is plain text with the visible-password variation,
        // so the characters are no longer masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pw.getInputType());
    }

    @Test
    public void registrationAndLoginStoreTheUserAndAnswerOk() throws Exception {
        TestServer.start();
        LoginActivity register = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("TAG_DEFAULT_INDEX_NEW", 0)).setup().get();
        // The hidden login page proves that the registration form, not the login form, is on
        // screen.
        assertEquals(View.GONE, register.findViewById(R.id.login_page).getVisibility());
        register.findViewById(R.id.view_country_select).performClick();
        // The picker is started for a result, and the captured IntentForResult is used twice: to
        // build CountrySelectActivity and to route its answer back.
        ShadowActivity.IntentForResult toCountry = shadowOf(register).getNextStartedActivityForResult();
        CountrySelectActivity country = Robolectric.buildActivity(CountrySelectActivity.class, toCountry.intent).setup().get();
        ((ListView) country.findViewById(R.id.lv_personal_list)).performItemClick(null, 1, 1);
        // Robolectric does not pass results between activities by itself, so the picker's result
        // after the tap at position 1 is delivered by hand; that row gives the "+852" checked
        // next.
        shadowOf(register).receiveResult(toCountry.intent, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("+852", ((TextView) register.findViewById(R.id.tv_country_code)).getText().toString());
        // Drains main-looper work posted by the result handling before the phone field is filled.
        ShadowLooper.idleMainLooper();
        ((EditText) register.findViewById(R.id.et_phone_number)).setText("13555550001");
        register.findViewById(R.id.bt_send_msg_code).performClick();
        // The code arrives only as toast text, so the wait ends when that toast appears; the
        // non-digits are then stripped from it and the remaining digits are typed into
        // et_msg_code.
        TestServer.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("验证码已发送"));
        // Right after a successful send the button is disabled, which blocks a second request
        // while the code is pending.
        assertFalse(register.findViewById(R.id.bt_send_msg_code).isEnabled());
        ((EditText) register.findViewById(R.id.et_msg_code)).setText(ShadowToast.getTextOfLatestToast().replaceAll("\\D", ""));
        ((EditText) register.findViewById(R.id.et_pw)).setText("secret1");
        register.findViewById(R.id.bt_register).performClick();
        // The server reply is asynchronous; registration ends by finishing the activity with
        // RESULT_OK, so isFinishing is awaited first.
        TestServer.await(register::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // The registered user is read back from SharedPreferencesUtil, and its token is kept for
        // the comparison after the new login.
        UserInfo registered = SharedPreferencesUtil.getInstance().getUserInfo();
        assertEquals("13555550001", registered.getPhone());

        // Removing the "userInfonew" entry drops the stored user, so the next LoginActivity has to
        // log in for real.
        SharedPreferencesUtil.getInstance().remove("userInfonew");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13555550001");
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("wrong1");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password must produce the error toast and keep the screen open, which is why the
        // same activity is reused for the correct attempt.
        TestServer.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("secret1");
        // Lets the work left over from the failed attempt run before the second tap.
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.bt_login).performClick();
        TestServer.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A fresh login must issue a token that differs from the one stored at registration.
        assertNotEquals(registered.getToken(), SharedPreferencesUtil.getInstance().getUserInfo().getToken());
    }
}
