/*
 * Shows short or long toasts through the application context, centred unless a gravity is passed.
 * Each call makes a new Toast, so quick successive calls queue up instead of replacing one
 * another.
 */
package com.cyratia.media.utils.tools;

import android.view.Gravity;
import android.widget.Toast;

import com.cyratia.media.application.XGApplication;

/**
 * Toast
 */
public class ToastUtil {

    public static void showToastShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    public static void showToastShort(String msg, int gravity) {
        show(msg, Toast.LENGTH_SHORT, gravity);
    }

    public static void showToastLong(String msg, int gravity) {
        show(msg, Toast.LENGTH_LONG, gravity);
    }

    private static void show(String msg, int duration, int gravity) {
        Toast toast = Toast.makeText(XGApplication.getContext(), msg, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
