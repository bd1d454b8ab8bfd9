/*
 * Shows one titled cluster as a row holding a nested RecyclerView backed by a single VideoAdapter
 * that lives as long as the holder. The constructor gives the row a horizontal LinearLayoutManager
 * with start-edge snapping and records the title's and list's original paddings. onBindHolder
 * first undoes any grid set by an earlier bind, then picks one of four displays from the cluster's
 * contents and feeds the adapter the matching list and listener. setThemeStyle and setLayoutParams
 * take effect only when called before onBindHolder, and the stored layout params reach the adapter
 * only in the grid case.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.quarania.streamview.adapters.VideoAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.bean.VideoItem;

import fj.com.walesi.cmsapp.R;

import java.util.List;

public class VideoClusterHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private TextView titleView;
    private ImageView seeMoreView;
    private RecyclerView recyclerView;
    private VideoAdapter videoAdapter;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private int[] mTitlePadding;
    private int[] mListPadding;

    private VideoClusterHolder(View view) {
        super(view);

        mContext = view.getContext();

        titleView = view.findViewById(R.id.video_cluster_name);
        seeMoreView = view.findViewById(R.id.video_cluster_see_more_icon);
        recyclerView = view.findViewById(R.id.video_recycler_view);
        // The adapter is created once per holder and reused; each bind
        // only swaps data, listeners and layout.
        videoAdapter = new VideoAdapter();
        //initializing the layout manager for the adapter
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(mContext);
        // Items in the nested list run left to right, so each cluster is a single scrolling row.
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(horizontalLayoutManager);
        // GravitySnapHelper with START settles a flung row so an item lines up with the start
        // edge.
        GravitySnapHelper snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(videoAdapter);
        // With nested scrolling off, the inner list does not pass its scrolling on to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Snapshots are taken before any bind changes padding, in left, top, right, bottom order,
        // so later binds can put back the layout file's values.
        mTitlePadding = new int[]{titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), titleView.getPaddingBottom()};
        mListPadding = new int[]{recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom()};

    }

    public static VideoClusterHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_cluster, parent, false);
        return new VideoClusterHolder(view);
    }

    /**
     * The three named themes give a light black title and any other name gives white; a null name
     * throws NullPointerException from equals.
     */
    public void setThemeStyle(String theme_name) {

        if (theme_name.equals("GRAY_WHITE")) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else if (theme_name.equals("DARK_BLUE")) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else if (theme_name.equals("TWITTER_BLUE")) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.white));
        }

    }

    /**
     * Stored for the grid branch of onBindHolder, which passes them to the adapter only when both
     * are non-null.
     */
    public void setLayoutParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    public void onBindHolder(VideoCluster videoCluster, int position,
                             OnItemClickListener<VideoCluster> onClusterClickListener,
                             OnItemClickListener<VideoItem> onVideoClickListener,
                             OnItemClickListener<SubCategoryItem> onSubCategoryListener) {
        if (videoCluster != null) {

            List<VideoItem> liveVideos = videoCluster.getLiveVideos();
            List<SubCategoryItem> subCategory = videoCluster.getSubCategories();

            // INVISIBLE rather than GONE keeps the icon's space, so the title keeps the same
            // position whether or not a cluster listener is given.
            if (onClusterClickListener == null) {
                seeMoreView.setVisibility(View.INVISIBLE);
            } else {
                seeMoreView.setVisibility(View.VISIBLE);
            }
            // Only a grid manager triggers this reset; it restores the horizontal manager and the
            // saved paddings before the branch below chooses a new display.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                titleView.setPadding(mTitlePadding[0], mTitlePadding[1], mTitlePadding[2], mTitlePadding[3]);
                recyclerView.setPadding(mListPadding[0], mListPadding[1], mListPadding[2], mListPadding[3]);
            }
            /*Multi video cluster*/
            if (videoCluster.getCategoryId() > 0) {
                titleView.setText(videoCluster.getName());

                List<SubCategoryItem> items = videoCluster.getSubCategories();

                videoAdapter.setOnSubCategoryListener(onSubCategoryListener);
                videoAdapter.setSubCategories(items);

                /*Multi video cluster*/
            } else if(liveVideos!=null && liveVideos.size() > 0){
                titleView.setText(videoCluster.getTitle());
                int size =  mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
                titleView.setPadding(size, 0,0, 0);
                recyclerView.setPadding(size, 0,size,0);

                // The adapter is told VERTICAL while the row's own layout manager stays
                // horizontal.
                videoAdapter.setOrientation(LinearLayoutManager.VERTICAL);
                videoAdapter.setOnItemClickListener(onVideoClickListener);
                videoAdapter.setVideoItems(liveVideos);

            }  else if (subCategory != null && subCategory.size() > 0) {
                titleView.setText(videoCluster.getTitle());

                // Three-column grid. A later bind of another kind puts back the horizontal manager
                // and the first paddings.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                // Title padding is twice dp_4 and the list gets dp_4 on each side; if dp_4
                // resolved to 10 px, the title would start 20 px in and the grid would be inset 10
                // px left and right.
                int size =  mContext.getResources().getDimensionPixelSize(R.dimen.dp_4);
                titleView.setPadding(size*2, 0,0, 0);
                recyclerView.setPadding(size, 0,size,0);

                if (mLayoutParams != null && mCoverParams != null) {
                    videoAdapter.setParams(mLayoutParams, mCoverParams);
                }
                videoAdapter.setOnSubCategoryListener(onSubCategoryListener);
                videoAdapter.setSubCategories(subCategory);

                /*Multi video cluster*/
            } else {
                /*Single video cluster*/
                titleView.setText(videoCluster.getSubCategoryName());

                List<VideoItem> videoItems = videoCluster.getVideos();

                videoAdapter.setOnItemClickListener(onVideoClickListener);
                videoAdapter.setVideoItems(videoItems);
                /*Single video cluster*/
            }

            // The icon is only hidden when no cluster listener is given, and the title is still
            // clickable, so both handlers check for null before reporting the cluster.
            seeMoreView.setOnClickListener(view -> {
                if (onClusterClickListener != null) {
                    onClusterClickListener.onItemClick(videoCluster, view, position);
                }
            });

            titleView.setOnClickListener(view -> {
                if (onClusterClickListener != null) {
                    onClusterClickListener.onItemClick(videoCluster, view, position);
                }
            });
        }
    }
}
