/*
 * Helpers for getting an image into the app and shrinking it. They start the camera or the gallery
 * picker, turn the returned uri into a file path, and re-encode that file as JPEG at a chosen
 * quality.
 */
package com.solnenia.szt.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：拍照、相册、路径、压缩
 */
public class ImageUtils {

    /**
     * file:// gives its path; a content:// uri is looked up in the media store.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // Only the media store's DATA column is requested. If the query returns no cursor or no
        // row, the method returns null.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Writes the image at srcPath to dstPath as a JPEG of the given quality and returns dstPath.
     */
    public static String compressImage(String srcPath, String dstPath, int quality) throws IOException {
        // The whole image is decoded at full size before it is re-encoded.
        Bitmap bitmap = decodeBitmap(srcPath);
        FileOutputStream out = new FileOutputStream(dstPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            // Closing in finally releases the file even when compress throws.
            out.close();
        }
        return dstPath;
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 打开相机，照片写到 output
     */
    public static void openCamera(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Grants the camera app write access to output, the uri the photo is to be saved to.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 打开相册选择图片
     */
    public static void openAlbum(Activity activity, int requestCode) {
        // The picked image comes back as a content uri in the activity result, which
        // getPathFromUri can resolve.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }
}
