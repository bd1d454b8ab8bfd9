/*
 * Backs a RecyclerView whose rows are whole video clusters, each drawn by a VideoClusterHolder.
 * The adapter keeps its own copy of the cluster list and stores three click listeners plus two
 * sets of layout params. At bind time it hands all of them to the holder, so nested videos and
 * sub-categories report taps through the listeners set here. Set listeners and params before the
 * list is shown, because they are read only when a row binds.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.VideoClusterHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoClusterAdapter extends BaseAdapter {
    /**
     * getItemViewType returns this for every position, so onCreateViewHolder takes the
     * VideoClusterHolder branch for each row.
     */
    private static int TYPE_ITEM = 1;

    private OnItemClickListener<VideoCluster> clusterListener;
    private OnItemClickListener<VideoItem> videoListener;
    private OnItemClickListener<SubCategoryItem> subCategoryListener;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private List<VideoCluster> videoClusters = new ArrayList<>();

    /**
     * Copies entries into the adapter's own list, so later changes to the caller's list do not
     * reach the adapter. A null or empty argument leaves the adapter empty, and the whole list is
     * redrawn either way.
     */
    public void setVideoClusters(List<VideoCluster> videoClusters) {
        this.videoClusters.clear();
        if (videoClusters != null && videoClusters.size() > 0) {
            this.videoClusters.addAll(videoClusters);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        videoClusters.clear();
        notifyDataSetChanged();
    }

    public void setClusterListener(OnItemClickListener<VideoCluster> listener) {
        this.clusterListener = listener;
    }

    public void setVideoListener(OnItemClickListener<VideoItem> listener) {
        this.videoListener = listener;
    }

    public void setSubCategoryListener(OnItemClickListener<SubCategoryItem> listener) {
        this.subCategoryListener = listener;
    }

    /**
     * Row and cover params are applied only when both are non-null, so setting just one of them
     * has no effect.
     */
    public void setLayoutParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == TYPE_ITEM) return VideoClusterHolder.newInstance(parent);
        // Any other view type falls back to BaseAdapter.
        return super.onCreateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // BaseAdapter's binding runs before the cluster-specific binding below.
        super.onBindViewHolder(viewHolder, position);
        if (viewHolder instanceof VideoClusterHolder) {
            VideoClusterHolder holder = (VideoClusterHolder) viewHolder;
            // The position indexes the adapter's list directly, so it must be below
            // getItemCount().
            VideoCluster cluster = videoClusters.get(position);

            if (mLayoutParams != null && mCoverParams != null) {
                holder.setLayoutParams(mLayoutParams, mCoverParams);
            }

            // A null cluster skips binding, and the holder is left as it was.
            if (cluster != null) {
                holder.onBindHolder(cluster, position, clusterListener, videoListener, subCategoryListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return videoClusters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
