/*
 * Shows one CategoryItem name as a text row in a RecyclerView, inflated from nav_cate_list_item by
 * newInstance. onBindHolder sets the name and makes the text view report taps to the listener,
 * with the item and its position.
 */
package com.quarania.streamview.adapters.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.CategoryItem;

import fj.com.walesi.cmsapp.R;

public class MenuCategoryItemHolder extends RecyclerView.ViewHolder implements BaseViewHolder<CategoryItem> {

    private TextView menuCateView;

    private Context mContext;

    private MenuCategoryItemHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();
        menuCateView = itemView.findViewById(R.id.nav_cate_name);
    }

    public static MenuCategoryItemHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nav_cate_list_item, parent, false);
        return new MenuCategoryItemHolder(view);
    }

    @Override
    public void onBindHolder(final CategoryItem data, final int position, final OnItemClickListener<CategoryItem> listener) {
        // With null data the text and click handler from the previous bind remain on a recycled
        // row.
        if (data != null) {
            menuCateView.setText(data.getName());
            // The handler is installed even when the listener is null. In that case a tap does
            // nothing, because the null check happens at click time.
            menuCateView.setOnClickListener(view -> {
                if(listener != null) {
                    listener.onItemClick(data, view, position);
                }
            });
        }
    }

}
