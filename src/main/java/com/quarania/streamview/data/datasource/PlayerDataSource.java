package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;

public interface PlayerDataSource extends BaseDataSource {
    interface SaveCallback {
        void onContentLoaded(BaseData response);
        void onDataNotAvailable();
    }

    /**
     * Leads with id and token, like the other requests. duration is a String.
     */
    void saveWatchingDuration(String id, String token, String subProfileId, String deviceType, String videoId, String duration, SaveCallback callback);
}
