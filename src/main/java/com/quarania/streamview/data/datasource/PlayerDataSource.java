package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;

public interface PlayerDataSource extends BaseDataSource {
    interface SaveCallback {
        void onContentLoaded(BaseData response);
        void onDataNotAvailable();
    }

    /**
     * Leads with vodId and time, not userId. time is a String.
     */
    void saveWatchingDuration(String vodId, String time, String userId, String token, String languageId, String type, SaveCallback callback);
}
