/*
 * Shows a list of category entries in a RecyclerView, all with one row type built by
 * MenuCategoryItemHolder. The owner replaces the whole list through setMenuCategories and may
 * register a click listener, which is handed to each holder when it binds, so a listener set later
 * reaches a row only when that row is next bound.
 */
package com.quarania.streamview.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.adapters.viewholder.MenuCategoryItemHolder;
import com.quarania.streamview.data.base.BaseAdapter;
import com.quarania.streamview.data.bean.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class MenuCategoryAdapter extends BaseAdapter {

    private static int TYPE_ITEM = 1;
    /**
     * The adapter keeps its own list; setMenuCategories copies entries into it, so later edits to
     * the caller's list are not seen here.
     */
    private List<CategoryItem> menuCategories = new ArrayList<>();
    private OnItemClickListener<CategoryItem> mClickListener;


    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return MenuCategoryItemHolder.newInstance(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MenuCategoryItemHolder) {
            MenuCategoryItemHolder categoryItemHolder = (MenuCategoryItemHolder) holder;
            // A null entry is skipped, which leaves the holder showing whatever it last bound.
            if (menuCategories.get(position) != null) {
                categoryItemHolder.onBindHolder(menuCategories.get(position), position, mClickListener);
            }
        }
    }

    @Override
    public int getItemCount() {
        return menuCategories.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an entry that moves gets a different id.
        return position;
    }

    /**
     * Passing null makes ArrayList.addAll throw after the old entries have already been cleared.
     */
    public void setMenuCategories(List<CategoryItem> items) {
        menuCategories.clear();
        menuCategories.addAll(items);
        notifyDataSetChanged();
    }


    public void setOnClickListener(OnItemClickListener<CategoryItem> listener) {
        this.mClickListener = listener;
    }

}
