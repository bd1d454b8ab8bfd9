/*
 * Shows the subcategories of one category in a three-column grid and opens a video list when one
 * is tapped. onCreate binds the views and reads the category id and name from the launching
 * intent. It then sets up the toolbar and grid, creates a presenter backed by a remote data source
 * and requests the content. The presenter calls back into showLoadingIndicator, showSubCategories
 * or failedToShowSubCategories. Both result callbacks hide the shimmer placeholder and show or
 * hide the error layout based on the adapter's item count. Pull-to-refresh sends the same request
 * again.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.quarania.streamview.adapters.SubCategoryAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.contact.SubCategoryContact;
import com.quarania.streamview.data.presenter.SubCategoryPresenter;
import com.quarania.streamview.data.remote.SubCategoryRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCollectionEpisodeBinding;

import java.util.List;

public class SubCategoryActivity extends BaseActivity implements SubCategoryContact.View,
                                                                 SwipeRefreshLayout.OnRefreshListener,
                                                                 OnItemClickListener<SubCategoryItem> {

    private static final String LOG_TAG = "SubCategoryActivity";
    private String categoryName;

    private GridLayoutManager mManager;
    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private SubCategoryContact.Presenter mPresenter;

    private int categoryId;
    private SubCategoryAdapter mAdapter;
    private boolean isFirstLoad = true;
    ActivityCollectionEpisodeBinding binding;

    Toolbar mToolbar;
    FrameLayout mCommonLayout;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mRefreshLayout;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    LinearLayout shimmerGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initBinding must run before initViews, because initViews uses the view fields that
        // initBinding fills.
        binding = ActivityCollectionEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initBinding();
        sendPageInfo(LOG_TAG, "activity_collection_episode");
        // Extras are read before initViews, since initViews uses categoryName as the toolbar
        // title.
        getIntentExtras();
        initViews();

        // The presenter must be set before getContent, because getContent sends nothing while
        // mPresenter is null.
        setPresenter(new SubCategoryPresenter(this,
                        SubCategoryRemoteDataSource.newInstance(getApplicationContext())));
        getContent();
    }

    private void initBinding() {
        mToolbar = binding.toolbar;
        mCommonLayout = binding.mainContainer;
        mRecyclerView = binding.recyclerView;
        mRefreshLayout = binding.swipeRefresh;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        shimmerGrid = binding.shimmerGrid.shimmerGrid;


    }



    @Override
    public void initViews() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        // A null or empty name leaves the toolbar with its default title.
        if (!TextUtils.isEmpty(categoryName)) {
            getSupportActionBar().setTitle(categoryName);
        }
        mToolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));
        mCommonLayout.setBackgroundColor(getResources().getColor(R.color.white));

        mRefreshLayout.setOnRefreshListener(this);
        // The span count of 3 must match spanCount in initLayoutParams, or the computed cell width
        // will not fit the grid's columns.
        mManager = new GridLayoutManager(getApplicationContext(), 3);
        mRecyclerView.setLayoutManager(mManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        initLayoutParams();
        mAdapter = new SubCategoryAdapter();
        mAdapter.setParams(mLayoutParams, mCoverParams);
        mAdapter.setPageType(1);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        showShimmerGrid(true);
    }

    private void initLayoutParams() {
        WindowManager wm = getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_4);
        int spanCount = 3;
        // The width reserves eight margins: the left and right margins of three cells use six,
        // which leaves two spare. For example, with a 1080 px screen and a 12 px margin, (1080 -
        // 96) / 3 = 328 px per cell.
        int w = (point.x - margin * 8) / spanCount;
        // The cover uses a 3:4 portrait ratio with integer division, so a 328 px width gives 437
        // px.
        int h = w * 4 / 3;
        // The item width is fixed and its height wraps its content; only the cover gets the fixed
        // w by h size through mCoverParams.
        mLayoutParams = new RecyclerView.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.setMargins(margin, margin, margin, margin);

        mCoverParams = new LinearLayout.LayoutParams(w, h);
    }

    private void getIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives 0, which getContent then sends as "0".
        categoryId = intent.getIntExtra("category_id", 0);
        categoryName = intent.getStringExtra("category_name");
        L.i(LOG_TAG + " categoryId: " + categoryId);
        L.i(LOG_TAG + " categoryName: " + categoryName);
    }

    /**
     * The error layout also serves as the empty state: it shows whenever the adapter is null or
     * holds no items.
     */
    private void checkEmpty() {
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(SubCategoryItem item, View view, int position) {
        Intent intent = new Intent(this, VideosActivity.class);
        // If VideosActivity is already in the back stack, CLEAR_TOP closes the activities above it
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videos_type", "videos_of_sub_category");
        intent.putExtra("sub_category_id", item.getSubCategoryId());
        intent.putExtra("sub_category_name", item.getName());
        startActivity(intent);
    }

    @Override
    public void showLoadingIndicator(final boolean active) {
        // The update is posted to the UI thread, so the caller may invoke this from any thread.
        runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding the indicator also stops the swipe spinner, which ends a pull-to-refresh
                // gesture.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showSubCategories(CommonResponse2<CategoryItem> response) {
        L.i(LOG_TAG + " >>showSubCategories");
        showShimmerGrid(false);
        if (response.isSuccess()) {
            CategoryItem categoryItem = response.getData();
            // With no data, the method returns before checkEmpty, so the error layout keeps its
            // current visibility.
            if (categoryItem == null) return;
            List<SubCategoryItem> subCategoryItems = categoryItem.getSubCategoryItems();
            mAdapter.setSubCategoryItems(subCategoryItems);
        } else {
            Utils.toastMsg(this, response.getErrorMessages());
            // When Utils.isReLogin reports true for this error code, the screen closes after the
            // toast.
            if (Utils.isReLogin(this, response.getErrorCode())) {
                finish();
            }
        }
        checkEmpty();
    }

    @Override
    public void failedToShowSubCategories() {
        showShimmerGrid(false);
        checkEmpty();
    }

    @Override
    public boolean isActive() {
        // The view always reports itself as active to the presenter.
        return true;
    }

    @Override
    public void setPresenter(SubCategoryContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        getContent();
    }

    /**
     * Sends the stored ID, TOKEN and SUB_PROFILE values, the platform "android" and the category
     * id as a string.
     */
    private void getContent() {
        L.i(LOG_TAG + " == loadSubCategoriesByCategoryId ==");
        if (mPresenter != null) {
            mPresenter.loadSubCategoriesByCategoryId(
                    SharedPref.getKey(this, "ID"),
                    SharedPref.getKey(this, "TOKEN"),
                    SharedPref.getKey(this, "SUB_PROFILE"),
                    "android",
                    String.valueOf(categoryId));
        }
    }

    private void showShimmerGrid(boolean show) {
        if (show) {
            shimmerGrid.setVisibility(View.VISIBLE);
        } else {
            shimmerGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(SubCategoryItem item, int position) {}
}
