/*
 * Shows cast and crew entries in a RecyclerView using a single row type backed by
 * CastCrewItemHolder. setCastCrews and clear replace the held list and redraw everything. Each
 * bind passes the holder the item, its position, whether it is the final row, and the click
 * listener.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.CastCrewItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.CastCrewItem;

import java.util.ArrayList;
import java.util.List;

public class CastCrewsAdapter extends BaseAdapter {

    private List<CastCrewItem> castCrews = new ArrayList<>();
    private OnItemClickListener<CastCrewItem> mClickListener;

    private static final int TYPE_ITEM = 1;

    /**
     * A null or empty argument leaves the adapter empty rather than failing.
     */
    public void setCastCrews(List<CastCrewItem> castCrews){
        this.castCrews.clear();
        if (castCrews != null && castCrews.size() > 0)
            this.castCrews.addAll(castCrews);
        notifyDataSetChanged();
    }

    public void clear(){
        this.castCrews.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener<CastCrewItem> mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM)
            return CastCrewItemHolder.newInstance(parent);
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BaseAdapter's binding runs before the row-specific binding below.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CastCrewItemHolder) {
            CastCrewItemHolder itemHolder = (CastCrewItemHolder) holder;
            CastCrewItem item = castCrews.get(position);
            // isLast is true only for the final index, so with 3 entries only position 2 gets
            // true; this tells the holder which row ends the list.
            boolean isLast = false;
            if (position == castCrews.size() - 1)
                isLast = true;
            if (item != null)
                itemHolder.onBindHolder(item, position, isLast, mClickListener);
        }
    }

    /**
     * Both load-more overrides only delegate to BaseAdapter.
     */
    @Override
    public boolean isLoadMore() {
        return super.isLoadMore();
    }

    @Override
    public void setLoadMore(boolean loadMore) {
        super.setLoadMore(loadMore);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return castCrews.size();
    }

    /**
     * Ids equal positions, so the same id refers to a different entry after the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
