/*
 * Shows a list of live TV channels as either a one-column list with dividers or a two-column grid,
 * picking one by the video type passed to newInstance. onCreate reads that type, onCreateView
 * binds the views and builds the adapter and cover sizes, and onViewCreated creates the presenter
 * and starts the first load. The presenter reports back through showLoadingIndicator,
 * showLiveTVChannels or failedToShowChannels. Each of these hides the shimmer placeholder and
 * calls checkEmpty to show or hide the error layout. A swipe-to-refresh repeats the same load, and
 * tearing down the view cancels any pending request.
 */
package com.quarania.streamview.views.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.LiveTVAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.contact.LiveTVContact;
import com.quarania.streamview.data.presenter.LiveTVPresenter;
import com.quarania.streamview.data.remote.LiveTVRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentCommonContentBinding;

public class LiveTVFragment extends BaseFragment implements LiveTVContact.View,
                                                SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<LiveTVChannelItem> {

    private static String LOG_TAG = "LiveTVFragment";
    FragmentCommonContentBinding binding;

    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    ProgressBarIndeterminate bottomLoading;
    RelativeLayout errorLayout;

    private LiveTVContact.Presenter mPresenter;
    private LiveTVAdapter mAdapter;
    private LinearLayoutManager mLinearManager;
    private GridLayoutManager mGridManager;
    /**
     * Holds "live_tv" or "home_live". It picks the layout manager, the shimmer placeholder and the
     * presenter call, so initViews, doBusiness and both result callbacks all branch on it the same
     * way.
     */
    private String mVideoType;
    /**
     * Both cover params share one width and height. They are computed once in initViews and handed
     * to the adapter, which sizes every cover from them.
     */
    private FrameLayout.LayoutParams mCoverParams;
    private LinearLayout.LayoutParams mCoverParentParams;
    ShimmerFrameLayout shimmerLive,shimmerHomeLive;

    /**
     * The type goes into the arguments bundle under the key "live_tv", which is the key onCreate
     * reads back.
     */
    public static LiveTVFragment newInstance(String videoType) {
        LiveTVFragment fragment = new LiveTVFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_tv", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        Bundle bundle = getArguments();
        if (bundle != null) {
            mVideoType = bundle.getString("live_tv");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself.
        binding = FragmentCommonContentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // Must run before initViews, which uses the view fields that initBinding assigns.
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_common_content");

        initViews();

        return root;
    }

    private void initBinding() {
        mCommonLayout = binding.fragmentCommonContentLayout;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        shimmerLive = binding.includingShimmerLive.shimmerLive;
        shimmerHomeLive = binding.includingShimmerHomeLive.shimmerHomeLive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is built only after the views exist. This lets doBusiness start a load
        // whose callbacks can safely touch the adapter and layouts.
        setPresenter(new LiveTVPresenter(this,
                LiveTVRemoteDataSource.newInstance(mActivity)));

       doBusiness();
    }

    @Override
    public void onRefresh() {
        doBusiness();
    }

    @Override
    public void onItemClick(LiveTVChannelItem item, View view, int position) {
        sendPageInfo(String.valueOf(item.getId()), item.getChannelName());

        int vId = view.getId();
        // Only a tap on the cover opens the detail screen; taps on other child views just send the
        // page info above.
        if (vId == R.id.cover) {
            Intent intent = new Intent(mActivity, VideoDetailActivity.class);
            // With CLEAR_TOP, an existing VideoDetailActivity in the task is brought forward and
            // the activities above it are closed, so no second copy is stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Prefers the id of the channel's nested video and falls back to the channel's own id
            // when there is none; the cover image is only passed when that video exists.
            if (item.getVideo() != null) {
                intent.putExtra("videoID", String.valueOf(item.getVideo().getId()));
            } else {
                intent.putExtra("videoID", String.valueOf(item.getId()));
            }
            intent.putExtra("name", item.getChannelName());
            if (item.getVideo() != null) {
                intent.putExtra("video_cover", item.getVideo().getDefaultImage());
            }
            startActivity(intent);
        }

    }

    @Override
    public void onItemClick(LiveTVChannelItem item, int postion) {

    }

    @Override
    public void setPresenter(LiveTVContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new LiveTVAdapter();

        // The linear list gets a divider and full-width covers. The grid gets two columns and
        // half-width covers, and the adapter is given type 1.
        if (mVideoType.equals("live_tv")) {
            showShimmerLive(true);
            mLinearManager = new LinearLayoutManager(mActivity);
            mRecyclerView.setLayoutManager(mLinearManager);

            mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
            initLinearParams();
        } else if (mVideoType.equals("home_live")) {
            showShimmerHomeLive(true);
            mGridManager = new GridLayoutManager(mActivity, 2);
            mRecyclerView.setLayoutManager(mGridManager);

            initGridParams();
            mAdapter.setType(1);
        }
        // Both branches must have set the cover params before this line, because the adapter takes
        // them as they stand.
        mAdapter.setCoverParams(mCoverParentParams, mCoverParams);

        mAdapter.setOnClickListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * For example, a 1080 px wide display with dp_16 resolving to 48 px gives a width of 1080 - 96
     * = 984 and a 16:9 height of 984 * 9 / 16 = 553, with integer division dropping the half
     * pixel.
     */
    private void initLinearParams() {
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        int coverLeftAndRightMargin =
                (int) mActivity.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int coverWidth = size.x - (coverLeftAndRightMargin * 2);
        int coverHeight = (coverWidth * 9) / 16;

        mCoverParentParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        mCoverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }

    /**
     * Three margins are taken off: left, between the columns and right. With 1080 px and dp_8 at
     * 24 px the width is (1080 - 72) / 2 = 504, and the height is 504 * 9 / 16 = 283.
     */
    private void initGridParams() {
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        int coverLeftAndRightMargin =
                (int) mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int coverWidth = (size.x - (coverLeftAndRightMargin * 3)) / 2;
        int coverHeight = (coverWidth * 9) / 16;

        mCoverParentParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        mCoverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }

    private void doBusiness() {
        L.i(LOG_TAG + " == doBusiness ==");
        if (mVideoType.equals("live_tv")) {
            // The shimmer appears only when nothing is loaded yet. A refresh over existing rows
            // keeps them on screen and relies on the swipe spinner instead.
            if (mAdapter != null && mAdapter.getItemCount() == 0) {
                showShimmerLive(true);
            }
            mPresenter.loadTVChannels(id, token, subProfileId, deviceType);
        } else if (mVideoType.equals("home_live")) {
            if (mAdapter != null && mAdapter.getItemCount() == 0) {

                showShimmerHomeLive(true);
            }
            mPresenter.loadHomeTabTVChannels(id, token, subProfileId, deviceType);
        }
    }
    /**
     * Showing the shimmer also hides the error layout, so the two never appear together; hiding it
     * leaves the error layout for checkEmpty to decide.
     */
    private void showShimmerLive(boolean show){
        if(show){
            errorLayout.setVisibility(View.GONE);
            shimmerLive.setVisibility(View.VISIBLE);
        }else {
            shimmerLive.setVisibility(View.GONE);
        }
    }
    private void showShimmerHomeLive(boolean show){
        if(show){
            errorLayout.setVisibility(View.GONE);
            shimmerHomeLive.setVisibility(View.VISIBLE);
        }else {
            shimmerHomeLive.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Reports true only while the fragment is not hidden, detached or being removed.
        return !isHidden() && !isDetached() && !isRemoving();
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posts to the UI thread, so the presenter may call this from any thread.
        mActivity.runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE){
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Ending a load also stops the swipe spinner if a pull-to-refresh started it.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showLiveTVChannels(LiveTVCluster liveTVCluster) {
        L.i(LOG_TAG + " >>showLiveTVChannels");
        if(mVideoType.equals("live_tv")){
            showShimmerLive(false);
        }else if (mVideoType.equals("home_live")){
            showShimmerHomeLive(false);
        }
        // On success the adapter gets the new channel items; on failure the existing items stay
        // and only a toast is shown.
        if (liveTVCluster.isSuccess()) {
            mAdapter.setVideosItems(liveTVCluster.getChannelItems());
        } else {
            Utils.toastMsg(mActivity, liveTVCluster.getErrorMessages());

            // When the error code means a new login is needed, the hosting activity is closed.
            if (Utils.isReLogin(mActivity, liveTVCluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        // After a failed response the error layout shows only if no channels were loaded before.
        checkEmpty();
    }

    @Override
    public void failedToShowChannels() {
        L.e(LOG_TAG + " !!failedToShowChannels");
        if(mVideoType.equals("live_tv")){
            showShimmerLive(false);
        }else if (mVideoType.equals("home_live")){
            showShimmerHomeLive(false);
        }
        // A network failure leaves earlier rows in place, so the error layout appears only when
        // the list is still empty.
        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Toggles the error layout purely on the adapter's item count: any items hide it, and zero
     * items or a null adapter show it.
     */
    private void checkEmpty() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        // Cancels any pending load when the view hierarchy goes away; the presenter is kept for a
        // later view.
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

}
