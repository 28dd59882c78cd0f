/*
 * Stand-in for dkplayer's PlayerUtils (com.dueeeke dkplayer, not on Maven Central): the one helper
 * the app calls.
 */
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class PlayerUtils {

    /** The Activity a context belongs to, unwrapping ContextWrappers; null if there is none. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
