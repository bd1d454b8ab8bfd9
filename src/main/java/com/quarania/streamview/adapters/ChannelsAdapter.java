/*
 * Lists live TV channels in a RecyclerView with one row type bound through ChannelItemHolder. The
 * list can be replaced wholesale, appended to with a range-insert notice, or rebound in place
 * through updateUI. The click listener is handed to each holder on bind.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.ChannelItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.LiveTVChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelsAdapter extends BaseAdapter {

    private List<LiveTVChannelItem> videosItems = new ArrayList<>();
    private OnItemClickListener<LiveTVChannelItem> mClickListener;

    private static int TYPE_ITEM = 1;

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return ChannelItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelItemHolder) {
            ChannelItemHolder itemHolder = (ChannelItemHolder) holder;
            // Null entries get no onBindHolder call.
            if (videosItems.get(position) != null)
                itemHolder.onBindHolder(videosItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return videosItems.size();
    }

    /**
     * Replaces the contents and reports the whole list as changed.
     */
    public void setVideosItems(List<LiveTVChannelItem> videos){
        this.videosItems.clear();
        this.videosItems.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * The inserted range starts at the old size: with 10 rows and 4 new ones the list grows to 14,
     * so rows 10 to 13 are reported as inserted.
     */
    public void addVideosItems(List<LiveTVChannelItem> videos) {
        this.videosItems.addAll(videos);
        notifyItemRangeInserted(this.videosItems.size()-videos.size(), videos.size());
    }

    public List<LiveTVChannelItem> getVideosItems() {
        return videosItems;
    }

    public void setOnClickListener(OnItemClickListener<LiveTVChannelItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Ids equal positions, so after setVideosItems the same id refers to whichever channel now
     * sits at that index.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports every current row as changed, so each is rebound in place without inserts or
     * removals.
     */
    public void updateUI(){
        if (videosItems != null){
            notifyItemRangeChanged(0, videosItems.size());
        }
    }
}
