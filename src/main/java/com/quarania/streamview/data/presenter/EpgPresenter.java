/*
 * Presenter that loads the program guide for a date and timezone and hands the EpgCluster to the
 * view. Each load logs, returns early if the view is inactive, and shows the loading indicator. On
 * a reply while the view is active, it shows the guide or calls showEpgNext, then hides the
 * indicator.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.EpgCluster;
import com.quarania.streamview.data.contact.EpgContact;
import com.quarania.streamview.data.datasource.EpgDataSource;
import com.quarania.streamview.data.remote.EpgRemoteDataSource;
import com.quarania.streamview.utils.L;

public class EpgPresenter implements EpgContact.Presenter {
    private final static String LOG_TAG = "EpgPresenter";

    private EpgContact.View mView;
    private EpgRemoteDataSource mRemoteDataSource;

    public EpgPresenter(EpgContact.View view, EpgRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Loads the guide for the given date and timezone, with all values passed as strings.
     */
    @Override
    public void loadEpg(String userId, String token, String subProfileId, String date,
                        String timezone) {
        // Logging happens before the active check, so calls made while the page is inactive still
        // appear in the log.
        L.i(LOG_TAG + " loadEpg");

        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadEpg, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        mRemoteDataSource.getEpg(userId, token, subProfileId, date, timezone, new EpgDataSource.LoadEpgCallback() {
            @Override
            public void onContentLoaded(EpgCluster cluster) {
                if (mView.isActive()) {
                    mView.showEpg(cluster);
                    mView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    // showEpgNext runs before the indicator is hidden, the same order as on
                    // success.
                    mView.showEpgNext();
                    mView.showLoadingIndicator(false);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
