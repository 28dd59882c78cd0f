/*
 * Shows the saved user's invite code and a link built from it, and sends a text containing both
 * through the system share chooser.
 */
package com.cyratia.media.ui.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;

/**
 * 邀请好友：显示自己的邀请码与邀请链接，经系统分享菜单发出
 */
public class InviteFriendActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "邀请好友");
        UserInfo user = SharedPreferencesUtil.getInstance().getUserInfo();
        // With no saved user the code is an empty string, so the link ends in "code=" and the
        // share text carries no code.
        String code = user == null ? "" : user.getInvite();
        final String link = ApiImp.APPBASEURL + "invite?code=" + code;
        ((TextView) findByID(R.id.tv_invite_code)).setText("我的邀请码：" + code);
        ((TextView) findByID(R.id.tv_invite_link)).setText(link);
        final String text = "注册时填写我的邀请码 " + code + "，一起看新片：" + link;
        // The share text is built once at creation, so it always matches the code and link shown
        // on screen.
        findByID(R.id.bt_invite_share).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(send, "分享给好友"));
        });
    }
}
