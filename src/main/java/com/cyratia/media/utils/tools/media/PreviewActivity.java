/*
 * Decodes the caller's image once in createdViewByBase into picture, which crop later reuses for
 * the result. A failed decode finishes the activity at once, before the OK button is wired.
 */
package com.cyratia.media.utils.tools.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像预览：显示传入的图片（intent 的 data），确定后把居中裁成正方形、缩到 200x200 的 JPEG
 * 字节放在 "bitmap" 里以 RESULT_OK 返回
 */
public class PreviewActivity extends BaseActivity {

    private static final int SIZE = 200;
    private Bitmap picture;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_preview;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", "预览");
        // Any IOException or RuntimeException while opening or decoding leaves picture null, which
        // is handled just below.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
        }
        if (picture == null) {
            ToastUtil.showToastShort("无法读取图片");
            // Finishes without setResult, so the caller gets RESULT_CANCELED.
            finish();
            return;
        }
        ((ImageView) findByID(R.id.iv_preview)).setImageBitmap(picture);
        findByID(R.id.bt_preview_ok).setOnClickListener(v -> crop());
    }

    private void crop() {
        // The square is the largest centred one: a 300x200 image gives side 200 and a crop
        // starting at (50, 0).
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Scaled with filtering to 200x200, then compressed at JPEG quality 90 into memory.
        Bitmap.createScaledBitmap(square, SIZE, SIZE, true).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        setResult(RESULT_OK, new Intent().putExtra("bitmap", bytes.toByteArray()));
        finish();
    }
}
