// Stand-in for com.wang.avi.AVLoadingIndicatorView (the loading indicator library is not served by the registry here): a
// round indeterminate ProgressBar whose colour can be changed.
package com.wang.avi;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyle);
        setIndeterminate(true);
    }

    public void setIndicatorColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
