/*
 * Data-source contract for the blocked-EPG list; getEpgBlocked takes no user or token, only a
 * callback that gets a CommonResponse of EpgBlockedItem or a no-data notice.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;

public interface EpgBlockedDataSource extends BaseDataSource {
    interface LoadEpgBlockedCallback {
        void onContentLoaded(CommonResponse<EpgBlockedItem> response);
        void onDataNotAvailable();
    }

    void getEpgBlocked(LoadEpgBlockedCallback callback);
}
