package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

/**
 * Search contract. The search text is passed as the key string, and results come back as a
 * CommonResponse of VideoItem.
 */
public interface SearchDataSource extends BaseDataSource {
    void search(String id, String token, String subProfileId, String deviceType, String key,
                SearchCallback callback);

    interface SearchCallback {
        void onSuccess(CommonResponse<VideoItem> response);

        void onFailed();
    }
}
