package com.quarania.streamview.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists that sit inside a scrolling page and may be refreshed while a
 * layout is running: the "Inconsistency detected" IndexOutOfBoundsException that RecyclerView
 * throws when the adapter changes mid-layout is logged instead of crashing the screen.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            L.e("CustomLinearLayoutManager onLayoutChildren: " + e.getMessage());
        }
    }
}
