/*
 * Contract for data sources that can cancel their pending requests.
 */
package com.quarania.streamview.data.base;

public interface BaseDataSource {
    void cancelRequest();
}
