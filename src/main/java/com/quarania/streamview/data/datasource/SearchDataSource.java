package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

/**
 * Search contract. The page is passed as a string, and results come back as a CommonResponse of
 * VideoItem.
 */
public interface SearchDataSource extends BaseDataSource {
    void search(String uid, String token, String page, String key, String orderBy,
                SearchCallback callback);

    interface SearchCallback {
        void onSuccess(CommonResponse<VideoItem> response);

        void onFailed();
    }
}
