/*
 * Hook for adding extra input views under a given parent view.
 */
package com.telvinex.AppUI;

import android.content.Context;
import android.view.View;

public interface ExtraInputInterface {

    void appendView(Context context, View parent);
}
