/*
 * Shows the user's notifications in a pull-to-refresh list. onCreate binds the views, sets up the
 * toolbar, recycler and adapter, and creates a presenter over the remote data source. It then
 * requests the list with credentials read from SharedPref. The presenter answers through
 * showLoadingIndicator, onSuccess and onFailed, which fill the adapter and then let checkEmpty
 * switch the error layout. isActive tells the presenter whether the screen can still take results,
 * and onDestroy clears that flag and cancels the pending request.
 */
package com.quarania.streamview.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.NotificationListAdapter;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;
import com.quarania.streamview.data.contact.NotificationListContact;
import com.quarania.streamview.data.presenter.NotificationListPresenter;
import com.quarania.streamview.data.remote.NotificationListRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.util.List;

public class NotificationListActivity extends BaseActivity implements NotificationListContact.View, SwipeRefreshLayout.OnRefreshListener{
    private static final String LOG_TAG = "NotificationListActivity";
    private NotificationListContact.Presenter mPresenter;
    ActivityCollectionEpisodeBinding binding;

    Toolbar mToolbar;
    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    private LinearLayoutManager mManager;
    private NotificationListAdapter mAdapter;
    /**
     * Set to false in onDestroy; isActive reports it only while the activity is neither destroyed
     * nor finishing.
     */
    private boolean mPageActive = true;
    ShimmerFrameLayout shimmerLive;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initViews, which dereferences every view field assigned here.
        initBinding();

        sendPageInfo(LOG_TAG,"activity_collection_episode");
        initViews();
        // The presenter must exist before getNotifications runs, because that method silently does
        // nothing while mPresenter is null.
        setPresenter(new NotificationListPresenter(this, NotificationListRemoteDataSource.newInstance(getApplicationContext())));

        mPageActive = true;

        getNotifications();
    }

    private void initBinding(){
        mToolbar=binding.toolbar;
        mCommonLayout=binding.mainContainer;
        mRecyclerView=binding.recyclerView;
        mRefreshLayout=binding.swipeRefresh;
        errorLayout=binding.errorLayout;
        bottomLoading=binding.bottomLineLoading;
        shimmerLive=binding.shimmerLive.shimmerLive;
    }

    @Override
    public void showLoadingIndicator(final boolean show) {
        // View changes are posted to the main thread, so this can be called from any thread.
        // Hiding also stops the swipe spinner, so a pull-to-refresh ends together with the load.
        runOnUiThread(() -> {
            if (show){
                if (bottomLoading.getVisibility() != View.VISIBLE)
                    bottomLoading.setVisibility(View.VISIBLE);
            }else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSuccess(CommonResponse<NotificationItem> notificationCommonResponse) {
        L.i(LOG_TAG + " >>onSuccess");
        showShimmerLive(false);
        // When the response is not a success, the list is cleared and the error messages are
        // toasted. If Utils.isReLogin accepts the error code, the screen closes.
        if (notificationCommonResponse.isSuccess()){
            List<NotificationItem> dataList = notificationCommonResponse.getDataList();
            mAdapter.setData(dataList);
        }else {
            mAdapter.setData(null);
            Utils.toastMsg(NotificationListActivity.this, notificationCommonResponse.getErrorMessages());
            if (Utils.isReLogin(NotificationListActivity.this, notificationCommonResponse.getErrorCode()))
                finish();
        }
        checkEmpty();
    }

    @Override
    public void onFailed() {
        L.e(LOG_TAG + " !!onFailed");
        showShimmerLive(false);
        // Clearing the adapter here makes checkEmpty show the error layout instead of stale items.
        mAdapter.setData(null);
        Utils.toastMsg(NotificationListActivity.this, getResources().getString(R.string.error_text));
        checkEmpty();
    }

    @Override
    public void setPresenter(NotificationListContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        // getSupportActionBar is only non-null after setSupportActionBar on the line above.
        getSupportActionBar().setTitle(getResources().getString(R.string.notification));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        mToolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.white));
        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new NotificationListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The shimmer stays visible until the first onSuccess or onFailed hides it. Later
        // pull-to-refresh requests never show it again.
        showShimmerLive(true);
    }
    private void showShimmerLive(boolean status) {
        if (status)
            shimmerLive.setVisibility(View.VISIBLE);
        else
            shimmerLive.setVisibility(View.GONE);
    }
    @Override
    public boolean isActive() {
        // Returns false as soon as the activity is finishing, even before onDestroy has cleared
        // mPageActive.
        if (isDestroyed() || isFinishing())
            return false;
        else
            return mPageActive;
    }

    //check is list empty
    private void checkEmpty(){
        // The error layout is visible when the adapter is missing or holds no items, so both the
        // failure path and an empty successful list show it.
        if (mAdapter != null && mAdapter.getItemCount()>0)
            errorLayout.setVisibility(View.GONE);
        else
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Only re-requests the data; the spinner is turned off when the presenter calls
        // showLoadingIndicator(false).
        getNotifications();
    }

    private void getNotifications(){
        L.i(LOG_TAG + " === getNotifications ===");
        if (mPresenter != null){
            // The values are read fresh from SharedPref on each call, so a refresh uses the
            // currently stored ID, token, sub-profile and FCM token. The platform is always sent
            // as "android".
            mPresenter.getNotifications(
                    SharedPref.getKey(getApplicationContext(), "ID"),
                    SharedPref.getKey(getApplicationContext(), "TOKEN"),
                    SharedPref.getKey(getApplicationContext(), "SUB_PROFILE"),
                    "android",
                    SharedPref.getKey(getApplicationContext(), "FCM_TOKEN")
            );
        }
    }

    //Activity Destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();

        L.i(LOG_TAG + " >>onDestroy");

        // The flag is cleared before cancelling, so any callback that still arrives sees isActive
        // return false.
        mPageActive = false;

        if (mPresenter != null)
            mPresenter.cancelRequest();
    }
}
