/*
 * Presenter that loads collection content or VOD content for a page and hands the result to the
 * view. Both loads follow the same flow. Each is skipped when the view is inactive; otherwise it
 * turns the loading indicator on and calls the remote data source. On a reply it hides the
 * indicator, then shows the content, or calls showCollectionNext when no data is available. Both
 * loads report through LoadCollectionsCallback, so the view cannot tell from the callback which
 * load answered.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.contact.CollectionContact;
import com.quarania.streamview.data.datasource.CollectionDataSource;
import com.quarania.streamview.data.remote.CollectionRemoteDataSource;
import com.quarania.streamview.utils.L;

public class CollectionPresenter implements CollectionContact.Presenter {
    private static String LOG_TAG = "CollectionPresenter";

    private CollectionContact.View mView;
    private CollectionRemoteDataSource mRemoteDataSource;

    public CollectionPresenter(CollectionContact.View view, CollectionRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * skip and take are ints here and are passed through unchanged.
     */
    @Override
    public void loadCollectionContent(int id, String token, int subProfileId, String deviceType,
                                      int skip, int take) {
        // The method returns before the indicator is turned on, so an inactive page never receives
        // a showLoadingIndicator(true) that would lack a matching false.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadCollectionContent, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        mRemoteDataSource.getCollections(id, token, subProfileId, deviceType, skip, take,
                new CollectionDataSource.LoadCollectionsCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<CollectionItem> response) {
                        // The indicator is hidden only inside this active check; if the page
                        // became inactive in the meantime, the indicator is left as it was last
                        // set.
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showCollectionContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            // A failed or empty load has no separate error path; the view only
                            // receives showCollectionNext after the indicator is hidden.
                            mView.showCollectionNext();
                        }
                    }
                });
    }

    /**
     * vodOnly is handed to the data source; the presenter treats both modes alike.
     */
    @Override
    public void loadVODContent(int id, String token, int subProfileId, String deviceType,
                               int skip, int take, boolean vodOnly) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadVODContent, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        // vodOnly is the only argument added compared with getCollections, and the reply handling
        // below is identical, so a change to one callback must be mirrored in the other to keep
        // both loads behaving alike.
        mRemoteDataSource.getVODContent(id, token, subProfileId, deviceType, skip, take, vodOnly,
                new CollectionDataSource.LoadCollectionsCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<CollectionItem> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showCollectionContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showCollectionNext();
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Delegates cancellation to the data source without touching the loading indicator.
        mRemoteDataSource.cancelRequest();
    }
}
