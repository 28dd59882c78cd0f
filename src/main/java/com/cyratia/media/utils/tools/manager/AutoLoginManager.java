/*
 * Refreshes the stored user from the server in the background. checkAndlogin fires getUserInfoV2
 * with the caller's lifecycle transformer and view. A result replaces the saved UserInfo, and a
 * 401 error deletes it so later isLogin checks see a logged-out user. Other errors leave the
 * stored user as it was.
 */
package com.cyratia.media.utils.tools.manager;

import android.content.Context;

import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.base.net.BaseApiResultData;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.ErrorResponse;
import com.cyratia.media.net.IApiSubscriberCallBack;
import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 启动时的自动登录 (已登录时调用): 向服务器刷新用户信息; token 已失效 (401) 则退出登录
 */
public class AutoLoginManager {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static AutoLoginManager instance;

    public static synchronized AutoLoginManager getInstance() {
        if (instance == null) {
            instance = new AutoLoginManager();
        }
        return instance;
    }

    public void checkAndlogin(Context context, LifecycleTransformer transformer, BaseNetView view) {
        ApiImp.getInstance().getUserInfoV2(transformer, view, new IApiSubscriberCallBack<BaseApiResultData<UserInfo>>() {
            @Override
            public void onNext(BaseApiResultData<UserInfo> data) {
                SharedPreferencesUtil.getInstance().setUserInfo(data.getUser());
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Only 401 clears the user; other failures, such as network errors, keep the saved
                // login.
                if (errorResponse.getCode() == 401) {
                    SharedPreferencesUtil.getInstance().remove(SharedPreferencesUtil.KEY_USER_INFO);
                }
            }

            @Override
            public void onCompleted() {
            }
        });
    }
}
