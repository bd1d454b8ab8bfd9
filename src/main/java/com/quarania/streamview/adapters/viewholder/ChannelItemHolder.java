/*
 * Binds a live TV channel row: the channel icon is loaded through Utils.showChannelIcon and the
 * channel name is shown beside it. A tap anywhere on the row layout reports the channel, the
 * tapped view and the position through the three-argument onItemClick. The holder is built only
 * through newInstance, which inflates item_channels.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class ChannelItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<LiveTVChannelItem> {
    private Context mContext;

    private LinearLayout mChannelLayout;
    private ImageView mChannelIconView;
    private TextView mChannelNameView;

    private ChannelItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mChannelLayout = itemView.findViewById(R.id.item_channel_layout);
        mChannelIconView = itemView.findViewById(R.id.channel_icon);
        mChannelNameView = itemView.findViewById(R.id.channel_name);
    }

    public static ChannelItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channels, parent, false);
        ChannelItemHolder holder = new ChannelItemHolder(view);
        return holder;
    }

    @Override
    public void onBindHolder(LiveTVChannelItem channelItem, int position, OnItemClickListener<LiveTVChannelItem> listener) {
        // A null channel leaves the icon, the name and any earlier click handler as they were.
        if (channelItem != null) {
            // A null or empty thumbnail becomes "", so showChannelIcon never receives null.
            String icon = TextUtils.isEmpty(channelItem.getThumbnail()) ? "" : channelItem.getThumbnail();
            Utils.showChannelIcon(icon, mChannelIconView);

            mChannelNameView.setText(channelItem.getChannelName());
            // The click target is the whole row layout, not just the icon; the listener is checked
            // for null at tap time, so a null listener makes the tap do nothing.
            mChannelLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(channelItem, view, position);
                }
            });
        }
    }
}
