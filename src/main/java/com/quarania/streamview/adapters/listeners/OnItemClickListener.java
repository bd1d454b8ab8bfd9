/*
 * Tap callback for a list item; some holders call the form with the tapped View, others the form
 * without it.
 */
package com.quarania.streamview.adapters.listeners;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);

    void onItemClick(T item, View view, int position);
}
