package com.quarania.streamview.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about the installed app package.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * versionCode of the installed package, or 0 when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            L.e("AppUtils getVersionCode: " + e.getMessage());
            return 0;
        }
    }

    /**
     * The application id (package name), as used in store links.
     */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
