/*
 * Builds the camera and gallery intents for getting a picture, and holds their request codes and
 * the FileProvider authority.
 */
package com.cyratia.media.utils.tools.media;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.cyratia.media.application.XGApplication;
import com.cyratia.media.utils.tools.GetPath;

import java.io.File;

/**
 * 拍照、相册选图的 Intent 与请求码
 */
public class MediaUtils {

    public static final int TAKE_PICTURE = 1;
    public static final int CHOOSE_PICTURE = 2;
    public static final int CROP_SMALL_PICTURE = 3;
    /** FileProvider 的 authority, res/xml/ssp_file_paths 里登记了它的目录 */
    public static final String AUTHORITY = "com.jp3.xg2.ssp.fileprovider";

    /** 拍照，照片写到 GetPath.getNormalSDCardPath()/temp.jpg */
    public static Intent TakePictureIntent() {
        // The name is fixed, so each capture overwrites the previous temp.jpg.
        File picture = new File(GetPath.getNormalSDCardPath(), "temp.jpg");
        // The camera app gets a content URI from the FileProvider, not a raw file path.
        Uri uri = FileProvider.getUriForFile(XGApplication.getContext(), AUTHORITY, picture);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Write permission lets the camera app store the photo at that URI; read permission lets
        // it open the file.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static Intent ChoosePictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }
}
