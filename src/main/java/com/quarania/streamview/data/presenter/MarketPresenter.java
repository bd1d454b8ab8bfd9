/*
 * Loads the list of market items for a market screen. After confirming the view is active, it
 * shows a loading indicator and requests the markets from the remote data source. When the
 * callback fires, it clears the indicator and passes the list or a failure notice to the view, if
 * the view is still active.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.contact.MarketContact;
import com.quarania.streamview.data.datasource.MarketDataSource;
import com.quarania.streamview.data.remote.MarketRemoteDataSource;
import com.quarania.streamview.utils.L;

import java.util.List;

public class MarketPresenter implements MarketContact.Presenter {
    private static String LOG_TAG = "MarketPresenter";

    private MarketContact.View mView;

    private MarketRemoteDataSource mRemoteDataSource;

    public MarketPresenter(MarketContact.View view, MarketRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadMarkets(String userId, String token, String subProfileId, String deviceType) {
        // An inactive view stops the load before any indicator or request, and the call is only
        // logged.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadMarkets, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        mRemoteDataSource.getMarkets(userId, token, subProfileId, deviceType, new MarketDataSource.LoadMarketsCallback() {
            @Override
            public void onLoadContent(List<MarketItem> response) {
                // The view is checked again on arrival; if it is inactive, the list is dropped and
                // the indicator stays on.
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showMarkets(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.failedToShowMarkets();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Any pending callback's fate is up to the data source's cancelRequest.
        mRemoteDataSource.cancelRequest();
    }
}
