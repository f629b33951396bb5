/*
 * Measures and empties the internal cache directory, plus the external cache directory whenever
 * external storage is mounted. Both walk the directory tree recursively; sizes are summed from
 * file lengths and shown in binary units.
 */
package com.teldelix.sportsmanager.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部和外部缓存目录，含图片缓存）的大小和清除
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        // Even when mounted, getExternalCacheDir may return null, which folderSize counts as zero.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File dir) {
        long size = 0;
        // A null directory or a failed listing counts as zero bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? folderSize(file) : file.length();
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children go first because File.delete does not remove a non-empty directory;
                    // the top directory itself is kept.
                    deleteContents(file);
                }
                file.delete();
            }
        }
    }

    /** 如 "0K"、"12.5KB"、"3.21MB" */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            // Anything under 1024 bytes reads "0K".
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 per step and stops at TB, e.g. 1,572,864 bytes is 1536 KB, then 1.5 MB.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Always two decimals, rounded half-up: 12,800 bytes gives "12.50KB".
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
