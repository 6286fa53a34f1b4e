/*
 * Saves a Drawable's bitmap to a given path in a chosen image format, and separately tells the
 * media scanner about a file. savePicture takes a file such as the one drawableToFile returns, and
 * also confirms with a toast.
 */
package com.lanrilia.qrcode.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class MyUtils {

    /**
     * 把 drawable（Glide 载入的 BitmapDrawable）的位图写成图片文件
     *
     * @return 写好的文件，写入失败时返回 null
     */
    public static File drawableToFile(Drawable drawable, String path, Bitmap.CompressFormat format) {
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException here, and the
            // outer catch turns that into a null result.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            File file = new File(path);
            // getParentFile is null for a bare file name; the exception that follows also makes
            // the method return null.
            file.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(file)) {
                if (!bitmap.compress(format, 100, fos)) return null;
                fos.flush();
            }
            // The file is returned only after try-with-resources has closed the stream, so its
            // contents are complete.
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知媒体库扫描该文件，使其出现在相册中
     */
    public static void savePicture(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // The toast appears right away, without waiting for the scan to finish.
        Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
    }
}
