package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;

public interface NotificationListDataSource extends BaseDataSource {
    interface GetNotificationsCallback {
        void onFailed();
        void onSuccess(CommonResponse<NotificationItem> response);
    }

    /**
     * pageNo and nId are Strings here, whereas collection paging uses an int.
     */
    void getNotifications(String userId, String token, String languageId, String pageNo, String nId, GetNotificationsCallback callback);
}
