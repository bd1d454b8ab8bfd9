/*
 * Shows the detail page for one video and handles what the user does there. The launching intent
 * gives the video id, title and cover, which are shown at once. The presenter then loads the full
 * detail, and its success callback fills in the likes, age, rating, banner ads, "more like this"
 * row, cast, pay prompt, playlist and genre section, and stores the result in mCurrentDetail. One
 * click listener routes play, like, wishlist and genre actions to presenter calls or to playback,
 * and the presenter's response callbacks update the views and that cached detail. Play, share,
 * like and genre loading do nothing until a detail load has succeeded; the genre popup reads its
 * genres from mCurrentDetail directly.
 */
package com.quarania.streamview.views.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.jaeger.library.StatusBarUtil;
import com.jude.rollviewpager.RollPagerView;
import com.like.LikeButton;
import com.quarania.streamview.AppController;
import com.quarania.streamview.adapters.BannerLoopAdapter;
import com.quarania.streamview.adapters.CastCrewsAdapter;
import com.quarania.streamview.adapters.GenreVideoAdapter;
import com.quarania.streamview.adapters.GenresAdapter;
import com.quarania.streamview.adapters.VideoAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.NetworkCenter;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.GenreItem;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.bean.VideoPlayListItem;
import com.quarania.streamview.data.contact.VideoDetailContact;
import com.quarania.streamview.data.presenter.VideoDetailPresenter;
import com.quarania.streamview.data.remote.VideoDetailRemoteDataSource;
import com.quarania.streamview.utils.BUtils;
import com.quarania.streamview.utils.CustomLinearLayoutManager;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.services.LiveDataBus;
import com.telvinex.AppBehavior.AppBehaviorManager;
import com.telvinex.AppPlayerCommonFeatures.CDownloader;
import com.telvinex.AppPlayerCommonFeatures.CommonFunc;
import com.telvinex.AppPlayerCommonFeatures.Definition;
import com.telvinex.AppPlayerCommonFeatures.UIPlayer;
import com.telvinex.AppUI.DRMFactory;
import com.telvinex.AppUI.FeatureManager;
import com.telvinex.AppUI.bean.PlayListCluster;
import com.telvinex.AppUI.bean.PlayListItem;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityVideoDetailBinding;
import fj.com.walesi.cmsapp.databinding.IncludingStaticBannerAdBinding;
import fj.com.walesi.cmsapp.databinding.ItemVideoClusterBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the video-detail contract: the presenter delivers results through the
 * load, response and failure methods below, which only change views and the cached detail.
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailContact.View {

    private static final String LOG_TAG = VideoDetailActivity.class.getSimpleName();

    /**
     * Set once through setPresenter in onCreate; every call site checks it for null before using
     * it.
     */
    private VideoDetailContact.Presenter mPresenter;
    CoordinatorLayout rootLayout;
    Toolbar toolbarView;
    AVLoadingIndicatorView bottomLoading;
    LinearLayout fullContentLayout;
    TextView castingTitleView;
    LinearLayout castCrewParent;
    RecyclerView castRecyclerView;
    private CastCrewsAdapter castCrewsAdapter;
    AVLoadingIndicatorView topLoading;
    LikeButton likeButton;

    NestedScrollView nestedScrollView;
    ImageView videoCoverView;
    ImageView videoPlayBtn;
    TextView paidPromptView;
    TextView videoAgeView;
    TextView videoPublishTimeView;
    TextView videoTitleView;
    TextView videoDesView;
    TextView videoLikesView;
    AppCompatRatingBar ratingView;
    Button watchFullVideoBtn;
    LinearLayout addWishListLayout;
    ImageView addImageVIew;
    TextView addTextView;
    LinearLayout autoPlayLayout;
    SwitchCompat autoPlaySwitch;

    LinearLayout bannerAdLayout;
    FrameLayout mmAdsLayout;
    ImageView closeAdBtn;
    RollPagerView adsViewPager;
    private BannerLoopAdapter<MarketItem> adsAdapter;
    LinearLayout moreLikeLayout;
    TextView moreLikeTitleView;
    RecyclerView moreLikeRecyclerView;
    ImageView seeMoreView;
    private VideoAdapter moreLikeAdapter;

    TextView genreView;
    private PopupWindow genreWindow;
    RecyclerView genreVideoRecyclerView;
    private GenresAdapter genresAdapter;
    private CustomLinearLayoutManager mListManager;
    private GenreVideoAdapter genreVideoAdapter;

    ActivityVideoDetailBinding binding;

    //For DRM Test
    Button drmBtn;
    Button nonDrmBtn;

    private String videoID = "";
    private String videoTitle = "";
    private String videoCoverUrl = "";
    /**
     * Genre sent with each genre-video request; set from the detail's own genre id or from a popup
     * pick, and null until one of those happens.
     */
    String genre_id;

    /**
     * Created by initThemeStyle with alpha 0 and set as the toolbar background, so the toolbar
     * starts see-through and fades in as the scroll listener raises the alpha.
     */
    private ColorDrawable actionBarBackground;
    private String DRM_VIDEO_URL = "https://livestream.example/drm/stream_500.m3u8?vhost=__defaultVhost__";

    private Dialog dialog;
    // Applies changes of the toolbar background drawable (its alpha) to the action bar
    private Drawable.Callback drawableCallack = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            // Each time the drawable reports an invalidation, it is set again as the action bar
            // background; getSupportActionBar is non-null only after initToolbar has called
            // setSupportActionBar.
            getSupportActionBar().setBackgroundDrawable(who);
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    };

    /**
     * Cleared in onDestroy and checked by isActive together with the activity's destroyed and
     * finishing flags.
     */
    private boolean mPageActive = true;
    /**
     * Paging offset for genre videos. Zero means the next response is a first page and clears the
     * list; each non-empty page adds its item count, and a genre pick resets it to zero.
     */
    private int mSkip = 0;
    /**
     * Updated on every scroll of the genre list and compared with the adapter size to decide when
     * to fetch the next page.
     */
    private int lastVisibleItem = 0;
    /**
     * Null until the first successful detail load; the share, like, play and genre-loading paths
     * return early or do nothing while it is null.
     */
    private VideoDetail mCurrentDetail = null;
    /**
     * Video of the current detail; playVideoStream reads the protection type, video type, title
     * and image from it.
     */
    private VideoItem mVideoItem = null;
    /**
     * Rebuilt on every successful detail load, and given items only when the detail has a
     * non-empty playlist.
     */
    private PlayListCluster mPlayListCluster;

    /**
     * Bus channel "notification_control"; the play and full-video actions post "STOP" on it before
     * starting playback.
     */
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;

    /**
     * Fades in the toolbar background over the first 230 px of scroll: alpha = min(scrollY / 230,
     * 1), scaled to 0–255. For example, scrollY 115 gives 0.5, which becomes 127, and any scrollY
     * of 230 or more gives 255.
     */
    ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
        float alpha = Math.min(nestedScrollView.getScrollY() / 230f, 1f);
        actionBarBackground.setAlpha((int) (alpha * 255));
    };

    /**
     * One listener for every clickable view, dispatched by view id. The number passed to
     * playVideoStream tells the play button (0), the full-video button (1) and the two test
     * buttons apart: 2 forces non-DRM playback and 3 forces DRM playback.
     */
    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.play_btn) {
            notificationLiveData.postValue("STOP");
            playVideoStream(0);
        } else if (view.getId() == R.id.full_video) {
            notificationLiveData.postValue("STOP");
            playVideoStream(1);
        } else if (view.getId() == R.id.drm_btn) {
            playVideoStream(3);
        } else if (view.getId() == R.id.non_drm_btn) {
            playVideoStream(2);
        } else if (view.getId() == R.id.thumbbutton) {
            doLikeVideo();
        } else if (view.getId() == R.id.add_wishList) {
            addWishList();
        } else if (view.getId() == R.id.delete_ad_banner) {
            bannerAdLayout.setVisibility(View.GONE);
        } else if (view.getId() == R.id.genre_view) {
            // A second tap on the genre label closes an open popup instead of building a new one.
            if (genreWindow != null && genreWindow.isShowing()) {
                genreWindow.dismiss();
            } else {
                showGenreWindow();
            }
        }
    };

    //To load more videos list automatically
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Requests the next genre page once scrolling stops near the end of the list.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            L.i(LOG_TAG + " onScrollStateChanged");
            // Every condition must hold: the list is idle, the last visible row is within two rows
            // of the end (20 items, last visible 18 → 18 + 2 >= 20, so it loads), the adapter
            // still allows more, and neither loader is showing. That last check keeps only one
            // request in flight, because bottomLoading stays visible until the success or failure
            // callback hides it.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                    && genreVideoAdapter != null
                    && (lastVisibleItem + 2) >= genreVideoAdapter.getItemCount()
                    && genreVideoAdapter.isLoadMore()
                    && topLoading.getVisibility() != View.VISIBLE
                    && bottomLoading.getVisibility() != View.VISIBLE) {
                L.i(LOG_TAG + " loadGenreVideos");
                bottomLoading.setVisibility(View.VISIBLE);
                loadGenreVideos();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mListManager != null) {
                // Remembers the last visible row, which the idle check above compares with the
                // item count.
                lastVisibleItem = mListManager.findLastVisibleItemPosition();
            }
        }
    };

    OnItemClickListener<MarketItem> mAdsClickListener = new OnItemClickListener<MarketItem>() {

        @Override
        public void onItemClick(MarketItem marketItem, int position) {

        }

        // Only this overload reacts: a banner with a large image opens it full screen, and banners
        // without one ignore the tap.
        @Override
        public void onItemClick(MarketItem marketItem, View view, int position) {
            if (!TextUtils.isEmpty(marketItem.getImageBig())) {
                showFullImage(marketItem.getImageBig());
            }
        }
    };

    /**
     * Both overloads behave the same way: they record the selection for analytics and then open
     * the tapped video's detail page.
     */
    OnItemClickListener<VideoItem> mItemClickListener = new OnItemClickListener<VideoItem>() {
        @Override
        public void onItemClick(VideoItem videoItem, int position) {
            sendSelectContentInfo(videoItem.getAdminVideoId(), videoItem.getTitle());
            openVideoDetailPage(videoItem);
        }

        @Override
        public void onItemClick(VideoItem videoItem, View view, int position) {
            sendSelectContentInfo(videoItem.getAdminVideoId(), videoItem.getTitle());
            openVideoDetailPage(videoItem);
        }
    };

    OnItemClickListener<GenreItem> mItemCLickGenreListener = new OnItemClickListener<GenreItem>() {
        @Override
        public void onItemClick(GenreItem genreItem, int position) {

        }

        // A genre pick closes the popup, updates the label and genre id, and resets the offset and
        // last visible row so the response is handled as a first page and replaces the list.
        @Override
        public void onItemClick(GenreItem genreItem, View view, int position) {
            if (genreWindow != null && genreWindow.isShowing()) {
                genreWindow.dismiss();
            }
            genreView.setText(genreItem.getGenreName());
            genre_id = String.valueOf(genreItem.getGenreId());
            mSkip = 0;
            lastVisibleItem = 0;
            loadGenreVideos();
        }
    };

    //Reload the video detail when coming back from the plans page.
    private ActivityResultLauncher<Intent> buyPlansActivityResultLauncher;

    /**
     * The order matters. The binding must be inflated and copied into fields before any view is
     * used. The intent extras must be read before initViews shows the placeholder cover and title.
     * The presenter must exist before the first load, and the result launcher is registered before
     * loadVideoDetail runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        StatusBarUtil.setTranslucent(this);
        binding = ActivityVideoDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initBinding();
        sendPageInfo(LOG_TAG, "activity_video_detail");
        getIntentExtras();
        initThemeStyle(getThemeStyle());
        initViews();
        setPresenter(new VideoDetailPresenter(this, VideoDetailRemoteDataSource.newInstance(this)));
        // Paired with markPageDestroy in onBackPressed, under the same LOG_TAG key.
        NetworkCenter.markPageAlive(LOG_TAG);
        mPageActive = true;
        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
        // Registered during onCreate, as activity-result launchers must be registered before the
        // activity starts. The callback reloads the detail whatever the result code, so a plan
        // bought on the plans page is reflected here.
        buyPlansActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        L.i(LOG_TAG + " buyPlansActivityResultLauncher, onActivityResult");
                        loadVideoDetail();
                    }
                });
        loadVideoDetail();
    }

    /**
     * Copies every binding reference into the fields used elsewhere. Views in the two included
     * layouts come from their own nested bindings, so those fields are filled from
     * binding.includingStaticBannerAd and binding.includingItemVideoCluster.
     */
    private void initBinding() {
        rootLayout = binding.rootLayout;
        nestedScrollView = binding.scrollView;
        fullContentLayout = binding.fullLayout;
        videoCoverView = binding.thumbnail;
        videoAgeView = binding.age;
        videoDesView = binding.des;
        videoTitleView = binding.videoHeadLine;
        videoPlayBtn = binding.playBtn;
        videoLikesView = binding.likes;
        videoPublishTimeView = binding.publishTime;
        topLoading = binding.topLoading;
        paidPromptView = binding.paidLayout;
        castingTitleView = binding.casting;
        castRecyclerView = binding.castCrew;
        castCrewParent = binding.castCrewParent;
        ratingView = binding.videoRatings;
        likeButton = binding.thumbbutton;
        watchFullVideoBtn = binding.fullVideo;
        addWishListLayout = binding.addWishList;
        autoPlayLayout = binding.autoPlayLayout;
        autoPlaySwitch = binding.autoPlaySwitch;
        addImageVIew = binding.addImage;
        addTextView = binding.wishlist;

        IncludingStaticBannerAdBinding includingStaticBannerAdBinding = binding.includingStaticBannerAd;
        bannerAdLayout = includingStaticBannerAdBinding.bannerAdLayout;
        mmAdsLayout = includingStaticBannerAdBinding.mmBannerLayout;
        closeAdBtn = includingStaticBannerAdBinding.deleteAdBanner;
        adsViewPager = includingStaticBannerAdBinding.adsViewPager;

        ItemVideoClusterBinding itemVideoClusterBinding = binding.includingItemVideoCluster;
        moreLikeLayout = itemVideoClusterBinding.videoClusterLayout;
        moreLikeTitleView = itemVideoClusterBinding.videoClusterName;
        moreLikeRecyclerView = itemVideoClusterBinding.videoRecyclerView;
        seeMoreView = itemVideoClusterBinding.videoClusterSeeMoreIcon;

        genreView = binding.genreView;
        genreVideoRecyclerView = binding.seriesRecycler;

        toolbarView = binding.toolbar;
        bottomLoading = binding.bottomLoading;
        drmBtn = binding.drmBtn;
        nonDrmBtn = binding.nonDrmBtn;
    }

    /**
     * Styles the page for the theme name. Each branch builds actionBarBackground starting at alpha
     * 0 and colors the toolbar, backgrounds, texts, rating stars, wishlist icon and loaders; any
     * name other than the three listed gets the last, default style.
     */
    private void initThemeStyle(String theme) {
        if (theme.equals("GRAY_WHITE")) {
            actionBarBackground = new ColorDrawable(ContextCompat.getColor(this, R.color.white));
            actionBarBackground.setAlpha(0);
            actionBarBackground.setCallback(drawableCallack);
            toolbarView.setBackground(actionBarBackground);

            //change back icon to black
            toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            //change toolbar title text color to black
            toolbarView.setTitleTextColor(getResources().getColor(R.color.black));

            //root layout background color
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            //scrollView background color
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.white));
            //this is content layout background because video cover image set src
            fullContentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_single_video_white));
            //Video's title, time, description, casting title color
            videoTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoAgeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoDesView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            castingTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));

            // The rating bar's progress drawable is cast to a layer list; layer 2 is the
            // filled-star progress layer of the standard rating bar drawable, so only filled stars
            // are tinted here.
            LayerDrawable stars = (LayerDrawable) ratingView.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorBlackLight8), PorterDuff.Mode.SRC_ATOP);

            //Add to wishList title color
            addTextView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            addImageVIew.setImageResource(R.drawable.ic_add_circle_black_24dp);

            topLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
            bottomLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
        } else if (theme.equals("DARK_BLUE")) {
            actionBarBackground = new ColorDrawable(ContextCompat.getColor(this, R.color.colorDarkBlue));
            actionBarBackground.setAlpha(0);
            actionBarBackground.setCallback(drawableCallack);
            toolbarView.setBackground(actionBarBackground);

            //change back icon to white
            toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            //change toolbar title text color to black
            toolbarView.setTitleTextColor(getResources().getColor(R.color.black));

            //root layout background color
            rootLayout.setBackgroundColor(getResources().getColor(R.color.white));
            //scrollView background color
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.white));
            //this is content layout background because video cover image set src
            fullContentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_single_video_white));
            //Video's title, time, description, casting title color
            videoTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoAgeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoDesView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            castingTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));

            LayerDrawable stars = (LayerDrawable) ratingView.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorBlackLight8), PorterDuff.Mode.SRC_ATOP);

            //Add to wishList
            addTextView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            addImageVIew.setImageResource(R.drawable.ic_add_circle_black_24dp);

            topLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
            bottomLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
        } else if (theme.equals("TWITTER_BLUE")) {
            actionBarBackground = new ColorDrawable(ContextCompat.getColor(this, R.color.white));
            actionBarBackground.setAlpha(0);
            actionBarBackground.setCallback(drawableCallack);
            toolbarView.setBackground(actionBarBackground);

            //change back icon to black
            toolbarView.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            //change toolbar title text color to black
            toolbarView.setTitleTextColor(getResources().getColor(R.color.black));

            //root layout background color
            rootLayout.setBackgroundColor(getResources().getColor(R.color.colorTwitterBlue));
            //scrollView background color
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.colorTwitterBlue));
            //this is content layout background because video cover image set src
            fullContentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_single_video_twitter_blue));
            //Video's title, time, description, casting title color
            videoTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoAgeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            videoDesView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            castingTitleView.setTextColor(getResources().getColor(R.color.colorLightBlack));

            LayerDrawable stars = (LayerDrawable) ratingView.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.colorBlackLight8), PorterDuff.Mode.SRC_ATOP);

            //Add to wishList
            addTextView.setTextColor(getResources().getColor(R.color.colorLightBlack));
            addImageVIew.setImageResource(R.drawable.ic_add_circle_black_24dp);

            topLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
            bottomLoading.setIndicatorColor(getResources().getColor(R.color.colorOrange));
        } else {
            actionBarBackground = new ColorDrawable(ContextCompat.getColor(this, R.color.white));
            actionBarBackground.setAlpha(0);
            actionBarBackground.setCallback(drawableCallack);
            toolbarView.setBackground(actionBarBackground);

            //change back icon to blue
            toolbarView.setNavigationIcon(R.drawable.ic_back_blue_24dp);
            //change toolbar title text color
            toolbarView.setTitleTextColor(getResources().getColor(R.color.logoBlue));

            //root layout background color
            rootLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            //scrollView background color
            nestedScrollView.setBackgroundColor(getResources().getColor(R.color.white));
            //this is content layout background because video cover image set src
            fullContentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_single_video_white));
            //Video's title, time, description, casting title color
            videoTitleView.setTextColor(getResources().getColor(R.color.black));
            videoAgeView.setTextColor(getResources().getColor(R.color.cms_color_video_bg));
            videoPublishTimeView.setTextColor(getResources().getColor(R.color.cms_color_video_bg));
            videoDesView.setTextColor(getResources().getColor(R.color.cms_color_video_bg));
            castingTitleView.setTextColor(getResources().getColor(R.color.black));

            LayerDrawable stars = (LayerDrawable) ratingView.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.logoBlue), PorterDuff.Mode.SRC_ATOP);
            // Only the default theme also tints layers 0 and 1, the empty-star background and the
            // secondary progress layers.
            stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.graywhite), PorterDuff.Mode.SRC_ATOP);
            stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.graywhite), PorterDuff.Mode.SRC_ATOP);

            //Add to wishList Text Color
            addTextView.setTextColor(getResources().getColor(R.color.cms_color_video_bg));
            addImageVIew.setImageResource(R.drawable.ic_add_circle_blue_24dp);

            topLoading.setIndicatorColor(getResources().getColor(R.color.logoBlue));
            bottomLoading.setIndicatorColor(getResources().getColor(R.color.logoBlue));
        }
    }

    /**
     * Shows the "not yet added" wishlist icon: gray for the three named themes, blue otherwise.
     * The theme is read again on every call.
     */
    private void setAddWishListIcon() {
        if (getThemeStyle().equals("GRAY_WHITE")) {
            addImageVIew.setImageResource(R.drawable.ic_add_circle_gray_24dp);
        } else if (getThemeStyle().equals("DARK_BLUE")) {
            addImageVIew.setImageResource(R.drawable.ic_add_circle_gray_24dp);
        } else if (getThemeStyle().equals("TWITTER_BLUE")) {
            addImageVIew.setImageResource(R.drawable.ic_add_circle_gray_24dp);
        } else {
            addImageVIew.setImageResource(R.drawable.ic_add_circle_blue_24dp);
        }
    }

    /**
     * Shows the "added" wishlist icon with the same theme split: gray for the three named themes,
     * blue otherwise.
     */
    private void setAddedWishListIcon() {
        if (getThemeStyle().equals("GRAY_WHITE")) {
            addImageVIew.setImageResource(R.drawable.ic_done_gray_24dp);
        } else if (getThemeStyle().equals("DARK_BLUE")) {
            addImageVIew.setImageResource(R.drawable.ic_done_gray_24dp);
        } else if (getThemeStyle().equals("TWITTER_BLUE")) {
            addImageVIew.setImageResource(R.drawable.ic_done_gray_24dp);
        } else {
            addImageVIew.setImageResource(R.drawable.ic_done_blue_24dp);
        }
    }

    /**
     * Reached from playVideoStream when the detail is flagged as blocked; it only shows a toast
     * and does not navigate.
     */
    private void blockedContent() {
        Utils.toastMsg(this, getResources().getString(R.string.prompt_blocked_message));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pauses Glide requests tied to the application context, so loads started from other screens
     * are affected too.
     */
    @Override
    protected void onStop() {
        Glide.with(getApplicationContext()).pauseRequests();
        super.onStop();
    }

    /**
     * mPageActive is cleared first, so isActive already reports false while pending presenter
     * requests are being cancelled.
     */
    @Override
    protected void onDestroy() {
        Glide.with(getApplicationContext()).pauseRequests();
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The toolbar home button also comes through here, so both ways back call markPageDestroy.
     */
    @Override
    public void onBackPressed() {
        NetworkCenter.markPageDestroy(LOG_TAG);
        super.onBackPressed();
    }

    /**
     * Create Menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu items are taken by position: item 0 gets the share icon and item 1 the search icon,
        // so the menu resource must keep that order.
        getMenuInflater().inflate(R.menu.menu_single_video, menu);

        MenuItem menuItem = menu.getItem(0);
        MenuItem menuItemSearch = menu.getItem(1);

        if (getThemeStyle().equals("GRAY_WHITE")) {
            menuItemSearch.setIcon(R.drawable.ic_search_blue_24dp);
            menuItem.setIcon(R.drawable.ic_share_blue_24dp);
        } else if (getThemeStyle().equals("DARK_BLUE")) {
            menuItemSearch.setIcon(R.drawable.ic_search_white_24dp);
            menuItem.setIcon(R.drawable.ic_share_white_24dp);
        } else if (getThemeStyle().equals("TWITTER_BLUE")) {
            menuItemSearch.setIcon(R.drawable.ic_search_blue_24dp);
            menuItem.setIcon(R.drawable.ic_share_blue_24dp);
        } else {
            menuItemSearch.setIcon(R.drawable.ic_search_blue_24dp);
            menuItem.setIcon(R.drawable.ic_share_blue_24dp);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handle back, search and share menu items
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, search opens the search screen with CLEAR_TOP, and share sends the title
        // and share link as plain text. Share is consumed but does nothing until a detail has
        // loaded.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            Intent search_intent = new Intent(this, SearchNewActivity.class);
            search_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(search_intent);
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            if (mCurrentDetail != null) {
                // This local variable hides the mVideoItem field; both come from the same detail.
                VideoItem mVideoItem = mCurrentDetail.getVideo();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mVideoItem.getTitle());
                sendIntent.putExtra(Intent.EXTRA_TEXT, mCurrentDetail.getShareLink());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets the presenter check whether the page can still take results: false once the activity is
     * destroyed or finishing, or after onDestroy has cleared mPageActive.
     */
    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    /**
     * Posts to the UI thread so the presenter may call it from any thread. It only toggles the top
     * indicator, which the genre paging check also reads.
     */
    @Override
    public void showLoadingIndicator(final boolean active) {
        runOnUiThread(() -> {
            if (active) {
                if (topLoading.getVisibility() != View.VISIBLE) {
                    topLoading.setVisibility(View.VISIBLE);
                }
            } else {
                if (topLoading.getVisibility() == View.VISIBLE) {
                    topLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fills the page from a loaded detail; on a failure response it shows the error and may end
     * the session.
     */
    @Override
    public void loadVideoDetailSuccess(VideoDetail videoDetail) {
        L.i(LOG_TAG + " >>loadVideoDetailSuccess");
        // Caches the detail first, because later steps such as setupPlayListCluster and
        // loadGenreVideos read mCurrentDetail.
        if (videoDetail.isSuccess()) {
            mCurrentDetail = videoDetail;
            VideoItem videoItem = videoDetail.getVideo();
            mVideoItem = videoItem;
            // Skips the image load when the activity is already going away.
            if (!isDestroyed() && !isFinishing()) {
                Utils.showRadioPoster(videoItem.getDefaultImage(), videoCoverView);
            }
            videoTitleView.setText(videoItem.getTitle());
            videoLikesView.setText(String.format(getResources().getString(R.string.video_detail_likes), videoDetail.getLikes()));

            //Drop a leading zero from the age
            String hideZeroAge;
            // Drops one leading zero only: "07" becomes "7", "012" becomes "12", and "0" becomes
            // an empty string.
            String age = videoItem.getAge();
            if (age.startsWith("0")) {
                hideZeroAge = age.substring(1);
            } else {
                hideZeroAge = age;
            }
            videoAgeView.setText(String.format(getResources().getString(R.string.video_detail_age), hideZeroAge));

            videoPublishTimeView.setText(videoItem.getPublishTime());
            videoDesView.setText(videoItem.getDescription());

            // The play button is shown only when the detail has a main video URL.
            if (TextUtils.isEmpty(videoDetail.getMainVideo())) {
                videoPlayBtn.setVisibility(View.GONE);
            } else {
                videoPlayBtn.setVisibility(View.VISIBLE);
            }

            //if like video, thumb up filled else not filled
            if (videoDetail.getIsLiked() >= 1) {
                // Any count of 1 or more shows the thumb as liked, but doLikeVideo sends a dislike
                // only when the value is exactly 1.
                likeButton.setLiked(true);
            } else {
                likeButton.setLiked(false);
            }
            // A status of 0 means the video is not in the list; every other value shows the
            // "added" state.
            if (videoDetail.getWishListStatus() == 0) {
                setAddWishListIcon();
                addTextView.setText(getResources().getString(R.string.add_to_mylist));
            } else {
                setAddedWishListIcon();
                addTextView.setText(getResources().getString(R.string.added_to_mylist));
            }
            // An empty rating shows zero stars; anything else is parsed as a float, so "3.5" shows
            // three and a half stars.
            if (TextUtils.isEmpty(videoItem.getRatings())) {
                ratingView.setRating(0);
            } else {
                ratingView.setRating(Float.parseFloat(videoItem.getRatings()));
            }

            // The banner strip is shown only when there is at least one static ad, and it can
            // still be closed by hand with the delete button.
            List<MarketItem> bannerList = videoDetail.getAdsStaticList();
            if (bannerList != null && bannerList.size() > 0) {
                bannerAdLayout.setVisibility(View.VISIBLE);
                adsAdapter.setData(bannerList);
            } else {
                bannerAdLayout.setVisibility(View.GONE);
            }

            if (videoDetail.getSubVideos() != null && videoDetail.getSubVideos().size() > 0) {
                L.i(LOG_TAG + " >>>show data for more like this");
                moreLikeLayout.setVisibility(View.VISIBLE);
                moreLikeAdapter.setVideoItems(videoDetail.getSubVideos());
            } else {
                L.e(LOG_TAG + " !!!No data for more like this");
                moreLikeLayout.setVisibility(View.GONE);
            }

            // The genre label and list are shown only when the flag equals 1.
            if (videoDetail.getIsGenre() == 1) {
                genreView.setVisibility(View.VISIBLE);
                genreVideoRecyclerView.setVisibility(View.VISIBLE);
            } else {
                genreView.setVisibility(View.GONE);
                genreVideoRecyclerView.setVisibility(View.GONE);
            }

            // A new cluster is made on every load so old playlist items never carry over.
            // getPlayList is expected to be non-null here, and an empty list makes the auto-play
            // row invisible while keeping its space.
            mPlayListCluster = new PlayListCluster();
            if (videoDetail.getPlayList().size() > 0) {
                autoPlayLayout.setVisibility(View.VISIBLE);
                setupPlayListCluster(videoDetail.getPlayList());
            } else {
                autoPlayLayout.setVisibility(View.INVISIBLE);
            }

            // Only a positive genre id triggers genre loading. The label takes the name of the
            // matching genre (the last match if several share the id), and then the request uses
            // the current mSkip.
            if (videoDetail.getGenreId() > 0) {
                genre_id = String.valueOf(videoDetail.getGenreId());
                for (GenreItem genreItem : videoDetail.getGenres()) {
                    if (genreItem.getGenreId() == videoDetail.getGenreId()) {
                        genreView.setText(genreItem.getGenreName());
                    }
                }

                loadGenreVideos();
            }

            // A false pay-per-view status shows the price prompt, built from the formatted
            // currency and the amount.
            if (!videoDetail.isPayPerViewStatus()) {
                paidPromptView.setVisibility(View.VISIBLE);
                paidPromptView.setText(String.format(getResources().getString(R.string.pay_per_text), Utils.getCurrency(videoItem.getCurrency()), videoItem.getAmount()));
            } else {
                paidPromptView.setVisibility(View.GONE);
            }

            // The cast section is hidden when the list is null or empty.
            if (videoDetail.getCastCrews() == null || videoDetail.getCastCrews().size() == 0) {
                castCrewParent.setVisibility(View.GONE);
            } else {
                castCrewParent.setVisibility(View.VISIBLE);
                castCrewsAdapter.setCastCrews(videoDetail.getCastCrews());
            }

        } else {
            Utils.toastMsg(this, videoDetail.getErrorMessages());
            // When the error code calls for a new login, the app controller's exit is called and
            // this page is finished.
            if (Utils.isReLogin(this, videoDetail.getErrorCode())) {
                AppController.getInstance().exit();
                finish();
            }
        }
    }

    @Override
    public void failedToLoadVideoDetail() {
        L.e(LOG_TAG + " !!failedToLoadVideoDetail");
    }

    /**
     * Adds one page of genre videos to the list.
     */
    @Override
    public void loadGenreVideosSuccess(CommonResponse<VideoItem> commonResponse) {
        L.i(LOG_TAG + " >>loadGenreVideosSuccess");
        // Hides the bottom loader before anything else, which reopens the scroll listener's
        // one-request-at-a-time check.
        bottomLoading.setVisibility(View.GONE);
        if (commonResponse.isSuccess()) {
            // A zero offset marks a first page (new genre or first load), so the old items are
            // cleared before the new ones are added.
            if (mSkip == 0) {
                genreVideoAdapter.clear();
            }
            List<VideoItem> genreVideoItems = commonResponse.getDataList();
            // A non-empty page is appended and advances the offset by its size: for example, an
            // offset of 0 plus 10 items gives 10, which the next request sends. An empty page
            // turns off load-more, so scrolling stops asking for pages.
            if (genreVideoItems != null && genreVideoItems.size() != 0) {
                genreVideoAdapter.setLoadMore(true);
                genreVideoAdapter.addVideoItems(genreVideoItems);
                mSkip += genreVideoItems.size();
            } else {
                genreVideoAdapter.setLoadMore(false);
            }
        } else {
            Utils.toastMsg(this, commonResponse.getErrorMessages());
            if (Utils.isReLogin(this, commonResponse.getErrorCode())) {
                AppController.getInstance().exit();
                finish();
            }
        }
    }

    /**
     * Hides the loader but leaves the load-more flag as it was, so the next idle scroll near the
     * end tries again.
     */
    @Override
    public void failedToLoadGenreVideos() {
        L.e(LOG_TAG + " !!failedToLoadGenreVideos");
        bottomLoading.setVisibility(View.GONE);
    }

    /**
     * The response carries the new wishlist status, so the icon and label follow the server rather
     * than the previous state; a re-login error only finishes this page.
     */
    @Override
    public void showAddWishListResponse(AddWishListResponse addWishListResponse) {
        L.i(LOG_TAG + " >>showAddWishListResponse");
        if (addWishListResponse.isSuccess()) {
            Utils.toastMsg(this, addWishListResponse.getMessage());
            if (addWishListResponse.getWishListStatus() == 0) {
                setAddWishListIcon();
                addTextView.setText(getResources().getString(R.string.add_to_mylist));
            } else {
                setAddedWishListIcon();
                addTextView.setText(getResources().getString(R.string.added_to_mylist));
            }
        } else {
            Utils.toastMsg(this, addWishListResponse.getErrorMessages());
            if (Utils.isReLogin(this, addWishListResponse.getErrorCode())) {
                finish();
            }
        }
    }

    @Override
    public void failedToAddWishList() {
        L.e(LOG_TAG + " !!failedToAddWishList");
    }

    /**
     * Marks the video as liked and bumps the count shown on screen.
     */
    @Override
    public void showLikeVideoResponse(BaseData baseData) {
        L.i(LOG_TAG + " >>showLikeVideoResponse");
        if (baseData.isSuccess()) {
            likeButton.setLiked(true);
            if (mCurrentDetail != null) {
                // Counts abbreviated with K or k are left as they are. Any other count must be a
                // plain integer and is increased by one, for example "41" → "42".
                if (mCurrentDetail.getLikes().endsWith("K") || mCurrentDetail.getLikes().endsWith("k")) {
                    mCurrentDetail.setLikes(mCurrentDetail.getLikes());
                } else {
                    int likes = Integer.parseInt(mCurrentDetail.getLikes()) + 1;
                    mCurrentDetail.setLikes(String.valueOf(likes));
                }
                // Setting isLiked to 1 makes the next thumb tap in doLikeVideo send a dislike.
                mCurrentDetail.setIsLiked(1);
                videoLikesView.setText(String.format(getResources().getString(R.string.video_detail_likes), mCurrentDetail.getLikes()));
            }
        } else {
            Utils.toastMsg(this, baseData.getErrorMessages());
            if (Utils.isReLogin(this, baseData.getErrorCode())) {
                finish();
            }
        }
    }

    @Override
    public void failedToLikeVideo() {
        L.e(LOG_TAG + " !!failedToLikeVideo");
    }

    /**
     * Marks the video as not liked and lowers the count shown on screen.
     */
    @Override
    public void showDislikeVideoResponse(BaseData baseData) {
        L.i(LOG_TAG + " >>showDislikeVideoResponse");
        if (baseData.isSuccess()) {
            likeButton.setLiked(false);
            if (mCurrentDetail != null) {
                if (mCurrentDetail.getLikes().endsWith("K") || mCurrentDetail.getLikes().endsWith("k")) {
                    mCurrentDetail.setLikes(mCurrentDetail.getLikes());
                } else {
                    // A plain count is lowered by one and clamped at zero: "0" would become -1, so
                    // "0" is stored instead.
                    int likes = Integer.parseInt(mCurrentDetail.getLikes()) - 1;
                    if (likes < 0) {
                        mCurrentDetail.setLikes(String.valueOf(0));
                    } else {
                        mCurrentDetail.setLikes(String.valueOf(likes));
                    }
                }

                // Setting isLiked to 0 makes the next thumb tap send a like again.
                mCurrentDetail.setIsLiked(0);
                videoLikesView.setText(String.format(getResources().getString(R.string.video_detail_likes), mCurrentDetail.getLikes()));
            }
        } else {
            Utils.toastMsg(this, baseData.getErrorMessages());
            if (Utils.isReLogin(this, baseData.getErrorCode())) {
                finish();
            }
        }
    }

    @Override
    public void failedToDislikeVideo() {
        L.e(LOG_TAG + " !!failedToDislikeVideo");
    }

    /**
     * Called from onCreate with a presenter built around this view and a remote data source.
     */
    @Override
    public void setPresenter(VideoDetailContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * A missing extra gives null. A null cover is turned into an empty string in initContentView,
     * while the id and title are used as they are.
     */
    private void getIntentExtras() {
        videoID = getIntent().getStringExtra("videoID");
        videoTitle = getIntent().getStringExtra("name");
        videoCoverUrl = getIntent().getStringExtra("video_cover");
    }

    /**
     * Wires the toolbar, content, ads, "more like this", genre list and test buttons, in that
     * order, before any data arrives.
     */
    @Override
    public void initViews() {
        initToolbar();
        initContentView();
        initAdsLayout();
        initMoreLikeView();
        initGenreVideosView();
        initTestDRM();
    }

    /**
     * Clears the title and installs the toolbar as the action bar; the menu and
     * getSupportActionBar in the drawable callback depend on this.
     */
    private void initToolbar() {
        toolbarView.setTitle("");
        setSupportActionBar(toolbarView);
    }

    /**
     * Shows the cover and title from the intent at once and attaches the scroll, click and
     * auto-play listeners.
     */
    private void initContentView() {
        // Gives the cover a fixed transition name so a shared-element transition can target it.
        videoCoverView.setTransitionName("thumbnailtransition");

        if (TextUtils.isEmpty(videoCoverUrl)) {
            videoCoverUrl = "";
        }
        Utils.showRadioPoster(videoCoverUrl, videoCoverView);
        videoTitleView.setText(videoTitle);
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        videoPlayBtn.setOnClickListener(mClickListener);
        watchFullVideoBtn.setOnClickListener(mClickListener);
        likeButton.setOnClickListener(mClickListener);
        addWishListLayout.setOnClickListener(mClickListener);

        // INVISIBLE keeps the full-video button's space in the layout while hiding it.
        watchFullVideoBtn.setVisibility(View.INVISIBLE);

        // Cast entries are laid out left to right and wrap onto new rows when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        castRecyclerView.setLayoutManager(flexboxLayoutManager);
        castCrewsAdapter = new CastCrewsAdapter();
        castRecyclerView.setAdapter(castCrewsAdapter);

        //auto play config
        if (SharedPref.getKey(this, "auto_play").equals("")) {
            // The auto-play setting defaults to on: an empty stored value is treated as first use,
            // and true is saved. Stored "true" or "false" set the switch, and any other value
            // leaves it as the layout set it.
            autoPlaySwitch.setChecked(true);
            SharedPref.putKey(this, "auto_play", String.valueOf(true));
        } else if (SharedPref.getKey(this, "auto_play").equals("true")) {
            autoPlaySwitch.setChecked(true);
        } else if (SharedPref.getKey(this, "auto_play").equals("false")) {
            autoPlaySwitch.setChecked(false);
        }

        // Every toggle is saved straight away as "true" or "false".
        autoPlaySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> SharedPref.putKey(this, "auto_play", String.valueOf(isChecked)));
    }

    /**
     * Sets up the banner ad strip: its size, its pager and its close button.
     */
    private void initAdsLayout() {
        WindowManager wm = getWindowManager();
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // The ad strip is sized at a 32:5 ratio of the screen width, using integer math: a 1080 px
        // wide screen gives 1080 × 5 / 32 = 168 px.
        int height = (size.x * 5) / 32;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        mmAdsLayout.setLayoutParams(layoutParams);

        adsAdapter = new BannerLoopAdapter<>(adsViewPager);
        adsAdapter.setOnItemClickListener(mAdsClickListener);
        adsViewPager.setAdapter(adsAdapter);
        adsViewPager.setHintPadding(0, 0, 0, 32);
        // The pager starts paused, so banners do not roll on their own.
        adsViewPager.pause();

        closeAdBtn.setOnClickListener(mClickListener);
    }

    /**
     * The "more like this" row stays hidden and without a see-more icon until a detail with
     * sub-videos arrives.
     */
    private void initMoreLikeView() {
        moreLikeLayout.setVisibility(View.GONE);
        moreLikeTitleView.setText(getResources().getString(R.string.more_like_this));
        seeMoreView.setVisibility(View.GONE);

        moreLikeAdapter = new VideoAdapter();
        moreLikeAdapter.setOnItemClickListener(mItemClickListener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moreLikeRecyclerView.setLayoutManager(layoutManager);
        SnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(moreLikeRecyclerView);
        moreLikeRecyclerView.setAdapter(moreLikeAdapter);
        // With nested scrolling off, vertical drags go to the outer scroll view while this row
        // scrolls sideways.
        moreLikeRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * genresAdapter feeds the popup and genreVideoAdapter the paged list. mListManager is kept in
     * a field so the scroll listener can read the last visible position.
     */
    private void initGenreVideosView() {
        genreView.setOnClickListener(mClickListener);
        genresAdapter = new GenresAdapter();
        genresAdapter.setOnClickListener(mItemCLickGenreListener);

        mListManager = new CustomLinearLayoutManager(this, CustomLinearLayoutManager.VERTICAL, false);
        genreVideoRecyclerView.setLayoutManager(mListManager);
        genreVideoRecyclerView.setHasFixedSize(true);
        genreVideoAdapter = new GenreVideoAdapter();
        genreVideoAdapter.setOnClickListener(mItemClickListener);
        genreVideoAdapter.setThemeStyle(getThemeStyle());
        genreVideoRecyclerView.setAdapter(genreVideoAdapter);
        genreVideoRecyclerView.addOnScrollListener(mOnScrollListener);
        // Stops the genre list from taking focus.
        genreVideoRecyclerView.setFocusable(false);
    }

    private void initTestDRM() {
        //For test TelviNex
        drmBtn.setOnClickListener(mClickListener);
        nonDrmBtn.setOnClickListener(mClickListener);
    }

    /**
     * id, token, subProfileId and deviceType are not declared in this class and come from its base
     * activity. The log line lists the request fields but not the token.
     */
    private void loadVideoDetail() {
        L.i(LOG_TAG + " >>loadVideoDetail");
        if (mPresenter != null) {
            mPresenter.loadVideoDetail(LOG_TAG, id, token, subProfileId, deviceType, videoID);
            L.i(LOG_TAG + " userApi/singleVideo");
            L.i(LOG_TAG + " id: " + id + ", sub_profile_id: " + subProfileId + ", device_type: " + deviceType + ", video_id: " + videoID);
        }
    }

    /**
     * Needs a loaded detail for its sub-category id, and does nothing without one. The genre id
     * and the mSkip offset select the page, and the fifth argument is always an empty string.
     */
    private void loadGenreVideos() {
        L.i(LOG_TAG + " >>loadGenreVideos");
        if (mPresenter != null) {
            if (mCurrentDetail != null) {
                VideoItem videoItem = mCurrentDetail.getVideo();
                mPresenter.loadGenreVideos(
                        LOG_TAG,
                        id,
                        token,
                        subProfileId,
                        deviceType,
                        "",
                        String.valueOf(videoItem.getSubCategoryId()),
                        genre_id,
                        mSkip);
            }
        }
    }

    /**
     * Starts playback for a loaded detail. A blocked video only shows a toast. When the user type
     * is 0, a subscribe dialog opens the plans page through the launcher, which reloads the detail
     * on return. Otherwise the video is saved to history, the player's DRM mode is set, and the
     * player activity is started.
     */
    private void playVideoStream(int type) {
        if (mCurrentDetail == null) {
            return;
        }

        //check is blocked
        if (mCurrentDetail.getBlocked() == 1) {
            blockedContent();
            return;
        }

        String video_url = mCurrentDetail.getMainVideo();
        String protection_type = mVideoItem.getProtectionType();
        String video_type = mVideoItem.getVideoType();
        String video_name = mVideoItem.getTitle();
        String video_cover = mVideoItem.getDefaultImage();

        //Hide the play button when there is no main video
        if (TextUtils.isEmpty(video_url)) {
            // Refreshes the play button from the same main-video check that loadVideoDetailSuccess
            // uses.
            videoPlayBtn.setVisibility(View.INVISIBLE);
        } else {
            videoPlayBtn.setVisibility(View.VISIBLE);
        }

        if (mCurrentDetail.getUserType() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Subscribe to view this content");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                Intent intent = new Intent(VideoDetailActivity.this, ViewPlansActivity.class);
                intent.putExtra("plan_page_type", 3);
                buyPlansActivityResultLauncher.launch(intent);

                dialogInterface.dismiss();
            });
            builder.setNegativeButton("No", (dialogInterface, i) -> dialogInterface.dismiss());
            builder.show();
        } else {
            //save video history
            if (mPresenter != null) {
                mPresenter.saveVideoHistory(id, token, subProfileId, videoID, video_url);
            }

            // Types 2 and 3 (the test buttons) override the video's protection type with "0" or
            // "2"; types 0 and 1 keep the video's own value.
            if (type == 2) {
                protection_type = "0";
            } else if (type == 3) {
                protection_type = "2";
            }

            //play drm/non-drm stream
            if (protection_type.equals("0")) {
                // Only "0" and "2" configure the player. Any other protection type skips player
                // setup, but the player activity below is still started.
                L.i(LOG_TAG + " protection_type: 0");
                initPlayer(false);
            } else if (protection_type.equals("2")) {
                L.i(LOG_TAG + " protection_type: 2");
                initPlayer(true);
            }

            //video_type: 4, airing live video
            Intent video_intent = new Intent(VideoDetailActivity.this, VODPlayerActivity.class);
            // Video type "4" opens the live-EPG player with the video's job id and stream type
            // "live". Every other type opens the VOD player with the play duration converted to
            // seconds.
            String stream_type = "vod";
            if (video_type.equals("4")) {
                L.i(LOG_TAG + " video_type: 4, live");
                video_intent = new Intent(VideoDetailActivity.this, EpgBlockedPlayerActivity.class);
                VideoItem mEpgVideoItem = mCurrentDetail.getVideo();
                if (mEpgVideoItem != null) {
                    video_intent.putExtra("lms_job_id", mEpgVideoItem.getLmsJobId());
                }
                stream_type = "live";
            } else {
                L.i(LOG_TAG + " video_type: " + video_type + ", vod");
                VideoItem mVodVideoItem = mCurrentDetail.getVideo();
                video_intent.putExtra("video_duration", BUtils.strToSeconds(mCurrentDetail.getVideoPlayDuration()));
            }

            // These extras are sent to whichever player activity was chosen, and CLEAR_TOP is
            // added before launch.
            video_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            video_intent.putExtra("video_name", video_name);
            video_intent.putExtra("video_url", video_url);
            video_intent.putExtra("video_id", videoID);
            video_intent.putExtra("video_poster", video_cover);
            video_intent.putExtra("stream_type", stream_type);

            startActivity(video_intent);
        }
    }

    /**
     * Sets the shared player's DRM mode: DRM builds a downloader with the app behavior manager and
     * registers it globally, while non-DRM passes no downloader. If the player or the manager is
     * missing, it logs and returns without changing the DRM setup.
     */
    private void initPlayer(boolean isDRM) {
        UIPlayer player = CommonFunc.getUIPlayer();
        if (player == null) {
            L.e(LOG_TAG + " m_UIPlayer is null");
            return;
        }

        if (isDRM) {
            // Makes sure the local and download folders exist before the downloader is created;
            // mkdir creates only the last folder in each path.
            File localDir = new File(Definition.LOCALFILE_PATH);
            File dlDir = new File(Definition.DOWNLOAD_PATH);
            if (!localDir.exists()) {
                localDir.mkdir();
            }
            if (!dlDir.exists()) {
                dlDir.mkdir();
            }
            CDownloader downloader = new CDownloader(VideoDetailActivity.this);
            AppBehaviorManager abManager = CommonFunc.getAppBehaviorManager();
            if (abManager == null) {
                L.e(LOG_TAG + " abManager is null");
                return;
            }
            downloader.setBehavior(abManager);
            CommonFunc.setCDownloader(downloader);

            // The DRM type is chosen by a fully qualified class-name string, and setupDRM is
            // called right after with the player and the downloader.
            DRMFactory.getInstance().setCurrentDRMType("com.telvinex.AppUI.DRMVerimatrix");
            FeatureManager.getInstance(this).setupDRM(player.getCommplayer(), downloader);
        } else {
            DRMFactory.getInstance().setCurrentDRMType("com.telvinex.AppUI.DRMNone");
            FeatureManager.getInstance(this).setupDRM(player.getCommplayer(), null);
        }
    }

    /**
     * Like video function
     */
    private void doLikeVideo() {
        // Chooses the request from the cached flag: exactly 1 sends a dislike and any other value
        // a like. The response callbacks then update the flag and the count.
        if (mCurrentDetail != null) {
            if (mCurrentDetail.getIsLiked() == 1) {
                if (mPresenter != null) {
                    mPresenter.dislikeVideo(LOG_TAG, id, token, subProfileId, deviceType, videoID);
                }
            } else {
                if (mPresenter != null) {
                    mPresenter.likeVideo(LOG_TAG, id, token, subProfileId, deviceType, videoID);
                }
            }
        }
    }

    /**
     * Add to WishList
     */
    private void addWishList() {
        // The same call is made whatever the current state, and showAddWishListResponse applies
        // the status returned by the server.
        if (mPresenter != null) {
            mPresenter.addToWishList(LOG_TAG, id, token, subProfileId, deviceType, videoID);
        }
    }

    /**
     * The full-image dialog can be closed by its close button, by back, or by tapping outside it.
     */
    private void showFullImage(String url) {
        Dialog dialog = new Dialog(VideoDetailActivity.this, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_full_image);
        ImageView close_btn = dialog.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(view -> dialog.dismiss());
        ImageView fullImageView = dialog.findViewById(R.id.image);
        Utils.showAdImage(url, fullImageView);
        dialog.show();
    }

    /**
     * Builds a new popup on every open, as wide as the genre label and listing the loaded detail's
     * genres, so it needs mCurrentDetail to be set.
     */
    private void showGenreWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_menulist, null);
        RecyclerView menuList = contentView.findViewById(R.id.menulist);
        menuList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        menuList.setAdapter(genresAdapter);
        genresAdapter.setCategories(mCurrentDetail.getGenres());

        genreWindow = new PopupWindow(contentView, genreView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT); // make window dismiss when clicking outside
        genreWindow.setBackgroundDrawable(dw);
        genreWindow.setAnimationStyle(R.style.PopupAnimation);
        genreWindow.update();
        genreWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        genreWindow.setTouchable(true);
        genreWindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable lets both the back key and a tap elsewhere
        // close the popup.
        genreWindow.setFocusable(true);
        genreWindow.showAsDropDown(genreView, 0, 0);
    }

    /**
     * Opens another detail page for the tapped video, with CLEAR_TOP. An admin id of 0 that has a
     * non-empty first-part list is replaced by its first part's id, title and image. In both cases
     * the mobile image is preferred, and the default image is used when it is empty.
     */
    private void openVideoDetailPage(VideoItem videoItem) {
        if (videoItem != null) {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (Integer.valueOf(videoItem.getAdminVideoId()) == 0
                    && videoItem.getFirstPart() != null && videoItem.getFirstPart().size() > 0) {
                VideoItem firstPart = videoItem.getFirstPart().get(0);
                intent.putExtra("videoID", String.valueOf(firstPart.getAdminVideoId()));
                intent.putExtra("name", firstPart.getTitle());
                if (!TextUtils.isEmpty(firstPart.getMobileImage())) {
                    intent.putExtra("video_cover", firstPart.getMobileImage());
                } else {
                    intent.putExtra("video_cover", firstPart.getDefaultImage());
                }
            } else {
                intent.putExtra("videoID", String.valueOf(videoItem.getAdminVideoId()));
                intent.putExtra("name", videoItem.getTitle());
                if (!TextUtils.isEmpty(videoItem.getMobileImage())) {
                    intent.putExtra("video_cover", videoItem.getMobileImage());
                } else {
                    intent.putExtra("video_cover", videoItem.getDefaultImage());
                }
            }
            startActivity(intent);
        }
    }

    /**
     * Builds the auto-play list with the current video first, carrying its main URL, MPD URL and
     * protection type, then each playlist entry in order: a playlist of 3 gives 4 items. A null or
     * empty playlist leaves the cluster empty.
     */
    private void setupPlayListCluster(List<VideoPlayListItem> playList) {
        if (playList == null || playList.size() == 0) return;

        List<PlayListItem> playListItems = new ArrayList<>();
        if (mCurrentDetail != null) {
            VideoItem videoItem = mCurrentDetail.getVideo();
            PlayListItem playListItem = new PlayListItem(Integer.valueOf(videoItem.getAdminVideoId()), videoItem.getTitle(), mCurrentDetail.getMainVideo());
            playListItem.setMpdUrl(mCurrentDetail.getMainVideoMpd());
            if (mCurrentDetail.getVideo() != null) {
                playListItem.setProtectionType(mCurrentDetail.getVideo().getProtectionType());
            }
            playListItems.add(playListItem);
        }

        for (VideoPlayListItem item : playList) {
            PlayListItem playListItem = new PlayListItem(item.getId(), item.getTitle(), item.getVideo());
            playListItem.setMpdUrl(item.getVideoMpd());
            playListItem.setProtectionType(item.getProtectionType());
            playListItems.add(playListItem);
        }
        mPlayListCluster.setPlayListItems(playListItems);
    }

    /**
     * Called after saveVideoHistory succeeds; it goes on to request addHistory.
     */
    @Override
    public void onSaved() {
        L.i(LOG_TAG + " >>onSaved");
        if (mPresenter != null) {
            mPresenter.addHistory(id, token, subProfileId, videoID);
        }
    }

    /**
     * A failed save still requests addHistory, so the history entry is attempted either way.
     */
    @Override
    public void onFailedToSave() {
        L.e(LOG_TAG + " !!onFailedToSave");
        if (mPresenter != null) {
            mPresenter.addHistory(id, token, subProfileId, videoID);
        }
    }

    /**
     * Final step of the history chain; it only logs.
     */
    @Override
    public void onAddedHistory() {
        L.i(LOG_TAG + " >>onAddedHistory");
    }

    @Override
    public void onFailedToAddHistory() {
        L.e(LOG_TAG + " !!onFailedToAddHistory");
    }

    /**
     * Locks the page to portrait each time it resumes, before the base class runs.
     */
    @Override
    public void onResume() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onResume();
    }
}
