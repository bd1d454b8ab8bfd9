/*
 * Draws one genre entry of a popup menu list, showing its name and reporting taps on the whole
 * entry through the three-argument onItemClick.
 */
package com.quarania.streamview.adapters.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.GenreItem;

import fj.com.walesi.cmsapp.R;

public class GenreItemHolder extends RecyclerView.ViewHolder {
    private LinearLayout menuItemLayout;
    private TextView menuTextView;

    private GenreItemHolder(View itemView) {
        super(itemView);

        menuItemLayout = itemView.findViewById(R.id.menu_item_layout);
        menuTextView = itemView.findViewById(R.id.menuitem);
    }

    public static GenreItemHolder newInstance(ViewGroup parent) {
        // Uses the shared popup menu item layout, not a genre-specific one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_menuitem, parent, false);

        GenreItemHolder holder = new GenreItemHolder(view);
        return holder;
    }

    public void onBindHolder(GenreItem item, int position, OnItemClickListener<GenreItem> listener) {
        // A null genre leaves the text and any earlier click handler unchanged.
        if (item != null) {
            menuTextView.setText(item.getGenreName());
            // The item and position are captured at bind time; a null listener makes the tap do
            // nothing.
            menuItemLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(item, view, position);
                }
            });
        }
    }
}
