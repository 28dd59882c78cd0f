package com.cyratia.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.manager.LoginInfoManager;
import com.jp3.xg2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CoreBaseTest {

    public static class Screen extends BaseActivity {
        @Override
        public int getContentViewByBase(Bundle savedInstanceState) {
            return R.layout.dialog_loading;
        }

        @Override
        public void createdViewByBase(Bundle savedInstanceState) {
            initToolBar("", getBundle().getString(XGConstant.Key_Title_Name));
        }
    }

    @Test
    public void bundleHandedToNextScreen() {
        Screen first = Robolectric.buildActivity(Screen.class).setup().get();
        assertNotNull(first.getBundle());
        Bundle b = new Bundle();
        b.putString(XGConstant.Key_Title_Name, "片单");
        b.putInt(XGConstant.KEY_DATA, 42);
        first.redirectActivity(Screen.class, b);

        Intent next = shadowOf(first).getNextStartedActivity();
        Screen second = Robolectric.buildActivity(Screen.class, next).setup().get();
        assertEquals(42, second.getBundle().getInt(XGConstant.KEY_DATA));
        assertEquals("片单", ((TextView) second.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.base_toolbar).getVisibility());
    }

    @Test
    public void loginDialogLeadsToLoginAndBackFinishes() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.LoginDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.message_dialog_ok).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.cyratia.media.ui.bind_phone.LoginActivity", login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("TAG_DEFAULT_INDEX_NEW", 0));

        screen.findViewById(R.id.toolbar_left_tv).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userStoreWriteReadRemove() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        assertNull(sp.getUserInfo());
        assertFalse(LoginInfoManager.getInstance().isLogin());
        assertFalse(LoginInfoManager.getInstance().isVip());

        UserInfo user = new UserInfo();
        user.setToken("t1");
        user.setNickname("小明");
        user.setVip_end("2999-01-01 00:00:00");
        sp.setUserInfo(user);
        // PersonalMainFragment and PersonalSettingActivity read the same key directly
        assertTrue(sp.getString("userInfonew", null).contains("小明"));
        assertEquals("t1", sp.getUserInfo().getToken());
        assertTrue(LoginInfoManager.getInstance().isLogin());
        assertTrue(LoginInfoManager.getInstance().isVip());

        user.setVip_end("2000-01-01");
        sp.setUserInfo(user);
        assertFalse(LoginInfoManager.getInstance().isVip());

        sp.remove("userInfonew");   // logout
        assertNull(sp.getUserInfo());
        assertFalse(LoginInfoManager.getInstance().isLogin());
    }
}
