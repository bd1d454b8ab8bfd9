package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoCluster;

public interface GroupVideosDataSource extends BaseDataSource {
    interface LoadGroupVideosCallback {
        void onDataNotAvailable();
        void onLoadContent(CommonResponse<VideoCluster> response);
    }

    /**
     * groupId and reference are adjacent Strings, so swapping them still compiles.
     */
    void loadGroupVideos(String userId, String token, String languageId, String groupId, String reference, LoadGroupVideosCallback callback);
}
