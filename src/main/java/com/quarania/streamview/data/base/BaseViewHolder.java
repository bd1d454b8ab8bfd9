package com.quarania.streamview.data.base;

import com.quarania.streamview.adapters.listeners.OnItemClickListener;

/**
 * Implemented by view holders that bind one item of type T and report its actions through the
 * listener.
 */
public interface BaseViewHolder<T> {

    /**
     * Apply data from object T to the views of the view holder
     *
     * @param data Data to be bind to the view holder
     * @param position The position of ViewHolder is bound to the adapter
     * @param listener Handles all action callback
     */
    void onBindHolder(T data, int position, OnItemClickListener<T> listener);

}
