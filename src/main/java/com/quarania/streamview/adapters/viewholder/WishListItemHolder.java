/*
 * Binds a wish-list tile to a VideoItem using the same episode layout, with both click and
 * long-press handlers on the cover. setParams and setThemeStyle prepare sizes and text colours
 * ahead of a bind; onBindHolder applies the stored sizes, each one independently, then fills the
 * tile. The cover uses the mobile image first, falls back to the default image, and ends with an
 * empty string when both are missing. The duration text is filled in, but the view is set to GONE
 * on each bind.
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
import com.quarania.streamview.adapters.listeners.OnItemLongClickListener;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class WishListItemHolder extends RecyclerView.ViewHolder {

    private LinearLayout mLayout;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mDurationView;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private WishListItemHolder(View view) {
        super(view);

        mLayout = view.findViewById(R.id.item_collection_episode_layout);
        mCoverView = view.findViewById(R.id.cover);
        mTitleView = view.findViewById(R.id.title);
        mDurationView = view.findViewById(R.id.duration);
    }

    public static WishListItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_episode, parent, false);
        return new WishListItemHolder(view);
    }

    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    /**
     * The three named themes give light black for both title and duration; any other name gives a
     * white title and a colorWhiteDark duration. A null name throws NullPointerException from
     * equals.
     */
    public void setThemeStyle(String theme_name) {

        if (theme_name.equals("GRAY_WHITE")) {
            mTitleView.setTextColor(mTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            mDurationView.setTextColor(mDurationView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else if (theme_name.equals("DARK_BLUE")) {
            mTitleView.setTextColor(mTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            mDurationView.setTextColor(mDurationView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else if (theme_name.equals("TWITTER_BLUE")) {
            mTitleView.setTextColor(mTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            mDurationView.setTextColor(mDurationView.getContext().getResources().getColor(R.color.colorLightBlack));
        } else {
            mTitleView.setTextColor(mTitleView.getContext().getResources().getColor(R.color.white));
            mDurationView.setTextColor(mDurationView.getContext().getResources().getColor(R.color.colorWhiteDark));
        }


    }

    /**
     * Sizes are applied before the item is checked, so a null item still gets the stored sizes but
     * keeps the earlier text, image and handlers.
     */
    public void onBindHolder(VideoItem videoItem, int position, OnItemClickListener<VideoItem> onItemClickListener, OnItemLongClickListener<VideoItem> onItemLongClickListener) {
        if (mLayoutParams != null) {
            mLayout.setLayoutParams(mLayoutParams);
        }

        if (mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        // Visibility is reset before the text is set further down, so the duration stays hidden
        // unless something outside this bind shows it again.
        mDurationView.setVisibility(View.GONE);

        if (videoItem != null) {
            // Fallback order: a mobile image of "" with a default of "a.jpg" loads "a.jpg"; when
            // both are null or empty, an empty string is loaded.
            String url = videoItem.getMobileImage();
            if (TextUtils.isEmpty(url)) {
                url = videoItem.getDefaultImage();
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
            }
            Utils.showVideoCover(url, mCoverView);

            mTitleView.setText(videoItem.getTitle());
            // Set even though the view is hidden, so the text matches the current item if the view
            // is later made visible.
            mDurationView.setText(videoItem.getDuration());
            mCoverView.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(videoItem, view, position);
                }
            });

            // The long press is attached to the cover only, alongside the click handler above, and
            // both capture this bind's item and position.
            mCoverView.setOnLongClickListener(view -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(videoItem, view, position);
                }
                // The long press is consumed when a long-click listener handles it, so the click
                // listener on the cover does not also fire on release.
                return onItemLongClickListener != null;
            });
        }

    }
}
