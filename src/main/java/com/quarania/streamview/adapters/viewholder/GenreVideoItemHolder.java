/*
 * Shows one VideoItem in a RecyclerView row built from item_genre_video. newInstance inflates the
 * layout, and the private constructor looks up the card, cover, duration, title, publish-time and
 * description views once. onBindHolder fills those views from the item. Taps on the card, title,
 * publish time or description all make the same listener call with the item and its adapter
 * position. setThemeStyle only recolours the title and publish-time text and does not touch bound
 * data, so it can be called before or after onBindHolder.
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
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class GenreVideoItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<VideoItem> {

    private CardView videoCard;
    private ImageView videoCover;
    private TextView videoDurationView;
    private TextView videoTitleView;
    private TextView videoPublishTimeView;
    private TextView videoDescriptionView;

    /**
     * Taken from the item view so onBindHolder can load the video_publish_on format string from
     * resources.
     */
    private Context mContext;

    private GenreVideoItemHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        videoCard = itemView.findViewById(R.id.video_card);
        videoCover = itemView.findViewById(R.id.video_cover);
        videoDurationView = itemView.findViewById(R.id.video_duration);
        videoTitleView = itemView.findViewById(R.id.video_title);
        videoPublishTimeView = itemView.findViewById(R.id.video_publish_time);
        videoDescriptionView = itemView.findViewById(R.id.video_description);
    }

    public static GenreVideoItemHolder newInstance(ViewGroup parent) {
        // Passing false for attachToRoot gives the row the parent's layout params but leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre_video, parent, false);
        return new GenreVideoItemHolder(view);
    }

    public void setThemeStyle(String themeStyle) {

        // themeStyle must not be null, since equals is called on it. GRAY_WHITE, DARK_BLUE and
        // TWITTER_BLUE all give colorLightBlack. Any other name falls through to colorWhiteDark.
        if(themeStyle.equals("GRAY_WHITE")) {
            videoTitleView.setTextColor(videoTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(videoPublishTimeView.getContext().getResources().getColor(R.color.colorLightBlack));

        }else if(themeStyle.equals("DARK_BLUE")) {
            videoTitleView.setTextColor(videoTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(videoPublishTimeView.getContext().getResources().getColor(R.color.colorLightBlack));

        }else if(themeStyle.equals("TWITTER_BLUE")) {
            videoTitleView.setTextColor(videoTitleView.getContext().getResources().getColor(R.color.colorLightBlack));
            videoPublishTimeView.setTextColor(videoPublishTimeView.getContext().getResources().getColor(R.color.colorLightBlack));
        }else {
            videoTitleView.setTextColor(videoTitleView.getContext().getResources().getColor(R.color.colorWhiteDark));
            videoPublishTimeView.setTextColor(videoPublishTimeView.getContext().getResources().getColor(R.color.colorWhiteDark));
        }

    }

    @Override
    public void onBindHolder(final VideoItem data, final int position, final OnItemClickListener<VideoItem> listener) {
        // When data is null nothing is reset, so a recycled holder keeps the text, image and click
        // handlers of the item it showed before.
        if (data != null) {
            videoTitleView.setText(data.getTitle());
            // video_publish_on is used as a format pattern, with the publish time as its single
            // argument, inserted as getPublishTime returns it.
            videoPublishTimeView.setText(String.format(mContext.getResources().getString(R.string.video_publish_on), data.getPublishTime()));
            videoDescriptionView.setText(data.getDescription());
            videoDurationView.setText(data.getDuration());
            // The duration text is still set, but INVISIBLE hides it while keeping its space in
            // the row.
            videoDurationView.setVisibility(View.INVISIBLE);

            Utils.showVideoCover(data.getDefaultImage(), videoCover);

            // Each handler captures the data and position of this bind. Because a view holds one
            // click listener, rebinding replaces the earlier handler. The listener is checked at
            // tap time, so with a null listener taps do nothing.
            videoCard.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });

            videoTitleView.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });

            videoPublishTimeView.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });

            videoDescriptionView.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });

        }
    }

}
