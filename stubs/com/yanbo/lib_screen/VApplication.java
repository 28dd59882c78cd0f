/* Stand-in for lib_screen's VApplication (com.yanbo.lib_screen, not on Maven Central): keeps the application context. */
package com.yanbo.lib_screen;

import android.content.Context;

public class VApplication {

    private static Context context;

    public static void init(Context context) {
        VApplication.context = context.getApplicationContext();
    }
}
