/*
 * Binds a phone number or, in the email subclass, an email address, with isEmail choosing the
 * title, hint, input type, API field name and result key. The trimmed input is sent through
 * ApiImp.bindAccount tied to the DESTROY event. On success the returned user is saved, the value
 * goes back to the caller under the matching XGConstant key with RESULT_OK, and the screen closes;
 * on error the server message is shown as a toast.
 */
package com.cyratia.media.ui.bind_phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.constant.XGConstant;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 绑定手机号：服务器绑定成功后存下用户，号码放在 BIND_PHONE_STR 里以 RESULT_OK 返回
 */
public class PhoneBindActivity extends BaseActivity {

    /** EmailBindActivity 为 true */
    protected boolean isEmail() {
        return false;
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_form;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", isEmail() ? "绑定邮箱" : "绑定手机");
        final EditText number = findByID(R.id.et_form_first);
        number.setHint(isEmail() ? "请输入邮箱" : "请输入手机号");
        number.setInputType(isEmail() ? InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_PHONE);
        findByID(R.id.bt_form_ok).setOnClickListener(v -> bind(number.getText().toString().trim()));
    }

    private void bind(final String value) {
        // Only emptiness is checked; no format check is made before the request.
        if (TextUtils.isEmpty(value)) {
            ToastUtil.showToastShort(isEmail() ? "请输入邮箱" : "请输入手机号");
            return;
        }
        // The field name sent is "email" or "phone", following isEmail.
        ApiImp.getInstance().bindAccount(isEmail() ? "email" : "phone", value, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                SharedPreferencesUtil.getInstance().setUserInfo(result.getUser());
                // value is the final parameter captured by the callback, so the caller receives
                // exactly the trimmed text that was sent.
                setResult(RESULT_OK, new Intent().putExtra(isEmail() ? XGConstant.BIND_EMAIL_STR : XGConstant.BIND_PHONE_STR, value));
                finish();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToastShort(errorResponse.getMessage());
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
