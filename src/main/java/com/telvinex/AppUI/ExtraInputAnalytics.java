/*
 * Analytics form of the extra-input hook: it adds no views to the parent and only logs that there
 * are none.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.View;

import com.telvinex.AppPlayerCommonFeatures.voLog;

public class ExtraInputAnalytics implements ExtraInputInterface {
    private static final String TAG = "@@@ExtraInputAnalytics";

    @Override
    public void appendView(Context context, View parent) {
        voLog.i(TAG, "There's no extra input in this package.");
    }
}
