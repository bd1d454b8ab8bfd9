/*
 * Single callback with no arguments and no result, so it can be a lambda target.
 */
package com.quarania.streamview.adapters.listeners;

public interface OnLoadMoreListener {
    void onLoadMore();
}
