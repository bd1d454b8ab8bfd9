/*
 * Requests the station list with only an id and token and shows the loading indicator while
 * waiting. It hands the view either the CommonResponse of RadioStationItem or a failure. Requests
 * from an inactive view are logged and skipped, and late replies are dropped if the view has gone
 * inactive.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.data.contact.RadioStationContact;
import com.quarania.streamview.data.datasource.RadioStationDataSource;
import com.quarania.streamview.data.remote.RadioStationsRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Presenter for the radio station list for a given user id and token.
 */
public class RadioStationsPresenter implements RadioStationContact.Presenter {

    private static String LOG_TAG = "RadioStationsPresenter";

    private RadioStationContact.View mView;
    private RadioStationsRemoteDataSource mRemoteDataSource;

    public RadioStationsPresenter(RadioStationContact.View view,
                                    RadioStationsRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadRadioStations(String id, String token) {

        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadRadioStations, page not active");
            return;
        }

        // The indicator is turned on only once the active check passes. Each callback turns it off
        // first, so the view sees it cleared before showRadioStations or failedToShowRadioStations
        // runs.
        mView.showLoadingIndicator(true);

        mRemoteDataSource.getRadioStations(id, token, new RadioStationDataSource.LoadRadioStationsCallback() {

            @Override
            public void onLoadContent(CommonResponse<RadioStationItem> data) {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showRadioStations(data);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if(mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.failedToShowRadioStations();
                }
            }
        });
    }

    /**
     * Delegates to the data source without touching the view, so this call alone does not clear
     * the loading indicator.
     */
    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
