/*
 * Shows one cast or crew entry as a single text line. The text is either the bare name or the name
 * inserted into a formatted string resource. Taps are reported through the two-argument
 * onItemClick. Instances come only from newInstance, because the constructor is private.
 */
package com.quarania.streamview.adapters.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.bean.CastCrewItem;

import fj.com.walesi.cmsapp.R;

public class CastCrewItemHolder extends RecyclerView.ViewHolder {

    private TextView itemTextView;

    private CastCrewItemHolder(View itemView) {
        super(itemView);
        itemTextView = itemView.findViewById(R.id.cast_crew_name);
    }

    public static CastCrewItemHolder newInstance(ViewGroup parent) {
        // Inflates without attaching to the parent, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cast_crew, parent, false);
        CastCrewItemHolder holder = new CastCrewItemHolder(view);
        return holder;
    }

    public void onBindHolder(CastCrewItem item, int position, boolean isNameOnly, OnItemClickListener<CastCrewItem> listener) {
        // A null item changes nothing, so the text and click handler from an earlier bind remain.
        if (item != null) {
            if (isNameOnly) {
                itemTextView.setText(item.getName());
            } else {
                // The cast_crew_item string is used as a format pattern, with the name as its only
                // argument.
                itemTextView.setText(String.format(itemTextView.getContext()
                        .getResources().getString(R.string.cast_crew_item), item.getName()));
            }

            // The item and position are captured at bind time; the listener is checked for null
            // only when tapped.
            itemTextView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(item, position);
                }
            });
        }

    }
}
