package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;

public interface NotificationListContact {
    interface View extends BaseView<Presenter> {
        void onSuccess(CommonResponse<NotificationItem> notifications);
        void onFailed();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter {
        /**
         * Five positional strings. next_url_param leads and token is fourth.
         */
        void getNotifications(String next_url_param, String pId, String videoId, String token,
                              String mode);
    }
}
