/*
 * Renders a laid-out view into a bitmap and saves it as a PNG in the screenshot cache folder,
 * reporting the result by toast. The activity argument is not used.
 */
package com.cyratia.media.utils.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把 View 存为图片（分享海报）
 */
public class ScreenShotUtil {

    public static void screenShot(Activity activity, View view) {
        // A view that has not been measured has zero size, and Bitmap.createBitmap would throw on
        // it, so nothing is saved.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(FileUtil.ScreenPathCache);
        dir.mkdirs();
        // The millisecond timestamp keeps file names distinct from one save to the next.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.showToastShort("海报已保存：" + file.getAbsolutePath());
        } catch (IOException e) {
            ToastUtil.showToastShort("海报保存失败");
        }
    }
}
