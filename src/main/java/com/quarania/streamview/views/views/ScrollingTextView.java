/*
 * A TextView that always reports itself as focused and ignores focus-loss callbacks, so TextView
 * behaviour that depends on focus, such as marquee scrolling, keeps running while another view
 * holds focus.
 */
package com.quarania.streamview.views.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context) {
        super(context);
    }

    /**
     * Only gaining focus reaches the superclass; a loss of focus is dropped.
     */
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused)
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    public void onWindowFocusChanged(boolean focused) {
        if (focused)
            super.onWindowFocusChanged(focused);
    }

    /**
     * Returning true unconditionally makes TextView's own focus checks pass whatever the real
     * focus is.
     */
    public boolean isFocused() {
        return true;
    }
}
