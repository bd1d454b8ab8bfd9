/*
 * Binds a LiveTVChannelItem to a RecyclerView row and picks one of two layouts when the holder is
 * created. newInstance inflates item_live_tv, or item_home_live when layoutType is 1. The
 * constructor then finds the cover, cover parent, logo, title and status views by id, so both
 * layouts need those ids. setCoverParams stores optional layout params, which onBindHolder applies
 * to the cover and its parent before filling the views from the channel. Only the cover image
 * passes taps to the listener.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.LiveTVChannelItem;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class LiveTVItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<LiveTVChannelItem> {

    private final String LOG_TAG = "LiveTVItemHolder";

    private Context mContext;
    private ImageView mCoverView;
    private FrameLayout mCoverParent;
    private TextView mStatusView;
    private ImageView mLogoView;
    private TextView mTitleView;
    /**
     * Null until setCoverParams is called. While these are null, the cover and its parent keep the
     * params from the inflated layout.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    private LiveTVItemHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        mCoverParent = itemView.findViewById(R.id.cover_parent);
        mCoverView = itemView.findViewById(R.id.cover);
        mTitleView = itemView.findViewById(R.id.title);
        mLogoView = itemView.findViewById(R.id.logo);
        mStatusView = itemView.findViewById(R.id.status);
    }

    public static LiveTVItemHolder newInstance(ViewGroup parent, int layoutType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv, parent, false);

        // Any layoutType other than 1, including 0 or negative values, keeps item_live_tv.
        if(layoutType == 1)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_live, parent, false);

        return new LiveTVItemHolder(view);
    }

    /**
     * The objects are stored as given and only set on the views at each later onBindHolder call,
     * so this must run before a bind for that bind to use them.
     */
    public void setCoverParams(LinearLayout.LayoutParams params, FrameLayout.LayoutParams imageParams) {
        mCoverParentParams = params;
        mCoverParams = imageParams;
    }

    @Override
    public void onBindHolder(final LiveTVChannelItem data, final int position, final OnItemClickListener<LiveTVChannelItem> listener) {

        // This runs before the data null check, so a bind with null data still resizes the cover.
        if(mCoverParentParams != null) {
            mCoverParent.setLayoutParams(mCoverParentParams);
        }

        if(mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        if(data != null) {
            String coverUrl;
            VideoItem video = data.getVideo();
            // A channel with a video always gets a poster load. It uses the video's default image,
            // or an empty URL when that is missing, and Utils.showVideoPoster decides what to show
            // then. Without a video, a positive thumbnailId is used as a drawable resource.
            // Otherwise the cover is left as it was from the previous bind.
            if(video != null) {
                if(!TextUtils.isEmpty(video.getDefaultImage())) {
                    coverUrl = video.getDefaultImage();
                }else {
                    coverUrl = "";
                }
                L.i(LOG_TAG + " " + data.getChannelName() + ", coverUrl: " + coverUrl);
                Utils.showVideoPoster(coverUrl, mCoverView);
            }else if(data.getThumbnailId() > 0) {
                mCoverView.setImageResource(data.getThumbnailId());
            }

            // The logo uses the thumbnail URL first, then the thumbnailId resource, and otherwise
            // calls showAvatarWithGlide with no URL.
            if(!TextUtils.isEmpty(data.getThumbnail())) {
                Utils.showRadioChannelIcon(data.getThumbnail(), mLogoView);
            }else if(data.getThumbnailId() > 0) {
                mLogoView.setImageResource(data.getThumbnailId());
            }else {
                Utils.showAvatarWithGlide("", mLogoView);
            }

            mTitleView.setText(data.getChannelName());

            mStatusView.setText(mContext.getResources().getString(R.string.live_tv_status));
            mStatusView.setBackgroundResource(R.drawable.live_tv_status_bg);
            // The badge text and background are set, but GONE hides the view and it takes no
            // space.
            mStatusView.setVisibility(View.GONE);

            // The title and logo get no click handler here, so only taps on the cover reach the
            // listener.
            mCoverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        listener.onItemClick(data, view, position);
                    }
                }
            });
        }
    }

}
