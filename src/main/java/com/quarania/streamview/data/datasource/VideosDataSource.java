package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

/**
 * All three loaders share LoadVideosCallback, so one handler can serve any of them.
 */
public interface VideosDataSource extends BaseDataSource {
    /**
     * This is the only loader here that takes no userId.
     */
    void getVideosBySubCategoryId(String page, String subCategoryId,
                                  String uuId, String token, LoadVideosCallback callback);

    void getVideosOfVODItem(String page, String id, String type, String userId,
                            String uuId, String token, LoadVideosCallback callback);

    void getVideosByVODId(String page, String id, String packageId,
                          String userId, String uuId, String token, LoadVideosCallback callback);

    interface LoadVideosCallback {
        void onLoadContent(CommonResponse<VideoItem> response);

        void onDataNotAvailable();
    }
}
