/*
 * Lists notification entries with a single row type built by NotificationItemHolder, and setData
 * swaps in a new list and redraws every row. Creation and binding both call into BaseAdapter too:
 * view types other than the one row type are passed to it, and binding always runs its version
 * before the notification row is filled.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.viewholder.NotificationItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.NotificationItem;

import java.util.ArrayList;
import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 1;
    private List<NotificationItem> notificationItems = new ArrayList<>();

    public NotificationListAdapter() {
    }

    public void setData(List<NotificationItem> items) {
        notificationItems.clear();
        // A null list leaves the adapter empty rather than failing.
        if (items != null) {
            notificationItems.addAll(items);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return NotificationItemHolder.newInstance(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof NotificationItemHolder) {
            NotificationItemHolder itemHolder = (NotificationItemHolder) holder;
            // This guards against a position past the end of the copied list.
            if (position < notificationItems.size()) {
                // No click listener is given, so each row receives null for it.
                itemHolder.onBindHolder(notificationItems.get(position), position, null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return notificationItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }
}
