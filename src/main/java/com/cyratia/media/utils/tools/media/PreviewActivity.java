package com.cyratia.media.utils.tools.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cyratia.media.base.ui.BaseActivity;
import com.cyratia.media.utils.tools.ToastUtil;
import com.jp3.xg2.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：显示传入的图片（Intent 的 data），确定后取中间的正方形，
 * 以 JPEG 字节放在 extra "bitmap" 里返回 RESULT_OK
 */
public class PreviewActivity extends BaseActivity {

    private static final int SIZE = 300;
    private Bitmap square;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_preview;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getString(R.string.preview_title));
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            square = Bitmap.createScaledBitmap(cropped, SIZE, SIZE, true);
        } catch (IOException | RuntimeException e) {
            ToastUtil.showToastShort(getString(R.string.preview_fail));
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.preview_img)).setImageBitmap(square);
        findViewById(R.id.preview_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                setResult(Activity.RESULT_OK, new Intent().putExtra("bitmap", out.toByteArray()));
                finish();
            }
        });
    }
}
