/*
 * Lazy singleton over a private preferences file. It stores app settings, the logged-in user as
 * JSON, a per-install identifier and share texts. Every method fetches the file through the
 * application context, so the instance holds no state of its own.
 */
package com.cyratia.media.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.net.ApiImp;
import com.cyratia.media.net.bean.UserInfo;
import com.jp3.xg2.R;

import java.util.UUID;

/**
 * 应用设置与登录用户的存储
 */
public class SharedPreferencesUtil {

    /** 登录用户（JSON） */
    public static final String KEY_USER_INFO = "userInfonew";
    private static final String KEY_IDENTIFIER_CODE = "KEY_IDENTIFIER_CODE";
    private static SharedPreferencesUtil instance;

    /**
     * This is looked up on every call. The platform keeps SharedPreferences per file name, so
     * repeated lookups return the same cached object.
     */
    private SharedPreferences sp() {
        return XGApplication.getContext().getSharedPreferences("xg_config", Context.MODE_PRIVATE);
    }

    /**
     * synchronized stops two threads from each creating an instance on first use.
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void setUserInfo(UserInfo userInfo) {
        putString(KEY_USER_INFO, GsonUtil.toJson(userInfo));
    }

    /** 未登录时为 null */
    public UserInfo getUserInfo() {
        String json = getString(KEY_USER_INFO, null);
        // A null value means nobody is logged in. A stored value is parsed again on each call, so
        // callers get a new object every time.
        return json == null ? null : GsonUtil.toClass(json, UserInfo.class);
    }

    /** 本机识别码，第一次取时生成 */
    public String getIdentifierCode() {
        String code = getString(KEY_IDENTIFIER_CODE, null);
        if (code == null) {
            // A UUID without hyphens has 32 hex characters, and the first 16 are kept. For
            // example, 550e8400-e29b-41d4-… becomes 550e8400e29b41d4. The code is stored, so the
            // same value comes back on later calls.
            code = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            putString(KEY_IDENTIFIER_CODE, code);
        }
        return code;
    }

    /** 分享文案，没有保存时用默认文案（链接默认为服务器的邀请页） */
    public String getShareContent(String key) {
        // Keys ending in _URL default to the invite path on the API base URL. Other keys default
        // to the share text resource. A null key throws at endsWith.
        return getString(key, key.endsWith("_URL") ? ApiImp.APPBASEURL + "invite" : XGApplication.getStringByResId(R.string.share_video_content));
    }
}
