/*
 * Prefills the first form field with the stored nickname and sends the trimmed new name when the
 * button is clicked. On failure it only shows the error message.
 */
package com.cyratia.media.ui.modify;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 修改昵称：成功后存下服务器返回的用户并关闭
 */
public class ModifyNickNameActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_form;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "修改昵称");
        // Only the first field of the shared form layout is used here.
        final EditText nickname = findByID(R.id.et_form_first);
        nickname.setHint("请输入新昵称");
        UserInfo user = SharedPreferencesUtil.getInstance().getUserInfo();
        // With no stored user, the field simply starts empty.
        if (user != null) {
            nickname.setText(user.getNickname());
        }
        // Trimmed before the check, so a name of only spaces counts as empty and is never sent.
        findByID(R.id.bt_form_ok).setOnClickListener(v -> modify(nickname.getText().toString().trim()));
    }

    private void modify(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToastShort("请输入新昵称");
            return;
        }
        // Bound until DESTROY, so the callback is no longer delivered once the activity is
        // destroyed.
        ApiImp.getInstance().modifyNickname(nickname, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                // The stored user is replaced by the whole user in the response, not just its
                // nickname.
                SharedPreferencesUtil.getInstance().setUserInfo(result.getUser());
                ToastUtil.showToastShort(result.getMessage());
                finish();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // The screen stays open with the typed name, so the user can try again.
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
