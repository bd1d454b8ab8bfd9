/*
 * Lists market items in a single column whose image covers fill the width, and opens a tapped
 * item's image full screen in a dialog. onCreateView binds the views and builds the adapter,
 * onViewCreated creates the presenter and loads the items, and the presenter answers through
 * showLoadingIndicator, showMarkets or failedToShowMarkets. Each answer hides the shimmer and lets
 * checkEmpty decide on the error layout. The list reloads on a swipe and whenever the fragment is
 * shown again after being hidden. A configuration change recomputes the cover size for the new
 * display width.
 */
package com.quarania.streamview.views.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.MarketAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.contact.MarketContact;
import com.quarania.streamview.data.presenter.MarketPresenter;
import com.quarania.streamview.data.remote.MarketRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentCommonContentBinding;

import java.util.List;

public class MarketFragment extends BaseFragment implements MarketContact.View,
        SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<MarketItem> {

    private static String LOG_TAG = "MarketFragment";

    FragmentCommonContentBinding binding;

    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    ProgressBarIndeterminate bottomLoading;
    RelativeLayout mErrorLayout;
    ShimmerFrameLayout shimmerLive;

    /**
     * Set in onAttach and used by every method that needs a context or the UI thread.
     */
    private Activity mActivity;
    private MarketContact.Presenter mPresenter;
    private MarketAdapter mAdapter;
    private LinearLayoutManager mManager;
    private FrameLayout.LayoutParams mCoverParams;
    private LinearLayout.LayoutParams mCoverParentParams;
    /**
     * Turns true in onCreate and false in onDestroyView, and isActive folds it in, so it reports
     * false once the view is gone.
     */
    private boolean mPageActive = true;

    /**
     * The type is stored under "live_tv", but this class never reads it back.
     */
    public static MarketFragment newInstance(String videoType) {
        MarketFragment fragment = new MarketFragment();
        Bundle bundle = new Bundle();
        bundle.putString("live_tv", videoType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        L.i(LOG_TAG + " onAttach");
        // Uses the attached context when it is an Activity and otherwise falls back to
        // getActivity().
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");

        mPageActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommonContentBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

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
        shimmerLive=binding.includingShimmerLive.shimmerLive;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPresenter(new MarketPresenter(this,
                MarketRemoteDataSource.newInstance(mActivity)));

        loadMarkets();
    }

    @Override
    public void onRefresh() {
        loadMarkets();
    }

    private void loadMarkets() {
        L.i(LOG_TAG + " == loadMarkets ==");
        // Guards against a refresh or onHiddenChanged arriving before onViewCreated has set the
        // presenter.
        if (mPresenter != null) {
            mPresenter.loadMarkets(id, token, subProfileId, deviceType);
        }
    }

    @Override
    public void onItemClick(MarketItem item, View view, int position) {
        // A tap on any child view of an item opens that item's image in the full-screen dialog.
        showFullImage(item.getImage());

    }

    @Override
    public void onItemClick(MarketItem item, int postion) {

    }

    @Override
    public void setPresenter(MarketContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Cover params must exist before the adapter is given them.
        initCoverParams();
        mAdapter = new MarketAdapter();
        mAdapter.setCoverParams(mCoverParentParams, mCoverParams);

        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // The shimmer is shown while the first load runs; showMarkets or failedToShowMarkets hides
        // it.
        showShimmerLive(true);
    }

    /**
     * For example, a 1080 px display with dp_16 at 48 px gives a width of 984 and a 5:6 height of
     * 984 * 5 / 6 = 820.
     */
    private void initCoverParams() {
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        int coverLeftAndRightMargin =
                (int) mActivity.getResources().getDimensionPixelSize(R.dimen.dp_16);
        int coverWidth = size.x - (coverLeftAndRightMargin * 2);
        int coverHeight = (coverWidth * 5) / 6;

        mCoverParentParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        mCoverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }
    private void showShimmerLive(boolean show){
        if(show){
            shimmerLive.setVisibility(View.VISIBLE);
        }else {
            shimmerLive.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a cancellable dialog whose close button dismisses it and whose image view is filled
     * from the given URL.
     */
    private void showFullImage(final String imageUrl) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_full_image);
        ImageView close = dialog.findViewById(R.id.close_btn);
        close.setOnClickListener(view -> dialog.dismiss());

        ImageView banner = dialog.findViewById(R.id.image);
        Utils.showAdImage(imageUrl, banner);

        dialog.show();
    }

    @Override
    public boolean isActive() {
        // Reports true only while the fragment is not hidden, detached or being removed and its
        // view has not been destroyed.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posts to the UI thread so callers on any thread can switch the indicator; turning it off
        // also stops the swipe spinner.
        mActivity.runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE){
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
    public void showMarkets(List<MarketItem> items) {
        L.i(LOG_TAG + " >>showMarkets");
        showShimmerLive(false);
        // A null or empty result leaves the adapter's current items untouched rather than clearing
        // them.
        if (items != null && items.size() > 0) {
            mAdapter.setMarkets(items);
        }
        checkEmpty();
    }

    @Override
    public void failedToShowMarkets() {
        L.e(LOG_TAG + " !!failedToShowMarkets");
        showShimmerLive(false);
        // After a failure the error layout shows only when no items were loaded before.
        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Any items hide the error layout, and zero items or a null adapter show it.
     */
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
        // Reloads each time the fragment becomes visible again.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i(LOG_TAG + " onConfigurationChanged");

        // Recomputes the cover size from the new display width, then pushes it to the adapter and
        // asks it to redraw.
        initCoverParams();
        if (mAdapter != null) {
            mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
            mAdapter.updateUI();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");

        // Marks the page inactive before cancelling, so isActive turns false from here on.
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

}
