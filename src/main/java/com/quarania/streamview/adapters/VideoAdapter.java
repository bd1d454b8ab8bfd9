/*
 * Shows a single-type list of video cards fed either by sub-categories or by video items, and
 * sub-categories win whenever any are held. The orientation value picks the holder when it is
 * created: 1 gives VideoCardLandscapeHolder and any other value gives VideoCardItemHolder. Each
 * source has its own click listener, and an entry is bound only when that listener is set. Layout
 * params are applied to portrait cards only.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.VideoCardItemHolder;
import com.quarania.streamview.adapters.viewholder.VideoCardLandscapeHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.SubCategoryItem;
import com.quarania.streamview.data.bean.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;

    /**
     * The default of 0 means portrait cards.
     */
    private int orientation = 0;

    private List<VideoItem> videoItems = new ArrayList<>();

    private List<SubCategoryItem> subCategories = new ArrayList<>();

    private OnItemClickListener<VideoItem> listener;

    private OnItemClickListener<SubCategoryItem> subCategoryListener;

    private RecyclerView.LayoutParams mLayoutParams;

    private LinearLayout.LayoutParams mCoverParams;


    public VideoAdapter() {
    }

    public void setVideoItems(List<VideoItem> items) {
        videoItems.clear();
        // A null or empty list clears the videos, so the count then comes from the sub-categories
        // alone, or is zero.
        if (items != null && items.size() > 0) {
            videoItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<VideoItem> listener) {
        this.listener = listener;
    }

    public void setOrientation(int orientation) {
        // Nothing is refreshed here; existing holders keep their type until RecyclerView creates
        // new ones.
        this.orientation = orientation;
    }

    /**
     * For example, with 3 sub-categories and 10 videos, getItemCount is 3 and positions 0 to 2
     * bind sub-categories; clearing the sub-categories brings the 10 videos back.
     */
    public void setSubCategories(List<SubCategoryItem> items) {
        subCategories.clear();
        if (items != null && items.size() > 0) {
            subCategories.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnSubCategoryListener(OnItemClickListener<SubCategoryItem> listener) {
        subCategoryListener = listener;
    }

    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        mLayoutParams = layoutParams;
        mCoverParams = coverParams;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            if (orientation == 1) {
                // Landscape cards bind from the same list as portrait ones.
                return VideoCardLandscapeHolder.newInstance(parent);
            }
            return VideoCardItemHolder.newInstance(parent);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof VideoCardItemHolder) {
            VideoCardItemHolder videoCardItemHolder = (VideoCardItemHolder) holder;
            // The size checks follow the same rule as getItemCount, so a position always indexes
            // the list that produced the count.
            if (subCategories.size() > 0 && position < subCategories.size()) {
                SubCategoryItem item = subCategories.get(position);
                // Both params must be set; if either is null, the card keeps its own layout.
                if (mLayoutParams != null && mCoverParams != null) {
                    videoCardItemHolder.setLayoutParams(mLayoutParams, mCoverParams);
                }
                // Without a listener the holder is left unbound, so the card keeps whatever it
                // last showed until a listener is set.
                if (item != null && subCategoryListener != null) {
                    videoCardItemHolder.onBindHolder(item, position, subCategoryListener);
                }
            } else if (videoItems.size() > 0 && position < videoItems.size()) {
                VideoItem item = videoItems.get(position);
                if (mLayoutParams != null && mCoverParams != null) {
                    videoCardItemHolder.setLayoutParams(mLayoutParams, mCoverParams);
                }
                if (item != null && listener != null) {
                    videoCardItemHolder.onBindHolder(item, position, listener);
                }
            }
        } else if (holder instanceof VideoCardLandscapeHolder) {
            VideoCardLandscapeHolder videoCardLandscapeHolder = (VideoCardLandscapeHolder) holder;
            // Landscape cards skip setLayoutParams and take only the data and the listener.
            if (subCategories.size() > 0 && position < subCategories.size()) {
                SubCategoryItem item = subCategories.get(position);
                if (item != null && subCategoryListener != null) {
                    videoCardLandscapeHolder.onBindHolder(item, position, subCategoryListener);
                }
            } else if (videoItems.size() > 0 && position < videoItems.size()) {
                VideoItem item = videoItems.get(position);
                if (item != null && listener != null) {
                    videoCardLandscapeHolder.onBindHolder(item, position, listener);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // Video items count only when no sub-categories are held.
        if (subCategories.size() > 0) {
            return subCategories.size();
        } else if (videoItems.size() > 0) {
            return videoItems.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so switching between the two sources reuses the same ids.
        return position;
    }
}
