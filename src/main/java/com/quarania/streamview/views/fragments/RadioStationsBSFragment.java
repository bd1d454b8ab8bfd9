/*
 * Shows a list of radio stations and hands the chosen station to the hosting MainBSActivity for
 * playback. RadioStationsPresenter loads the list and reports back through the view callbacks. A
 * load starts when the view is created, on pull-to-refresh and whenever the fragment is shown
 * again, but only if the "live_tv" argument is "radio". A row click only records the choice and
 * posts "CHECK_FIRST_OPEN" on the "activity_control" bus. Player events on that same bus then
 * start the radio and update each row's playing status and the footer. mCurrentRadioPosition is
 * the state shared by clicks, activity events and adapter rows.
 */
package com.quarania.streamview.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.RadioStationAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.data.contact.RadioStationContact;
import com.quarania.streamview.data.presenter.RadioStationsPresenter;
import com.quarania.streamview.data.remote.RadioStationsRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.services.LiveDataBus;
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentRadioBsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, the refresh listener and the adapter's click listener, so one
 * instance receives loaded data, pull-to-refresh and row clicks.
 */
public class RadioStationsBSFragment extends BaseFragment implements RadioStationContact.View,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemClickListener<RadioStationItem> {
    private static String LOG_TAG = "RadioStationsBSFragment";

    /**
     * Channel "activity_control", used both to post "CHECK_FIRST_OPEN" after a click and to
     * receive player events; it is created in onCreate via notificationObserver, so onItemClick
     * relies on onCreate having run first.
     */
    private LiveDataBus.BusMutableLiveData<String> activityLiveData;
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;

    FrameLayout mCommonLayout;

    RecyclerView mRecyclerView;

    private RadioStationAdapter mAdapter;

    private LinearLayoutManager mManager;

    /**
     * Cover sizes passed to the adapter: screen width minus two margins, at a 16:9 ratio,
     * recomputed on configuration change and on each successful load.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    private RadioStationContact.Presenter mPresenter;

    private boolean mPageActive = true;

    /**
     * Read from the "live_tv" argument in onAttach; onViewCreated, onRefresh and showRadioStations
     * call equals on it, so the fragment must be built through newInstance with a non-null type.
     */
    private String mVideoType;

    FragmentRadioBsBinding binding;
    ShimmerFrameLayout shimmerLive;

    SwipeRefreshLayout mRefreshLayout;

    ProgressBarIndeterminate bottomLoading;

    RelativeLayout mErrorLayout;
    private Activity mActivity;
    /**
     * -1 means no station has been chosen yet; clicks and "PROGRESS" events set it, and it is used
     * as the row index for setPlayingStatus.
     */
    private int mCurrentRadioPosition = -1;
    private RadioStationItem mCurrentRadioStationItem;
    /**
     * Lets "PROGRESS" mark a row as playing only once per fragment instance, so later progress
     * ticks leave the row's status alone.
     */
    private boolean isFirstUpdateUI = true;

    public static RadioStationsBSFragment newInstance(String videoType) {
        RadioStationsBSFragment radioStationFragment = new RadioStationsBSFragment();

        Bundle args = new Bundle();
        // Stored under "live_tv", the same key onAttach reads back.
        args.putString("live_tv", videoType);
        radioStationFragment.setArguments(args);

        return radioStationFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        L.i(LOG_TAG + " onAttach");
        // Keeps the Activity for resources, SharedPref and runOnUiThread; falls back to
        // getActivity when the context is not an Activity.
        if (context instanceof Activity){
            mActivity =(Activity) context;
        } else {
            mActivity = getActivity();
        }

        // Arguments are read here, before onViewCreated needs mVideoType to decide whether to
        // load.
        Bundle args = getArguments();
        if (args != null) {
            mVideoType = args.getString("live_tv");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        mPageActive = true;

        // Registers the activity-event observer as early as onCreate, so events are handled for
        // the whole lifecycle bound to this fragment.
        notificationObserver();

        notificationLiveData = LiveDataBus.getInstance().with("notification_control",
                String.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentRadioBsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Must run before initViews, which uses every view field this assigns.
        initBinding();

        sendPageInfo(LOG_TAG, "fragment_radio");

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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each view and cancelled in onDestroyView; the stored "ID"
        // and "TOKEN" values go with each load request.
        setPresenter(new RadioStationsPresenter(this, RadioStationsRemoteDataSource.newInstance(getContext())));
        if (mVideoType.equals("radio")) {
            mPresenter.loadRadioStations(SharedPref.getKey(mActivity, "ID"),  SharedPref.getKey(mActivity, "TOKEN"));
        }
    }

    @Override
    public void onRefresh() {
        // get updated list
        if (mVideoType.equals("radio")) {
            mPresenter.loadRadioStations(SharedPref.getKey(mActivity, "ID"),  SharedPref.getKey(mActivity, "TOKEN"));
        }
    }

    @Override
    public void onItemClick(RadioStationItem item, int position) {

    }

    /**
     * Playback is not started here: the position and item are saved, and prepareRadio uses them
     * later when the activity answers with "CONNECTED".
     */
    @Override
    public void onItemClick(RadioStationItem radioStationItem, View view, int adapterPosition) {
        L.i(LOG_TAG + " == onItemClick ==");
        L.i(LOG_TAG + " position: " + adapterPosition + ", status: " + radioStationItem.getRadioStatus());

        mCurrentRadioPosition = adapterPosition;
        mCurrentRadioStationItem = radioStationItem;

        activityLiveData.postValue("CHECK_FIRST_OPEN");
    }

    /**
     * Sends the last clicked item to the activity and starts it; when the thumbnail is null or
     * empty, TextUtils.isEmpty makes the logo the image instead.
     */
    private void prepareRadio (){
        L.i(LOG_TAG + " >>prepareRadio");
        if(getActivity() instanceof MainBSActivity) {
            if (mCurrentRadioStationItem != null) {
                String radioThumbnailUrl = mCurrentRadioStationItem.getThumbnail();
                if (TextUtils.isEmpty(radioThumbnailUrl)) {
                    radioThumbnailUrl = mCurrentRadioStationItem.getLogo();
                }

                ((MainBSActivity) getActivity()).updateRadioInfo(
                        mCurrentRadioStationItem,
                        mCurrentRadioStationItem.getRadioStation(),
                        mCurrentRadioStationItem.getLiveUrl(), -1, radioThumbnailUrl, mCurrentRadioPosition);
                ((MainBSActivity) getActivity()).startPlayRadio();
            }
        }
    }

    @Override
    public void setPresenter(RadioStationContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));

        // Sizes must exist before setCoverParams hands them to the adapter just below.
        initCoverParams();

        mAdapter = new RadioStationAdapter();
        mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The shimmer placeholder stays until showRadioStations or failedToShowRadioStations hides
        // it.
        showShimmerLive(true);
    }

    /**
     * Example: on a 1080 px wide screen where dp_8 is 24 px, coverWidth is 1080 - 48 = 1032 and
     * coverHeight is 1032 * 9 / 16 = 580 after integer division.
     */
    private void initCoverParams() {
        WindowManager mWm = mActivity.getWindowManager();
        Point mSize = new Point();
        mWm.getDefaultDisplay().getSize(mSize);
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int coverWidth = mSize.x - (margin * 2);
        int coverHeight = coverWidth * 9 / 16;

        mCoverParentParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
        mCoverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
    }

    private void showShimmerLive(boolean show) {
        if (show) {
            shimmerLive.setVisibility(View.VISIBLE);
        } else {
            shimmerLive.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the current row closed (status 0) and removes the footer that updatePausePlayUI adds.
     */
    private void closeRadioUI () {
        L.i(LOG_TAG + " == closeRadio ==");
        // playing status: 0 = closed, 1 = playing, 2 = paused
        mAdapter.setPlayingStatus(mCurrentRadioPosition, 0);

        if (mAdapter.isEnabledFooter()){
            mAdapter.removeFooter();
        }
    }

    private void startNewRadio () {
        L.i(LOG_TAG + " == startNewRadio ==");

        mAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
    }

    @Override
    public boolean isActive() {
        // Reports inactive once the fragment is hidden, detached or being removed, or when
        // mPageActive is false.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        L.i(LOG_TAG + " >>showLoadingIndicator");
        // Runs on the UI thread so the presenter can call this from any thread; on the UI thread
        // it runs at once.
        mActivity.runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding the indicator also stops the spinner shown by pull-to-refresh, because
                // both are ended by the same call.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showRadioStations(CommonResponse<RadioStationItem> response) {
        L.i(LOG_TAG + " >>showRadioStations");
        showShimmerLive(false);
        // On success, the cover sizes are refreshed, load-more is turned off, and the items are
        // copied into a new list before they are given to the adapter.
        if (response.isSuccess()) {
            if (mVideoType.equals("radio")) {
                initCoverParams();
                mAdapter.setCoverParams(mCoverParentParams, mCoverParams);

                mAdapter.setLoadMore(false);
                // A null data list leaves the adapter's current items in place.
                if (response.getDataList() != null) {
                    List<RadioStationItem> radioStationItemList = new ArrayList<>();
                    radioStationItemList.addAll(response.getDataList());
                    mAdapter.setRadioStationItems(radioStationItemList);
                }
            }
        } else {
            Utils.toastMsg(mActivity, response.getErrorMessages());
            // When isReLogin accepts the error code, the activity is finished after the toast.
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Runs on both branches, so the error layout reflects the adapter whether or not the load
        // succeeded.
        checkEmpty();
    }

    @Override
    public void failedToShowRadioStations() {
        L.e(LOG_TAG + " !!failedToShowRadioStations");
        showShimmerLive(false);
        // Existing items stay visible after a failure; the error layout only appears if the
        // adapter is empty.
        checkEmpty();

        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    private void checkEmpty() {
        // The error layout is shown when there is no adapter or it has no items.
        if ((mAdapter != null && mAdapter.getItemCount() > 0)) {
            mErrorLayout.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment becomes visible again.
        if (!hidden) {
            // refresh page when the fragment becomes visible again
            onRefresh();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i(LOG_TAG + " onConfigurationChanged");
        // Width changes with orientation, so the cover sizes are rebuilt and pushed to the adapter
        // before it redraws.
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
        // Cancels the presenter's work once the views it would update are gone.
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    private void notificationObserver() {
        activityLiveData = LiveDataBus.getInstance().with("activity_control", String.class);
        activityLiveData.observe(this, true, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String event) {
                L.i(LOG_TAG + " notificationObserver: RADIO_STATUS - " + event);
                // "CONNECTED" starts the saved station; "PREPARED", "PLAY" and "PAUSE" refresh the
                // play or pause state; "PROGRESS" syncs the position; "STOP" closes the row; any
                // other event is ignored.
                switch (event) {
                    case "CONNECTED":
                        prepareRadio();
                        break;

                    case "PREPARED":
                    case "PLAY":
                    case "PAUSE":
                        updatePausePlayUI();
                        break;

                    case "PROGRESS":
                        if (getActivity() instanceof MainBSActivity) {
                            // The position comes from the activity, so a radio that was started
                            // before this fragment existed is still marked; it is applied only
                            // when it falls between 0 and the item count minus one.
                            int position = ((MainBSActivity) getActivity()).getCurrentRadioPosition();
                            mCurrentRadioPosition = position;
                            if (mAdapter != null && mAdapter.getItemCount() > 0 && position < mAdapter.getItemCount()) {
                                if (position >= 0 && isFirstUpdateUI) {
                                    mAdapter.setPlayingStatus(position, 1);
                                    isFirstUpdateUI = false;
                                }
                            }
                        }
                        break;

                    case "STOP":
                        closeRadioUI();
                        break;
                }
            }
        });
    }

    /**
     * Adds the footer if it is missing, then sets the current row to 1 (playing) or 2 (paused)
     * from the activity's player status.
     */
    private void updatePausePlayUI() {
        L.i(LOG_TAG + " == updatePausePlayUI ==");
        if (getActivity() instanceof MainBSActivity) {
            boolean playerStatus = ((MainBSActivity) getActivity()).checkPlayerStatus();
            L.i(LOG_TAG + " playerStatus:" + playerStatus);
            if (!mAdapter.isEnabledFooter()) {
                mAdapter.addFooter();
            }
            if (playerStatus) {
                mAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
            } else {
                mAdapter.setPlayingStatus(mCurrentRadioPosition, 2);
            }
        }
    }
}
