/*
 * Shows a vertical list of video clusters for the channel passed in the "live_channel" extra.
 * onCreate binds the views, reads the channel, builds the list and a GroupVideosPresenter over the
 * remote data source, then calls loadData. loadData sends the stored ID, TOKEN and SUB_PROFILE
 * together with the job id. The presenter answers through showGroupVideos or
 * failedToShowGroupVideos; both hide the shimmer placeholder and show the error layout whenever
 * the adapter ends up empty. Pull-to-refresh repeats the same request, and taps open
 * VideoDetailActivity for a video or VideosActivity for a sub-category.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.VideoClusterAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.GroupVideosContact;
import com.quarania.streamview.data.presenter.GroupVideosPresenter;
import com.quarania.streamview.data.remote.GroupVideosRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the curated video clusters of one channel of the home channel strip. The channel comes in
 * the "live_channel" extra, and its live video's lms_job_id selects the clusters.
 */
public class GroupVideosActivity extends BaseActivity implements GroupVideosContact.View,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String LOG_TAG = GroupVideosActivity.class.getSimpleName();

    /**
     * The views below are copied from the binding by initBinding, which has to run before
     * initViews uses them.
     */
    ActivityCollectionEpisodeBinding binding;
    Toolbar mToolbar;
    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    LinearLayout shimmerGrid;

    private VideoClusterAdapter mAdapter;
    private GroupVideosContact.Presenter mPresenter;

    private LiveTVChannelItem mChannel;
    /**
     * Cleared in onDestroy, so isActive reports false once the screen is gone.
     */
    private boolean mPageActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();

        sendPageInfo(LOG_TAG, "activity_collection_episode");

        // The channel must be read before initViews, which uses its name for the title.
        mChannel = (LiveTVChannelItem) getIntent().getSerializableExtra("live_channel");
        initViews();

        setPresenter(new GroupVideosPresenter(this,
                GroupVideosRemoteDataSource.newInstance(getApplicationContext())));
        // The presenter is set before loadData, because loadData does nothing while mPresenter is
        // null.
        mPageActive = true;

        loadData();
    }

    private void initBinding() {
        mToolbar = binding.toolbar;
        mCommonLayout = binding.mainContainer;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        // The shimmer grid sits in an included layout, so its root view comes from the nested
        // binding.
        shimmerGrid = binding.shimmerGrid.shimmerGrid;
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // Without a channel or with an empty name, the toolbar keeps its default title.
        if (mChannel != null && !TextUtils.isEmpty(mChannel.getChannelName())) {
            getSupportActionBar().setTitle(mChannel.getChannelName());
        }
        mToolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new VideoClusterAdapter();
        mAdapter.setVideoListener(mVideoListener);
        mAdapter.setSubCategoryListener(mSubCategoryListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);

        // The placeholder stays until the first response or failure hides it.
        showShimmerGrid(true);
    }

    /**
     * The channel's live video carries the lms_job_id. A channel without a video sends its own id.
     */
    private String getLmsJobId() {
        // "0" is sent when the extra is missing.
        if (mChannel == null) {
            return "0";
        }
        if (mChannel.getVideo() != null) {
            return String.valueOf(mChannel.getVideo().getLmsJobId());
        }
        return String.valueOf(mChannel.getId());
    }

    private void loadData() {
        L.i(LOG_TAG + " == loadGroupVideos ==");
        if (mPresenter != null) {
            // The request fields are id, token, sub_profile_id, device_type and lms_job_id, in
            // that order.
            mPresenter.loadGroupVideos(
                    SharedPref.getKey(this, "ID"),
                    SharedPref.getKey(this, "TOKEN"),
                    SharedPref.getKey(this, "SUB_PROFILE"),
                    "android",
                    getLmsJobId());
        }
    }

    @Override
    public void showGroupVideos(CommonResponse<VideoCluster> response) {
        L.i(LOG_TAG + " >>showGroupVideos");
        showShimmerGrid(false);
        // A null response hides the shimmer and then falls through to checkEmpty, with no toast.
        if (response != null && response.isSuccess()) {
            List<VideoCluster> clusters = new ArrayList<>();
            if (response.getDataList() != null) {
                for (VideoCluster c : response.getDataList()) {
                    // Empty clusters are dropped, as on the home tabs.
                    if (c.getVideos().size() > 0 || c.getSubCategories().size() > 0) {
                        clusters.add(c);
                    }
                }
            }
            // The whole list is replaced, so a refresh does not append duplicates.
            mAdapter.setVideoClusters(clusters);
        } else if (response != null) {
            Utils.toastMsg(this, response.getErrorMessages());
            // When isReLogin reports the error code as a login problem, the screen is closed after
            // the toast.
            if (Utils.isReLogin(this, response.getErrorCode())) {
                finish();
            }
        }
        // Runs on every path, so after a failed refresh, earlier data stays visible and the error
        // layout stays hidden.
        checkEmpty();
    }

    @Override
    public void failedToShowGroupVideos() {
        L.e(LOG_TAG + " !!failedToShowGroupVideos");
        showShimmerGrid(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
        checkEmpty();
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted to the UI thread, so the view changes are made there even when this is called
        // from another thread.
        runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding the loader also stops the pull-to-refresh spinner, which started on the
                // user's swipe.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    private void checkEmpty() {
        // An adapter with no rows, or none at all, counts as empty and shows the error layout.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showShimmerGrid(boolean visible) {
        if (visible) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void setPresenter(GroupVideosContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // False once the activity is finishing or destroyed, or once onDestroy has cleared
        // mPageActive.
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // The flag is cleared before the request is cancelled, so isActive is already false while
        // cancelRequest runs.
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    OnItemClickListener<VideoItem> mVideoListener = new OnItemClickListener<VideoItem>() {
        @Override
        public void onItemClick(VideoItem data, int position) {
        }

        @Override
        public void onItemClick(VideoItem data, View view, int position) {
            sendSelectContentInfo(data.getAdminVideoId(), data.getTitle());
            Intent intent = new Intent(GroupVideosActivity.this, VideoDetailActivity.class);
            // If the target activity is already in the task, the activities above it are closed
            // and it receives this intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("videoID", data.getAdminVideoId());
            intent.putExtra("name", data.getTitle());
            // The mobile image is the cover when present, with the default image as fallback.
            if (!TextUtils.isEmpty(data.getMobileImage())) {
                intent.putExtra("video_cover", data.getMobileImage());
            } else {
                intent.putExtra("video_cover", data.getDefaultImage());
            }
            startActivity(intent);
        }
    };

    OnItemClickListener<SubCategoryItem> mSubCategoryListener = new OnItemClickListener<SubCategoryItem>() {
        @Override
        public void onItemClick(SubCategoryItem data, int position) {
        }

        @Override
        public void onItemClick(SubCategoryItem data, View view, int position) {
            Intent intent = new Intent(GroupVideosActivity.this, VideosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Opens the generic video list in its sub-category mode, with the id and name of the
            // tapped sub-category.
            intent.putExtra("videos_type", "videos_of_sub_category");
            intent.putExtra("sub_category_id", data.getSubCategoryId());
            intent.putExtra("sub_category_name", data.getName());
            startActivity(intent);
        }
    };
}
