/*
 * Connects a live-TV screen to its remote data source. Each load method first checks that the view
 * is active and turns on the loading indicator. It then asks the data source for channels and
 * waits for the asynchronous callback. When the callback arrives, the method turns the indicator
 * off and hands the view either the channel cluster or a failure notice. The two load methods
 * differ only in which data source request they make, and both report through the same view
 * methods.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.contact.LiveTVContact;
import com.quarania.streamview.data.datasource.LiveTVDataSource;
import com.quarania.streamview.data.remote.LiveTVRemoteDataSource;
import com.quarania.streamview.utils.L;

public class LiveTVPresenter implements LiveTVContact.Presenter {
    private static String LOG_TAG = "LiveTVPresenter";

    private LiveTVContact.View mView;

    private LiveTVRemoteDataSource mRemoteDataSource;

    /**
     * The presenter registers itself with the view only after both fields are set, so a view that
     * calls back into it straight away finds the data source ready.
     */
    public LiveTVPresenter(LiveTVContact.View view, LiveTVRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadTVChannels(String userId, String token, String subProfileId, String deviceType) {
        // If the view is inactive, the method only logs and returns, so no request is sent and the
        // loading indicator is never switched on.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadTVChannels, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        mRemoteDataSource.getLiveTVChannels(userId, token, subProfileId, deviceType, new LiveTVDataSource.LoadLiveTVChannelsCallback() {
            @Override
            public void onLoadContent(LiveTVCluster response) {
                // The response arrives later than the request, so the view is checked again here;
                // if it has gone inactive, the response is dropped and the indicator is not
                // switched off.
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showLiveTVChannels(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.failedToShowChannels();
                }
            }
        });
    }

    @Override
    public void loadHomeTabTVChannels(String userId, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadHomeTabTVChannels, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // This is the same flow as loadTVChannels but with a different data source request, so the
        // view cannot tell the two results apart.
        mRemoteDataSource.getHomeTabLiveTVChannels(userId, token, subProfileId, deviceType, new LiveTVDataSource.LoadLiveTVChannelsCallback() {
            @Override
            public void onLoadContent(LiveTVCluster response) {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showLiveTVChannels(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.failedToShowChannels();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancellation is left wholly to the data source; the presenter holds no record of pending
        // requests.
        mRemoteDataSource.cancelRequest();
    }
}
