// Stand-in for the outside com.common.base helper library, which no registry serves: only the
// members this app calls, done through Android's PackageManager.
package com.common.base.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
