/*
 * Lists live TV channels in a RecyclerView, with an optional footer row represented by a null
 * entry at the end of the list. getItemViewType maps null entries to the footer type.
 * onCreateViewHolder builds either a LiveTVItemHolder configured with mType or a
 * RadioStationFooterHolder, and only item holders are bound. addFooter and removeFooter add and
 * drop the trailing null, while setVideosItems resets both the list and the footer flag.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.LiveTVItemHolder;
import com.quarania.streamview.adapters.viewholder.RadioStationFooterHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.LiveTVChannelItem;

import java.util.ArrayList;
import java.util.List;

public class LiveTVAdapter extends BaseAdapter {

    private List<LiveTVChannelItem> videosItems = new ArrayList<>();
    private OnItemClickListener<LiveTVChannelItem> mClickListener;
    /**
     * Passed to LiveTVItemHolder only when a holder is created, so changing it affects new holders
     * and not ones already in use.
     */
    private int mType = 0;
    /**
     * Only records footer state; getItemViewType and removeFooter look at the list contents, not
     * at this flag.
     */
    private boolean enabledFooter = false;

    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    private static int TYPE_ITEM = 1;
    private static int TYPE_FOOTER = 2;


    public void setType(int type){
        this.mType = type;
    }

    public void setCoverParams(LinearLayout.LayoutParams coverParent, FrameLayout.LayoutParams cover){
        this.mCoverParentParams = coverParent;
        this.mCoverParams = cover;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the footer
        if (videosItems.get(position) == null){
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return LiveTVItemHolder.newInstance(parent, mType);
        else if (viewType == TYPE_FOOTER){
            return RadioStationFooterHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall outside this check, so the footer row is created but never bound.
        if (holder instanceof LiveTVItemHolder) {
            LiveTVItemHolder itemHolder = (LiveTVItemHolder) holder;
            itemHolder.setCoverParams(mCoverParentParams, mCoverParams);
            if (videosItems.get(position) != null)
                itemHolder.onBindHolder(videosItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return videosItems.size();
    }

    public void setVideosItems(List<LiveTVChannelItem> videos){
        enabledFooter = false;
        this.videosItems.clear();
        this.videosItems.addAll(videos);
        notifyDataSetChanged();
    }

    /**
     * Appending while a footer is present puts the new channels after the null entry, and
     * removeFooter then no longer finds the null at the end.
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

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateUI(){
        if (videosItems != null){
            notifyItemRangeChanged(0, videosItems.size());
        }
    }

    /**
     * Each call appends another null, so two calls produce two footer rows.
     */
    public void addFooter(){
        enabledFooter = true;
        videosItems.add(null);
        notifyDataSetChanged();
    }

    public void removeFooter(){
        enabledFooter = false;
        // Only the final entry is removed, and only when it is null; an empty list is left
        // unchanged.
        if (videosItems.size() >= 1) {
            if (videosItems.get(videosItems.size() - 1) == null){
                videosItems.remove(videosItems.size() - 1);
            }
        }

        notifyDataSetChanged();
    }

    public boolean isEnabledFooter() {
        return enabledFooter;
    }

    public void setEnabledFooter(boolean enabledFooter) {
        this.enabledFooter = enabledFooter;
    }
}
