/*
 * Stand-in for the OpenInstall SDK (com.fm.openinstall, not on Maven Central), an install and
 * wake-up attribution service. There is no such service here: no link is ever attributed, so no
 * wake-up is reported, and registrations are not reported anywhere.
 */
package com.fm.openinstall;

import android.content.Intent;

import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
    }

    public static void reportRegister() {
    }
}
