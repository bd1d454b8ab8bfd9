/*
 * Lists the episodes of a collection as VideoItem rows through CollectionEpisodeItemHolder. The
 * caller sets a page type and a pair of layout params, and each bind pushes both to the holder
 * before the episode is bound. A later updateUI therefore re-applies any changed values to visible
 * rows. The list is only replaced as a whole, with no append method.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.CollectionEpisodeItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionEpisodeAdapter extends BaseAdapter {

    private List<VideoItem> episodeItems = new ArrayList<>();
    private OnItemClickListener<VideoItem> mClickListener;
    /**
     * Page type defaults to 0 until setPageType is called; it is only read during binding and is
     * passed to each holder unchanged.
     */
    private int mPageType = 0;

    private LinearLayout.LayoutParams mCoverParams;
    /**
     * Row layout params and cover params stay null until setParams is called and are shared by all
     * holders.
     */
    private RecyclerView.LayoutParams mLayoutParams;


    private static int TYPE_COLLECTION_ITEM = 1;

    public void setPageType(int type){
        this.mPageType = type;
    }

    public void setParams(RecyclerView.LayoutParams params, LinearLayout.LayoutParams cover){
        this.mLayoutParams = params;
        this.mCoverParams = cover;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_COLLECTION_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_COLLECTION_ITEM)
            return CollectionEpisodeItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionEpisodeItemHolder) {
            CollectionEpisodeItemHolder itemHolder = (CollectionEpisodeItemHolder) holder;
            // Params and page type are set on every bind, because a recycled holder may have been
            // bound with earlier values.
            itemHolder.setParams(mLayoutParams, mCoverParams);
            itemHolder.setPageType(mPageType);
            if (episodeItems.get(position) != null)
                itemHolder.onBindHolder(episodeItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return episodeItems.size();
    }

    /**
     * Replaces the contents and reports the whole list as changed.
     */
    public void setEpisodeItems(List<VideoItem> videoItems){
        this.episodeItems.clear();
        this.episodeItems.addAll(videoItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it need updateUI or another notify call to
     * appear.
     */
    public List<VideoItem> getEpisodeItems() {
        return episodeItems;
    }

    public void setOnClickListener(OnItemClickListener<VideoItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateUI(){
        if (episodeItems != null){
            notifyItemRangeChanged(0, episodeItems.size());
        }
    }
}
