/*
 * Shows a text page chosen by the "type" extra under a toolbar title taken from the "title" extra.
 * After binding the views and setting up the toolbar, it fetches JSON with a GET on a background
 * thread. Type 1 requests the privacy endpoint with the stored ID and TOKEN, type 2 the static
 * terms page and type 3 the payment terms. On success the HTML in page.content is turned into
 * plain text and shown. On failure the server message is toasted, and for a fixed set of error
 * codes the user is sent to the login screen.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.GetHelper;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityPrivacyBinding;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyActivity extends BaseActivity {
    Toolbar toolbar;
    TextView contentView;
    ProgressBarIndeterminate bottomLoading;
    LinearLayout shimmerTxt;
    private final String LOG_TAG = PrivacyActivity.class.getSimpleName();

    private String titleStr = "", type = "";
    ActivityPrivacyBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initBinding();
        sendPageInfo(LOG_TAG, "activity_privacy");

        Intent intent = getIntent();
        // The extras are read before initViews because the title is applied to the toolbar there.
        titleStr = intent.getStringExtra("title");
        type = intent.getStringExtra("type");

        initViews();
        loadHtml();
    }

    private void initBinding()
    {
        toolbar = binding.toolbar;
        contentView = binding.contentDetails;
        bottomLoading = binding.bottomLineLoading;
        shimmerTxt = binding.includingShimmerTxt.shimmerTxt;
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setTitle(titleStr);
        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        // The shimmer text placeholder stays until onPostExecute hides it, whatever the result.
        showShimmerTxt(true);
    }

    private void showShimmerTxt(boolean isShimmer)
    {
        if (isShimmer) {
            shimmerTxt.setVisibility(View.VISIBLE);
        } else {
            shimmerTxt.setVisibility(View.GONE);
        }
    }

    private void loadHtml() {
        L.i(LOG_TAG + " == loadHtml ==");
        new AsyncTask<JSONObject, JSONObject, JSONObject>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bottomLoading.setVisibility(View.VISIBLE);
            }

            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                try {
                    // A type other than 1, 2 or 3 matches no branch and reaches return null, which
                    // is shown as a connection timeout.
                    if (type.equalsIgnoreCase("1")) {
                        // Only the privacy request carries the stored ID and TOKEN, appended to
                        // the query string joined by "&"; the terms and payment-terms URLs are
                        // fixed.
                        String serverUrl = URLUtils.base + "privacy?" + SharedPref.getKey(PrivacyActivity.this, "ID") + "&" + SharedPref.getKey(PrivacyActivity.this, "TOKEN");
                        GetHelper getHelper = new GetHelper(PrivacyActivity.this);
                        return getHelper.run(serverUrl);
                    } else if (type.equalsIgnoreCase("2")) {
                        String serverUrl = URLUtils.base + "static/terms";
                        GetHelper getHelper = new GetHelper(PrivacyActivity.this);
                        return getHelper.run(serverUrl);
                    } else if (type.equalsIgnoreCase("3")) {
                        String serverUrl = URLUtils.base + "paymenttnc";
                        GetHelper getHelper = new GetHelper(PrivacyActivity.this);
                        return getHelper.run(serverUrl);
                    }
                } catch (JSONException | IOException e) {
                    // An exception is printed and the method returns null, which takes the same
                    // timeout path as an unmatched type.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                super.onPostExecute(json);
                bottomLoading.setVisibility(View.GONE);
                // Both loading indicators are cleared before the reply is checked, so they
                // disappear on every outcome.
                showShimmerTxt(false);

                if (json != null) {
                    L.i(LOG_TAG + " response: " + json.toString());
                    if (json.optString("success").equalsIgnoreCase("true")) {
                        // The text sits in a nested "page" object under "content"; optString gives
                        // an empty string when that key is absent.
                        JSONObject object = json.optJSONObject("page");
                        String description = object.optString("content");
                        contentView.setText(stripHtml(description));

                    } else {
                        UIUtils.showToastMsg(PrivacyActivity.this, json.optString("error_messages"));
                        // For these error codes login_type is emptied and the login screen opens
                        // in a new task with the old one cleared, then this activity finishes.
                        if (json.optInt("error_code") == 3000 || json.optInt("error_code") == 133 || json.optInt("error_code") == 103
                                || json.optInt("error_code") == 104 || json.optInt("error_code") == 905 || json.optInt("error_code") == 111) {
                            Intent intent = new Intent(PrivacyActivity.this, LoginNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            SharedPref.putKey(PrivacyActivity.this, "login_type", "");
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    UIUtils.showToast(PrivacyActivity.this, R.string.con_timeout);
                }
            }
        }.execute();
    }

    /**
     * Html.fromHtml parses the markup and toString drops the styling. For example, "<p>Hi
     * <b>you</b></p>" becomes the text "Hi you" followed by the paragraph's line breaks.
     */
    public String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }
}
