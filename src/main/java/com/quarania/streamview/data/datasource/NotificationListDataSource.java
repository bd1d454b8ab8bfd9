/*
 * Data-source contract that fetches the notification list for a user's sub-profile and device, and
 * reports a CommonResponse of NotificationItem or a parameterless failure.
 */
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
     * deviceToken is the push token and follows deviceType.
     */
    void getNotifications(String userId, String token, String subProfileId, String deviceType, String deviceToken, GetNotificationsCallback callback);
}
