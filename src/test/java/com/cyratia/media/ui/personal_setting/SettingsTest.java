/*
 * Walks PersonalSettingActivity, with a user logged in through TestServer, through a nickname
 * change, e-mail binding, avatar pick, preview and upload, and logout. Each child screen is built
 * by Robolectric from the intent the settings screen started and is driven until it finishes. When
 * a child was started for a result, its result intent is delivered back by hand with
 * receiveResult. The nickname is instead re-read after a pause/resume cycle. The upload is checked
 * through the stored UserInfo, and the private click helper drains the main looper after each tap
 * so that dialogs and started intents exist before they are looked up.
 */
package com.cyratia.media.ui.personal_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.bind_phone.EmailBindActivity;
import com.cyratia.media.ui.modify.ModifyNickNameActivity;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.media.MediaUtils;
import com.cyratia.media.utils.tools.media.PreviewActivity;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import server.TestServer;

/** Nickname, e-mail binding, avatar (picked, previewed, uploaded) and logout from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void nicknameEmailAvatarAndLogout() throws Exception {
        TestServer.start();
        UserInfo user = TestServer.login();
        // The controller is kept, not only the activity, so that the screen can be paused and
        // resumed after the nickname edit.
        ActivityController<PersonalSettingActivity> controller = Robolectric.buildActivity(PersonalSettingActivity.class).setup();
        PersonalSettingActivity settings = controller.get();
        TextView nickname = settings.findViewById(R.id.tv_modify_nickname);
        // The label is filled asynchronously from the server, so it is awaited to match the
        // logged-in user's nickname before anything is changed.
        TestServer.await(() -> user.getNickname().equals(nickname.getText().toString()));

        click(settings, R.id.tv_modify_nickname);
        // ModifyNickNameActivity is started without a result, so no answer is routed back; the new
        // name reaches the label only through the pause/resume below.
        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) modify.findViewById(R.id.et_form_first)).setText("小明");
        modify.findViewById(R.id.bt_form_ok).performClick();
        TestServer.await(modify::isFinishing);
        // Pausing and then resuming is what refreshes the label here, and the await confirms that
        // it now shows the new name.
        controller.pause().resume();
        TestServer.await(() -> "小明".equals(nickname.getText().toString()));

        click(settings, R.id.setting_bind_email);
        ShadowActivity.IntentForResult toBind = shadowOf(settings).getNextStartedActivityForResult();
        EmailBindActivity bind = Robolectric.buildActivity(EmailBindActivity.class, toBind.intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_form_first)).setText("xiaoming@example.com");
        bind.findViewById(R.id.bt_form_ok).performClick();
        TestServer.await(bind::isFinishing);
        // The bind screen's result intent is passed back by hand so that the settings screen can
        // write the bound address into tv_bind_email_number.
        shadowOf(settings).receiveResult(toBind.intent, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("xiaoming@example.com", ((TextView) settings.findViewById(R.id.tv_bind_email_number)).getText().toString());

        // A phone grants only what the manifest declares; the avatar button then opens the picture sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(settings.getPackageManager()
                .getPackageInfo(settings.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The avatar button opens a dialog whose album entry must start a picker with the request
        // code MediaUtils.CHOOSE_PICTURE.
        click(settings, R.id.btn_modify_avatar_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_photo_album).performClick();
        assertEquals(MediaUtils.CHOOSE_PICTURE, shadowOf(settings).getNextStartedActivityForResult().requestCode);
        // A real 300 by 200 PNG is written to the cache dir, so that the picked Uri points at a
        // file that decodes.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker's answer is simulated by calling onActivityResult directly with a file Uri as
        // data; that call in turn starts PreviewActivity for a result.
        settings.onActivityResult(MediaUtils.CHOOSE_PICTURE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult toPreview = shadowOf(settings).getNextStartedActivityForResult();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, toPreview.intent).setup().get();
        preview.findViewById(R.id.bt_preview_ok).performClick();
        // Confirming the preview and delivering its result starts the upload; the stored avatar
        // then ends in ".jpg", an extension the PNG input did not have.
        shadowOf(settings).receiveResult(toPreview.intent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        TestServer.await(() -> SharedPreferencesUtil.getInstance().getUserInfo().getAvatar().endsWith(".jpg"));

        click(settings, R.id.bt_personal_logout);
        // The dialog's confirm button clears the stored user and finishes the screen with
        // RESULT_OK, all before the asserts below, which do not wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        assertNull(SharedPreferencesUtil.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /**
     * Taps and then runs the queued main-looper work, so that dialogs, started intents and posted
     * updates are in place before the next lookup.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
