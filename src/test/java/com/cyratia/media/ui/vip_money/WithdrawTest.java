/*
 * Tests withdrawing to an Alipay account on two money screens backed by the local test server. The
 * first test earns an inviter a balance through ten invited sign-ups, is refused an amount under
 * 100, enters the account in ZfbActivity by passing its result back by hand, and then withdraws
 * all of it. The second test checks that a new user's balance, loaded from the server, is 0 and
 * that the amount field will not go above it.
 */
package com.cyratia.media.ui.vip_money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.zfb_msg.ZfbActivity;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.TestServer;

/** Withdrawing money to the Alipay account given in ZfbActivity, within 100..balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /**
     * Reads the message of the most recent dialog, so it must be called after a dialog has been
     * shown.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.vip_moneydig_msg)).getText().toString();
    }

    /**
     * Idling after the tap runs the work it posts, so a dialog is shown before dialogMessage reads
     * it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void inviteMoneyGoesToTheAlipayAccountAndLeavesTheBalance() throws Exception {
        TestServer.start();
        UserInfo inviter = TestServer.login();
        // Ten sign-ups with the inviter's code give the balance; the last check expects it to be
        // exactly the 100 withdrawn.
        for (int i = 0; i < 10; i++) {
            // Gives ten distinct numbers, 13712340000 to 13712340009.
            String phone = "1371234000" + i;
            String code = TestServer.call("api/user/code?phone=" + phone).get("data").getAsString();
            TestServer.call("api/user/register?password=secret1&phone=" + phone + "&code=" + code + "&invite=" + inviter.getInvite());
        }
        // The extra gives the screen a balance of 100.
        InviteFriendsGetMoneyActivity money = Robolectric.buildActivity(InviteFriendsGetMoneyActivity.class,
                new Intent().putExtra(XGConstant.KEY_DATA, "100")).setup().get();
        EditText amount = money.findViewById(R.id.vip_monery_edit);

        // 99 is under the minimum of 100, so the commit is refused with zfb_input_3.
        amount.setText("99");
        click(money, R.id.vip_money_commit);
        assertEquals(money.getString(R.string.zfb_input_3), dialogMessage());

        click(money, R.id.vip_money_zfb);
        // Robolectric does not start the next activity, so the intent is taken and ZfbActivity is
        // built from it by hand.
        Intent toZfb = shadowOf(money).getNextStartedActivityForResult().intent;
        ZfbActivity zfb = Robolectric.buildActivity(ZfbActivity.class, toZfb).setup().get();
        ((EditText) zfb.findViewById(R.id.et_form_first)).setText("张三");
        ((EditText) zfb.findViewById(R.id.et_form_second)).setText("zhangsan@example.com");
        zfb.findViewById(R.id.bt_form_ok).performClick();
        // Delivers ZfbActivity's result intent back to the money screen, as the system would after
        // it closes.
        shadowOf(money).receiveResult(toZfb, Activity.RESULT_OK, shadowOf(zfb).getResultIntent());

        amount.setText("100");
        click(money, R.id.vip_money_commit);
        // The withdrawal answer arrives asynchronously; the wait ends once the latest dialog shows
        // the success text.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null && money.getString(R.string.zfb_commit_true).equals(dialogMessage()));
        // After 100 of 100 has been withdrawn, the server reports a total of 0.
        assertEquals(0, TestServer.call("api/user/money?token=" + inviter.getToken()).getAsJsonObject("data").get("total_money").getAsInt());
    }

    @Test
    public void vipMoneyShowsTheServerBalanceAndRefusesMoreThanIt() throws Exception {
        TestServer.start();
        TestServer.login();
        VipMoneyActivity money = Robolectric.buildActivity(VipMoneyActivity.class).setup().get();
        TextView balance = money.findViewById(R.id.vip_monery_mymoney);
        // The balance is fetched from the server, so the test waits until the text is filled.
        TestServer.await(() -> balance.getText().length() > 0);
        assertEquals("0", balance.getText().toString());

        ((EditText) money.findViewById(R.id.vip_monery_edit)).setText("100");
        // Typing 100 leaves 0 in the field, so the screen keeps the amount at or below the balance
        // shown.
        assertEquals("0", ((EditText) money.findViewById(R.id.vip_monery_edit)).getText().toString());
    }
}
