/*
 * Shows genre entries in a RecyclerView with one row type built by GenreItemHolder. setCategories
 * replaces the list and redraws. Each bind passes the entry, its position and the click listener
 * to the holder.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.GenreItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.GenreItem;

import java.util.ArrayList;
import java.util.List;

public class GenresAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_SETTINGS = 2;
    private List<GenreItem> genres = new ArrayList<>();
    private OnItemClickListener<GenreItem> mClickListener;

    /**
     * Null or empty input clears the adapter instead of throwing.
     */
    public void setCategories(List<GenreItem> genres){
        this.genres.clear();
        if (genres != null && genres.size() > 0)
            this.genres.addAll(genres);
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener<GenreItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return GenreItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BaseAdapter's binding runs first, then the genre row is bound.
        super.onBindViewHolder(holder, position);
        if (holder instanceof GenreItemHolder) {
            GenreItemHolder itemHolder = (GenreItemHolder) holder;
            GenreItem item = genres.get(position);
            // A null entry leaves its holder without an onBindHolder call.
            if (item != null)
                itemHolder.onBindHolder(item, position, mClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Returns the list size; the empty case gives 0 either way.
        if (genres.size() > 0)
            return genres.size();
        return 0;
    }

    /**
     * Ids are positions, so an id only identifies a genre until the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
