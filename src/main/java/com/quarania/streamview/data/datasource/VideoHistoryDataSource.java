/*
 * Contract for a sub profile's watch history: loading it page by page through a skip passed as a
 * string, deleting one video, or clearing it with a status value.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.VideoHistoryCluster;

public interface VideoHistoryDataSource extends BaseDataSource {
    void getVideoHistory(String id, String token, String subProfileId, String deviceType, String skip,
                         LoadVideoHistoryCallback callback);

    void deleteHistoryItem(String id, String token,
                           String subProfileId, String deviceType, String videoId, DeleteHistoryItemCallback callback);

    void deleteAllHistory(String id, String token, String subProfileId,
                          String deviceType, String status, DeleteAllHistoryCallback callback);

    interface LoadVideoHistoryCallback {
        void onLoadContent(VideoHistoryCluster cluster);

        void onDataNotAvailable();
    }

    /**
     * Both delete callbacks return a VideoHistoryCluster on success, the same type the load
     * delivers, so a caller can redraw from the reply without reloading.
     */
    interface DeleteHistoryItemCallback {
        void onSuccess(VideoHistoryCluster cluster);

        void onFailed();
    }

    interface DeleteAllHistoryCallback {
        void onSuccess(VideoHistoryCluster cluster);

        void onFailed();
    }
}
