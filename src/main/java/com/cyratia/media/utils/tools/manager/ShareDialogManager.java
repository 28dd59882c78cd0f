/*
 * Shares text or the newest saved poster by sending ACTION_SEND to one platform's app package. The
 * singleton keeps the activity and bottom-sheet dialog: bindAcitvity must run before any share
 * call, bindDialog is optional, and release drops both. Each send closes the dialog, whether or
 * not an app took the intent.
 */
package com.cyratia.media.utils.tools.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cyratia.media.utils.tools.FileUtil;
import com.cyratia.media.utils.tools.ToastUtil;
import com.cyratia.media.utils.tools.media.MediaUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import java.io.File;

/**
 * 分享到各平台：用系统的发送（ACTION_SEND）交给该平台的应用；发出后关闭分享面板
 */
public class ShareDialogManager {

    private static final ShareDialogManager instance = new ShareDialogManager();
    private Activity activity;
    private BottomSheetDialog dialog;

    public static ShareDialogManager getInstance() {
        return instance;
    }

    public ShareDialogManager bindAcitvity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void bindDialog(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    public void shareText(String content, SHARE_MEDIA platform) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        send(intent, platform);
    }

    public void shareMessageToQQ(String content, SnsPlatform platform) {
        shareIfInstalled(content, platform);
    }

    public void shareMessageToWeibo(String content, SnsPlatform platform) {
        shareIfInstalled(content, platform);
    }

    /** 分享最近保存的海报图片 */
    public void shareImageLocal(SnsPlatform platform) {
        // listFiles gives null when the cache folder is missing or unreadable; that case and an
        // empty folder both end in the toast below.
        File[] posters = new File(FileUtil.ScreenPathCache).listFiles();
        File newest = null;
        if (posters != null) {
            for (File f : posters) {
                if (newest == null || f.lastModified() > newest.lastModified()) {
                    newest = f;
                }
            }
        }
        if (newest == null) {
            ToastUtil.showToastShort("请先保存海报");
            return;
        }
        // Exposed through the FileProvider; the read grant lets the receiving app open the content
        // URI.
        Uri uri = FileProvider.getUriForFile(activity, MediaUtils.AUTHORITY, newest);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent, platform.mPlatform);
    }

    private void shareIfInstalled(String content, SnsPlatform platform) {
        // Checks installation through the share SDK first, so a missing app gets a toast naming
        // the platform instead of an intent.
        if (UMShareAPI.get(activity).isInstall(activity, platform.mPlatform)) {
            shareText(content, platform.mPlatform);
        } else {
            ToastUtil.showToastShort("没有安装" + platform.mPlatform);
        }
    }

    private void send(Intent intent, SHARE_MEDIA platform) {
        // setPackage restricts delivery to that one app, so no chooser appears; if that app is not
        // installed, startActivity throws and the toast is shown.
        intent.setPackage(packageOf(platform));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToastShort("没有安装" + platform);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static String packageOf(SHARE_MEDIA platform) {
        // QQ, SINA and FACEBOOK get their own packages; every other platform falls to the default
        // one.
        switch (platform) {
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case FACEBOOK:
                return "com.facebook.katana";
            default:
                return "com.facebook.orca";
        }
    }

    /** 系统的发送不经过 onActivityResult 返回结果 */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void release(Activity activity) {
        // Clears only when the activity being released is the one that was bound, so a newer
        // activity's binding survives an older one's teardown.
        if (this.activity == activity) {
            this.activity = null;
            dialog = null;
        }
    }
}
