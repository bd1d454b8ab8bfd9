/*
 * Shows the episodes of one collection in a three-column grid and opens a video's detail screen
 * when one is tapped. The collection arrives only through a sticky CollectionItemEvent: onCreate
 * registers with EventBus after the views are built, so an event posted earlier is delivered on
 * the main thread during registration and fills the title and adapter. Pull-to-refresh re-renders
 * the collection already held rather than fetching anything, then stops the spinner. The error
 * layout shows whenever the adapter ends up with no items, and a finishing screen drops the sticky
 * event.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.adapters.CollectionEpisodeAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.event.CollectionItemEvent;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionEpisodeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<VideoItem> {
    private static final String LOG_TAG = CollectionEpisodeActivity.class.getSimpleName();

    private GridLayoutManager mManager;
    private CollectionEpisodeAdapter mAdapter;
    private LinearLayout.LayoutParams mCoverParams;
    private RecyclerView.LayoutParams mLayoutParams;

    ActivityCollectionEpisodeBinding binding;
    RecyclerView mRecyclerView;
    Toolbar mToolbar;
    FrameLayout mCommonLayout;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;

    /**
     * Set only by onEvent; it stays null until an event carrying a collection arrives.
     */
    private CollectionItem collectionItem;

    public CollectionEpisodeActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initBinding();


        sendPageInfo(LOG_TAG, "activity_collection_episode");

        initViews();

        // Registration comes last because a sticky event is delivered during register, and its
        // handler uses the adapter and the action bar, which must already be set up.
        EventBus.getDefault().register(this);
    }

    private void initBinding()
    {
        mToolbar = binding.toolbar;
        mCommonLayout = binding.mainContainer;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
    }

    private void initViews() {
        /* toolbar */
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        /* layout background color */
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.white));
        /* swipe refresh */
        mRefreshLayout.setOnRefreshListener(this);

        /* recycler view */
        mManager = new GridLayoutManager(getApplicationContext(), 3);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // initLayoutParams reads the span count from mManager, so it must follow the manager's
        // creation, and the adapter takes the params it builds.
        initLayoutParams();
        mAdapter = new CollectionEpisodeAdapter();
        mAdapter.setParams(mLayoutParams, mCoverParams);
        mAdapter.setPageType(1);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Sizes each cell so that three columns with margins on both sides fill the screen width. With
     * a width of 1080 px and a margin of 12 px: (1080 − 12·2·3) / 3 = 336 px wide, cover 336·4/3 =
     * 448 px tall; three cells of 336 plus 24 px of margin each add up to 1080. Integer division
     * drops any leftover pixels.
     */
    private void initLayoutParams() {
        /* width and height of screen */
        WindowManager manager = getWindowManager();
        Point point = new Point();
        Display display = manager.getDefaultDisplay();
        display.getSize(point);

        int margin = getResources().getDimensionPixelSize(R.dimen.dp_4);
        int coverWidth = (point.x - margin * 2 * mManager.getSpanCount()) / mManager.getSpanCount();
        int coverHeight = coverWidth * 4 / 3;
        mLayoutParams = new RecyclerView.LayoutParams(coverWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(margin, margin, margin, margin);
        mCoverParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
    }

    private void showContent() {
        // Before any event arrives, nothing is shown and the title is left as it is.
        if (collectionItem != null) {
            getSupportActionBar().setTitle(collectionItem.getTitle());

            List<VideoItem> videoItems = collectionItem.getFirstPart();
            // A missing or empty first part returns early without touching the adapter, so earlier
            // items stay; checkEmpty then decides the error layout from the adapter's count.
            if (videoItems == null || videoItems.size() == 0)
                return;
            mAdapter.setEpisodeItems(videoItems);
        }
    }

    private void checkEmpty() {
        // The error layout is visible whenever the adapter is missing or holds no items.
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(VideoItem item, android.view.View view, int position) {
        view.setTransitionName("thumbnailtransition");
        // The id travels as a string under videoID; the cover prefers the mobile image and falls
        // back to the default image when the mobile one is null or empty.
        String videoId = String.valueOf(item.getAdminVideoId());
        Intent videoIntent = new Intent(CollectionEpisodeActivity.this, VideoDetailActivity.class);
        videoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoIntent.putExtra("videoID", videoId);
            videoIntent.putExtra("name", item.getTitle());
            if (!TextUtils.isEmpty(item.getMobileImage())) {
                videoIntent.putExtra("video_cover", item.getMobileImage());
            } else {
                videoIntent.putExtra("video_cover", item.getDefaultImage());
            }
            startActivity(videoIntent);
    }

    @Override
    public void onItemClick(VideoItem item, int position) {

    }

    @Override
    public void onRefresh() {
        showContent();
        checkEmpty();
        showLoadingIndicator(false);
    }


    /**
     * Posts to the UI thread so it can be called from any thread; the hide branch also stops the
     * swipe spinner, while the show branch only reveals the bottom bar.
     */
    private void showLoadingIndicator(final boolean active) {
        runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE)
                    bottomLoading.setVisibility(View.VISIBLE);
            } else {
                if (mRefreshLayout.isRefreshing())
                    mRefreshLayout.setRefreshing(false);

                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * sticky=true delivers the last posted event even if it was posted before registration, and
     * ThreadMode.MAIN lets the handler touch views directly; events without a collection are
     * ignored and keep the current one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CollectionItemEvent event)
    {
        if (event != null && event.getCollectionItem() != null) {
            collectionItem = event.getCollectionItem();
            showContent();
            checkEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The collection stays posted while the screen is only being recreated, as on a rotation.
        if (isFinishing()) EventBus.getDefault().removeStickyEvent(CollectionItemEvent.class);
        EventBus.getDefault().unregister(this);
    }
}
