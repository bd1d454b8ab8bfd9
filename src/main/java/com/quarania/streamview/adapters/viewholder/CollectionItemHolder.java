/*
 * Binds a collection card whose cover image sits inside a MaterialCardView, with a title and a
 * description below it. Cover sizes can be set beforehand with setCoverParams; onBindHolder
 * applies them, loads the thumbnail through Utils.showRadioPoster, fills the text and wires a tap
 * on the cover. The params are stored fields read at bind time, so set them before binding.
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

import com.google.android.material.card.MaterialCardView;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class CollectionItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<CollectionItem> {
    private Context mContext;

    /**
     * LinearLayout params, because the card itself sits inside a LinearLayout.
     */
    private LinearLayout.LayoutParams mCoverParentParams;
    /**
     * FrameLayout params, because MaterialCardView is a FrameLayout subclass and the cover is its
     * child.
     */
    private FrameLayout.LayoutParams mCoverParams;

    private MaterialCardView mCoverParent;
    private ImageView mCoverView;
    private TextView mTitleView;
    private TextView mContentView;

    private CollectionItemHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();

        mCoverParent = itemView.findViewById(R.id.cover_parent);
        mCoverView = itemView.findViewById(R.id.cover);
        mTitleView = itemView.findViewById(R.id.title);
        mContentView = itemView.findViewById(R.id.description);
    }

    public static CollectionItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);

        CollectionItemHolder itemHolder = new CollectionItemHolder(view);
        return itemHolder;
    }

    /**
     * Either argument may be null; each is applied separately during bind.
     */
    public void setCoverParams(LinearLayout.LayoutParams parentParams, FrameLayout.LayoutParams coverParams) {
        mCoverParentParams = parentParams;
        mCoverParams = coverParams;
    }

    @Override
    public void onBindHolder(CollectionItem item, int position, OnItemClickListener<CollectionItem> listener) {
        // A null param keeps the view's current layout params.
        if (mCoverParentParams != null) {
            mCoverParent.setLayoutParams(mCoverParentParams);
        }
        if (mCoverParams != null) {
            mCoverView.setLayoutParams(mCoverParams);
        }

        // A null item leaves the content and click handler from any earlier bind, although the
        // params above are still applied.
        if (item != null) {
            // A null or empty thumbnail becomes "" so the loader gets a non-null string.
            String cover = TextUtils.isEmpty(item.getThumbnail()) ? "" : item.getThumbnail();
            Utils.showRadioPoster(cover, mCoverView);
            mTitleView.setText(item.getTitle());
            mContentView.setText(item.getDescription());
            // Only the cover is clickable here; the listener is checked for null at tap time.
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
