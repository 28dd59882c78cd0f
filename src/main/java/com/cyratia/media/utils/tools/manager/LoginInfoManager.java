/*
 * Answers login and VIP questions from the user cached in SharedPreferencesUtil, with no network
 * call.
 */
package com.cyratia.media.utils.tools.manager;

import android.text.TextUtils;

import com.cyratia.media.net.bean.UserInfo;
import com.cyratia.media.utils.tools.SharedPreferencesUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 登录状态（读 SharedPreferencesUtil 里的用户）
 */
public class LoginInfoManager {

    private static final LoginInfoManager instance = new LoginInfoManager();

    public static LoginInfoManager getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return SharedPreferencesUtil.getInstance().getUserInfo() != null;
    }

    /** VIP：已登录且 VIP 到期时间未过 */
    public boolean isVip() {
        UserInfo userInfo = SharedPreferencesUtil.getInstance().getUserInfo();
        // No user, or an empty vip_end, means not VIP.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getVip_end())) {
            return false;
        }
        String end = userInfo.getVip_end();
        try {
            // A value longer than 10 characters is read as date and time, otherwise as a date
            // alone, which parses as midnight at the start of that day; an unparseable value gives
            // false.
            Date date = new SimpleDateFormat(end.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.CHINA).parse(end);
            return date.getTime() > System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
