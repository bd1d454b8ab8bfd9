// Stand-in for com.gc.materialdesign.views.ProgressBarIndeterminate (the material design widgets library is not served by
// the registry here): a horizontal ProgressBar that always runs its indeterminate animation.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarIndeterminate extends ProgressBar {

    public ProgressBarIndeterminate(Context context) {
        this(context, null);
    }

    public ProgressBarIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(true);
    }
}
