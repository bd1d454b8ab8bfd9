/*
 * Binds a landscape card, inflated from item_video_card_landscape, to either a VideoItem or a
 * SubCategoryItem. Holders come only from newInstance because the constructor is private; the
 * card, cover and title views are looked up once there. Each bind loads the cover through
 * Utils.showVideoCover, sets the title and replaces the card's click handler, which reports the
 * item and its bind-time position. This holder never changes sizes, so the card keeps the
 * dimensions from its layout file.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class VideoCardLandscapeHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private CardView videoCard;
    private ImageView videoCover;
    private TextView videoTitle;

    private VideoCardLandscapeHolder(View view) {
        super(view);

        mContext = view.getContext();

        videoCard = view.findViewById(R.id.video_card);
        videoCover = view.findViewById(R.id.video_cover);
        videoTitle = view.findViewById(R.id.video_title);
    }

    public static VideoCardLandscapeHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_card_landscape, parent, false);
        return new VideoCardLandscapeHolder(view);
    }

    /**
     * When videoItem is null the bind is skipped entirely and the views keep the previous item's
     * image, title and click handler.
     */
    public void onBindHolder(VideoItem videoItem, int position, OnItemClickListener<VideoItem> onItemClickListener) {
        if (videoItem != null) {

            String url = videoItem.getDefaultImage();
            Utils.showVideoCover(url, videoCover);

            // The lambda captures this bind's item and position, so a recycled holder reports the
            // newly bound item rather than an earlier one.
            videoCard.setOnClickListener(view -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(videoItem, view, position);
                }
            });

            videoTitle.setText(videoItem.getTitle());
        }
    }

    /**
     * Mirrors the VideoItem bind, reading getPicture for the cover and getName for the title.
     */
    public void onBindHolder(SubCategoryItem subCategoryItem, int position, OnItemClickListener<SubCategoryItem> onItemClickListener) {
        if (subCategoryItem != null) {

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
