/*
 * Renders one tab of a video browsing screen, picking its layout from the "live_tv" argument.
 * "home" shows a banner carousel, a horizontal channel strip and a vertical live TV list, while
 * every other type shows a list of video clusters. Once the view exists, doBusiness asks the
 * presenter for data for the current type, and the presenter answers through the show and failedTo
 * callbacks. For "home" the calls run in a chain: each banner or home-content callback, success or
 * failure, then requests live channels, and the channel callbacks finish with checkEmpty. Shimmer
 * placeholders are shown in initViews and hidden as each matching answer arrives; onDestroyView
 * clears the flag that isActive reports and cancels requests still in flight.
 */
package com.quarania.streamview.views.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.quarania.streamview.adapters.BannerLoopAdapter;
import com.quarania.streamview.adapters.ChannelsAdapter;
import com.quarania.streamview.adapters.LiveTVAdapter;
import com.quarania.streamview.adapters.VideoClusterAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.BannerCluster;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.NaviHomeContact;
import com.quarania.streamview.data.presenter.NaviHomePresenter;
import com.quarania.streamview.data.remote.NaviHomeRemoteDataSource;
import com.quarania.streamview.utils.CustomLinearLayoutManager;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.GroupVideosActivity;
import com.quarania.streamview.views.activities.SubCategoryActivity;
import com.quarania.streamview.views.activities.VideoDetailActivity;
import com.quarania.streamview.views.activities.VideosActivity;
import com.quarania.streamview.views.activities.WebViewActivity;
import com.quarania.streamview.views.views.SimpleDividerItemDecoration;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentNaviHomeBinding;

import java.util.ArrayList;
import java.util.List;

public class NaviHomeFragment extends BaseFragment implements NaviHomeContact.View, SwipeRefreshLayout.OnRefreshListener {

    private static String LOG_TAG = "NaviHomeFragment";

    /**
     * Defaults to "home" only when the fragment has no arguments; with arguments it is replaced by
     * the "live_tv" value, which picks both the layout in initViews and the request in doBusiness.
     */
    private String mVideoType = "home";

    /**
     * Used only by the "content_of_menu_category" type; stays 0 when the one-argument newInstance
     * was used, and 0 means nothing is requested.
     */
    private int mMenuCategoryId;
    /**
     * Set true in onCreate and false in onDestroyView; isActive reads it so callbacks that arrive
     * after the view is torn down can be told apart.
     */
    private boolean mPageActive = true;

    RelativeLayout errorLayout;

    SwipeRefreshLayout refreshLayout;

    /**
     * Shared by both modes: in "home" it holds the live TV list from initLiveTV, otherwise the
     * video clusters from initContentView, so only one of those two setups may run per view.
     */
    RecyclerView recyclerView;

    RelativeLayout bannerLayout;
    RollPagerView rollPagerView;
    private BannerLoopAdapter bannerLoopAdapter;
    TextView bannerPageView;

    LinearLayout channelsLayout;
    RecyclerView channelRecyclerView;
    private ChannelsAdapter mChannelsAdapter;

    ImageView leftBtn;
    ImageView rightBtn;

    ProgressBarIndeterminate bottomLoading;

    ShimmerFrameLayout shimmerBanner;
    LinearLayout shimmerGroup;
    ShimmerFrameLayout shimmerLive;
    ShimmerFrameLayout shimmerChannel;

    private LiveTVAdapter mLiveTVAdapter;
    private VideoClusterAdapter videoClusterAdapter;

    FragmentNaviHomeBinding binding;

    private NaviHomeContact.Presenter mPresenter;
    /**
     * Built once by initCoverParams and handed to LiveTVAdapter, so every live TV cover gets the
     * same 16:9 size derived from the screen width.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    /**
     * Leaves "category_id" unset, so onCreate reads it as 0; use the two-argument form for
     * "content_of_menu_category".
     */
    public static NaviHomeFragment newInstance(String type){
        Bundle mBundle = new Bundle();
        mBundle.putString("live_tv",type);
        NaviHomeFragment mFragment = new NaviHomeFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    public static NaviHomeFragment newInstance(String type, int id){
        Bundle mBundle = new Bundle();
        mBundle.putString("live_tv",type);
        mBundle.putInt("category_id", id);
        NaviHomeFragment mFragment = new NaviHomeFragment();
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG+" === onCreate ===");
        // The presenter is created before the arguments are read and before any view exists; it is
        // only used from doBusiness onward, after onViewCreated.
        setPresenter(new NaviHomePresenter(this, NaviHomeRemoteDataSource.newInstance(mActivity)));
        mPageActive = true;
        Bundle mArg = getArguments();
        if(mArg != null){
            mVideoType = mArg.getString("live_tv");
            mMenuCategoryId = mArg.getInt("category_id", 0);
        }
        setHasOptionsMenu(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as fragments require; initBinding must run
        // before initViews because every later step uses the view fields it fills.
        binding = FragmentNaviHomeBinding.inflate(inflater, container, false);
        final ViewGroup rootView = binding.getRoot();
        initBinding();
        sendPageInfo(LOG_TAG,"fragment_navi_home");
        initViews();
        return rootView;
    }

    private void initBinding(){

        refreshLayout = binding.swipeRefresh;
        recyclerView = binding.recyclerView;

        bannerLayout = binding.bannerLayout;
        rollPagerView = binding.rollViewPager;
        bannerPageView = binding.bannerPagePosition;

        channelsLayout = binding.channelsLayout;
        channelRecyclerView = binding.channelRecyclerview;

        bottomLoading = binding.bottomLineLoading;

        leftBtn = binding.leftBtn;
        rightBtn = binding.rightBtn;

        errorLayout = binding.errorLayout;

        shimmerBanner = binding.includingShimmerBanner.shimmerBanner;
        shimmerGroup = binding.includingShimmerGroup.shimmerGroup;
        shimmerLive = binding.includingShimmerLive.shimmerLive;
        shimmerChannel = binding.includingShimmerChannels.shimmerChannel;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the first load only after the view hierarchy is ready, because the presenter
        // callbacks update those views directly.
        doBusiness();
    }

    @Override
    public void setPresenter(NaviHomeContact.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void initViews() {
        initBannerLayout();
        // The banner layout is sized and wired in both modes, but only "home" shows it at first;
        // the other types hide it once their content arrives.
        if(mVideoType.equals("home")){
            showShimmerBanner(true);
            showShimmerChannel(true);
            showShimmerLive(true);
            initChannels();
            initLiveTV();
        } else {
            showShimmerGroup(true);
            initContentView();
        }
    }

    private void initBannerLayout(){
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();

        wm.getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        // Keeps the banner at 16:9 of the full screen width with integer division, for example
        // 1080 * 9 / 16 = 607 pixels high.
        int screenHeight = screenWidth*9/16;

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenHeight);
        bannerLayout.setLayoutParams(mParams);

        bannerLoopAdapter = new BannerLoopAdapter<>(rollPagerView);
        bannerLoopAdapter.setOnItemClickListener(mBannerClickListener);
        rollPagerView.setAdapter(bannerLoopAdapter);
        rollPagerView.setHintPadding(0,0,0,32);
        // Auto-scrolling stays paused until banner data arrives; the show methods call resume only
        // when there is more than one item.
        rollPagerView.pause();
        rollPagerView.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter loops, so the pager position can run past the item count; the modulo
                // folds it back, for example position 9 with 7 real items shows "3/7".
                bannerPageView.setText(String.valueOf(position%bannerLoopAdapter.getRealCount()+1)+"/"+bannerLoopAdapter.getRealCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initContentView(){
        refreshLayout.setOnRefreshListener(this);
        videoClusterAdapter = new VideoClusterAdapter();
        videoClusterAdapter.setClusterListener(mClusterListener);
        videoClusterAdapter.setVideoListener(mVideoListener);
        videoClusterAdapter.setSubCategoryListener(mSubCategoryListener);
        // The list's own size does not depend on its contents, so adapter changes need no full
        // relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new CustomLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(videoClusterAdapter);
    }

    private void initChannels(){
        // In "home" mode pulling to refresh restarts the whole chain from getBanners;
        // initContentView sets the same listener for the other types.
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        channelRecyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator mItemAnimator = new DefaultItemAnimator();
        channelRecyclerView.setItemAnimator(mItemAnimator);
        mChannelsAdapter = new ChannelsAdapter();
        mChannelsAdapter.setOnClickListener(mChannelClickListener);
        channelRecyclerView.setAdapter(mChannelsAdapter);
    }

    private void initLiveTV(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        DefaultItemAnimator mItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(mItemAnimator);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(mActivity));
        // Must run before the adapter is configured, since setCoverParams receives the two params
        // objects this call creates.
        initCoverParams();
        mLiveTVAdapter = new LiveTVAdapter();
        mLiveTVAdapter.setType(1);
        mLiveTVAdapter.setCoverParams(mCoverParentParams, mCoverParams);
        mLiveTVAdapter.setOnClickListener(mLiveTVClickListener);
        recyclerView.setAdapter(mLiveTVAdapter);
    }

    private void showShimmerBanner(boolean show){
        if(show){
            shimmerBanner.setVisibility(View.VISIBLE);
        } else {
            shimmerBanner.setVisibility(View.GONE);
        }
    }

    private void showShimmerChannel(boolean show){
        if(show){
            shimmerChannel.setVisibility(View.VISIBLE);
        } else {
            shimmerChannel.setVisibility(View.GONE);
        }
    }

    private void showShimmerLive(boolean show){
        if(show){
            shimmerLive.setVisibility(View.VISIBLE);
        } else {
            shimmerLive.setVisibility(View.GONE);
        }
    }

    private void showShimmerGroup(boolean show){
        if(show){
            shimmerGroup.setVisibility(View.VISIBLE);
        } else {
            shimmerGroup.setVisibility(View.GONE);
        }
    }

    private void initCoverParams(){
        WindowManager wm = mActivity.getWindowManager();
        Point size = new Point();

        wm.getDefaultDisplay().getSize(size);
        int screenWidth = size.x;
        int margin = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_8);
        int width = screenWidth - margin*2;
        // Screen width minus the dp_8 margin on each side, kept at 16:9; for example 1080 - 2 * 24
        // = 1032 wide gives 1032 * 9 / 16 = 580 high.
        int height = width*9/16;

        mCoverParentParams = new LinearLayout.LayoutParams(width, height);
        mCoverParams = new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public boolean isActive() {
        // False once the fragment is hidden, detached, being removed or past onDestroyView; any
        // one of these is enough.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    /**
     * Reads id, token, subProfileId and deviceType, which this class inherits, and maps each type
     * to a single presenter call. A type not matched by any case requests nothing.
     */
    private void doBusiness() {
        L.i(LOG_TAG+" === doBusiness ===");
        if (mPresenter != null) {
            switch (mVideoType) {
                case "public":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.PUBLIC");
                    mPresenter.loadNaviPublicContent(id, token, subProfileId, deviceType);
                    break;
                case "catch_up":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.CATCH_UP");
                    mPresenter.getCatchUps(id, token, subProfileId, deviceType);
                    break;
                case "home_series":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.HOME_SERIES");
                    mPresenter.getTopTabContent(id, token, subProfileId, deviceType, "series");
                    break;
                case "home_live":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.HOME_LIVE");
                    mPresenter.getTopTabContent(id, token, subProfileId, deviceType, "live");
                    break;
                case "home_films":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.HOME_FILMS");
                    mPresenter.getTopTabContent(id, token, subProfileId, deviceType, "films");
                    break;
                case "content_of_menu_category":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.CONTENT_OF_MENU_CATEGORY");
                    // With the default id 0 nothing is sent, so no callback arrives and the group
                    // shimmer stays visible.
                    if(mMenuCategoryId>0){
                        mPresenter.loadContentOfMenuCategory(id, token, subProfileId, deviceType, String.valueOf(mMenuCategoryId));
                    }
                    break;
                case "home":
                    L.i(LOG_TAG+" API.VIDEOS_CONTENT_TYPE.HOME");
                    // Only the first step for "home"; channels are loaded afterwards from the
                    // banner callbacks through getLiveChannels.
                    mPresenter.getBanners(id, token, subProfileId, deviceType);
                    break;
            }
        }
    }

    /**
     * Called only on the "home" path, after the banner or home-content step has finished either
     * way, so the two requests never overlap.
     */
    private void getLiveChannels(){
        L.i(LOG_TAG+" == getLiveChannels ==");
        mPresenter.loadTVChannels(id, token, subProfileId, deviceType);
    }

    @Override
    public void onRefresh() {
        doBusiness();
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // Posted to the UI thread so the presenter can call it from any thread; hiding it also
        // ends a pull-to-refresh spinner.
        mActivity.runOnUiThread(() -> {
            if (active) {
                if(bottomLoading.getVisibility() != View.VISIBLE){
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showNaviHomeContent(CommonResponse<VideoCluster> response) {
        L.i(LOG_TAG+" >>showNaviHomeContent");
        if (response.isSuccess()) {
            // All non-home types share the cluster layout; the banner area is hidden here because
            // these tabs never show banners.
            if(mVideoType.equals("catch_up") || mVideoType.equals("public") || mVideoType.equals("content_of_menu_category") ||
                    mVideoType.equals("home_live") || mVideoType.equals("home_series") || mVideoType.equals("home_films")){
                showShimmerGroup(false);
                bannerLayout.setVisibility(View.GONE);
                List<VideoCluster> dataList = response.getDataList();
                List<VideoCluster> clusters = new ArrayList<>();
                if(dataList!=null) {
                    for(VideoCluster c:dataList){
                        // Drops clusters that have neither videos nor sub-categories, so a
                        // response of only empty clusters leaves the list hidden.
                        if(c.getVideos().size()>0 || c.getSubCategories().size()>0){
                            clusters.add(c);
                        }
                    }
                }
                if(clusters.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                videoClusterAdapter.setVideoClusters(clusters);
            } else if (mVideoType.equals("home")) {
                showShimmerBanner(false);
                BannerCluster bannerCluster = response.getBannerCluster();
                // A missing banner cluster or an empty video list hides the carousel rather than
                // showing a blank pager.
                if (bannerCluster == null || bannerCluster.getVideos().size() == 0) {
                    bannerLayout.setVisibility(View.GONE);
                } else {
                    List<BannerItem> list = bannerCluster.getVideos();
                    if (list == null || list.size() == 0) {
                        bannerLayout.setVisibility(View.GONE);
                    } else if (list.size() > 5) {
                        rollPagerView.setHintView(null);
                        bannerPageView.setVisibility(View.VISIBLE);
                        bannerPageView.setText("1" + "/" + list.size());
                        bannerLoopAdapter.setData(list);
                        bannerLayout.setVisibility(View.VISIBLE);
                        rollPagerView.resume();
                    } else if (list.size() == 1) {
                        rollPagerView.setHintView(null);
                        bannerLoopAdapter.setData(list);
                        bannerLayout.setVisibility(View.VISIBLE);
                    } else {
                        rollPagerView.setHintView(new ColorPointHintView(rollPagerView.getContext(), mActivity.getResources().getColor(R.color.colorOrange), Color.WHITE));
                        bannerLoopAdapter.setData(list);
                        bannerLayout.setVisibility(View.VISIBLE);
                        rollPagerView.resume();
                    }
                }
            }
        } else {
            // Shows the server's messages; when isReLogin accepts the error code the host activity
            // is closed.
            Utils.toastMsg(mActivity, response.getErrorMessages());
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Runs for success and failure alike, so a failed home-content answer still lets the
        // channel lists load.
        if(mVideoType.equals("home")){
            getLiveChannels();
        }
    }

    @Override
    public void failedToShowNaviHomeContent() {
        L.e(LOG_TAG+" !!failedToShowNaviHomeContent");
        // Clears the group shimmer in every mode, then continues the "home" chain the same way a
        // response would.
        showShimmerGroup(false);
        Utils.toastMsg(mActivity, mActivity.getResources().getString(R.string.please_check_your_network));
        if(mVideoType.equals("home")){
            getLiveChannels();
        }
    }

    @Override
    public void showBanners(List<BannerItem> list) {
        L.i(LOG_TAG+" >>showBanners");
        showShimmerBanner(false);
        // Same size rules as the home-content path: none hides, one is static, two to five use
        // blue dots, more than five use the counter; each case also sets the counter's visibility.
        if (list.size() == 0) {
            bannerLayout.setVisibility(View.GONE);
        } else if(list.size() > 5){
            rollPagerView.setHintView(null);
            bannerPageView.setVisibility(View.VISIBLE);
            bannerPageView.setText("1" + "/" + list.size());
            bannerLoopAdapter.setData(list);
            bannerLayout.setVisibility(View.VISIBLE);
            rollPagerView.resume();
        }else if(list.size()==1){
            rollPagerView.setHintView(null);
            bannerPageView.setVisibility(View.GONE);
            bannerLoopAdapter.setData(list);
            bannerLayout.setVisibility(View.VISIBLE);
        } else {
            rollPagerView.setHintView(new ColorPointHintView(rollPagerView.getContext(), mActivity.getResources().getColor(R.color.logoBlue), Color.WHITE));
            bannerPageView.setVisibility(View.GONE);
            bannerLoopAdapter.setData(list);
            bannerLayout.setVisibility(View.VISIBLE);
            rollPagerView.resume();
        }
        // Moves the "home" chain on to channels; doBusiness only calls getBanners for "home", so
        // the check matters only if the presenter calls this from elsewhere.
        if(mVideoType.equals("home")){
            getLiveChannels();
        }
    }

    @Override
    public void failedToShowBanners() {
        L.e(LOG_TAG+" !!failedToShowBanners");
        // Leaves the carousel in whatever state it had and still continues to the channel step.
        showShimmerBanner(false);
        if(mVideoType.equals("home")){
            getLiveChannels();
        }
    }

    @Override
    public void showLiveTVChannels(LiveTVCluster cluster) {
        L.i(LOG_TAG+" >>showLiveTVChannels");
        // The same channel list fills both the horizontal strip and the vertical live TV list, so
        // both appear or hide together.
        if (cluster.isSuccess()) {
            showShimmerChannel(false);
            showShimmerLive(false);
            List<LiveTVChannelItem> list = cluster.getChannelItems();
            if (list == null || list.size() <= 0) {
                channelsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mChannelsAdapter.setVideosItems(cluster.getChannelItems());
                channelsLayout.setVisibility(View.VISIBLE);
                mLiveTVAdapter.setVideosItems(list);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            Utils.toastMsg(mActivity, cluster.getErrorMessages());
            if (Utils.isReLogin(mActivity, cluster.getErrorCode())) {
                mActivity.finish();
            }
        }
        // Runs after success and failure alike, since the channel step is the last one in the
        // "home" chain.
        checkEmpty();
    }

    @Override
    public void failedToShowChannels() {
        L.e(LOG_TAG+" !failedToShowChannels");
        showShimmerChannel(false);
        showShimmerLive(false);
        // Hides both channel lists outright, so checkEmpty shows the error layout unless banners
        // are visible.
        channelsLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        checkEmpty();
    }

    private void checkEmpty(){
        // The error layout appears only when banners are hidden and the channel strip has no
        // items. mChannelsAdapter exists only in "home" mode, so other types never change the
        // error layout here.
        if(bannerLayout.getVisibility() != View.VISIBLE){
            if(mChannelsAdapter!=null){
                if(mChannelsAdapter.getItemCount()==0){
                    errorLayout.setVisibility(View.VISIBLE);
                } else {
                    errorLayout.setVisibility(View.GONE);
                }
            }
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG+" >>onDestroyView");
        // Marks the page inactive before cancelling so any callback still arriving sees isActive
        // as false.
        this.mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    OnItemClickListener<BannerItem> mBannerClickListener = new OnItemClickListener<BannerItem>() {

        @Override
        public void onItemClick(BannerItem data, int position) {
        }

        @Override
        public void onItemClick(BannerItem data, View view, int position) {
            // An "image" banner with a value opens that value as a web page. An "image" banner
            // with an empty value, or any type other than "image" or "video", does nothing.
            if (data.getType().equals("image") && !TextUtils.isEmpty(data.getValue())) {
                L.i(LOG_TAG+" Banner - BannerURL: " + data.getValue());
                intentToWebView(data.getValue());
            } else {
                // For video banners the value field is passed as the video id, and the cover image
                // is added only when present.
                if (data.getType().equals("video")) {
                    sendSelectContentInfo(String.valueOf(data.getId()),data.getTitle());
                    L.i(LOG_TAG+" Banner - Video id: " + data.getValue());
                    Intent i = new Intent(getActivity(), VideoDetailActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("videoID", data.getValue());
                    i.putExtra("name", data.getTitle());
                    if (!TextUtils.isEmpty(data.getImage())) {
                        i.putExtra("video_cover", data.getImage());
                    }
                    startActivity(i);
                }
            }
        }
    };

    OnItemClickListener<VideoCluster> mClusterListener = new OnItemClickListener<VideoCluster>() {
        @Override
        public void onItemClick(VideoCluster data, View view, int position) {
            Intent intent;
            // A positive category id opens the sub-category screen; otherwise the cluster key is
            // treated as a sub-category id for a menu-category video list.
            if(data.getCategoryId()>0){
                intent = new Intent(mActivity, SubCategoryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("category_id",data.getCategoryId());
                intent.putExtra("category_name",data.getName());
            } else {
                intent = new Intent(mActivity, VideosActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("videos_type", "videos_of_menu_category");
                intent.putExtra("sub_category_id",data.getKey());
                intent.putExtra("sub_category_name", data.getSubCategoryName());
            }
            mActivity.startActivity(intent);
        }

        @Override
        public void onItemClick(VideoCluster data, int position) {
        }
    };

    OnItemClickListener<VideoItem> mVideoListener = new OnItemClickListener<VideoItem>() {
        @Override
        public void onItemClick(VideoItem data, int position) {
        }

        @Override
        public void onItemClick(VideoItem data, View view, int position) {
            Intent intent = new Intent(mActivity, VideoDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("videoID", data.getAdminVideoId());
            intent.putExtra("name", data.getTitle());
            // Prefers the mobile image for the cover and falls back to the default image when it
            // is empty.
            if(!TextUtils.isEmpty(data.getMobileImage())){
                intent.putExtra("video_cover",data.getMobileImage());
            } else {
                intent.putExtra("video_cover",data.getDefaultImage());
            }
            mActivity.startActivity(intent);
        }

    };

    OnItemClickListener<SubCategoryItem> mSubCategoryListener = new OnItemClickListener<SubCategoryItem>() {
        @Override
        public void onItemClick(SubCategoryItem data, int position) {
        }

        @Override
        public void onItemClick(SubCategoryItem data, View view, int position) {
            Intent intent = new Intent(mActivity, VideosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("videos_type","videos_of_sub_category");
            intent.putExtra("sub_category_id",data.getSubCategoryId());
            intent.putExtra("sub_category_name",data.getName());
            mActivity.startActivity(intent);
        }

    };

    OnItemClickListener<LiveTVChannelItem> mChannelClickListener = new OnItemClickListener<LiveTVChannelItem>() {

        @Override
        public void onItemClick(LiveTVChannelItem data, int position) {
        }

        @Override
        public void onItemClick(LiveTVChannelItem data, View view, int position) {
            intentToGroupVideosPage(data);
        }
    };

    OnItemClickListener<LiveTVChannelItem> mLiveTVClickListener = new OnItemClickListener<LiveTVChannelItem>() {

        @Override
        public void onItemClick(LiveTVChannelItem data, int position) {
        }

        @Override
        public void onItemClick(LiveTVChannelItem data, View view, int position) {
            Intent intent = new Intent(mActivity, VideoDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A channel with a nested video opens that video's id, otherwise the channel's own id;
            // a cover is passed only when the nested video exists.
            if(data.getVideo()!=null){
                intent.putExtra("videoID", String.valueOf(data.getVideo().getId()));
            } else {
                intent.putExtra("videoID", String.valueOf(data.getId()));
            }
            intent.putExtra("name", data.getChannelName());
            if(data.getVideo()!=null){
                intent.putExtra("video_cover", data.getVideo().getDefaultImage());
            }
            startActivity(intent);
        }

    };

    private void intentToGroupVideosPage(LiveTVChannelItem item) {
        Intent mIntent = new Intent(mActivity, GroupVideosActivity.class);
        // The whole channel item travels as an extra, so LiveTVChannelItem must be Parcelable or
        // Serializable for this putExtra call to compile.
        mIntent.putExtra("live_channel", item);
        startActivity(mIntent);
    }

    private void intentToWebView(String bannerWebUrl) {
        Intent mIntent = new Intent(mActivity, WebViewActivity.class);
        mIntent.putExtra("url", bannerWebUrl);
        mIntent.putExtra("web_page_type", "Banner");
        startActivity(mIntent);
    }
}
