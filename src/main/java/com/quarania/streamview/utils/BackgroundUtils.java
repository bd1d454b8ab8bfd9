/*
 * Works out the device maker and opens that maker's screens for background and auto-start
 * permission. The brand checks and the go*Setting methods do not call each other. Each go*Setting
 * chains showActivity, which starts one exact component, and openPackage, which starts a package's
 * launcher entry. The && short-circuits, so the first screen that starts ends the chain.
 * openPackageOrDetails is the last step and falls back to openAppDetails. Every start adds
 * FLAG_ACTIVITY_NEW_TASK, so an application context works, and failures are logged rather than
 * thrown.
 */
package com.quarania.streamview.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Brand checks and the vendor screens where a user allows the app to start and keep running in
 * the background (radio playback). Each go*Setting tries the vendor's screens in turn and falls
 * back to the app's details page in the system settings.
 */
public class BackgroundUtils {
    /**
     * Prefix for the messages passed to L.e, which logs them under the app-wide tag.
     */
    private static final String LOG_TAG = "BackgroundUtils";

    /**
     * Static helpers only; no instances.
     */
    private BackgroundUtils() {
    }

    //region brand checks
    public static boolean isXiaomi() {
        return brandIs("xiaomi", "redmi");
    }

    public static boolean isSamsung() {
        return brandIs("samsung");
    }

    public static boolean isHuawei() {
        return brandIs("huawei", "honor");
    }

    public static boolean isOPPO() {
        return brandIs("oppo");
    }

    public static boolean isVIVO() {
        return brandIs("vivo");
    }

    public static boolean isMeizu() {
        return brandIs("meizu");
    }

    public static boolean isSmartisan() {
        return brandIs("smartisan");
    }

    public static boolean isLeTV() {
        return brandIs("letv", "leeco");
    }

    /**
     * Matches when either the brand or the manufacturer equals any given name. Lower-casing with
     * Locale.US keeps the result independent of the device language. A null field becomes "",
     * which matches none of the names. Example: BRAND "Redmi" becomes "redmi", so isXiaomi returns
     * true even if MANUFACTURER differs.
     */
    private static boolean brandIs(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String name : names) {
            if (brand.equals(name) || maker.equals(name)) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region vendor settings
    public static void goXiaomiSetting(Context context) {
        // If the exact auto-start activity cannot start, the vendor package's launcher is tried,
        // then the app details page.
        if (!showActivity(context, "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity")) {
            openPackageOrDetails(context, "com.miui.securitycenter");
        }
    }

    public static void goSamsungSetting(Context context) {
        // The first package is tried on its own; the second goes through openPackageOrDetails, so
        // the details page is the final fallback.
        if (!openPackage(context, "com.samsung.android.sm_cn")) {
            openPackageOrDetails(context, "com.samsung.android.sm");
        }
    }

    public static void goHuaweiSetting(Context context) {
        // The second activity is tried only when the first cannot start; the package launcher only
        // when both fail.
        if (!showActivity(context, "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                && !showActivity(context, "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")) {
            openPackageOrDetails(context, "com.huawei.systemmanager");
        }
    }

    public static void goOPPOSetting(Context context) {
        // Three launcher packages are tried in order, and the chain stops at the first that opens;
        // the fourth falls back to the details page.
        if (!openPackage(context, "com.coloros.phonemanager")
                && !openPackage(context, "com.oppo.safe")
                && !openPackage(context, "com.coloros.oppoguardelf")) {
            openPackageOrDetails(context, "com.coloros.safecenter");
        }
    }

    public static void goVIVOSetting(Context context) {
        openPackageOrDetails(context, "com.iqoo.secure");
    }

    public static void goMeizuSetting(Context context) {
        openPackageOrDetails(context, "com.meizu.safe");
    }

    public static void goSmartisanSetting(Context context) {
        openPackageOrDetails(context, "com.smartisanos.security");
    }

    public static void goLetvSetting(Context context) {
        if (!showActivity(context, "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity")) {
            openPackageOrDetails(context, "com.letv.android.letvsafe");
        }
    }
    //endregion

    private static void openPackageOrDetails(Context context, String packageName) {
        if (!openPackage(context, packageName)) {
            openAppDetails(context);
        }
    }

    /**
     * Starts the launch activity of an installed package; false when there is none.
     */
    private static boolean openPackage(Context context, String packageName) {
        try {
            // Null when the package is not installed or has no launcher activity, which makes the
            // caller move on to the next fallback.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            // Needed because the context may not be an Activity; without a new task, starting from
            // another context throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            L.e(LOG_TAG + " openPackage " + packageName + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Starts one named activity of another package; false when it cannot be started.
     */
    private static boolean showActivity(Context context, String packageName, String activityName) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, activityName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking resolution first makes a missing component return false instead of throwing
            // ActivityNotFoundException. The catch still covers errors such as a SecurityException
            // from a non-exported activity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            L.e(LOG_TAG + " showActivity " + activityName + ": " + e.getMessage());
            return false;
        }
    }

    private static void openAppDetails(Context context) {
        String packageName = context.getPackageName();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" scheme selects whose details page opens, here the app's own.
        intent.setData(Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // This is the end of every fallback chain, so a failure here is only logged and the
            // user sees no screen.
            L.e(LOG_TAG + " openAppDetails: " + e.getMessage());
        }
    }
}
