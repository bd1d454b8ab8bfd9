// Stand-in for com.just.agentweb.WebChromeClient (the AgentWeb library is not served by the registry here): the chrome
// client an app gives to AgentWeb. Calls that reach this class are passed on to AgentWeb's own client, which drives the
// progress indicator.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {

    private android.webkit.WebChromeClient mDelegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) {
            mDelegate.onProgressChanged(view, newProgress);
        }
    }
}
