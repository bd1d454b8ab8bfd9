/*
 * Feeds a RecyclerView of single videos drawn by VideoItemHolder. The adapter keeps its own list,
 * a page type, a click listener and row/cover params. Each bind pushes the params and the page
 * type into the holder before the item is bound. Lists can be replaced, appended or cleared, and
 * updateUI rebinds every row after the page type or params change.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.VideoItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideosAdapter extends BaseAdapter {
    private static int TYPE_ITEM = 1;

    /**
     * Default page type is 0; it is forwarded to each holder on every bind.
     */
    private int mPageType = 0;
    private OnItemClickListener<VideoItem> mClickListener;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private List<VideoItem> videoItems = new ArrayList<>();

    public void setPageType(int type) {
        mPageType = type;
    }

    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Returns null for any type other than TYPE_ITEM, but getItemViewType only ever yields
        // TYPE_ITEM.
        RecyclerView.ViewHolder holder = null;
        if (type == TYPE_ITEM) {
            holder = VideoItemHolder.newInstance(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof VideoItemHolder) {
            VideoItemHolder holder = (VideoItemHolder) viewHolder;
            // Params are forwarded even when null; the holder decides how to handle that.
            holder.setParams(mLayoutParams, mCoverParams);
            holder.setPageType(mPageType);
            // Null entries are not bound.
            if (videoItems.get(position) != null)
                holder.onBindHolder(videoItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    /**
     * Replaces the whole list. The argument must be non-null, because ArrayList.addAll throws
     * NullPointerException on null.
     */
    public void setVideoItems(List<VideoItem> videoItems) {
        this.videoItems.clear();
        this.videoItems.addAll(videoItems);
        notifyDataSetChanged();
    }

    public void addVideoItems(List<VideoItem> videoItems) {
        this.videoItems.addAll(videoItems);
        // The insert start is the old size. For example, 10 existing items plus 5 new ones gives a
        // size of 15, so rows 10–14 are announced.
        notifyItemRangeInserted((this.videoItems.size() - videoItems.size()), videoItems.size());
    }

    /**
     * Returns the live backing list; edits made through it trigger no notifications.
     */
    public List<VideoItem> getVideoItems() {
        return this.videoItems;
    }

    public void setOnClickListener(OnItemClickListener<VideoItem> listener) {
        mClickListener = listener;
    }

    public void updateUI() {
        if (videoItems != null) {
            // Marks every row changed, so visible holders rebind with the current page type and
            // params without the list being replaced.
            notifyItemRangeChanged(0, videoItems.size());
        }
    }

    public void clear() {
        videoItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
