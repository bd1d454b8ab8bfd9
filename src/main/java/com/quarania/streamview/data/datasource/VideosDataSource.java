/*
 * Contract for three ways to list videos: by sub category, by collection, or by VOD id. All three
 * report through one LoadVideosCallback with a CommonResponse of VideoItem.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

public interface VideosDataSource extends BaseDataSource {
    /**
     * This is the only loader here that takes no subProfileId or deviceType.
     */
    void getVideosBySubCategoryId(String id, String token,
                                  String subCategoryId, String skip, LoadVideosCallback callback);

    /**
     * Parameter order differs between methods here. In this method collectionId comes before
     * deviceType, while in getVideosByVODId deviceType follows skip, so check positional calls
     * against each signature.
     */
    void getVideosOfVODItem(String id, String token, String subProfileId, String collectionId,
                            String deviceType, String vodOnly, LoadVideosCallback callback);

    void getVideosByVODId(String id, String token, String subProfileId,
                          String vodId, String skip, String deviceType, LoadVideosCallback callback);

    interface LoadVideosCallback {
        void onLoadContent(CommonResponse<VideoItem> response);

        void onDataNotAvailable();
    }
}
