/*
 * Shows the user's wish list as a three-column grid of video covers and lets the user remove
 * entries one at a time or all at once. onCreateView inflates the binding and wires the grid.
 * onViewCreated then creates the presenter and starts the first load. The presenter calls back
 * into the View methods here: showWishList or failedToShowWishList hides the placeholder shimmer,
 * and the delete callbacks update the adapter. After each list or delete result, checkEmpty
 * toggles the empty-state layout from the adapter's item count. Every load and delete request
 * sends the ID, TOKEN and SUB_PROFILE values read from shared preferences.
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
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.bean.WishListCluster;
import com.quarania.streamview.data.contact.WishListContact;
import com.quarania.streamview.data.presenter.WishListPresenter;
import com.quarania.streamview.data.remote.WishListRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.VideoDetailActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentCommonContentBinding;

import java.util.List;

/**
 * Acts as the presenter's view, the pull-to-refresh listener, and the click and long-click
 * listener for the grid's VideoItem rows.
 */
public class WishListFragment extends BaseFragment implements WishListContact.View, SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<VideoItem>, OnItemLongClickListener<VideoItem> {

    private static final String LOG_TAG = "WishListFragment";
    private WishListContact.Presenter mPresenter;

    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    TextView clearAllBtn;
    LinearLayout shimmerGrid;
    private WishListAdapter mAdapter;
    private GridLayoutManager mManager;
    private LinearLayout.LayoutParams mCoverParams;
    private RecyclerView.LayoutParams mLayoutParams;

    private boolean isFirstLoad = true;
    /**
     * Adapter position of the row to remove when a single delete succeeds. -1 means the position
     * is unknown, so deleteItemSuccess reloads the whole list instead.
     */
    private int mDeleteItemPosition = -1;
    /**
     * Number of single-item deletes the user has confirmed that have not yet had a reply. Both
     * delete callbacks decrement it, and each clamps it at 0.
     */
    private int mPendingDeletes = 0;
    /**
     * Part of isActive. onDestroyView clears it, and onCreate and onCreateView set it again, so a
     * recreated view reports active.
     */
    private boolean mPageActive = true;

    FragmentCommonContentBinding binding ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        mPageActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Set again here because a fragment can get a new view after onDestroyView without passing
        // through onCreate.
        mPageActive = true;
        binding = FragmentCommonContentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // Must run before initViews, which uses the view fields that initBinding copies out of the
        // binding.
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_common_content");
        initViews();

        return view;
    }


    /**
     * Copies the binding's views into fields so the rest of the class can reach them without going
     * through the binding.
     */
    private void initBinding()
    {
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
        // The presenter must exist before loadData, which calls it directly. A new presenter is
        // created each time a view is created.
        setPresenter(new WishListPresenter(this, WishListRemoteDataSource.newInstance(mActivity)));
        loadData();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is shown, attached and not being removed, and its view has
        // not been destroyed.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(final boolean show) {
        // Runs on the UI thread, so it may be called from any thread. Showing only reveals the
        // bottom bar. Hiding also stops the pull-to-refresh spinner if it is running.
        mActivity.runOnUiThread(() -> {
            if(show) {
                if(bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                if(mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showWishList(WishListCluster dataCluster) {
        L.i(LOG_TAG + " >>showWishList");
        // A freshly loaded list makes any saved row index stale, so the index is dropped.
        mDeleteItemPosition = -1;
        showShimmerGrid(false);
        if(dataCluster.isSuccess()) {
            List<VideoItem> dataList = dataCluster.getDataList();
            if(dataList != null && dataList.size() > 0) {
                mAdapter.setData(dataList);
                clearAllBtn.setVisibility(View.VISIBLE);
            } else {
                mAdapter.clearAll();
                clearAllBtn.setVisibility(View.GONE);
            }
        } else {
            mAdapter.clearAll();
            clearAllBtn.setVisibility(View.GONE);
            Utils.toastMsg(mActivity, dataCluster.getErrorMessages());
            // When Utils.isReLogin accepts the error code, the host activity is closed after the
            // toast.
            if(Utils.isReLogin(mActivity, dataCluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        checkEmpty();
    }

    @Override
    public void failedToShowWishList() {
        L.e(LOG_TAG + " !!failedToShowWishList");
        showShimmerGrid(false);
        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void deleteItemSuccess(WishListCluster updateWishListCluster) {
        L.i(LOG_TAG + " >>deleteItemSuccess");
        // Clamped at 0 so that an extra callback cannot push the count below zero.
        mPendingDeletes = Math.max(0, mPendingDeletes - 1);
        if(updateWishListCluster.isSuccess()) {
            Utils.toastMsg(mActivity, updateWishListCluster.getMessage());
            // The local row is removed only after the server reports success, using the position
            // saved when the delete was confirmed, or the list is reloaded if that position is unknown.
            if(mDeleteItemPosition >= 0) {
                mAdapter.removeItem(mDeleteItemPosition);
            } else {
                loadData();
            }
        } else {
            Utils.toastMsg(mActivity, updateWishListCluster.getErrorMessages());
            if(Utils.isReLogin(mActivity, updateWishListCluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Reset whatever the outcome, so a later reply cannot reuse this position.
        mDeleteItemPosition = -1;
        checkEmpty();
    }

    @Override
    public void failedToDeleteItem() {
        L.e(LOG_TAG + " !!failedToDeleteItem");
        // A network failure leaves the row in the grid. Only the bookkeeping is undone and the
        // user is told.
        mPendingDeletes = Math.max(0, mPendingDeletes - 1);
        mDeleteItemPosition = -1;
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void deleteAll(WishListCluster updateWishListCluster) {
        L.i(LOG_TAG + " >>deleteAll");
        if(updateWishListCluster.isSuccess()) {
            Utils.toastMsg(mActivity, updateWishListCluster.getMessage());
            // The adapter is emptied locally without reloading from the server.
            mAdapter.clearAll();
        } else {
            Utils.toastMsg(mActivity, updateWishListCluster.getErrorMessages());
            if(Utils.isReLogin(mActivity, updateWishListCluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        checkEmpty();
    }

    @Override
    public void failedToDeleteAll() {
        L.e(LOG_TAG + " !!failedToDeleteAll");
        // The grid and the empty-state layout are left as they were, so the list stays on screen.
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    @Override
    public void setPresenter(WishListContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mRefreshLayout.setOnRefreshListener(this);
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        clearAllBtn.setOnClickListener(mClickListener);

        // This must match columnCount in initLayoutParams, otherwise the computed item widths won't
        // fill the grid.
        int spanCount = 3;
        mManager = new GridLayoutManager(mActivity, spanCount);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        initLayoutParams();
        mAdapter = new WishListAdapter();
        mAdapter.setParams(mLayoutParams, mCoverParams);
        mAdapter.setOnClickListener(this);
        mAdapter.setOnLongClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The shimmer stays visible until showWishList or a network failure hides it.
        showShimmerGrid(true);
    }

    // Three items per row; cover height is 4/3 of its width
    private void initLayoutParams() {
        WindowManager wm = mActivity.getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Worked example: with an 8 px margin on a 1080 px wide display, totalMargin = 8 × 2 × 4 =
        // 64, itemWidth = (1080 − 64) / 3 = 338, and itemHeight = 338 × 4 / 3 = 450.
        int totalMargin = margin * 2 * 4;
        int columnCount = 3;
        // Integer division drops any remainder, so the three items can fall a few pixels short of
        // the full width.
        int itemWidth = (point.x - totalMargin) / columnCount;
        // Multiplying before dividing keeps precision. itemWidth / 3 × 4 would lose the remainder
        // first.
        int itemHeight = itemWidth * 4 / 3;
        mLayoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(margin, margin, margin, margin);
        // The cover gets a fixed width and height, while the row itself only fixes its width and
        // lets its height wrap the cover plus whatever the adapter puts below it.
        mCoverParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }

    private void showShimmerGrid(boolean show) {
        if(show) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    private void checkEmpty() {
        // A null adapter, before initViews has run, counts as empty and shows the error layout.
        if(mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty. Clicks are handled in the overload that also receives the cover view.
     */
    @Override
    public void onItemClick(VideoItem videoItem, int pos) {

    }

    @Override
    public void onItemClick(VideoItem videoItem, View cover, int position) {
        sendSelectContentInfo(videoItem.getAdminVideoId(), videoItem.getTitle());
        Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
        // If VideoDetailActivity is already in the task, the activities above it are cleared and
        // that instance receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoID", videoItem.getAdminVideoId());
        intent.putExtra("name", videoItem.getTitle());
        // TextUtils.isEmpty treats null and "" alike, so the default image is used whenever there
        // is no mobile image.
        if (!TextUtils.isEmpty(videoItem.getMobileImage())) {
            intent.putExtra("video_cover", videoItem.getMobileImage());
        } else {
            intent.putExtra("video_cover", videoItem.getDefaultImage());
        }
        mActivity.startActivity(intent);
    }

    /**
     * Left empty. Long clicks are handled in the overload that also receives the cover view.
     */
    @Override
    public void onItemLongClick(VideoItem videoItem, int position) {

    }

    @Override
    public void onItemLongClick(final VideoItem videoItem, View cover, final int position) {
        new AlertDialog.Builder(mActivity, R.style.AppTheme_Dialog)
                .setMessage(String.format(
                        mActivity.getResources().getString(R.string.remove_item_from_wish_list),
                        videoItem.getTitle()))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The position is stored only once the user confirms, and deleteItemSuccess
                    // reads it to drop that row. It is kept only when no other delete is pending;
                    // otherwise the list is reloaded after the reply.
                    mPendingDeletes++;
                    // Worked example: on the first confirmation the count goes from 0 to 1 and the
                    // position is saved. If a second confirmation arrives before that reply, the
                    // count becomes 2 and the position becomes -1, so the next success reloads the
                    // list instead of removing a row that may have shifted.
                    mDeleteItemPosition = mPendingDeletes == 1 ? position : -1;
                    // The video is identified by its admin video id, passed as a string.
                    mPresenter.deleteWishListItem(
                            SharedPref.getKey(mActivity, "ID"),
                            SharedPref.getKey(mActivity, "TOKEN"),
                            SharedPref.getKey(mActivity, "SUB_PROFILE"),
                            "android",
                            String.valueOf(videoItem.getAdminVideoId()), "");
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Only the clear-all button is handled. Clicks from any other view id are ignored.
     */
    View.OnClickListener mClickListener = v -> {
        if (v.getId() == R.id.clear_all_btn) {
            clearAll();
        }
    };

    private void clearAll() {
        L.i(LOG_TAG + " == clearAll ==");
        // No dialog is shown when there is nothing to clear, including before the adapter exists.
        if(mAdapter == null || mAdapter.getItemCount() == 0) {
            return;
        }
        new AlertDialog.Builder(mActivity, R.style.AppTheme_Dialog)
                .setMessage(mActivity.getResources().getString(R.string.clear_all_wish_list))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // The result arrives through deleteAll or failedToDeleteAll. Nothing changes
                    // locally until then.
                    mPresenter.deleteAllWishList(
                            SharedPref.getKey(mActivity, "ID"),
                            SharedPref.getKey(mActivity, "TOKEN"),
                            SharedPref.getKey(mActivity, "SUB_PROFILE"),
                            "android", "", "1");
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Pull-to-refresh and onHiddenChanged both go through this method to reload the list.
     */
    @Override
    public void onRefresh() {
        isFirstLoad = true;
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the fragment becomes visible again, so removals made elsewhere show
        // up.
        if(!hidden) {
            onRefresh();
        }
    }

    private void loadData() {
        L.i(LOG_TAG + " === loadData ===");
        // Results come back through showWishList or failedToShowWishList. The shimmer stays up
        // until one of them runs.
        mPresenter.loadWishList(
                SharedPref.getKey(mActivity, "ID"),
                SharedPref.getKey(mActivity, "TOKEN"),
                SharedPref.getKey(mActivity, "SUB_PROFILE"),
                "android", "0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        mPageActive = false;
        // Guarded because mPresenter is assigned only in onViewCreated. Outstanding requests are
        // cancelled as the view goes away, after isActive has already begun returning false.
        if(mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }
}
