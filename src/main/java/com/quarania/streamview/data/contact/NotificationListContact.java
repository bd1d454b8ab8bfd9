/*
 * Contract for fetching a user's notifications and handing them to the View as a CommonResponse of
 * NotificationItem.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;

public interface NotificationListContact {
    interface View extends BaseView<Presenter> {
        /**
         * The failure callback takes no arguments, so the View gets no reason for the failure.
         */
        void onSuccess(CommonResponse<NotificationItem> notifications);
        void onFailed();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter {
        /**
         * Five positional strings. id leads and deviceType is fourth.
         */
        void getNotifications(String id, String token, String subProfileId, String deviceType,
                              String deviceToken);
    }
}
