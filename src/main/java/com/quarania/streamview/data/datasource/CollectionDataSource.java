package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;

public interface CollectionDataSource extends BaseDataSource {
    interface LoadCollectionsCallback {
        void onLoadContent(CommonResponse<CollectionItem> response);
        void onDataNotAvailable();
    }

    /**
     * id, subProfileId, skip and take are ints, unlike the String identifiers elsewhere.
     * getVODContent differs only by vodOnly.
     */
    void getCollections(int id, String token, int subProfileId, String deviceType, int skip, int take, LoadCollectionsCallback callback);
    void getVODContent(int id, String token, int subProfileId, String deviceType, int skip, int take, boolean vodOnly, LoadCollectionsCallback callback);
}
