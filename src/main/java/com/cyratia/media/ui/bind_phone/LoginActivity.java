/*
 * Shows either a login form or a registration fragment in one activity, chosen by an intent extra
 * and switchable through the register link. Login checks that both fields are filled, then calls
 * ApiImp.login bound to the activity's DESTROY event, so a reply that arrives after destroy is not
 * delivered. On success the returned user is saved and the activity finishes with RESULT_OK; on
 * error the server message is shown as a toast.
 */
package com.cyratia.media.ui.bind_phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.ui.personal_setting.register.RegisterFragment;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * 登录与注册："TAG_DEFAULT_INDEX_NEW" 为 1（默认）时是登录页，0 时是注册页（RegisterFragment）。
 * 登录或注册成功后用户存入 "userInfonew"，以 RESULT_OK 返回。
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        findByID(R.id.bt_login).setOnClickListener(v -> login());
        findByID(R.id.tv_to_register).setOnClickListener(v -> showPage(0));
        // Any value other than 1 shows the register page, not only 0.
        showPage(getIntent().getIntExtra("TAG_DEFAULT_INDEX_NEW", 1));
    }

    /** 1 登录，0 注册 */
    private void showPage(int index) {
        boolean login = index == 1;
        initToolBar("", login ? "登录" : "注册");
        findByID(R.id.login_page).setVisibility(login ? View.VISIBLE : View.GONE);
        // The fragment is added only when the container is empty, so opening the register page
        // again, or after the fragment manager restores its fragments, does not stack a second
        // RegisterFragment.
        if (!login && getSupportFragmentManager().findFragmentById(R.id.login_register_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.login_register_container, new RegisterFragment()).commit();
        }
    }

    private void login() {
        String account = ((EditText) findByID(R.id.et_login_account)).getText().toString().trim();
        // The account is trimmed but the password is not, so spaces in the password are sent as
        // typed.
        String pw = ((EditText) findByID(R.id.et_login_pw)).getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pw)) {
            ToastUtil.showToastShort("请输入账号和密码");
            return;
        }
        ApiImp.getInstance().login(account, pw, bindUntilEvent(ActivityEvent.DESTROY), this, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> result) {
                // The user is stored before the result is set and the screen closes, so the caller
                // can read it once RESULT_OK arrives.
                SharedPreferencesUtil.getInstance().setUserInfo(result.getUser());
                setResult(RESULT_OK);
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
