// Stand-in for com.just.agentweb.WebViewClient (the AgentWeb library is not served by the registry here): the web view
// client an app gives to AgentWeb. Calls that reach this class are passed on to AgentWeb's DefaultWebClient, which decides
// about links to other apps.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    private android.webkit.WebViewClient mDelegate;

    void setDelegate(android.webkit.WebViewClient delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mDelegate != null && mDelegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mDelegate != null && mDelegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mDelegate != null) {
            mDelegate.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mDelegate != null) {
            mDelegate.onPageFinished(view, url);
        }
    }
}
