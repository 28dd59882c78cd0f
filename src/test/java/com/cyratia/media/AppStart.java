/*
 * Drives the first launch and captures it. Every shown window, dialogs and popups included, is
 * drawn in registration order onto one bitmap while the visible text of each is gathered, and then
 * both are written out.
 */
package com.cyratia.media;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import server.TestServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the phone. It starts the local server (stubs/server) on 127.0.0.1,
 * launches the manifest's launcher activity inside the manifest's application, allows the
 * permissions the app asks for, lets 3 s pass and saves the screen to target/start.png and the
 * text of its visible views to target/start.txt. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest and is loaded by class name, so the test
        // compiles without naming it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Only the most recent request is answered; earlier ones stay open.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) { // the user taps "allow"
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
            // granted.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        // The real sleep lets background threads, such as calls to the server, finish. idleFor
        // runs the main-looper messages due within each 100 ms, for 3 s in all.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder text = new StringBuilder();
        // Later windows are drawn over earlier ones, as dialogs and popups sit over the activity.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            if (!root.isShown()) continue;
            // Dims what is already drawn: a dimAmount of 0.6 gives alpha 153, a 0x99000000 black
            // wash.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor((int) (lp.dimAmount * 255) << 24);
            Rect at = new Rect();
            // Places the window by its gravity and x/y offsets: a centred 300 by 200 window on a
            // 720 by 1280 bitmap lands at left 210, top 540.
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), lp.x, lp.y, at);
            // save and restore keep each window's translation from adding to the next window's.
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
            texts(root, text);
        }
        // Only the latest toast is reported.
        if (ShadowToast.getLatestToast() != null) text.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        try (FileOutputStream png = new FileOutputStream("target/start.png"); PrintWriter txt = new PrintWriter("target/start.txt", "UTF-8")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            txt.print(text);
        }
        System.out.print(text);
    }

    /**
     * Walks depth-first, parents before children; a hidden view skips its whole subtree, and empty
     * texts are left out.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
