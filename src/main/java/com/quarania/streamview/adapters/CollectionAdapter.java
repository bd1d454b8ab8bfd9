/*
 * Shows collection entries in a RecyclerView with one row type backed by CollectionItemHolder,
 * sizing each cover with layout params supplied by the caller. setCoverParams stores the params,
 * and every bind pushes them to the holder before the item is bound. Calling setCoverParams and
 * then updateUI therefore resizes rows already on screen. The list can be replaced, appended to
 * with a range-insert notice, or rebound in place.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.CollectionItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.CollectionItem;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {

    private List<CollectionItem> collectionItems = new ArrayList<>();
    private OnItemClickListener<CollectionItem> mClickListener;

    /**
     * Both cover params stay null until setCoverParams runs and are then shared by every row; the
     * same objects reach each holder.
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
            return CollectionItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionItemHolder) {
            CollectionItemHolder itemHolder = (CollectionItemHolder) holder;
            // Params are applied before the null check, so even rows with a null entry receive
            // them.
            itemHolder.setCoverParams(mCoverParentParams, mCoverParams);
            if (collectionItems.get(position) != null)
                itemHolder.onBindHolder(collectionItems.get(position), position, mClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return collectionItems.size();
    }

    /**
     * Replaces the contents and reports the whole list as changed.
     */
    public void setCollections(List<CollectionItem> collectionItems){
        this.collectionItems.clear();
        this.collectionItems.addAll(collectionItems);
        notifyDataSetChanged();
    }

    public void addCollections(List<CollectionItem> collectionItems) {
        this.collectionItems.addAll(collectionItems);
        // The start index is the size before the append: 6 existing plus 3 new gives 9, so
        // positions 6 to 8 are reported as inserted.
        notifyItemRangeInserted(this.collectionItems.size()-collectionItems.size(), collectionItems.size());
    }

    public List<CollectionItem> getCollectionItems() {
        return collectionItems;
    }

    public void setOnClickListener(OnItemClickListener<CollectionItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebinding every row re-applies the current cover params as well as the item data.
     */
    public void updateUI(){
        if (collectionItems != null){
            notifyItemRangeChanged(0, collectionItems.size());
        }
    }
}
