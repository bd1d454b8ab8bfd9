/*
 * Binds one episode tile, inflated from item_collection_episode, to a VideoItem through the
 * BaseViewHolder contract, so an adapter can treat it like other generic holders. Optional sizes
 * stored through setParams are applied at the start of each bind, each one independently and even
 * when the item is null. The bind hides the duration, loads the cover, sets the title and attaches
 * a click handler to the cover that reports the item and its bind-time position.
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

public class VideoItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<VideoItem> {

    private LinearLayout mLayout;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mDurationView;

    /**
     * Starts at 0 and changes only through setPageType.
     */
    private int mPageType = 0;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private VideoItemHolder(View view) {
        super(view);

        mLayout = view.findViewById(R.id.item_collection_episode_layout);
        mCoverView = view.findViewById(R.id.cover);
        mTitleView = view.findViewById(R.id.title);
        mDurationView = view.findViewById(R.id.duration);
    }

    public static VideoItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_episode, parent, false);
        return new VideoItemHolder(view);
    }

    /**
     * Either value may be null; a null one leaves that view at the size it already has.
     */
    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    @Override
    public void onBindHolder(VideoItem videoItem, int position, OnItemClickListener<VideoItem> onItemClickListener) {
        // Sizes are applied before the null check, so a recycled tile gets the current sizes even
        // when no item is bound.
        if (mLayoutParams != null) {
            mLayout.setLayoutParams(mLayoutParams);
        }

        if (mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        // The duration view is hidden on every bind, so it never shows in this holder whatever the
        // item holds.
        mDurationView.setVisibility(View.GONE);

        if (videoItem != null) {
            String url = videoItem.getDefaultImage();
            // A null image URL is replaced by an empty string, so showVideoCover is never given
            // null from here.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }

            Utils.showVideoCover(url, mCoverView);

            mTitleView.setText(videoItem.getTitle());

            // Only the cover responds to clicks; taps on the title or the rest of the tile are not
            // reported.
            mCoverView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(videoItem, view, position);
                }
            });
        }

    }
}
