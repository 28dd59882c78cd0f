/*
 * Picks the API base URL and then runs a callback. setLifecycleTransformer must come before init,
 * because init calls the stored callback without a null check.
 */
package com.cyratia.media.utils.tools.manager;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.base.mvp.BaseNetView;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;
import com.jp3.xg2.R;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 选定服务器地址: 设置里保存的地址 (KEY_API_DOMAIN), 没有时用 R.string.app_base_url, 然后回调
 */
public class DomainManager {
    public static final String KEY_API_DOMAIN = "KEY_API_DOMAIN";
    private static DomainManager instance;
    private Domaincallback callback;

    public static synchronized DomainManager getInstance() {
        if (instance == null) {
            instance = new DomainManager();
        }
        return instance;
    }

    public DomainManager setLifecycleTransformer(LifecycleTransformer transformer, BaseNetView view, Domaincallback callback) {
        this.callback = callback;
        return this;
    }

    public void init() {
        // A domain saved under KEY_API_DOMAIN wins; with none saved, the app_base_url string is
        // used. The static APPBASEURL is set before the callback, so the callback already sees the
        // chosen URL.
        ApiImp.APPBASEURL = SharedPreferencesUtil.getInstance().getString(KEY_API_DOMAIN, XGApplication.getStringByResId(R.string.app_base_url));
        callback.onCompleted();
    }

    public interface Domaincallback {
        void onCompleted();
    }
}
