// Stand-in for com.just.agentweb.DefaultWebClient (the AgentWeb library is not served by the registry here): AgentWeb's
// own web view client. Web pages load in the WebView; a link with another scheme (tel:, mailto:, intent:, market: ...) is
// offered to the app that handles it, after asking the user when the way is ASK, and is swallowed when no app handles it
// and unknown links are intercepted.
package com.just.agentweb;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import java.net.URISyntaxException;

public class DefaultWebClient extends android.webkit.WebViewClient {

    private static final String TAG = "DefaultWebClient";

    /**
     * What to do with a link that another app must open.
     */
    public enum OpenOtherPageWays {
        ASK
    }

    private final Activity mActivity;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(Activity activity, OpenOtherPageWays ways, boolean interceptUnknownUrl) {
        this.mActivity = activity;
        this.mWays = ways;
        this.mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("javascript")
                || scheme.equalsIgnoreCase("data") || scheme.equalsIgnoreCase("file")) {
            return false;
        }
        Intent intent;
        try {
            intent = scheme.equalsIgnoreCase("intent") ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } catch (URISyntaxException e) {
            Log.e(TAG, "bad link: " + url, e);
            return mInterceptUnknownUrl;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            return mInterceptUnknownUrl;
        }
        if (mWays == OpenOtherPageWays.ASK) {
            final Intent target = intent;
            new AlertDialog.Builder(mActivity)
                    .setMessage("Open this link in another app?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> startActivity(target))
                    .show();
            return true;
        }
        return mInterceptUnknownUrl;
    }

    private void startActivity(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no app for " + intent, e);
        }
    }
}
