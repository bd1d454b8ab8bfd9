/*
 * Saves how far the user has watched a video by passing the ids, token and duration string to the
 * remote data source, then tells the view whether the save worked. Each callback logs first and
 * reaches the view only while it is active.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.PlayerContact;
import com.quarania.streamview.data.datasource.PlayerDataSource;
import com.quarania.streamview.data.remote.PlayerRemoteDataSource;
import com.quarania.streamview.utils.L;

public class PlayerPresenter implements PlayerContact.Presenter { 

    private static final String LOG_TAG = "PlayerPresenter";

    private PlayerContact.View mView;
    private PlayerRemoteDataSource mRemoteDataSource;

    public PlayerPresenter(
            PlayerContact.View view,
            PlayerRemoteDataSource tasksRepository) {
        mView = view;
        mRemoteDataSource = tasksRepository;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * There is no isActive check before sending, so the save is made even for an inactive page.
     * The log line is written at error level on every call.
     */
    @Override
    public void saveWatchingDuration(String id, String token, String subProfileId, String deviceType, String videoId, String duration) {
        L.e(LOG_TAG + " saveWatchingDuration");
        mRemoteDataSource.saveWatchingDuration(id, token, subProfileId, deviceType, videoId, duration, new PlayerDataSource.SaveCallback() {
            @Override
            public void onContentLoaded(BaseData data) {
                // The reply is logged through toString before the active check, so it is logged
                // even when the view is gone.
                L.i(LOG_TAG + " onContentLoaded.data: " + data.toString());
                if(mView.isActive()) {
                    mView.saveSuccess(data);
                }
            }

            @Override
            public void onDataNotAvailable() {
                L.e(LOG_TAG + " onDataNotAvailable");
                if(mView.isActive()) {
                    mView.failedToSave();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
