/*
 * Shows the signed-in user's paid videos in a swipe-to-refresh list. onCreate binds the views and
 * sets up the toolbar, list and shimmer placeholder, then starts a background POST that sends the
 * stored ID and TOKEN. Each entry in the reply becomes a PaidVideo appended to the one list the
 * adapter was built on. A swipe clears that shared list and repeats the same request. A reply
 * without success shows the server's message, and for a fixed set of error codes it also clears
 * the stored login type and restarts at the login screen.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.PaidVideoAdapter;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.models.PaidVideo;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.PostHelper;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaidVideoListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    Toolbar toolbar;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    ShimmerFrameLayout shimmerLive;

    /**
     * This is the one list instance handed to the adapter; after initViews creates it, it is only
     * cleared and appended to, which is why notifyDataSetChanged alone keeps the adapter in step.
     */
    private List<PaidVideo> paidVideos;
    private PaidVideoAdapter adapter;
    private final String LOG_TAG = PaidVideoListActivity.class.getSimpleName();
    ActivityCollectionEpisodeBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding must be inflated and the fields copied before initViews, which dereferences
        // toolbar, refreshLayout and recyclerView.
        initBinding();
        sendPageInfo(LOG_TAG, "activity_collection_episode");
        initViews();
        // This runs last so that paidVideos and adapter already exist when the response handler
        // appends to them.
        getPaidVideosList();
    }

    private void initBinding()
    {
        toolbar = binding.toolbar;
        refreshLayout = binding.swipeRefresh;
        recyclerView = binding.recyclerView;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        // The shimmer view sits in an included layout, so it is reached through the nested
        // binding.
        shimmerLive = binding.shimmerLive.shimmerLive;
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        getSupportActionBar().setTitle(getResources().getString(R.string.paidlist));
        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        refreshLayout.setOnRefreshListener(this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        paidVideos = new ArrayList<>();
        adapter = new PaidVideoAdapter(this, paidVideos);
        recyclerView.setAdapter(adapter);

        // The placeholder stays visible until the first reply; onPostExecute hides it whether the
        // request succeeds, fails or returns null.
        showShimmerLive(true);
    }

    private void showShimmerLive(boolean isShimmer)
    {
        if (isShimmer) {
            shimmerLive.setVisibility(View.VISIBLE);
        } else {
            shimmerLive.setVisibility(View.GONE);
        }
    }

    /**
     * This switches between the list and the error layout by item count. It is only called after a
     * successful reply, so a failed or null request leaves both views as they were.
     */
    private void checkEmpty() {
        if (paidVideos.size() > 0) {
            errorLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first means the new reply replaces the entries instead of duplicating them, and
        // notifying at once empties the visible list while the request runs.
        paidVideos.clear();
        adapter.notifyDataSetChanged();
        getPaidVideosList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getPaidVideosList() {
        L.i(LOG_TAG + " == getPaidVideosList ==");
        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so views are touched only in the first and last.
        new AsyncTask<JSONObject, JSONObject, JSONObject>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bottomLoading.setVisibility(View.VISIBLE);
            }

            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                try {
                    PostHelper postHelper = new PostHelper(PaidVideoListActivity.this);
                    JSONObject postOb = new JSONObject();
                    // The body is a JSON object with the stored ID and TOKEN under the keys "id"
                    // and "token".
                    postOb.put("id", SharedPref.getKey(PaidVideoListActivity.this, "ID"));
                    postOb.put("token", SharedPref.getKey(PaidVideoListActivity.this, "TOKEN"));
                    // A JSON or IO exception is printed and falls through to return null, which
                    // onPostExecute reports as a connection timeout.
                    return postHelper.Post(URLUtils.paidList, postOb.toString());
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                super.onPostExecute(json);
                // All three loading indicators are reset before the reply is inspected, so they
                // clear on success, on error and on null alike.
                bottomLoading.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                showShimmerLive(false);

                if (json != null) {
                    L.e(LOG_TAG + " Response: " + json.toString());
                    // optString turns a boolean true into "true", so the check passes whether the
                    // server sends the value as a boolean or as a string.
                    if (json.optString("success").equalsIgnoreCase("true")) {
                        JSONArray video = json.optJSONArray("data");
                        // Each array element becomes one PaidVideo built from its string fields;
                        // optString yields an empty string for any key the element lacks.
                        for (int i = 0; i < video.length(); i++) {
                            JSONObject object = video.optJSONObject(i);
                            PaidVideo paidVideo = new PaidVideo(object.optString("admin_video_id"), object.optString("picture"), object.optString("title"), object.optString("amount"), object.optString("paid_date"), object.optString("coupon_amount"), object.optString("total_amount"), object.optString("video_status"), object.optString("currency"), object.optString("type_of_user"), object.optString("type_of_subscription"));
                            paidVideos.add(paidVideo);
                        }
                        // A single notify after the loop refreshes the list once, not once per
                        // appended item.
                        adapter.notifyDataSetChanged();
                        checkEmpty();
                    } else {
                        UIUtils.showToastMsg(PaidVideoListActivity.this, json.optString("error_messages"));
                        // Every error reply shows its message, but only these codes also force a
                        // new login: login_type is emptied and the login screen starts in a fresh
                        // task with the old one cleared, so Back cannot return here.
                        if (json.optInt("error_code") == 3000 || json.optInt("error_code") == 133 || json.optInt("error_code") == 103
                                || json.optInt("error_code") == 104 || json.optInt("error_code") == 905 || json.optInt("error_code") == 111) {
                            Intent intent = new Intent(PaidVideoListActivity.this, LoginNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            SharedPref.putKey(PaidVideoListActivity.this, "login_type", "");
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    UIUtils.showToast(PaidVideoListActivity.this, R.string.con_timeout);
                }
            }
        }.execute();
    }
}
