/*
 * Runs a video search: when the keyboard's search action fires, the text in the toolbar field goes
 * to a SearchContact presenter, and the results come back through the SearchContact.View
 * callbacks. Results fill a three-column grid whose cell and cover sizes are computed from the
 * screen width. A shimmer grid shows while an empty grid waits for results, and an error layout
 * replaces the grid whenever it stays empty. Tapping a result opens VideoDetailActivity for that
 * video. isActive turns false once the activity is finishing or destroyed, and onDestroy also asks
 * the presenter to cancel its request.
 */
package com.quarania.streamview.views.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.AppController;
import com.quarania.streamview.adapters.VideosAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.SearchContact;
import com.quarania.streamview.data.presenter.SearchPresenter;
import com.quarania.streamview.data.remote.SearchRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivitySearchBinding;

public class SearchNewActivity extends BaseActivity implements SearchContact.View {
    private static String LOG_TAG = SearchNewActivity.class.getSimpleName();

    private SearchContact.Presenter mPresenter;
    private VideosAdapter videosAdapter;
    /**
     * onDestroy clears this flag, and isActive combines it with isDestroyed and isFinishing.
     */
    private boolean mPageActive = true;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;
    Toolbar toolbar;
    EditText searchEdit;
    ImageView clearBtn;
    RecyclerView recyclerView;
    ProgressBarIndeterminate bottomLoading;
    RelativeLayout errorLayout;
    LinearLayout shimmerGrid;

    ActivitySearchBinding binding;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();
        sendPageInfo(LOG_TAG, "activity_search");

        initViews();
        // The presenter is set after initViews; doSearch checks mPresenter for null, so a search
        // fired before this line does nothing.
        setPresenter(new SearchPresenter(this, SearchRemoteDataSource.newInstance(this)));
        mPageActive = true;
    }

    private void initBinding()
    {
        toolbar = binding.toolbar;
        searchEdit = binding.searchEdit;
        clearBtn = binding.searchClear;
        recyclerView = binding.recyclerView;
        bottomLoading = binding.bottomLineLoading;
        errorLayout = binding.errorLayout;
        shimmerGrid = binding.includingShimmerGrid.shimmerGrid;
    }

    @Override
    public void setPresenter(SearchContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        initLayoutParams();
        videosAdapter = new VideosAdapter();
        videosAdapter.setOnClickListener(mResultClickListener);
        videosAdapter.setParams(mLayoutParams, mCoverParams);
        // Three columns match the three-way split of the width in initLayoutParams.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(videosAdapter);

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Clearing first makes doSearch show the shimmer, since it does so only for an
                // empty grid, and it keeps old results from lingering if the search fails.
                videosAdapter.clear();
                doSearch();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current visibility instead of hiding it
                // outright.
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                // Returning true consumes the search action; any other action returns false and is
                // left to default handling.
                return true;
            }
            return false;
        });

        // The clear button only empties the text field; results already shown stay in the grid.
        clearBtn.setOnClickListener(view -> searchEdit.setText(""));
    }

    private void showShimmerGrid(boolean isShimmer)
    {
        if (isShimmer) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    private void initLayoutParams() {
        WindowManager windowManager = getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_4);
        // For example, if dp_4 resolves to 12px on a 1080px-wide screen, parentWidth is 1080 - 96
        // = 984, coverWidth is 328 and coverHeight is 437.
        int parentWidth = point.x - margin * 8;
        int coverWidth = parentWidth / 3;
        // The cover is 3 wide by 4 high, and integer division truncates: 328 * 4 = 1312, and 1312
        // / 3 gives 437.
        int coverHeight = coverWidth * 4 / 3;

        // The adapter receives these same two params objects through setParams, so every cell gets
        // one fixed width with 4dp margins on all sides.
        mLayoutParams = new RecyclerView.LayoutParams(coverWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(margin, margin, margin, margin);
        mCoverParams = new LinearLayout.LayoutParams(coverWidth, coverHeight);
    }

    /**
     * Only the three-argument overload acts; the two-argument one is left empty.
     */
    OnItemClickListener<VideoItem> mResultClickListener = new OnItemClickListener<VideoItem>() {
        @Override
        public void onItemClick(final VideoItem item, final int position) {
        }

        @Override
        public void onItemClick(final VideoItem item, final View v, final int position) {
            sendSelectContentInfo(item.getAdminVideoId(), item.getTitle());
            Intent intent = new Intent(SearchNewActivity.this, VideoDetailActivity.class);
            // CLEAR_TOP removes any activities above an existing VideoDetailActivity in the task
            // before it is shown again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("videoID", item.getAdminVideoId());
            intent.putExtra("name", item.getTitle());
            // TextUtils.isEmpty treats null and "" alike, so the default image is used when the
            // mobile image is missing or blank.
            if (!TextUtils.isEmpty(item.getMobileImage())) {
                intent.putExtra("video_cover", item.getMobileImage());
            } else {
                intent.putExtra("video_cover", item.getDefaultImage());
            }
            startActivity(intent);
        }
    };

    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // runOnUiThread lets this method be called from any thread while the view changes still
        // happen on the main thread.
        runOnUiThread(() -> {
            if (active) {
                // The check skips setting VISIBLE again when the bar is already showing.
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void searchSuccess(final CommonResponse<VideoItem> response) {
        L.i(LOG_TAG + " >>searchSuccess");
        showShimmerGrid(false);

        // On success the grid's items are replaced with the reply's data list, not appended to.
        if (response.isSuccess()) {
            videosAdapter.setVideoItems(response.getDataList());
        } else {
            Utils.toastMsg(SearchNewActivity.this, response.getErrorMessages());
            // When Utils.isReLogin accepts the error code, the app controller's exit is called and
            // this screen finishes; other errors only show the toast.
            if (Utils.isReLogin(SearchNewActivity.this, response.getErrorCode())) {
                AppController.getInstance().exit();
                finish();
            }
        }
        // This runs after both branches, so an error reply after a cleared grid shows the error
        // layout.
        checkEmpty();
    }

    @Override
    public void failedToSearch() {
        L.e(LOG_TAG + " !!failedToSearch");
        showShimmerGrid(false);
        checkEmpty();
    }

    private void doSearch() {
        L.i(LOG_TAG + " === doSearch ===");
        if (mPresenter != null) {
            if (videosAdapter.getItemCount() == 0) {
                showShimmerGrid(true);
            }
            // The query is the field text exactly as typed; an empty field is still sent.
            mPresenter.search(id, token, subProfileId,
                    deviceType, searchEdit.getText().toString());
        }
    }

    private void checkEmpty() {
        // The null check covers calls made before initViews creates the adapter; with no adapter
        // the grid is shown instead of the error layout.
        if (videosAdapter != null && videosAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        // Clearing the flag makes isActive return false from here on, even before isDestroyed
        // does.
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }
}
