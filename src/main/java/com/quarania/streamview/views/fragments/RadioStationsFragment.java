/*
 * Loads a list of radio stations through a presenter and plays the chosen station in an inline
 * mini player, using the player returned by CommonFunc.getUIPlayer(). onAttach reads the video
 * type argument, onCreateView binds the views and wires the adapter and player, and onViewCreated
 * creates the presenter and requests stations when the type is "radio". The presenter reports back
 * through showRadioStations, failedToShowRadioStations and showLoadingIndicator.
 * mCurrentRadioPosition and mCurrentRadioUrl are shared by the row click handler, the mini player
 * buttons and the playback helpers. onDestroyView stops playback and clears the listeners and
 * contexts held by the player and feature managers.
 */
package com.quarania.streamview.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;
import com.telvinex.AppPlayerCommonFeatures.CAdFlowManager;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppPlayerSpecialFeatures.CSpecialFeatures;
import com.telvinex.AppUI.EffectManager;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.OSMPUtils.voSurfaceView;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentRadioBinding;
import fj.com.walesi.cmsapp.databinding.IncludingRadioPlayerBinding;

import java.util.ArrayList;
import java.util.List;

public class RadioStationsFragment extends BaseFragment implements RadioStationContact.View,
        SwipeRefreshLayout.OnRefreshListener ,OnItemClickListener<RadioStationItem>{

    /**
     * Also passed to sendPageInfo as the page label, besides prefixing every log line.
     */
    private static String LOG_TAG = "RadioStationsFragment";
    /**
     * Set true in onCreate and combined with the hidden, detached and removing checks in isActive.
     */
    private boolean mPageActive     = true;
    private Activity mActivity;

    private LinearLayoutManager mManager;
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;
    private RadioStationAdapter mAdapter;
    private RadioStationContact.Presenter mPresenter;
    /**
     * Read from the "live_tv" argument in onAttach and compared with equals in onViewCreated,
     * onRefresh and showRadioStations, so the fragment must be built through newInstance so that
     * the argument is set.
     */
    private String mVideoType;
    FragmentRadioBinding binding;
    
    FrameLayout mCommonLayout;

    RecyclerView mRecyclerView;

     SwipeRefreshLayout mRefreshLayout;

   RelativeLayout mErrorLayout;

    ProgressBarIndeterminate bottomLoading;

     ShimmerFrameLayout shimmerLive;



    private UIPlayer m_UIPlayer = null;
    /**
     * -1 means no station is selected; the value is the row index passed to setPlayingStatus on
     * the adapter.
     */
    private int mCurrentRadioPosition = -1;
    private String mCurrentRadioUrl = "";
    LinearLayout radioPlayerLayout;
    voSurfaceView radioSV;
    ImageView radioCoverView;
    ImageView radioCloseBtn;
     TextView radioTitleView;
     ImageView radioPlayBtn;
    /**
     * Maps the player's buffering start and stop events, for video and audio alike, to showing or
     * hiding the bottom loading bar; every event returns null.
     */
    UIPlayer.APPUIEventListener mEventListener = (eventId, arg1, arg2, extra) -> {
        L.i(LOG_TAG + " mEventListener: " + String.valueOf(eventId));
        switch (eventId) {
            case APP_UI_EVENT_VIDEO_START_BUFFER:
            case APP_UI_EVENT_AUDIO_START_BUFFER:
                L.i(LOG_TAG + " >>Start buffer");
                showLoadingIndicator(true);
                break;
            case APP_UI_EVENT_VIDEO_STOP_BUFFER:
            case APP_UI_EVENT_AUDIO_STOP_BUFFER:
                L.i(LOG_TAG + " >>Stop buffer");
                showLoadingIndicator(false);
                break;
        }

        return null;
    };
    /**
     * On close, closeRadioUI still needs the old position to reset that row's status to 0, so the
     * position and URL are cleared only after it and stopRadio have run.
     */
    View.OnClickListener mControllerListener = v -> {
        if(v.getId() == R.id.radio_play_pause_btn) {
            pauseAndPlay();
        } else if (v.getId() == R.id.radio_close_btn) {
            closeRadioUI();
            stopRadio();
            mCurrentRadioUrl = "";
            mCurrentRadioPosition = -1;
        }
    };


    public RadioStationsFragment() {
        // Required empty public constructor
    }

    /**
     * The "radio" type is the only value that makes the fragment request stations.
     */
    public static RadioStationsFragment newInstance(String videoType) {
        RadioStationsFragment fragment = new RadioStationsFragment();
        Bundle args = new Bundle();
        args.putString("live_tv", videoType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        L.i(LOG_TAG + " onAttach");

        // Falls back to getActivity() when the attach context is not an Activity, since mActivity
        // is later used for resources, the window manager and runOnUiThread.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        } else {
            mActivity = getActivity();
        }

        Bundle args = getArguments();

        if (args != null) {

            mVideoType = args.getString("live_tv");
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
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        binding = FragmentRadioBinding.inflate(inflater,container,false);

        View view = binding.getRoot();
        // Must run before initViews, which reads the view fields that this call fills in.
        initBinding();

        sendPageInfo(LOG_TAG,"fragment_radio");
        initViews();
        return view;
    }

    private void initBinding(){


        mCommonLayout = binding.fragmentCommonContentLayout;

        mRecyclerView = binding.recyclerView;

        mRefreshLayout = binding.swipeRefresh;

        mErrorLayout = binding.errorLayout;

        bottomLoading = binding.bottomLineLoading;
        shimmerLive = binding.includingShimmerLive.shimmerLive;

        //radio player
        IncludingRadioPlayerBinding radioPlayerBinding = binding.includingRadioPlayer;
        radioPlayerLayout = radioPlayerBinding.radioPlayerLayout;
        radioSV = radioPlayerBinding.radioSv;
        radioCoverView = radioPlayerBinding.radioCover;
        radioCloseBtn = radioPlayerBinding.radioCloseBtn;
        radioTitleView = radioPlayerBinding.radioTitle;
        radioPlayBtn = radioPlayerBinding.radioPlayPauseBtn;



    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created only once the views exist, because its callbacks update the
        // list, the shimmer and the error layout.
        RadioStationContact.Presenter presenter = new RadioStationsPresenter(this,
                RadioStationsRemoteDataSource.newInstance(getContext()));

        setPresenter(presenter);

        if (mVideoType.equals("radio")) {
            // The request uses the "ID" and "TOKEN" values stored in SharedPref.
            mPresenter.loadRadioStations(SharedPref.getKey(mActivity,"ID"),SharedPref.getKey(mActivity,"TOKEN"));
        }
    }

    @Override
    public void onRefresh() {
        if (mVideoType.equals("radio")) {
            mPresenter.loadRadioStations(SharedPref.getKey(mActivity,"ID"),SharedPref.getKey(mActivity,"TOKEN"));
        }
    }

    @Override
    public void onItemClick(RadioStationItem item, View itemView, int position) {
        L.i(LOG_TAG + " == onItemClick ==");
        L.i(LOG_TAG + " position: " + position + ", status: " + item.getRadioStatus());
        if (m_UIPlayer != null) {
            mCurrentRadioPosition = position;
            // status 0: station is not playing yet
            if (item.getRadioStatus() == 0) {
                // The footer is added only once; the isEnabledFooter check keeps repeated clicks
                // from adding it again.
                if (!mAdapter.isEnabledFooter()) {
                    mAdapter.addFooter();
                }

                radioPlayerLayout.setVisibility(View.VISIBLE);
                radioTitleView.setText(item.getRadioStation());
                radioPlayBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                Utils.showRadioPoster(item.getThumbnail(), radioCoverView);
                mCurrentRadioUrl = item.getLiveUrl();
                stopRadio();
                startNewRadio();
            } else {
                pauseAndPlay();
            }
        }
    }


    @Override
    public void setPresenter(RadioStationContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        // Runs after initBinding has filled the view fields, and it creates the adapter that the
        // later callbacks use.
        mCommonLayout.setBackgroundColor(mActivity.getResources().getColor(R.color.white));

        mRefreshLayout.setOnRefreshListener(this);

        mManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));


        // Cover params must exist before setCoverParams is handed to the new adapter below.
        initCoverParams();

        mAdapter = new RadioStationAdapter();
        mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mAdapter.setOnClickListener(this);

        mRecyclerView.setAdapter(mAdapter);

        // The shimmer stays visible until showRadioStations or failedToShowRadioStations hides it.
        showShimmerLive(true);

        initPlayerView();
    }

    /**
     * Sizes each cover to the screen width minus the dp_8 padding on both sides, at a 16:9 ratio.
     * For example, a 1080 px wide screen with dp_8 at 24 px gives a width of 1032 and a height of
     * 1032*9/16 = 580, since integer division drops the .5.
     */
    private void initCoverParams() {
        WindowManager wm = (mActivity).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int padding  = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int width    = size.x - padding*2;
        int height   = width*9/16;

        mCoverParentParams = new LinearLayout.LayoutParams(width, height);
        mCoverParams       = new FrameLayout.LayoutParams(width, height);
    }

    private void showShimmerLive(boolean actived) {
        if (actived) {
            shimmerLive.setVisibility(View.VISIBLE);
        } else {
            shimmerLive.setVisibility(View.GONE);
        }
    }


    /**
     * When no player is available, the play and close buttons get no listener and onItemClick
     * ignores clicks, so the list still shows but nothing plays.
     */
    private void initPlayerView() {
        m_UIPlayer = CommonFunc.getUIPlayer();
        if(m_UIPlayer == null)
            return;

        // view
        m_UIPlayer.setUIListener(mEventListener);
        m_UIPlayer.setPlayView(radioSV);

        // controller
        radioPlayBtn.setOnClickListener(mControllerListener);
        radioCloseBtn.setOnClickListener(mControllerListener);

        // effect UI
        EffectManager.getInstance(mActivity).addUIIfNeed();
    }


    /**
     * The icon and row status are chosen from the state before the call. A playing stream gets the
     * play icon and status 2, and otherwise it gets the pause icon and status 1. The same pause()
     * call is made in both branches.
     */
    private void pauseAndPlay() {
        L.i(LOG_TAG + " == pauseAndPlay ==");
        if (m_UIPlayer != null) {
            if (m_UIPlayer.isNowPlaying()) {
                radioPlayBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_play_black_24dp));
                mAdapter.setPlayingStatus(mCurrentRadioPosition, 2);
            } else {
                radioPlayBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_pause_black_24dp));
                mAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
            }
            m_UIPlayer.pause();
        }
    }

    /**
     * Stops the underlying player and then lets FeatureManager release its side of the same
     * player.
     */
    private void stopRadio() {
        L.i(LOG_TAG + " == stopRadio ==");
        if (m_UIPlayer != null) {
            m_UIPlayer.getCommplayer().stop();
            FeatureManager.getInstance(mActivity).stopPlayer(m_UIPlayer);
        }
    }

    /**
     * Resets the row to status 0, so the next click on it starts a fresh stream rather than
     * toggling. The layout is hidden and the footer removed even when there is no player.
     */
    private void closeRadioUI() {
        L.i(LOG_TAG + " == closeRadio ==");
        if (m_UIPlayer != null) {
            radioPlayBtn.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_play_black_24dp));
            mAdapter.setPlayingStatus(mCurrentRadioPosition, 0);
        }
        radioPlayerLayout.setVisibility(View.GONE);
        if (mAdapter.isEnabledFooter()) {
            mAdapter.removeFooter();
        }
    }

    /**
     * Dereferences m_UIPlayer without a check; it is reached only from onItemClick inside its null
     * check. The URL is given to both the common player and the UI player before starting, and the
     * row is then marked with status 1.
     */
    private void startNewRadio() {
        L.i(LOG_TAG + " == startNewRadio ==");
        m_UIPlayer.getCommplayer().updateSourceURL(mCurrentRadioUrl);
        m_UIPlayer.setPlayerURL(mCurrentRadioUrl);
        m_UIPlayer.start();
        mAdapter.setPlayingStatus(mCurrentRadioPosition, 1);
    }


    @Override
    public boolean isActive() {
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    /*
        Common loading
     */

    @Override
    public void showLoadingIndicator(boolean isActive) {
        // Posted to the UI thread because the player event listener and the presenter call it, and
        // it changes views. Hiding the bar also ends a swipe-refresh spinner that is still
        // running.
        mActivity.runOnUiThread(() -> {
            if (isActive) {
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

    /*
        About radio stations
     */

    @Override
    public void showRadioStations(CommonResponse<RadioStationItem> response) {
        // On success the cover params are recomputed and the returned items are copied into a new
        // list for the adapter. On failure the error message is shown, and the activity is
        // finished when Utils.isReLogin reports that the error code needs a new login. Either way,
        // checkEmpty then decides whether the error layout shows.
        L.i(LOG_TAG + " >>showRadioStations");
        showShimmerLive(false);
        if (response.isSuccess()) {
            if (mVideoType.equals("radio")) {
                initCoverParams();
                mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
                mAdapter.setLoadMore(false);

                if (response.getDataList() != null) {
                    List<RadioStationItem> models = new ArrayList<>();
                    models.addAll(response.getDataList());
                    mAdapter.setRadioStationItems(models);
                }
            }

        } else {
            Utils.toastMsg(mActivity, response.getErrorMessages());
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }

        checkEmpty();
    }



    @Override
    public void failedToShowRadioStations() {
        // Leaves the adapter's current items as they are, so a failed refresh keeps an earlier
        // list on screen and the error layout shows only if that list is empty.
        L.e(LOG_TAG + " !!failedToShowRadioStations");
        showShimmerLive(false);

        checkEmpty();
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
    }

    /*
        Page display and error message
     */
    private void checkEmpty() {
        // Treats a missing adapter the same as an empty one and shows the error layout.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            mErrorLayout.setVisibility(View.GONE);
        } else {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // refresh every time you show this fragment
        if (!hidden) {
            // Reloading on every return to view goes through onRefresh, so it also only happens
            // for the "radio" type.
            onRefresh();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        L.i(LOG_TAG + " onConfigurationChanged");

        // The display width can change with rotation, so the cover sizes are recomputed and the
        // adapter is asked to redraw.
        initCoverParams();

        if (mAdapter != null) {
            mAdapter.setCoverParams(mCoverParentParams, mCoverParams);
            mAdapter.updateUI();
        }
    }

    @Override
    public void onDestroyView() {
        // Playback is stopped and the player, ad flow, special feature, effect and feature
        // managers have their listeners and contexts cleared before super.onDestroyView, so none
        // of them keeps a reference to this fragment's views or activity. Any pending presenter
        // request is cancelled afterward.
        if(m_UIPlayer != null) {
            closeRadioUI();
            stopRadio();
            // feature
            CAdFlowManager adFlowManager = CommonFunc.getCAdFlowManager();
            if(adFlowManager != null) {
                adFlowManager.setUIListener(null);
                adFlowManager.setBasePlayerContext(null);
            }
            m_UIPlayer.setUIListener(null);
            CSpecialFeatures specialFeatures = m_UIPlayer.getSpecialPlayer();
            if(specialFeatures != null) {
                specialFeatures.setContext(null);
            }
            EffectManager.getInstance(mActivity).setContext(null);
            m_UIPlayer.setUIListener(null);
            if(FeatureManager.getInstance(mActivity) != null) {
                FeatureManager.getInstance(mActivity).setContext(null);
            }
        }
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");

        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    @Override
    public void onItemClick(RadioStationItem item, int position) {

    }
}
