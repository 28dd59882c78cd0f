/*
 * Runs the update library's version check against the currently resumed activity and relays the
 * outcome to an optional listener. A finished check reports hasUpdate(true, versionName) or
 * hasUpdate(false, empty string). An error is only logged, so the listener then gets onCheckStart
 * with no result after it.
 */
package com.cyratia.media.utils.upapp;

import android.app.Activity;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.utils.tools.LogUtil;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * 检查新版本（UpdateConfig 在 MainPresenter.start 里配置），有新版本时在当前界面弹出更新对话框
 */
public class CheckAppVersionUtil {

    public interface CheckAppVersionListen {
        void onCheckStart();

        void hasUpdate(boolean hasUpdate, String versionName);
    }

    public static void checkApp(boolean showDialog) {
        checkApp(showDialog, null);
    }

    /** @param showDialog 有新版本时弹出更新对话框（由 UpdateConfig 的 CheckNotifier 弹出） */
    public static void checkApp(boolean showDialog, final CheckAppVersionListen listen) {
        // With no resumed activity the method returns without checking, and the listener is never
        // called.
        Activity activity = BaseActivity.getResumedActivity();
        if (activity == null) {
            return;
        }
        UpdateBuilder.create().setCheckCallback(new CheckCallback() {
            @Override
            public void onCheckStart() {
                // Each listener call is null-guarded, so listen may be null.
                if (listen != null) {
                    listen.onCheckStart();
                }
            }

            @Override
            public void hasUpdate(Update update) {
                if (listen != null) {
                    listen.hasUpdate(true, update.getVersionName());
                }
            }

            @Override
            public void noUpdate() {
                if (listen != null) {
                    listen.hasUpdate(false, "");
                }
            }

            @Override
            public void onCheckError(Throwable t) {
                LogUtil.e("CheckAppVersion", String.valueOf(t));
            }
        }).check(activity);
    }
}
