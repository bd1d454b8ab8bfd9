/*
 * Shows market entries in a RecyclerView through MarketItemHolder, with cover sizes given by
 * caller-supplied layout params. Each bind applies the stored params before binding the entry and
 * click listener. The list can be replaced, appended to with a range-insert notice, or rebound in
 * place via updateUI.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.MarketItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.MarketItem;

import java.util.ArrayList;
import java.util.List;

public class MarketAdapter extends BaseAdapter {

    private List<MarketItem> markets = new ArrayList<>();
    private OnItemClickListener<MarketItem> mClickListener;
    /**
     * Shared by every row and null until setCoverParams is called; each bind hands the same
     * objects to the holder.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    private static int TYPE_ITEM = 1;

    public void setCoverParams(LinearLayout.LayoutParams coverParent, FrameLayout.LayoutParams cover){
        this.mCoverParentParams = coverParent;
        this.mCoverParams = cover;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return MarketItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MarketItemHolder) {
            MarketItemHolder itemHolder = (MarketItemHolder) holder;
            // Params are reapplied on every bind, since a recycled holder may carry earlier
            // values.
            itemHolder.setCoverParams(mCoverParentParams, mCoverParams);
            if (markets.get(position) != null)
                itemHolder.onBindHolder(markets.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return markets.size();
    }

    /**
     * Replaces the contents and reports the whole list as changed.
     */
    public void setMarkets(List<MarketItem> markets){
        this.markets.clear();
        this.markets.addAll(markets);
        notifyDataSetChanged();
    }

    public void addVideosItems(List<MarketItem> markets) {
        this.markets.addAll(markets);
        // The inserted range begins at the old size: 8 entries plus 2 gives 10, reported as
        // positions 8 and 9.
        notifyItemRangeInserted(this.markets.size()-markets.size(), markets.size());
    }

    /**
     * Returns the live list, not a copy; edits made through it show only after a notify call such
     * as updateUI.
     */
    public List<MarketItem> getVideosItems() {
        return markets;
    }

    public void setOnClickListener(OnItemClickListener<MarketItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateUI(){
        if (markets != null){
            notifyItemRangeChanged(0, markets.size());
        }
    }
}
