/*
 * Shows the signed-in profile's watched-video history as a three-column grid. From it the user can
 * open an item, delete one item after a long-press confirmation, or clear the whole list.
 * onViewCreated builds a VideoHistoryPresenter over a remote data source and starts a load.
 * Results come back through the contract callbacks (showVideoHistory, deleteItemSuccess, deleteAll
 * and their failure variants); each one updates the adapter and then calls checkEmpty. Every
 * request reads ID, TOKEN and SUB_PROFILE from SharedPref, and onDestroyView cancels the pending
 * request and marks the page inactive.
 */
package com.quarania.streamview.views.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.WishListAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.listeners.OnItemLongClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.VideoHistoryCluster;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.VideoHistoryContact;
import com.quarania.streamview.data.presenter.VideoHistoryPresenter;
import com.quarania.streamview.data.remote.VideoHistoryRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.VideoDetailActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentCommonContentBinding;

import java.util.List;

public class VideoHistoryFragment extends BaseFragment implements VideoHistoryContact.View, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<VideoItem>,
        OnItemLongClickListener<VideoItem> {
    private static final String LOG_TAG = "VideoHistoryFragment";
    /**
     * Inflated in onCreateView; the view fields below are copied from it by initBinding, so they
     * are null until onCreateView has run.
     */
    FragmentCommonContentBinding binding;

    private boolean isFirstLoad = true;

    FrameLayout mCommonLayout;
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    TextView clearAllBtn;
    LinearLayout shimmerGrid;

    private VideoHistoryContact.Presenter mPresenter;

    private WishListAdapter mAdapter;

    private GridLayoutManager mManager;
    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    /**
     * Adapter position of the item whose deletion was last confirmed, stored before the request so
     * deleteItemSuccess knows which row to drop; -1 until the first confirmation.
     */
    private int mDeleteItemPosition = -1;

    /**
     * Cleared in onDestroyView and set again in onCreate; isActive needs it along with the
     * fragment's own state checks.
     */
    private boolean mPageActive = true;//Avoid update when the page have destroyed

    public VideoHistoryFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        mPageActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        binding = FragmentCommonContentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Must run before initViews, which uses every field initBinding assigns.
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_common_content");
        initViews();
        return view;
    }

    private void initBinding() {
        mCommonLayout = binding.fragmentCommonContentLayout;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        clearAllBtn = binding.clearAllBtn;
        shimmerGrid = binding.includingShimmerGrid.shimmerGrid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only once the view and adapter exist, so the load started just
        // after can deliver results into a ready grid.
        setPresenter(new VideoHistoryPresenter(this,
                VideoHistoryRemoteDataSource.newInstance(mActivity)));
        loadData();
    }


    @Override
    public boolean isActive() {
        // True only while the fragment is shown, attached, not being removed, and its view has not
        // been destroyed.
        return !this.isHidden() && !this.isDetached() && !this.isRemoving() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(boolean showLoading) {
        // Views may only be changed on the main thread, so the visibility changes are posted to it
        // whatever thread calls this.
        mActivity.runOnUiThread(() -> {
            if (showLoading) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding the loader also ends a swipe-to-refresh spinner, so a pull refresh
                // finishes through the same call as a normal load.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showVideoHistory(VideoHistoryCluster cluster) {
        L.i(LOG_TAG + " >>showVideoHistory");
        showShimmerGrid(false);
        // A failed result empties the grid and shows the server's error messages. If
        // Utils.isReLogin accepts the error code, the host activity is finished.
        if (cluster.isSuccess()) {
            List<VideoItem> videoList = cluster.getDataList();
            // A null or empty list counts as no history: the grid is cleared and Clear all is
            // hidden.
            if (videoList != null && videoList.size() > 0) {
                mAdapter.setData(videoList);
                clearAllBtn.setVisibility(View.VISIBLE);
            } else {
                mAdapter.clearAll();
                clearAllBtn.setVisibility(View.GONE);
            }
        } else {
            mAdapter.clearAll();
            clearAllBtn.setVisibility(View.GONE);
            Utils.toastMsg(mActivity, cluster.getErrorMessages());
            if (Utils.isReLogin(mActivity, cluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Runs after every branch, so the error layout appears whenever the adapter ends up with
        // no items.
        checkEmpty();
    }

    @Override
    public void failedToShowVideoHistory() {
        L.e(LOG_TAG + " !!failedToShowVideoHistory");
        showShimmerGrid(false);
        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void deleteItemSuccess(VideoHistoryCluster response) {
        L.i(LOG_TAG + " >>deleteItemSuccess");
        if (response.isSuccess()) {
            Utils.toastMsg(mActivity, response.getMessage());
            // Removes the row at the position saved when the delete dialog was confirmed, without
            // reloading the list.
            mAdapter.removeItem(mDeleteItemPosition);
        } else {
            Utils.toastMsg(mActivity, response.getErrorMessages());
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Called on success and failure alike, so removing the last row reveals the error layout.
        checkEmpty();

    }

    @Override
    public void failedToDeleteItem() {
        L.e(LOG_TAG + " !!failedToDeleteItem");
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void deleteAll(VideoHistoryCluster response) {
        L.i(LOG_TAG + " >>deleteAll");
        if (response.isSuccess()) {
            Utils.toastMsg(mActivity, response.getMessage());
            // On success the grid is emptied locally rather than reloaded from the server.
            mAdapter.clearAll();
        } else {
            Utils.toastMsg(mActivity, response.getErrorMessages());
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }
        checkEmpty();
    }

    @Override
    public void failedToDeleteAll() {
        L.e(LOG_TAG + " !!failedToDeleteAll");
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void setPresenter(VideoHistoryContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        clearAllBtn.setOnClickListener(mClickListener);

        // Three columns, which matches the division by 3 in initLayoutParams.
        mManager = new GridLayoutManager(mActivity, 3);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        initLayoutParams();
        mAdapter = new WishListAdapter();
        mAdapter.setParams(mLayoutParams, mCoverParams);
        mAdapter.setOnClickListener(this);
        mAdapter.setOnLongClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The shimmer placeholder stays until showVideoHistory or failedToShowVideoHistory hides
        // it.
        showShimmerGrid(true);
    }

    private void initLayoutParams() {
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        // getSize fills the display's usable size in pixels; only the width is used.
        wm.getDefaultDisplay().getSize(size);
        int mSpace = (int) mActivity.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Subtracts eight spacings from the screen width and splits the rest three ways; with a
        // 1080 px screen and mSpace of 8, that is (1080 - 64) / 3 = 338 px wide. The cover height
        // is 338 * 4 / 3 = 450 px in integer arithmetic, a 3:4 portrait shape.
        int mItemWidth = (size.x - 4 * 2 * mSpace) / 3;
        int mItemHeight = mItemWidth * 4 / 3;
        mLayoutParams = new RecyclerView.LayoutParams(mItemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Each cell gets mSpace on all four sides; the cover params share the cell width so image
        // and cell line up.
        mLayoutParams.setMargins(mSpace, mSpace, mSpace, mSpace);
        mCoverParams = new LinearLayout.LayoutParams(mItemWidth, mItemHeight);
    }

    private void showShimmerGrid(boolean isShow) {
        if (isShow) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    private void checkEmpty() {
        // A missing adapter is treated the same as an empty one.
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(VideoItem data, View view, int position) {
        // Reports the selected video before the detail screen opens.
        sendSelectContentInfo(data.getAdminVideoId(), data.getTitle());
        Intent mIntent = new Intent(getActivity(), VideoDetailActivity.class);
        // If VideoDetailActivity is already in the task, the activities above it are closed and
        // that instance is brought to the front instead of stacking a new one.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.putExtra("videoID", data.getAdminVideoId());
        mIntent.putExtra("name", data.getTitle());

        // The mobile image is preferred; the default image is passed when the mobile one is null
        // or empty.
        if (!TextUtils.isEmpty(data.getMobileImage())) {
            mIntent.putExtra("video_cover", data.getMobileImage());
        } else {
            mIntent.putExtra("video_cover", data.getDefaultImage());
        }

        mActivity.startActivity(mIntent);
    }

    @Override
    public void onItemClick(VideoItem data, int position) {

    }

    @Override
    public void onItemLongClick(VideoItem data, View view, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppTheme_Dialog);
        // String.format puts the item title into the resource's placeholder.
        builder.setMessage(String.format(mActivity.getResources().getString(R.string.remove_item_from_history), data.getTitle()))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Saved before the request goes out, because the success callback only
                    // receives the response, not the item.
                    mDeleteItemPosition = position;
                    mPresenter.deleteHistoryItem(SharedPref.getKey(mActivity, "ID"),
                            SharedPref.getKey(mActivity, "TOKEN"),
                            SharedPref.getKey(mActivity, "SUB_PROFILE"),
                            "android",
                            String.valueOf(data.getAdminVideoId()));
                    // Runs right after the request is started, without waiting for its result.
                    dialog.dismiss();
                }).setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).setCancelable(true).create().show();
    }

    @Override
    public void onItemLongClick(VideoItem data, int position) {

    }

    /**
     * Delete all
     */
    private void clearAll() {
        L.i(LOG_TAG + " == clearAll ==");
        // Nothing to clear, so no dialog is shown.
        if (mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AppTheme_Dialog);
        builder.setMessage(mActivity.getResources().getString(R.string.clear_all_history))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    mPresenter.deleteAllHistory(
                            SharedPref.getKey(mActivity, "ID"),
                            SharedPref.getKey(mActivity, "TOKEN"),
                            SharedPref.getKey(mActivity, "SUB_PROFILE"),
                            "android",
                            "1");
                    dialog.dismiss();
                }).setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss()).setCancelable(true).create().show();
    }

    /**
     * One listener serves the clear button; clicks from views with any other id are ignored.
     */
    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.clear_all_btn) {
            clearAll();
        }
    };

    @Override
    public void onRefresh() {
        // A pull refresh reloads the whole list; the spinner stops when
        // showLoadingIndicator(false) arrives.
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so the grid shows the server's
        // current history.
        if (!hidden) {
            onRefresh();
        }
    }

    /**
     * Load the video history
     */
    private void loadData() {
        L.i(LOG_TAG + " === loadData ===");
        // Credentials are read from SharedPref on every call, so a changed sub-profile takes
        // effect on the next load.
        mPresenter.loadVideoHistory(SharedPref.getKey(mActivity, "ID"),
                SharedPref.getKey(mActivity, "TOKEN"),
                SharedPref.getKey(mActivity, "SUB_PROFILE"),
                "android", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        // Set before cancelling, so isActive returns false from here on for any callback still in
        // flight.
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }
}
