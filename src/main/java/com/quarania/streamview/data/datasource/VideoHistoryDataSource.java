package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.VideoHistoryCluster;

/**
 * History contract. Both delete calls hand back a VideoHistoryCluster on success, the same type
 * the load returns.
 */
public interface VideoHistoryDataSource extends BaseDataSource {
    void getVideoHistory(String page, String perPage, String userId, String uuId, String token,
                         LoadVideoHistoryCallback callback);

    void deleteHistoryItem(String id, String videoId,
                           String userId, String uuId, String token, DeleteHistoryItemCallback callback);

    void deleteAllHistory(String id, String packageId, String userId,
                          String uuId, String token, DeleteAllHistoryCallback callback);

    /**
     * A failed load is reported as onDataNotAvailable, while the deletes use onFailed.
     */
    interface LoadVideoHistoryCallback {
        void onLoadContent(VideoHistoryCluster cluster);

        void onDataNotAvailable();
    }

    interface DeleteHistoryItemCallback {
        void onSuccess(VideoHistoryCluster cluster);

        void onFailed();
    }

    interface DeleteAllHistoryCallback {
        void onSuccess(VideoHistoryCluster cluster);

        void onFailed();
    }
}
