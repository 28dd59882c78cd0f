/*
 * Masks both fields and sends the old and new password when the button is clicked. On success it
 * shows the server's message and closes; on failure it shows the error and stays open.
 */
package com.cyratia.media.ui.modify_pw;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 修改密码：原密码与新密码交给服务器
 */
public class ModifyPasswordActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_form;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "修改密码");
        final EditText oldPw = findByID(R.id.et_form_first);
        final EditText newPw = findByID(R.id.et_form_second);
        oldPw.setHint("原密码");
        newPw.setHint("新密码");
        // The password variation hides the typed characters.
        oldPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The shared form layout's second field is shown here; the nickname screen never touches
        // it.
        newPw.setVisibility(View.VISIBLE);
        // Unlike the nickname form, the text is not trimmed, so surrounding spaces are sent as
        // typed.
        findByID(R.id.bt_form_ok).setOnClickListener(v -> modify(oldPw.getText().toString(), newPw.getText().toString()));
    }

    private void modify(String oldPw, String newPw) {
        // Only emptiness is checked before sending; either field empty stops the request.
        if (TextUtils.isEmpty(oldPw) || TextUtils.isEmpty(newPw)) {
            ToastUtil.showToastShort("请输入原密码和新密码");
            return;
        }
        // Bound until DESTROY, so a reply arriving after the activity is destroyed is dropped.
        // Only the message of the result is used.
        ApiImp.getInstance().modifyPassword(oldPw, newPw, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onNext(BaseApiResultData<String> result) {
                ToastUtil.showToastShort(result.getMessage());
                finish();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Both fields keep their text after a failure.
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
