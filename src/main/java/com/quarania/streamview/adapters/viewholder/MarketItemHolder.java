/*
 * Shows a MarketItem as a cover image in a RecyclerView row built from item_market. The
 * constructor looks up the card, cover, title, logo and status views and hides the title layout
 * straight away. setCoverParams stores optional layout params, which onBindHolder applies to the
 * card and the cover. After that, onBindHolder loads the image, sets the name and passes taps on
 * the cover to the listener.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class MarketItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<MarketItem> {

    private Context mContext;
    private ImageView mCoverView;
    private MaterialCardView mCoverParent;
    private LinearLayout mTitleLayout;
    private TextView mStatusView;
    private ImageView mLogoView;
    private TextView mTitleView;
    /**
     * Null until setCoverParams is called. While null, the card and cover keep the params from
     * item_market.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    private FrameLayout.LayoutParams mCoverParams;

    private MarketItemHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();

        mCoverParent = itemView.findViewById(R.id.cover_parent);
        mCoverView = itemView.findViewById(R.id.cover);
        mTitleLayout = itemView.findViewById(R.id.title_layout);
        mTitleView = itemView.findViewById(R.id.title);
        mLogoView = itemView.findViewById(R.id.logo);
        mStatusView = itemView.findViewById(R.id.status);
        // This is hidden once at construction, and onBindHolder never makes it visible again.
        mTitleLayout.setVisibility(View.GONE);

    }

    public static MarketItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market, parent, false);
        return new MarketItemHolder(view);
    }

    public void setCoverParams(LinearLayout.LayoutParams params, FrameLayout.LayoutParams imageParams) {
        mCoverParentParams = params;
        mCoverParams = imageParams;
    }

    @Override
    public void onBindHolder(final MarketItem data, final int position, final OnItemClickListener<MarketItem> listener) {

        // This runs ahead of the data null check, so the sizing applies even when data is null.
        if(mCoverParentParams != null) {
            mCoverParent.setLayoutParams(mCoverParentParams);
        }

        if(mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        if(data != null) {
            // The cover is loaded through Utils.showRadioPoster. mLogoView is never bound, so it
            // keeps whatever the layout gives it.
            Utils.showRadioPoster(data.getImage(), mCoverView);
            mTitleView.setText(data.getName());

            mStatusView.setText(mContext.getResources().getString(R.string.live_tv_status));
            mStatusView.setBackgroundResource(R.drawable.live_tv_status_bg);
            // The status badge gets its text and background but stays GONE, taking no space.
            mStatusView.setVisibility(View.GONE);

            // The lambda captures this bind's data and position. The listener is checked only on
            // tap, so a null listener makes taps do nothing.
            mCoverView.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });
        }
    }

}
