/*
 * Shows a three-column grid of videos for one sub-category, menu category or VOD item, with the
 * kind chosen by the "videos_type" intent extra. onCreate wires the layout, reads extras and
 * stored credentials, builds the grid, then hands a VideosPresenter over a remote data source to
 * loadData. Results come back through the VideosContact.View methods: showVideos fills or extends
 * the adapter, failedToShowVideos only updates the empty state, and showLoadingIndicator toggles
 * spinners. Only VOD-content pages page further, driven by a scroll listener that calls loadData
 * again near the end of the list. isActive and onDestroy together let pending work see that the
 * page is gone.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.VideosAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.VideosContact;
import com.quarania.streamview.data.presenter.VideosPresenter;
import com.quarania.streamview.data.remote.VideosRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.util.List;

public class VideosActivity extends BaseActivity implements VideosContact.View, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<VideoItem> {

    private static final String LOG_TAG = VideosActivity.class.getSimpleName();

    ActivityCollectionEpisodeBinding binding;
    Toolbar mToolbar;
    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    LinearLayout shimmerGrid;

    RelativeLayout errorLayout;

    SwipeRefreshLayout mRefreshLayout;
    ProgressBarIndeterminate bottomLoading;

    private GridLayoutManager mManager;
    private VideosAdapter mAdapter;

    private VideosContact.Presenter mPresenter;

    /**
     * Chooses between replacing and appending VOD results: true until the first VOD page is shown,
     * and set back to true by onRefresh so a refresh replaces the list.
     */
    private boolean isFirstLoad = true;
    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    /**
     * Page size used to detect the last VOD page: a returned list shorter than this ends paging.
     */
    private int mTake = 12;
    /**
     * Offset sent with menu-category requests; updated after a full VOD page and reset to 0 on
     * refresh.
     */
    private int mSkip = 0;

    /**
     * Replaced by the intent extra in getIntentExtras before initViews or loadData read it.
     */
    private String mVideoType = "videos_of_sub_category";
    private int subCategoryId;
    private String subCategoryName;

    /**
     * Adapter position of the last visible cell, refreshed on every scroll and read when scrolling
     * stops to decide whether to fetch more.
     */
    private int lastVisibleItem = 0;

    //Request params
    private String id;
    private String token;
    private String subProfileId;
    private String deviceType;

    /**
     * Cleared in onDestroy so isActive reports false even before isDestroyed turns true.
     */
    private boolean mPageActive = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before getIntentExtras and initViews, which use the view fields it fills.
        initBinding();

        sendPageInfo(LOG_TAG, "activity_collection_episode");

        // Extras must be read before initViews, which uses subCategoryName for the title and
        // mVideoType to decide whether to attach the paging scroll listener.
        getIntentExtras();
        initViews();

        VideosContact.Presenter presenter = new VideosPresenter(
                this,
                VideosRemoteDataSource.newInstance(getApplicationContext())
        );

        // The presenter has to be set before loadData, which calls it directly.
        setPresenter(presenter);

        mPageActive = true;

        loadData();
    }

    /**
     * Initialize binding object
     */
    private void initBinding() {
        mToolbar = binding.toolbar;
        mCommonLayout = binding.mainContainer;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        shimmerGrid = binding.shimmerGrid.shimmerGrid;
    }

    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted to the UI thread so the presenter may call this from any thread while the views
        // are only touched on the main thread.
        runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }

            } else {
                // Hiding the indicator also ends a pull-to-refresh spinner, so one call covers
                // both loading paths.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }

                bottomLoading.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void showVideos(CommonResponse<VideoItem> response) {
        showShimmerGrid(false);
        if (response.isSuccess()) {
            List<VideoItem> videoItems = response.getDataList();
            // Sub-category and menu-category results replace the whole list; these types have no
            // paging.
            if (mVideoType.equals("videos_of_sub_category")) {
                mAdapter.setVideoItems(videoItems);
            }
            else if (mVideoType.equals("videos_of_menu_category")) {
                mAdapter.setVideoItems(videoItems);
            }
            else if (mVideoType.equals("videos_of_vod_content")) {
                //Load more handler for VOD content videos only

                if (videoItems == null) {
                    //No data available
                    mAdapter.setLoadMore(false);
                    checkEmpty();
                    return;
                }

                // With mTake 12, a page of 12 items keeps load-more on and sets mSkip to the
                // adapter count as it stands before this page is added; a page of 7 turns
                // load-more off.
                if (videoItems.size() < mTake) {
                    mAdapter.setLoadMore(false);
                } else {
                    mAdapter.setLoadMore(true);
                    mSkip = mAdapter.getItemCount();
                }

                // The first page (or the first after a refresh) replaces the items; later pages
                // are appended.
                if (isFirstLoad) {
                    mAdapter.setVideoItems(videoItems);
                    isFirstLoad = false;
                } else {
                    mAdapter.addVideoItems(videoItems);
                }
            }
        }

        // Runs for failed responses too, so an empty adapter always ends with the error layout
        // shown.
        checkEmpty();
    }

    @Override
    public void failedToShowVideos() {
        showShimmerGrid(false);
        // Existing items stay; the error layout appears only if nothing is listed.
        checkEmpty();
    }

    @Override
    public void setPresenter(VideosContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (!TextUtils.isEmpty(subCategoryName)) {
            getSupportActionBar().setTitle(subCategoryName);
        }

        mToolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mRefreshLayout.setOnRefreshListener(this);

        // Three columns, matching the division by 3 in initLayoutParams.
        mManager = new GridLayoutManager(getApplicationContext(), 3);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        initLayoutParams();

        mAdapter = new VideosAdapter();
        // Every cell gets the same size computed from the screen width, so cells do not measure
        // themselves.
        mAdapter.setParams(mLayoutParams, mCoverParams);
        mAdapter.setPageType(1);
        mAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mAdapter);

        //Set OnScrollListener
        if (mVideoType.equals("videos_of_vod_content")) {
            mRecyclerView.addOnScrollListener(mOnScrollListener);
        }

        // The placeholder grid stays until showVideos or failedToShowVideos hides it.
        showShimmerGrid(true);
    }

    private void initLayoutParams() {
        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Cell width takes eight paddings off the screen width, then splits it in three; for a
        // 1080 px screen and an 8 px padding, width is (1080 - 64) / 3 = 338 and the cover height
        // 338 * 4 / 3 = 450 after integer division.
        int width = (size.x - padding * 8) / 3;
        int height = width * 4 / 3;

        mLayoutParams = new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(padding, padding, padding, padding);

        mCoverParams = new LinearLayout.LayoutParams(width, height);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();

        mVideoType = intent.getStringExtra("videos_type");
        // A missing id gives 0, which onRefresh treats as nothing to reload.
        subCategoryId = intent.getIntExtra("sub_category_id", 0);
        subCategoryName = intent.getStringExtra("sub_category_name");

        // Stored account values read once here and sent with every request from loadData.
        id = SharedPref.getKey(this, "ID");
        token = SharedPref.getKey(this, "TOKEN");
        subProfileId = SharedPref.getKey(this, "SUB_PROFILE");
        deviceType = "android";
    }

    private void checkEmpty() {
        // Without an adapter, or with zero items, the error layout is shown.
        if(mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * OnItemClickListener
     * opens the detail page of the clicked video
     *
     * @param videoItem VideoItem
     * @param view View
     * @param position int
     */
    @Override
    public void onItemClick(VideoItem videoItem, View view, int position) {
        String videoId = videoItem.getAdminVideoId();
        String videoName = videoItem.getTitle();
        sendSelectContentInfo(videoId, videoName);

        String vid = String.valueOf(videoItem.getAdminVideoId());
        Intent intent = new Intent(this, VideoDetailActivity.class);
        // If a VideoDetailActivity is already in the task, the activities above it are cleared
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoID", vid);
        intent.putExtra("name", videoItem.getTitle());

        // The mobile image is preferred as the cover; the default image is used when it is null or
        // empty.
        if (!TextUtils.isEmpty(videoItem.getMobileImage())) {
            intent.putExtra("video_cover", videoItem.getMobileImage());
        } else {
            intent.putExtra("video_cover", videoItem.getDefaultImage());
        }

        startActivity(intent);
    }

    /**
     * OnItemClickListener
     *
     * @param videoItem VideoItem
     * @param position int
     */
    @Override
    public void onItemClick(VideoItem videoItem, int position) {
        //no need to implement
    }

    @Override
    public void onRefresh() {
        // Paging state is reset first so the reloaded VOD page replaces the list instead of being
        // appended.
        mSkip = 0;
        isFirstLoad = true;

        // With no valid id there is nothing to request, so the refresh spinner is stopped here
        // since no load will stop it.
        if (subCategoryId <= 0){
            mRefreshLayout.setRefreshing(false);
            return;
        }

        loadData();
    }

    /**
     * Retrieve data
     *
     */
    private void loadData() {
        L.i(LOG_TAG + " === loadData ===");

        // A type matching none of the three branches sends no request.
        if (mVideoType.equals("videos_of_sub_category")) {
            L.i(LOG_TAG + " >API.VIDEOS_CONTENT_TYPE.VIDEOS_OF_SUB_CATEGORY");
            //Load Videos of Sub-Category
            mPresenter.loadVideosBySubCategoryId(id, token, String.valueOf(subCategoryId), "0");
        }
        else if (mVideoType.equals("videos_of_vod_content")){
            L.i(LOG_TAG + " >API.VIDEOS_CONTENT_TYPE.VIDEOS_OF_VOD_CONTENT");
            //Load videos of VOD item
            mPresenter.loadVideosOfVODItem(id, token, subProfileId, String.valueOf(subCategoryId), deviceType, "1");
        }
        else if (mVideoType.equals("videos_of_menu_category")){
            //Load videos of menu category
            L.i(LOG_TAG + " >API.VIDEOS_CONTENT_TYPE.VIDEOS_OF_MENU_CATEGORY");
            // The only request that carries mSkip as its offset.
            mPresenter.loadVideosByVODId(
                    id,token,subProfileId,
                    String.valueOf(subCategoryId),String.valueOf(mSkip),deviceType
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // The flag is cleared before cancelling so any late presenter callback sees isActive as
        // false.
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    /**
     * Make shimmer grid visible or gone
     *
     * @param visible boolean
     **/
    private void showShimmerGrid(boolean visible) {
        if(visible) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the next VOD page when scrolling stops near the end: with 24 items and the last
     * visible position 22, 22 + 2 >= 24 triggers loadData, provided the adapter still allows
     * loading more and no refresh is running.
     */
    RecyclerView.OnScrollListener mOnScrollListener =  new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItem + 2 >= mAdapter.getItemCount() &&
                        mAdapter.isLoadMore() && !mRefreshLayout.isRefreshing()) {
                    loadData();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded here because onScrollStateChanged only receives the new state, not
            // positions.
            lastVisibleItem = mManager.findLastVisibleItemPosition();
        }
    };
}
