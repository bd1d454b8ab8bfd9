/*
 * Runs searches for the search screen. search checks that the view is active, shows the loading
 * indicator and passes the user id, token, sub-profile id, device type and search key to the
 * remote data source. The callback checks the view again, hides the indicator and then delivers
 * either the response of video items or a failure. cancelRequest forwards to the same data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.SearchContact;
import com.quarania.streamview.data.datasource.SearchDataSource;
import com.quarania.streamview.data.remote.SearchRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Listens to user actions from the UI
 */
public class SearchPresenter implements SearchContact.Presenter {
    private static String LOG_TAG = "SearchPresenter";

    private SearchContact.View mView;

    private SearchRemoteDataSource mRemoteDataSource;

    public SearchPresenter(SearchContact.View view,
                           SearchRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void search(String id, String token, String subProfileId, String deviceType,
                       String key) {
        // A search from an inactive page is logged and skipped, and the indicator is left
        // unchanged.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!search, page not active");
            return;
        }
        mView.showLoadingIndicator(true);

        mRemoteDataSource.search(id, token, subProfileId, deviceType, key, new SearchDataSource.SearchCallback() {
            @Override
            public void onSuccess(CommonResponse<VideoItem> response) {
                if(!mView.isActive()) {
                    return;
                }
                // In both the success and the failure path, the indicator is hidden before the
                // outcome reaches the view.
                mView.showLoadingIndicator(false);
                mView.searchSuccess(response);
            }

            @Override
            public void onFailed() {
                if(!mView.isActive()) {
                    return;
                }
                mView.showLoadingIndicator(false);
                mView.failedToSearch();
            }
        });

    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
