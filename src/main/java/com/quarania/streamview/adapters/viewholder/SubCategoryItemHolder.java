/*
 * Binds one sub-category entry to the item_collection_episode card: a cover image and a name, with
 * the duration line always hidden. The adapter may pass layout parameters through setParams before
 * binding, and clicks on the cover go to its listener.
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
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;

public class SubCategoryItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<SubCategoryItem> {

    private TextView mTitleView;
    private TextView mDurationView;
    private ImageView mCoverView;
    private LinearLayout mLayout;

    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    private int mPageType = 0;

    private SubCategoryItemHolder(View view) {
        super(view);

        mLayout = view.findViewById(R.id.item_collection_episode_layout);
        mCoverView = view.findViewById(R.id.cover);
        mTitleView = view.findViewById(R.id.title);
        mDurationView = view.findViewById(R.id.duration);
    }

    public static SubCategoryItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection_episode, parent, false);
        return new SubCategoryItemHolder(view);
    }

    /**
     * Parameters applied to the root layout and the cover on each bind. A null value keeps the
     * inflated sizes.
     */
    public void setParams(RecyclerView.LayoutParams lp, LinearLayout.LayoutParams coverParams) {
        mLayoutParams = lp;
        mCoverParams = coverParams;
    }

    public void setPageType(int type) {
        mPageType = type;
    }

    @Override
    public void onBindHolder(final SubCategoryItem item, final int position, final OnItemClickListener<SubCategoryItem> listener) {

        // Applied before the null check, so empty items are sized the same as filled ones.
        if (mLayoutParams != null)
            mLayout.setLayoutParams(mLayoutParams);

        if (mCoverParams != null)
            mCoverView.setLayoutParams(mCoverParams);

        // Hidden on every bind, including when the item is null.
        mDurationView.setVisibility(View.GONE);

        if (item != null) {
            String episodeThumbnail = item.getPicture();
            // A null or empty picture is passed on as an empty string, so showVideoCover never
            // receives null.
            Utils.showVideoCover(TextUtils.isEmpty(episodeThumbnail) ? "" : episodeThumbnail, mCoverView);
            mTitleView.setText(item.getName());

            // Attached on each bind with the current item and position. With a null listener, the
            // click is ignored.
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
