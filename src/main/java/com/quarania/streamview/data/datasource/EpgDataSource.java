package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.EpgCluster;

public interface EpgDataSource extends BaseDataSource {
    interface LoadEpgCallback {
        void onContentLoaded(EpgCluster response);
        void onDataNotAvailable();
    }

    /**
     * timezone is a String, so its formatting is left to the caller.
     */
    void getEpg(String userId, String token, String subProfileId, String date, String timezone, LoadEpgCallback callback);
}
