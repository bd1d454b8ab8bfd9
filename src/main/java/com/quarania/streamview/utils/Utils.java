package com.quarania.streamview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.quarania.streamview.views.activities.LoginNewActivity;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import fj.com.walesi.cmsapp.R;

/**
 * Shared helpers: toasts, the re-login check on server error codes, formatting, and the Glide
 * loaders for the app's images.
 */
public class Utils {
    private static final String LOG_TAG = "Utils";

    /**
     * Error codes that end the session: 103 token expired and 104 invalid token (API.ERROR_CODE),
     * and the other codes the settings, password, paid list and privacy screens react to.
     */
    private static final int[] RE_LOGIN_CODES = {3000, 133, 103, 104, 905, 111};

    private Utils() {
    }

    public static void toastMsg(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * When code is one of the re-login codes, the stored login type is cleared (so Splash no
     * longer treats the user as logged in) and the login screen is opened as the only activity
     * of a new task. Returns whether that happened; the caller then closes its screen.
     */
    public static boolean isReLogin(Context context, int code) {
        boolean reLogin = false;
        for (int c : RE_LOGIN_CODES) {
            if (c == code) {
                reLogin = true;
                break;
            }
        }
        if (!reLogin || context == null) {
            return reLogin;
        }
        L.i(LOG_TAG + " isReLogin, error code: " + code);
        SharedPref.putKey(context, "login_type", "");
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * versionName of the installed package, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            L.e(LOG_TAG + " getAppVersionName: " + e.getMessage());
            return "";
        }
    }

    /**
     * Currency symbol for an ISO code ("USD" gives "$", "FJD" gives "FJ$"). An unknown code is
     * returned as it is, and null gives "".
     */
    public static String getCurrency(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        String upper = code.trim().toUpperCase(Locale.US);
        switch (upper) {
            case "FJD":
                return "FJ$";
            case "USD":
                return "$";
            case "AUD":
                return "A$";
            case "NZD":
                return "NZ$";
            case "EUR":
                return "€";
            case "GBP":
                return "£";
        }
        try {
            return Currency.getInstance(upper).getSymbol(Locale.US);
        } catch (IllegalArgumentException e) {
            return code;
        }
    }

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern in the device's time zone.
     */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(milliseconds));
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The text with its first letter in upper case ("months" gives "Months"); null gives "".
     */
    public static String upperCase(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1);
    }

    //region Glide
    public static void showVideoCover(String url, ImageView view) {
        load(url, view, R.mipmap.default_thumb, null);
    }

    public static void showVideoPoster(String url, ImageView view) {
        load(url, view, R.mipmap.default_poster, null);
    }

    public static void showRadioPoster(String url, ImageView view) {
        load(url, view, R.mipmap.default_poster, null);
    }

    public static void showAdImage(String url, ImageView view) {
        load(url, view, R.mipmap.default_linear_ads, null);
    }

    public static void showAdsPoster(String url, ImageView view) {
        load(url, view, R.mipmap.default_linear_ads, null);
    }

    public static void showAvatarWithGlide(String url, ImageView view) {
        load(url, view, R.drawable.ic_account_circle_white_24dp, null);
    }

    public static void showLogoWithGlide(String url, ImageView view) {
        load(url, view, 0, null);
    }

    public static void showChannelIcon(String url, ImageView view) {
        load(url, view, R.drawable.ic_live_tv_black_24dp, null);
    }

    public static void showRadioChannelIcon(String url, ImageView view) {
        load(url, view, R.drawable.ic_radio_black_24dp, null);
    }

    /**
     * The id keys the cached image, so a new picture under the same URL for another item is not
     * taken from the cache.
     */
    public static void showImageWithGlide(String url, String id, ImageView view) {
        load(url, view, R.mipmap.default_thumb, id);
    }

    /**
     * An empty URL shows the placeholder. Loads for a destroyed activity are skipped, as Glide
     * refuses them.
     */
    private static void load(String url, ImageView view, int placeholder, String cacheKey) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        if (cacheKey != null) {
            options = options.signature(new ObjectKey(cacheKey));
        }
        try {
            RequestBuilder<?> builder = Glide.with(view)
                    .load(TextUtils.isEmpty(url) ? null : url)
                    .apply(options);
            builder.into(view);
        } catch (IllegalArgumentException e) {
            L.e(LOG_TAG + " glide: " + e.getMessage());
        }
    }
    //endregion
}
