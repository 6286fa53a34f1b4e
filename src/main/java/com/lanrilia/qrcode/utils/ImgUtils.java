/*
 * Writes a bitmap as a JPEG into a qrcode folder under the shared Pictures directory, then
 * broadcasts a media scan so galleries list the new file.
 */
package com.lanrilia.qrcode.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册
 */
public class ImgUtils {

    /**
     * 把 bitmap 以 JPEG 写到 Pictures/qrcode/qrcode_<毫秒>.jpg 并通知媒体库
     *
     * @return 文件路径，失败时返回 "0"
     */
    public static String saveImageToGallery(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qrcode");
        // The mkdirs result is ignored; if the folder is missing, the FileOutputStream below
        // throws and the method returns "0".
        appDir.mkdirs();
        // The millisecond timestamp in the file name keeps later saves from overwriting earlier
        // ones.
        File file = new File(appDir, "qrcode_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG setting; if compress returns false the method
            // returns "0" and skips the scan.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) return "0";
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
        // The scan runs only after try-with-resources has closed the stream, so the file is
        // complete.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
