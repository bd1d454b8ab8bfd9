/*
 * Shows a paged, vertically scrolling list of collection or VOD items loaded through a presenter,
 * with a shimmer placeholder until the first response and an error layout when the list is empty.
 * loadData picks the presenter call from mVideoType and sends the current skip and take.
 * showCollectionContent either replaces or appends the adapter data, depending on isFirstLoad, and
 * moves skip forward by take when a full page arrives. Scrolling to the last item asks for the
 * next page, while swipe refresh or the fragment being shown again resets skip to zero. Tapping an
 * item opens an episode screen or a video list, and onDestroyView marks the page inactive and
 * cancels the pending request.
 */
package com.quarania.streamview.views.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.CollectionAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.contact.CollectionContact;
import com.quarania.streamview.data.event.CollectionItemEvent;
import com.quarania.streamview.data.presenter.CollectionPresenter;
import com.quarania.streamview.data.remote.CollectionRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.CollectionEpisodeActivity;
import com.quarania.streamview.views.activities.VideosActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentCommonContentBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionFragment extends BaseFragment implements CollectionContact.View,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<CollectionItem> {
    private static final String LOG_TAG = "CollectionFragment";

    FragmentCommonContentBinding binding;
    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout mErrorLayout;
    ProgressBarIndeterminate bottomLoading;
    ShimmerFrameLayout shimmerLive;

    private LinearLayoutManager mManager;
    private CollectionAdapter mAdapter;
    private CollectionContact.Presenter mPresenter;

    /**
     * While true, the next successful response replaces the adapter list instead of appending to
     * it; onRefresh sets it and showCollectionContent clears it after the replacement.
     */
    private boolean isFirstLoad = true;
    /**
     * Updated from the layout manager on every scroll and compared with the adapter item count
     * when scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Offset sent with each request; it starts at 0, grows by take after each response of 6 or
     * more items, and onRefresh resets it to 0. For example, after two full pages it is 12.
     */
    private int skip = 0;
    private int take = 6;
    /**
     * Defaults to "collections" and is overwritten by the argument; only "collections" and "vod"
     * lead to a request in loadData or a screen in onItemClick, and any other value does nothing
     * in either.
     */
    private String mVideoType = "collections";

    private String id, token, subProfileId, deviceType;
    /**
     * Returned by isActive and cleared in onDestroyView.
     */
    private boolean mPageActive = true;

    /**
     * Computed once in initViews and handed to the adapter so every cover gets the same size.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams  mCoverParams;

    /**
     * Stores the type under "live_tv", the key onCreate reads back.
     */
    public static CollectionFragment newInstance(String videoType) {
        CollectionFragment fragment = new CollectionFragment();
        Bundle args = new Bundle();
        args.putString("live_tv", videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        Bundle bundle = this.getArguments();
        if(bundle != null) mVideoType = bundle.getString("live_tv");

        // id and subProfileId are later parsed with Integer.valueOf in loadData, so they must hold
        // decimal integers; a null or non-numeric value makes loadData throw
        // NumberFormatException.
        id = SharedPref.getKey(mActivity, "ID");
        token = SharedPref.getKey(mActivity, "TOKEN");
        subProfileId = SharedPref.getKey(mActivity, "SUB_PROFILE");
        deviceType = "android";
        mPageActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonContentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must run before initViews, which uses the view fields it assigns.
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_common_content");
        initViews();

        return root;
    }

    private void initBinding() {
        mCommonLayout = binding.fragmentCommonContentLayout;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        mErrorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        shimmerLive = binding.includingShimmerLive.shimmerLive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is set here, before loadData, because loadData calls it directly.
        setPresenter(new CollectionPresenter(this, CollectionRemoteDataSource.newInstance(getContext())));

        //网络请求，加载数据
        loadData();
    }

    /**
     * Resets paging so the reload starts from the first page and its result replaces the current
     * list.
     */
    @Override
    public void onRefresh() {
        skip = 0;
        isFirstLoad = true;
        loadData();
    }

    /**
     * Only the overload that takes a View acts on a click.
     */
    @Override
    public void onItemClick(CollectionItem item, int position) {}
    @Override
    public void onItemClick(CollectionItem item, View view, int position) {
        Intent intent = null;
        // A collection is handed to the next screen as a sticky EventBus event, so it is still
        // there when that activity subscribes; a VOD item is passed instead as id and title
        // extras.
        if (mVideoType.equals("collections")) {
            intent = new Intent(mActivity, CollectionEpisodeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            final CollectionItemEvent event = new CollectionItemEvent();
            event.setCollectionItem(item);
            EventBus.getDefault().postSticky(event);
        }
        else if (mVideoType.equals("vod")) {
            intent = new Intent(mActivity, VideosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("videos_type", "videos_of_vod_content");
            intent.putExtra("sub_category_id", item.getId());
            intent.putExtra("sub_category_name", item.getTitle());
        }

        // For any other type no intent is built and nothing starts.
        if (intent == null) return;
        startActivity(intent);
    }

    @Override
    public void setPresenter(CollectionContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));

        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // Must run before the adapter is created so the adapter gets computed, non-null layout
        // params.
        initCoverParams();
        mAdapter = new CollectionAdapter();
        mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The shimmer stays until showCollectionContent hides it on the first response.
        showShimmerLive(true);
    }

    private void showShimmerLive(boolean isShow) {
        if (isShow) shimmerLive.setVisibility(View.VISIBLE);
        else        shimmerLive.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        if (isHidden() || isDetached() || isRemoving()) return false;
        return mPageActive;
    }

    /**
     * Cover width is the screen width minus a 16dp margin on each side, and height keeps 16:9 with
     * integer division. Example: with a 1080px screen and a 48px margin, the width is 984 and the
     * height is 984*9/16 = 553.
     */
    private void initCoverParams() {
        WindowManager wm = mActivity.getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point windowSize = new Point();
        display.getSize(windowSize);

        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int coverWidth = windowSize.x - 2 * margin;
        int coverHeight = coverWidth * 9 / 16;

        mCoverParentParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        mCoverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }

    @Override
    public void showLoadingIndicator(final boolean b) {
        // Posting to the UI thread lets the presenter call this from any thread. Hiding also stops
        // the swipe-refresh spinner, so both the pull and the bottom bar end together.
        mActivity.runOnUiThread(() -> {
            if (b) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCollectionContent(CommonResponse<CollectionItem> response) {
        L.i(LOG_TAG + " >>showCollectionContent");
        showShimmerLive(false);
        if (response.isSuccess()) {
            List<CollectionItem> collections = response.getDataList();
            if (collections == null) {
                mAdapter.setLoadMore(false);
            } else {
                if (collections.size() < 6) {
                    mAdapter.setLoadMore(false);
                } else {
                    mAdapter.setLoadMore(true);
                    skip = skip + take;
                }

                if (isFirstLoad) {
                    mAdapter.setCollections(collections);
                    isFirstLoad = false;
                } else {
                    mAdapter.addCollections(collections);
                }
            }
        } else {
            // On failure the method returns before checkEmpty, so the error layout keeps its
            // previous state; a re-login error code also closes the host activity.
            Utils.toastMsg(mActivity, response.getErrorMessages());
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
            return;
        }
        checkEmpty();
    }

    @Override
    public void showCollectionNext() {
        L.e(LOG_TAG + " !!showCollectionNext");
        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    private void checkEmpty() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mErrorLayout.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Both branches send the same paging values; the VOD call also passes true as its last
     * argument.
     */
    private void loadData() {
        L.i(LOG_TAG + " === loadData ===");
        if (mVideoType.equals("collections")) {
            L.i(LOG_TAG + " API.VIDEOS_CONTENT_TYPE.COLLECTIONS");
            mPresenter.loadCollectionContent(Integer.valueOf(id), token, Integer.valueOf(subProfileId), deviceType,
                    skip, take);
        } else if (mVideoType.equals("vod")) {
            L.i(LOG_TAG + " API.VIDEOS_CONTENT_TYPE.VOD");
            mPresenter.loadVODContent(Integer.valueOf(id), token, Integer.valueOf(subProfileId), deviceType,
                    skip, take, true);
        }
    }

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Loads more only when scrolling stops at the last item and the adapter allows it.
            // Example: with 6 items, lastVisibleItem 5 gives 5+1 >= 6. When skip > 0, a visible
            // bottom bar means a page request is already running, so no second one is sent; when
            // skip is 0, the check is the refresh spinner instead.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 >= mAdapter.getItemCount() &&
                    mAdapter.isLoadMore()) {
                if (skip > 0) {
                    if (bottomLoading.getVisibility() != View.VISIBLE) {
                        loadData();
                    }
                } else {
                    if (!mRefreshLayout.isRefreshing()) {
                        loadData();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mManager.findLastVisibleItemPosition();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        // Makes isActive return false, so the view can tell a response arrived after teardown.
        mPageActive = false;
        if(mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }
}
