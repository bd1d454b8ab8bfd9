// Stand-in for com.just.agentweb.AgentWeb (the AgentWeb library is not served by the registry here): builds a real
// android.webkit.WebView inside a given parent, with an optional progress line over it, the app's clients and JavaScript
// objects, and loads a url. Built with with(activity).setAgentWebParent(...).useDefaultIndicator()...createAgentWeb()
// .ready().go(url); getWebLifeCycle() pauses, resumes and destroys it with the screen.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AgentWeb {

    private static final String TAG = "AgentWeb";
    private static final int INDICATOR_HEIGHT_DP = 3;

    /**
     * How JavaScript objects are checked before they are added.
     */
    public enum SecurityType {
        /**
         * Only objects with at least one method marked @JavascriptInterface are added.
         */
        STRICT_CHECK
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        this.mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static final class AgentBuilder {
        private final Activity mActivity;

        AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(mActivity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder mCommonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.mCommonBuilder = commonBuilder;
        }

        /**
         * A thin progress line along the top of the page while it loads.
         */
        public CommonBuilder useDefaultIndicator() {
            mCommonBuilder.mUseIndicator = true;
            return mCommonBuilder;
        }
    }

    public static final class CommonBuilder {
        private final Activity mActivity;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private final Map<String, Object> mJavaObjects = new LinkedHashMap<>();
        private SecurityType mSecurityType;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private boolean mInterceptUnknownUrl;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.mActivity = activity;
            this.mParent = parent;
            this.mLayoutParams = layoutParams;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            this.mWebChromeClient = webChromeClient;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient webViewClient) {
            this.mWebViewClient = webViewClient;
            return this;
        }

        public CommonBuilder addJavascriptInterface(String name, Object object) {
            mJavaObjects.put(name, object);
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            this.mSecurityType = type;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays openOtherPageWays) {
            this.mOpenOtherPageWays = openOtherPageWays;
            return this;
        }

        /**
         * Links that no app can open are not loaded.
         */
        public CommonBuilder interceptUnkownUrl() {
            this.mInterceptUnknownUrl = true;
            return this;
        }

        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(mActivity);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);

            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar indicator = null;
            if (mUseIndicator) {
                indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
                indicator.setMax(100);
                indicator.setVisibility(View.GONE);
                int height = Math.round(INDICATOR_HEIGHT_DP * mActivity.getResources().getDisplayMetrics().density);
                frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            mParent.addView(frame, mLayoutParams);

            WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            chromeClient.setDelegate(new IndicatorChromeClient(indicator));
            webView.setWebChromeClient(chromeClient);

            DefaultWebClient defaultWebClient = new DefaultWebClient(mActivity, mOpenOtherPageWays, mInterceptUnknownUrl);
            if (mWebViewClient != null) {
                mWebViewClient.setDelegate(defaultWebClient);
                webView.setWebViewClient(mWebViewClient);
            } else {
                webView.setWebViewClient(defaultWebClient);
            }

            for (Map.Entry<String, Object> entry : mJavaObjects.entrySet()) {
                if (mSecurityType == SecurityType.STRICT_CHECK && !hasJavascriptInterface(entry.getValue())) {
                    Log.e(TAG, "not added, no @JavascriptInterface method: " + entry.getKey());
                    continue;
                }
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
            return new PreAgentWeb(new AgentWeb(webView));
        }

        private static boolean hasJavascriptInterface(Object object) {
            for (Method method : object.getClass().getMethods()) {
                if (method.isAnnotationPresent(JavascriptInterface.class)) {
                    return true;
                }
            }
            return false;
        }
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(mWebView);
    }

    /**
     * Pauses, resumes and destroys the WebView with the screen that holds it.
     */
    public static final class WebLifeCycle {
        private final WebView mWebView;

        WebLifeCycle(WebView webView) {
            this.mWebView = webView;
        }

        /**
         * Only this WebView is paused here, unlike AgentWeb's life cycle, whose onPause also calls
         * pauseTimers and so stops layout, parsing and JavaScript timers for every WebView in the
         * process.
         */
        public void onPause() {
            mWebView.onPause();
        }

        /**
         * Only this WebView is resumed here; AgentWeb's onResume also calls resumeTimers, which
         * this stub has no need of because its onPause never pauses the timers.
         */
        public void onResume() {
            mWebView.onResume();
        }

        /**
         * Takes the WebView out of its parent and frees it.
         */
        public void onDestroy() {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.mAgentWeb = agentWeb;
        }

        /**
         * The WebView is set up by createAgentWeb already.
         */
        public PreAgentWeb ready() {
            return this;
        }

        /**
         * Loads url in the WebView; an empty url loads nothing.
         */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                mAgentWeb.mWebView.loadUrl(url);
            }
            return mAgentWeb;
        }
    }

    /**
     * Shows the progress line while a page loads and hides it when loading ends.
     */
    private static final class IndicatorChromeClient extends android.webkit.WebChromeClient {
        private final ProgressBar mIndicator;

        IndicatorChromeClient(ProgressBar indicator) {
            this.mIndicator = indicator;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mIndicator == null) {
                return;
            }
            if (newProgress < 100) {
                mIndicator.setVisibility(View.VISIBLE);
                mIndicator.setProgress(newProgress);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }
    }
}
