package com.quarania.streamview.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import fj.com.walesi.cmsapp.R;

/**
 * A title-less dialog in the app's dialog style; callers give it a layout with setContentView.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
