/*
 * Adapter base whose only state is a public loadMore flag with a getter and setter. Its holder,
 * bind and count methods are empty defaults that create no holder and report zero items, so any
 * list contents come from subclasses overriding them.
 */
package com.quarania.streamview.data.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean loadMore = false;

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
