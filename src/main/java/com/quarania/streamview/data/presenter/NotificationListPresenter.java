/*
 * Sends one notification-list request through the remote data source and hands the response or
 * failure to the view, with the loading indicator shown while it waits. The view's isActive flag
 * is checked before the request and again in each callback, because the reply arrives later and
 * the page may be gone by then.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;
import com.quarania.streamview.data.contact.NotificationListContact;
import com.quarania.streamview.data.datasource.NotificationListDataSource;
import com.quarania.streamview.data.remote.NotificationListRemoteDataSource;
import com.quarania.streamview.utils.L;

public class NotificationListPresenter implements NotificationListContact.Presenter {

    private static String LOG_TAG = "NotificationListPresenter";

    private NotificationListContact.View mView;
    private NotificationListRemoteDataSource mRemoteDataSource;

    /**
     * Stores the two collaborators without calling setPresenter on the view.
     */
    public NotificationListPresenter(NotificationListContact.View view,
                                     NotificationListRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void start() {
    }

    @Override
    public void getNotifications(String id, String token, String subProfileId, String deviceType, String deviceToken) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getNotifications, page not active");
            return;
        }

        // The indicator is switched on only after the active check passes. Each callback switches
        // it off before reporting, but only while the view is still active.
        mView.showLoadingIndicator(true);

        mRemoteDataSource.getNotifications(id, token, subProfileId, deviceType, deviceToken, new NotificationListDataSource.GetNotificationsCallback() {
            @Override
            public void onSuccess(CommonResponse<NotificationItem> data) {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.onSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.onFailed();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
