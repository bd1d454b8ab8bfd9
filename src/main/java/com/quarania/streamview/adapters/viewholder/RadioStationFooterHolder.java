/*
 * Holder for the footer row of the radio station list, inflated from item_radio_footer. It keeps
 * no view references and only shows the static layout.
 */
package com.quarania.streamview.adapters.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseViewHolder;
import com.quarania.streamview.data.bean.RadioStationItem;

import fj.com.walesi.cmsapp.R;

public class RadioStationFooterHolder extends RecyclerView.ViewHolder implements BaseViewHolder<RadioStationItem> {

    private RadioStationFooterHolder(View view) {
        super(view);

    }

    public static RadioStationFooterHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_footer, parent, false);
        return new RadioStationFooterHolder(view);
    }

    /**
     * Binding does nothing: item, position and listener are ignored, so the footer looks the same
     * at every position.
     */
    @Override
    public void onBindHolder(final RadioStationItem item, final int position, final OnItemClickListener<RadioStationItem> listener) {
    }
}
