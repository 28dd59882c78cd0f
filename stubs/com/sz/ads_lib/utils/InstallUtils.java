package com.sz.ads_lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.sz.ads_lib.manager.SspGG;

import java.io.File;

/**
 * Stand-in for the ad SDK's install utilities: opens the system installer on a downloaded APK
 * (through the FileProvider "&lt;package&gt;.ssp.fileprovider" of the manifest).
 */
public class InstallUtils {

    public static Intent getContentIntent(String apkPath) {
        Context context = SspGG.getApplication();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".ssp.fileprovider", new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
        return intent;
    }
}
