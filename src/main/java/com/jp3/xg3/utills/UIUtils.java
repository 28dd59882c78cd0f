/*
 * Static helpers for views and windows. isEmpty tests null, collections, maps, character sequences
 * and arrays for emptiness, and AppPreferHelper uses it to vet an OAID. checkShowBar either shows
 * the status and navigation bars or hides them through hideBottomUIMenu. It then adds a listener
 * that puts the chosen state back whenever the system shows the bars again. isAgreeXY answers a
 * fixed true.
 */
package com.jp3.xg3.utills;

import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collection;
import java.util.Map;

public class UIUtils {

    /**
     * Returns true every time and reads no stored preference.
     */
    public static boolean isAgreeXY() {
        return true;
    }

    /**
     * Checks run in order: null, Collection, Map, CharSequence, then arrays. Any other object,
     * such as Integer 0, is treated as non-empty.
     */
    public static boolean isEmpty(Object obj) {
        if (null == obj) {
            return true;
        }
        if (obj instanceof Collection) return ((Collection) obj).isEmpty();
        if (obj instanceof Map) return ((Map) obj).isEmpty();
        if(obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        Class<?> clazz = obj.getClass();
        if (clazz.isArray()) {
            // Object[] matches arrays of any reference type, such as String[]. Primitive arrays
            // are not Object[], so each primitive type needs its own check.
            if (obj instanceof Object[]) return ((Object[]) obj).length == 0;
            if (obj instanceof int[]) return ((int[]) obj).length == 0;
            if (obj instanceof long[]) return ((long[]) obj).length == 0;
            if (obj instanceof short[]) return ((short[]) obj).length == 0;
            if (obj instanceof double[]) return ((double[]) obj).length == 0;
            if (obj instanceof float[]) return ((float[]) obj).length == 0;
            if (obj instanceof boolean[]) return ((boolean[]) obj).length == 0;
            if (obj instanceof char[]) return ((char[]) obj).length == 0;
            if (obj instanceof byte[]) return ((byte[]) obj).length == 0;
        }
        return false;
    }

    /**
     * Any exception during setup is swallowed, leaving the window as it was with no listener
     * added.
     */
    public static void checkShowBar(final AppCompatActivity activity, final boolean isShow) {
        try {
            final View decorView = activity.getWindow().getDecorView();
            if (isShow) {
                // Zero clears every system UI visibility flag set earlier on this view, so both
                // bars are shown again.
                decorView.setSystemUiVisibility(0);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                hideBottomUIMenu(activity);
            }
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // The fullscreen bit is clear when the system has brought the bars
                            // back, for example after a swipe. Only then is the chosen state
                            // applied again.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                try {
                                    if (isShow) {
                                        decorView
                                                .setSystemUiVisibility(0);
                                        activity.getWindow().clearFlags(
                                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                                    } else {
                                        // Re-hides with immersive sticky flags but leaves out
                                        // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION and the window
                                        // FLAG_FULLSCREEN, which hideBottomUIMenu sets. The layout
                                        // can therefore differ from the first hide.
                                        decorView
                                                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Sets the window's fullscreen flag and immersive sticky flags. A swipe then shows the bars
     * only for a short time, and they hide again by themselves.
     */
    public static void hideBottomUIMenu(AppCompatActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return ;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
