/*
 * Binds one episode row inside a collection: cover image, title and duration. The caller first
 * stores row/cover params and a page type with setParams and setPageType. onBindHolder then
 * applies the params, shows or hides the duration by page type, loads the cover through
 * Utils.showVideoCover, and wires a tap on the cover. Because bind reads the stored fields, the
 * setters must run before onBindHolder for the values to take effect in that bind.
 */
package com.quarania.streamview.adapters.viewholder;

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
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class CollectionEpisodeItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<VideoItem> {
    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;
    /**
     * 0 shows the duration and 1 hides it; any other value leaves the view's visibility as it was.
     */
    private int mPageType = 0;

    private LinearLayout mLayout;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mDurationView;

    private CollectionEpisodeItemHolder(View itemView) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.item_collection_episode_layout);
        mCoverView = itemView.findViewById(R.id.cover);
        mTitleView = itemView.findViewById(R.id.title);
        mDurationView = itemView.findViewById(R.id.duration);
    }

    public static CollectionEpisodeItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_episode, parent, false);

        CollectionEpisodeItemHolder itemHolder = new CollectionEpisodeItemHolder(view);
        return itemHolder;
    }

    /**
     * Either param may be null on its own, and each is applied only when non-null.
     */
    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        mLayoutParams = layoutParams;
        mCoverParams = coverParams;
    }

    public void setPageType(int type) {
        mPageType = type;
    }

    @Override
    public void onBindHolder(VideoItem item, int position, OnItemClickListener<VideoItem> listener) {
        // A null param keeps whatever layout params the view already has, from inflation or an
        // earlier bind.
        if (mLayoutParams != null) {
            mLayout.setLayoutParams(mLayoutParams);
        }
        if (mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        // For example, page type 2 matches neither branch, so a recycled row keeps its previous
        // duration visibility.
        if (mPageType == 0) {
            mDurationView.setVisibility(View.VISIBLE);
        } else if (mPageType == 1) {
            mDurationView.setVisibility(View.GONE);
        }

        // The params and visibility above are applied even when the item is null; only the content
        // and the click handler depend on the item.
        if (item != null) {
            // A null or empty default image becomes "" before being handed to the image loader.
            String cover = TextUtils.isEmpty(item.getDefaultImage()) ? "" : item.getDefaultImage();
            Utils.showVideoCover(cover, mCoverView);
            mTitleView.setText(item.getTitle());
            mDurationView.setText(item.getDuration());
            // Only the cover responds to taps, not the title or duration; the listener is checked
            // for null when tapped.
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(item, v, position);
                }
            });
        }
    }
}
