/*
 * Builds and fills one notification row for a RecyclerView. newInstance inflates the layout, the
 * private constructor looks up the four views once, and onBindHolder fills them from a
 * NotificationItem whenever the row is reused. A click anywhere on the row goes to the listener
 * with the item and its position.
 */
package com.quarania.streamview.adapters.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.NotificationItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

/**
 * One row of the notification list (item_notification): title, message, date, and an image shown
 * only when the notification has one.
 */
public class NotificationItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<NotificationItem> {

    private TextView mTitleView;
    private TextView mMessageView;
    private TextView mDateView;
    private ImageView mImageView;

    private NotificationItemHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.title);
        mMessageView = itemView.findViewById(R.id.message);
        mDateView = itemView.findViewById(R.id.date);
        mImageView = itemView.findViewById(R.id.image);
    }

    public static NotificationItemHolder newInstance(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new NotificationItemHolder(view);
    }

    /**
     * A null item leaves the row as it was. The listener may be null (the list has no click).
     */
    @Override
    public void onBindHolder(NotificationItem data, int position, OnItemClickListener<NotificationItem> listener) {
        if (data != null) {
            mTitleView.setText(data.getTitle());
            mMessageView.setText(data.getBody());
            mDateView.setText(data.getCreatedAt());

            // Both branches set the visibility, since a recycled row may still show the image
            // state of its earlier item.
            if (TextUtils.isEmpty(data.getImage())) {
                mImageView.setVisibility(View.GONE);
            } else {
                mImageView.setVisibility(View.VISIBLE);
                Utils.showVideoCover(data.getImage(), mImageView);
            }

            // The click handler is set again on every bind, so a reused row reports its current
            // item and position.
            itemView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });
        }
    }
}
