/*
 * Presenter that fetches the blocked guide items and passes them to the player view.
 * loadEpgBlocked takes no arguments, logs each call, and does nothing while the view is inactive.
 * It shows no loading indicator either before the request or after the reply.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;
import com.quarania.streamview.data.contact.EpgBlockedPlayerContact;
import com.quarania.streamview.data.datasource.EpgBlockedDataSource;
import com.quarania.streamview.data.remote.EpgBlockedRemoteDataSource;
import com.quarania.streamview.utils.L;

public class EpgBlockedPresenter implements EpgBlockedPlayerContact.Presenter {
    private final static String LOG_TAG = "EpgBlockedPresenter";

    private EpgBlockedPlayerContact.View mView;
    private EpgBlockedRemoteDataSource mRemoteDataSource;

    public EpgBlockedPresenter(EpgBlockedPlayerContact.View view,
                               EpgBlockedRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadEpgBlocked() {
        // Logged before the active check, so the log records calls even when the page is inactive
        // and nothing is fetched.
        L.i(LOG_TAG + " loadEpgBlocked");

        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadEpgBlocked, page not active");
            return;
        }

        mRemoteDataSource.getEpgBlocked(new EpgBlockedDataSource.LoadEpgBlockedCallback() {
            @Override
            public void onContentLoaded(CommonResponse<EpgBlockedItem> response) {
                if (mView.isActive()) {
                    mView.showEpgBlocked(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // A missing result goes to showEpgBlockedNext, the only signal of failure or
                    // an empty result this presenter gives the view.
                    mView.showEpgBlockedNext();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
