/*
 * Drives a wish-list RecyclerView whose rows are WishListItemHolder instances. The adapter passes
 * an optional theme, row/cover params, a click listener and a long-click listener to each holder
 * at bind time. Its own list supports replacing, appending, single-item removal and clearing, and
 * each change sends the matching RecyclerView notification. removeItem also refreshes the rows
 * after the removed one, because their positions shift.
 */
package com.quarania.streamview.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.listeners.OnItemLongClickListener;
import com.quarania.streamview.adapters.viewholder.WishListItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class WishListAdapter extends BaseAdapter {
    private static int TYPE_ITEM = 1;

    /**
     * Forwarded only when non-empty; a null or empty value leaves each holder's own theme in
     * place.
     */
    private String themeStyle;
    private OnItemClickListener<VideoItem> mClickListener;
    private OnItemLongClickListener<VideoItem> mLongClickListener;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private List<VideoItem> mDataList = new ArrayList<>();

    public void setThemeStyle(String theme) {
        this.themeStyle = theme;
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
        RecyclerView.ViewHolder holder = null;
        if (type == TYPE_ITEM) {
            holder = WishListItemHolder.newInstance(parent);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof WishListItemHolder) {
            WishListItemHolder holder = (WishListItemHolder) viewHolder;

            if (!TextUtils.isEmpty(themeStyle))
                holder.setThemeStyle(themeStyle);

            // Both params must be set, or neither is applied.
            if (mLayoutParams != null && mCoverParams != null) {
                holder.setParams(mLayoutParams, mCoverParams);
            }

            // Null entries are not bound, so a recycled holder keeps its earlier content.
            if (mDataList.get(position) != null)
                holder.onBindHolder(mDataList.get(position), position, mClickListener, mLongClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the whole list. The argument must be non-null, because ArrayList.addAll throws on
     * null.
     */
    public void setData(List<VideoItem> list) {
        this.mDataList.clear();
        this.mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<VideoItem> list) {
        this.mDataList.addAll(list);
        // The insert start is the old size. For example, 4 items plus 3 added gives a size of 7,
        // so the range starts at 4 with a count of 3.
        notifyItemRangeInserted(mDataList.size() - list.size(), list.size());
    }

    /**
     * Returns the live backing list; edits made through it are not announced to the RecyclerView.
     */
    public List<VideoItem> getData() {
        return mDataList;
    }

    public void setOnClickListener(OnItemClickListener<VideoItem> listener) {
        mClickListener = listener;
    }

    public void setOnLongClickListener(OnItemLongClickListener<VideoItem> listener) {
        mLongClickListener = listener;
    }

    public void updateUI() {
        if (mDataList != null) {
            notifyItemRangeChanged(0, mDataList.size());
        }
    }

    /**
     * The position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one moved up, and each holder received its old position at bind
        // time, so they are rebound. For example, removing position 2 from 6 items leaves 5 items
        // and refreshes positions 2–4 (start 2, count 3).
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    public void clearAll() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
