/*
 * Data-source contract that loads grouped videos keyed by lmsJobId for a user's sub-profile and
 * device type, delivering a CommonResponse of VideoCluster or a parameterless no-data notice to
 * its callback.
 */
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
     * deviceType and lmsJobId are adjacent Strings, so swapping them still compiles.
     */
    void loadGroupVideos(String userId, String token, String subProfileId, String deviceType, String lmsJobId, LoadGroupVideosCallback callback);
}
