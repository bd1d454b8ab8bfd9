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
     * pageNo, lang, langCode and catId are ints, unlike the String identifiers elsewhere.
     * getVODContent differs only by isSeries.
     */
    void getCollections(int pageNo, String userId, int lang, String token, int langCode, int catId, LoadCollectionsCallback callback);
    void getVODContent(int pageNo, String userId, int lang, String token, int langCode, int catId, boolean isSeries, LoadCollectionsCallback callback);
}
