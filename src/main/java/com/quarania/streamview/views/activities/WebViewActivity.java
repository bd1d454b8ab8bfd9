/*
 * Opens the page named by the "url" intent extra inside an AgentWeb view placed in the layout's
 * container, under a toolbar whose back arrow calls onBackPressed. The web view client only logs
 * navigation, except that once a page whose address starts with the handler prefix finishes
 * loading, it runs a script that sends the page's HTML through the "local_obj" JavaScript
 * interface to InJavaScriptLocalObj, which passes it to mHtmlListener. The activity's pause,
 * resume and destroy are forwarded to AgentWeb's web lifecycle, so onCreate must have built
 * mAgentWeb before any of them run.
 */
package com.quarania.streamview.views.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.HtmlContentListener;
import com.quarania.streamview.utils.InJavaScriptLocalObj;
import com.quarania.streamview.utils.L;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityWebViewBinding;

public class WebViewActivity extends BaseActivity {

    private static String LOG_TAG = WebViewActivity.class.getSimpleName();

    ActivityWebViewBinding binding;
    Toolbar mToolbar;
    LinearLayout webViewContainer;

    private String url;
    private String webPageType;

    private AgentWeb mAgentWeb;

    /**
     * The toolbar title is set to an empty string in initViews and this callback leaves it
     * unchanged.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            getSupportActionBar();
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.i(LOG_TAG + " WebViewClient.shouldOverrideUrlLoading.url: " + url);
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            L.i(LOG_TAG + " WebViewClient.shouldOverrideUrlLoading: " + request.getUrl().toString());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            L.i(LOG_TAG + " WebViewClient.onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            L.i(LOG_TAG + " WebViewClient.onPageFinished");
            // The script rebuilds the whole document as one string, the html element's inner HTML
            // wrapped in html tags, and hands it to showSource on the object registered as
            // "local_obj".
            if (url.startsWith("https://content.example/notif/handler/mobile")) {
                view.loadUrl("javascript:window.local_obj.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
            super.onPageFinished(view, url);
            L.i(LOG_TAG + " url: " + url);
        }
    };

    /**
     * Receives the HTML sent from the page script and only logs it.
     */
    private HtmlContentListener mHtmlListener = html ->
            L.i(LOG_TAG + " showHtml: " + html);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();
        sendPageInfo(LOG_TAG, "activity_web_view");

        // Must precede initViews, which loads the url field read here.
        initData();

        initViews();

    }

    /**
     * Initialize binding object
     */
    private void initBinding() {
        mToolbar = binding.toolbar;
        webViewContainer = binding.webContentContainer;
    }

    private void initData() {
        url = getIntent().getStringExtra("url");
        webPageType = getIntent().getStringExtra("web_page_type");
        L.i(LOG_TAG + " url: " + url);
        L.i(LOG_TAG + " web page type: " + webPageType);
    }

    private void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

        mToolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        // Makes the web view fill the container it is attached to.
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewContainer, webParams)
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .addJavascriptInterface("local_obj", new InJavaScriptLocalObj(mHtmlListener))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb。
                .ready()
                .go(url);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pauses the web view along with the activity; mAgentWeb is assumed to exist because
        // initViews ran in onCreate.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the web view before the activity finishes its own teardown.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
