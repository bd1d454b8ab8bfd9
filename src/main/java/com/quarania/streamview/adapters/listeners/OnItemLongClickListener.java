/*
 * Long-press callback for a list item, passing the item and its position, with or without the
 * pressed View.
 */
package com.quarania.streamview.adapters.listeners;

import android.view.View;

public interface OnItemLongClickListener<T> {
    void onItemLongClick(T item, int position);

    void onItemLongClick(T item, View view, int position);
}
