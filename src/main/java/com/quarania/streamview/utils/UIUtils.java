/*
 * Wraps Toast and AlertDialog with guards for a null context, empty text and a finishing activity.
 * The three toast helpers differ only in where the text comes from and how long it shows.
 */
package com.quarania.streamview.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import fj.com.walesi.cmsapp.R;

/**
 * Toasts and the "no network" alert used by the screens.
 */
public class UIUtils {

    private UIUtils() {
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // resId must be a string resource; an unknown id makes makeText throw.
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showToastMsg(Context context, String msg) {
        // Null or empty text shows nothing rather than a blank toast.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * An alert with the given message and an OK button; nothing is shown for a finishing
     * activity.
     */
    public static void showNetworkAlert(Activity activity, int messageResId) {
        // Showing a dialog for a finishing activity can fail with a bad window token, so nothing
        // is shown then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancelable lets the back key close the alert as well as the OK button.
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
