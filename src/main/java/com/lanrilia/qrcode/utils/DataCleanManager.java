/*
 * Measures and empties the app's internal and external cache directories. The size is a recursive
 * sum of file lengths, turned into short text by getFormatSize. Clearing deletes everything below
 * each root, deepest items first, but keeps the root directories. A missing external cache
 * directory counts as zero bytes and is skipped.
 */
package com.lanrilia.qrcode.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 本地缓存（内部缓存目录与外部缓存目录）的统计与清理
 */
public class DataCleanManager {

    /**
     * @return 两个缓存目录的总大小，如 "12.5Kb"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts null as 0 bytes.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 删除两个缓存目录中的内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null or plain-file argument deletes nothing here; the caller deletes plain files
        // itself.
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O error, in which case nothing is deleted.
        if (children == null) return;
        for (File child : children) {
            // Recursing before the delete empties a folder first, because File.delete cannot
            // remove a non-empty directory.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        // A plain file adds its byte length; directories add the sizes of their children.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化大小：不足 1Kb 用 Byte，其余取 Kb/Mb/Gb 并保留两位小数（去掉多余的 0）
     */
    public static String getFormatSize(double size) {
        // For example, 1536 bytes is 1.5 KB, which is under 1 MB, so the result is "1.5Kb"; 512
        // bytes gives "512Byte".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // The cast drops any fractional part of the byte count.
            return (long) size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "Kb";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "Mb";
        }
        return format(gigaByte) + "Gb";
    }

    private static String format(double value) {
        // Going through Double.toString keeps binary noise out of the BigDecimal. With HALF_UP,
        // 1.005 becomes "1.01", and 2.50 is stripped to "2.5". toPlainString turns 10.00 into "10"
        // instead of "1E+1".
        return new BigDecimal(Double.toString(value))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
