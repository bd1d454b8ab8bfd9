/*
 * Binds one card in a list to either a VideoItem or a SubCategoryItem, filling a cover image, a
 * title and a click handler on the card. The constructor is private, so holders come from
 * newInstance, which inflates item_video_card and looks up the child views once. An optional pair
 * of layout parameters can be stored through setLayoutParams at any time before a bind;
 * onBindHolder then applies them to the outer layout and the card. The click on the card reports
 * the bound item and the position it was bound at.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class VideoCardItemHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private LinearLayout gridVideoLayout;
    private CardView videoCard;
    private ImageView videoCover;
    private TextView videoTitle;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;


    private VideoCardItemHolder(View view) {
        super(view);

        mContext = view.getContext();

        gridVideoLayout = view.findViewById(R.id.grid_video_layout);
        videoCard = view.findViewById(R.id.video_card);
        videoCover = view.findViewById(R.id.video_cover);
        videoTitle = view.findViewById(R.id.video_title);
    }

    public static VideoCardItemHolder newInstance(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row layout params sized for
        // the parent without adding it, since RecyclerView attaches holder views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card, parent, false);
        return new VideoCardItemHolder(view);
    }

    /**
     * Only stores the pair; nothing on screen changes until the next onBindHolder, and the pair is
     * applied only when both values are non-null.
     */
    public void setLayoutParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        this.mLayoutParams = layoutParams;
        this.mCoverParams = coverParams;
    }

    /**
     * A null item changes nothing, so the views keep whatever the previous bind left in them,
     * including the old click handler.
     */
    public void onBindHolder(VideoItem videoItem, int position, OnItemClickListener<VideoItem> onItemClickListener) {
        if (videoItem != null) {
            // The two params are applied together or not at all; setting only one of them leaves
            // both views at their inflated sizes.
            if (mLayoutParams != null && mCoverParams != null) {
                gridVideoLayout.setLayoutParams(mLayoutParams);
                videoCard.setLayoutParams(mCoverParams);
            }

            String url = videoItem.getDefaultImage();
            Utils.showVideoCover(url, videoCover);

            // The handler is replaced on every bind, so it captures this bind's item and position;
            // the position is not updated if the list shifts later.
            videoCard.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(videoItem, view, position);
                }
            });

            videoTitle.setText(videoItem.getTitle());
        }
    }

    /**
     * Same steps as the VideoItem bind, but the cover comes from getPicture and the title from
     * getName, and the listener receives the SubCategoryItem.
     */
    public void onBindHolder(SubCategoryItem subCategoryItem, int position, OnItemClickListener<SubCategoryItem> onItemClickListener) {
        if (subCategoryItem != null) {
            if (mLayoutParams != null && mCoverParams != null) {
                gridVideoLayout.setLayoutParams(mLayoutParams);
                videoCard.setLayoutParams(mCoverParams);
            }

            String url = subCategoryItem.getPicture();
            Utils.showVideoCover(url, videoCover);

            videoCard.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(subCategoryItem, view, position);
                }
            });

            videoTitle.setText(subCategoryItem.getName());
        }
    }
}
