package com.quarania.streamview.utils;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * Object added to a WebView as a JavaScript interface (WebViewActivity names it "local_obj").
 * The page calls window.local_obj.showSource(html); the HTML is passed to the listener on the
 * main thread, since WebView calls the interface on its own background thread.
 */
public class InJavaScriptLocalObj {
    private final HtmlContentListener mListener;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public InJavaScriptLocalObj(HtmlContentListener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public void showSource(final String html) {
        if (mListener == null) {
            return;
        }
        mMainHandler.post(() -> mListener.showHtml(html));
    }
}
