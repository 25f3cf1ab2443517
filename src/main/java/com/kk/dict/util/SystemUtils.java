/*
 * Static helpers over the Android framework: a debuggable check of the app's own package, storage
 * state and free or total size, human-readable byte sizes, opening the market page or a URL,
 * reading the UMENG_CHANNEL meta-data, and launching another app by package. Failures to start an
 * activity are printed and swallowed rather than thrown.
 */
package com.kk.dict.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

public class SystemUtils {

    /**
     * Returns true only when the package's FLAG_DEBUGGABLE bit is set; a missing package manager,
     * an empty package name or a failed lookup all yield false.
     */
    public static boolean isDebuggable(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            String pkgName = context.getPackageName();
            if (!TextUtils.isEmpty(pkgName)) {
                PackageInfo packageInfo = null;
                try {
                    packageInfo = pm.getPackageInfo(pkgName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    return false;
                }
                if (packageInfo != null) {
                    if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Picks the largest unit not above the size, in steps of 1024, and prints with precision
     * decimals; a negative precision returns an empty string. For example 1536 bytes at precision
     * 1 gives 1.5 KB, and 3670016 bytes gives 3 MB plus 524288/1048576, printed 3.5 MB. Negative
     * sizes fall into the byte branch.
     */
    public static String formatFileSize(long size, int precision) {
        String result = "";

        if (precision < 0) {
            return result;
        }

        String formatStr = "%." + precision + "f";
        if (size < 1024) {
            result = String.format(formatStr + " B", (float)size);
        } else if (size < (1024 * 1024)) {
            result = String.format(formatStr + " KB", (float)size / 1024);
        } else if (size < (1024 * 1024 * 1024)) {
            long mb = size / (1024 * 1024);
            result = String.format(formatStr + " MB", mb + (size - mb * 1024 * 1024) / (1024.f * 1024));
        } else {
            long gb = size / (1024 * 1024 * 1024);
            // gb is a long, so the remainder product is computed in long arithmetic and cannot
            // overflow int.
            result = String.format(formatStr + " GB", gb + (size - gb * 1024 * 1024 * 1024) / (1024.f * 1024 * 1024));
        }

        return result;
    }

    /**
     * Open the market url to show detail about the app
     * @param context the Context
     */
    public static void openMarketPage(Context context) {
        try {
            // Points at this app's own package on whatever handles market URIs; NEW_TASK lets a
            // non-activity context start it.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    public static void openUrl(Context context, String url) {
        // No NEW_TASK flag is added here, so this relies on an activity context, as MainActivity
        // supplies; only ActivityNotFoundException is caught.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the UMENG_CHANNEL manifest meta-data; returns an empty string when the package lookup
     * fails, and null when the key is absent.
     */
    public static String getUmengChannel(Context context) {
        String channel = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channel;
    }

    public static void launchApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getLaunchIntentForPackage returns null for a package with no launcher entry, and
            // starting a null intent throws; the broad catch prints that and returns.
            context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Free bytes on the data partition as available blocks times block size. Below API 18 only the
     * int getters exist; their values are widened and multiplied as long. Example: 262144 free
     * blocks of 4096 bytes give 1073741824 bytes.
     */
    public static long getInternalAvailableSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize;
        long availableBlocks;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }

        return availableBlocks * blockSize;
    }

    /**
     * Same computation as getInternalAvailableSize but with the total block count.
     */
    public static long getInternalTotalSize() {
        String path = Environment.getDataDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize;
        long totalBlocks;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }

        return totalBlocks * blockSize;
    }

    /**
     * Same as the internal versions, measured on the primary external storage directory.
     */
    public static long getExternalAvailableSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize;
        long availableBlocks;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        } else {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        }

        return availableBlocks * blockSize;
    }

    public static long getExternalTotalSize() {
        String path = Environment.getExternalStorageDirectory().getPath();
        StatFs stat = new StatFs(path);
        long blockSize;
        long totalBlocks;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        } else {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        }

        return totalBlocks * blockSize;
    }
}
