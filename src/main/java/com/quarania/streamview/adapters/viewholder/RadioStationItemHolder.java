/*
 * Binds one radio station card: cover and logo images, a title, and an animated indicator for the
 * station that is playing or paused. The adapter sets sizing through setCoverParams and the
 * current station through setPlayingStatus before calling onBindHolder. onBindHolder writes the
 * resulting status into the item and then picks the indicator state from it. The animation is
 * decoded once per holder in the constructor.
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
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class RadioStationItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<RadioStationItem> {
    private final String LOG_TAG = "RadioStationItemHolder";

    private Context mContext;

    private FrameLayout mCoverParent;
    private ImageView mCoverView;
    private TextView mTitleView;
    private ImageView mLogoView;
    private TextView mStatusView;
    private GifImageView mPlayingView;

    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    /**
     * Index of the station that receives mPlayingStatus. The value -1 means none, so every bound
     * item is reset to status 0.
     */
    private int mSelectedPosition = -1;
    private int mPlayingStatus = 0;

    // animate imageview
    private GifDrawable radioGifDrawable;

    private RadioStationItemHolder(View view) {
        super(view);
        mContext = view.getContext();

        mCoverParent = view.findViewById(R.id.cover_parent);
        mCoverView = view.findViewById(R.id.cover);
        mTitleView = view.findViewById(R.id.title);
        mLogoView = view.findViewById(R.id.logo);
        mStatusView = view.findViewById(R.id.status);
        mPlayingView = view.findViewById(R.id.playing_status);
        // If decoding fails, the drawable stays null. Binding then still shows the indicator for
        // statuses 1 and 2 but assigns no drawable to it.
        try {
            radioGifDrawable = new GifDrawable(mPlayingView.getContext().getResources(), R.drawable.radio_listening);
        } catch (IOException e) {
            e.printStackTrace();
            L.e(LOG_TAG+" e: "+e.getMessage());
        }
    }

    public static RadioStationItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tv, parent, false);
        return new RadioStationItemHolder(view);
    }

    /**
     * Layout parameters applied to the cover container and the cover on each bind. A null value
     * keeps the inflated layout's sizes.
     */
    public void setCoverParams(LinearLayout.LayoutParams parentParams, FrameLayout.LayoutParams lp) {
        mCoverParentParams = parentParams;
        mCoverParams = lp;
    }

    /**
     * Takes effect only at the next onBindHolder, since these values are read there.
     */
    public void setPlayingStatus(int index, int status) {
        this.mSelectedPosition = index;
        this.mPlayingStatus = status;
    }

    @Override
    public void onBindHolder(final RadioStationItem item, final int position, final OnItemClickListener<RadioStationItem> listener) {

        // Applied before the null check, so even a null item gets the configured sizes.
        if (mCoverParentParams != null) {
            mCoverParent.setLayoutParams(mCoverParentParams);
        }

        if (mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        if (item != null) {
            // The status is written back into the item: only the item at mSelectedPosition
            // receives mPlayingStatus, and every other item is set to 0. For example, index 3 with
            // status 2 binds position 3 as paused and position 4 as idle.
            if (mSelectedPosition >= 0) {
                if (mSelectedPosition == position) {
                    item.setRadioStatus(mPlayingStatus);
                } else {
                    item.setRadioStatus(0);
                }
            } else {
                item.setRadioStatus(0);
            }

            // Status 1 starts the animation and 2 shows it stopped. Any other value hides the view
            // and clears its drawable.
            if (item.getRadioStatus() == 1) {
                if (radioGifDrawable != null) {
                    mPlayingView.setImageDrawable(radioGifDrawable);
                    radioGifDrawable.start();
                }

                mPlayingView.setVisibility(View.VISIBLE);
            } else if (item.getRadioStatus() == 2) {
                if (radioGifDrawable != null) {
                    mPlayingView.setImageDrawable(radioGifDrawable);
                    radioGifDrawable.stop();
                }

                mPlayingView.setVisibility(View.VISIBLE);
            } else {
                mPlayingView.setImageDrawable(null);
                mPlayingView.setVisibility(View.GONE);
            }

            // The cover falls back from the thumbnail URL to the thumbnailId resource when that id
            // is positive, then to showRadioPoster with an empty string.
            if (!TextUtils.isEmpty(item.getThumbnail()))
                Utils.showRadioPoster(item.getThumbnail(), mCoverView);
            else if (item.getThumbnailId() > 0)
                mCoverView.setImageResource(item.getThumbnailId());
            else
                Utils.showRadioPoster("", mCoverView);

            // The logo follows the same order, and its resource fallback is the same thumbnailId
            // used for the cover.
            if (!TextUtils.isEmpty(item.getLogo()))
                Utils.showRadioChannelIcon(item.getLogo(), mLogoView);
            else if (item.getThumbnailId() > 0)
                mLogoView.setImageResource(item.getThumbnailId());
            else
                Utils.showRadioChannelIcon("", mLogoView);

            mTitleView.setText(item.getRadioStation());
            // INVISIBLE rather than GONE keeps the status view's space in the layout.
            mStatusView.setVisibility(View.INVISIBLE);

            // Only the cover is clickable, and the listener receives the clicked view along with
            // the item and position.
            mCoverView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onItemClick(item, v, position);
            });
        }
    }
}
