/*
 * Lists sub-category entries in one row type built by SubCategoryItemHolder. Before each entry
 * binds, its holder receives the adapter's stored row and cover layout params and the page type.
 * Those setters therefore belong before the data arrives, or must be followed by updateUI to reach
 * visible rows. setSubCategoryItems and clear swap content with a full refresh.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.SubCategoryItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.SubCategoryItem;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;
    /**
     * This defaults to 0 and is passed unchanged to each holder; its meaning lies in
     * SubCategoryItemHolder.
     */
    private int mPageType = 0;
    private List<SubCategoryItem> subCategoryItems = new ArrayList<>();
    private OnItemClickListener<SubCategoryItem> mClickListener;
    private RecyclerView.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mCoverParams;

    public SubCategoryAdapter() {
    }

    public void setPageType(int pageType) {
        this.mPageType = pageType;
    }

    public void setParams(RecyclerView.LayoutParams layoutParams, LinearLayout.LayoutParams coverParams) {
        mLayoutParams = layoutParams;
        mCoverParams = coverParams;
    }


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return SubCategoryItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SubCategoryItemHolder) {
            SubCategoryItemHolder categoryItemHolder = (SubCategoryItemHolder) holder;
            // Params and page type are applied even when the entry is null, so a recycled holder
            // takes on the current settings.
            categoryItemHolder.setParams(mLayoutParams, mCoverParams);
            categoryItemHolder.setPageType(mPageType);
            if (subCategoryItems.get(position) != null) {
                categoryItemHolder.onBindHolder(subCategoryItems.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return subCategoryItems.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSubCategoryItems(List<SubCategoryItem> items) {
        subCategoryItems.clear();
        subCategoryItems.addAll(items);
        notifyDataSetChanged();
    }

    public List<SubCategoryItem> getSubCategoryItems() {
        // This returns the live list, so changes made through it are not reported to the view.
        return subCategoryItems;
    }

    public void setOnClickListener(OnItemClickListener<SubCategoryItem> listener) {
        this.mClickListener = listener;
    }

    public void updateUI() {
        if (subCategoryItems != null) {
            // Rebinding all rows is how new params or a new page type reach rows already on
            // screen, since the setters do not notify.
            notifyItemRangeChanged(0, subCategoryItems.size());
        }
    }

    public void clear() {
        subCategoryItems.clear();
        notifyDataSetChanged();
    }
}
