/*
 * Manages the watch-history screen: loading the history, deleting one item and clearing all. Each
 * action checks that the view is active, shows the loading indicator, and forwards its arguments
 * to the remote data source with an anonymous callback. The callback checks the view again, hides
 * the indicator and then reports to the view. All three successful replies carry a
 * VideoHistoryCluster, which is passed on as received. The constructor registers this presenter
 * with the view, and cancelRequest forwards to the same data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.VideoHistoryCluster;
import com.quarania.streamview.data.contact.VideoHistoryContact;
import com.quarania.streamview.data.datasource.VideoHistoryDataSource;
import com.quarania.streamview.data.remote.VideoHistoryRemoteDataSource;
import com.quarania.streamview.utils.L;

public class VideoHistoryPresenter implements VideoHistoryContact.Presenter {
    /**
     * Prefix for the log lines written when an action is dropped because the page is not active.
     */
    private static String LOG_TAG = "VideoHistoryPresenter";

    private VideoHistoryContact.View mView;

    private VideoHistoryRemoteDataSource mRemoteDataSource;

    public VideoHistoryPresenter(VideoHistoryContact.View view,
                                 VideoHistoryRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadVideoHistory(String id, String token, String subProfileId,
                                 String deviceType, String skip) {
        // A load from an inactive page is logged and skipped, so no indicator is shown.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadVideoHistory, page not active");
            return;
        }
        mView.showLoadingIndicator(true);

        mRemoteDataSource.getVideoHistory(id, token, subProfileId, deviceType, skip, new VideoHistoryDataSource.LoadVideoHistoryCallback() {
            @Override
            public void onLoadContent(VideoHistoryCluster cluster) {
                // A reply that arrives after the page has gone inactive is discarded, and the
                // indicator keeps its last state.
                if(!mView.isActive()) {
                    return;
                }

                // The indicator is hidden before the history or the failure is shown.
                mView.showLoadingIndicator(false);

                mView.showVideoHistory(cluster);
            }

            @Override
            public void onDataNotAvailable() {
                if(!mView.isActive()) {
                    return;
                }

                mView.showLoadingIndicator(false);

                mView.failedToShowVideoHistory();
            }
        });
    }

    /**
     * The videoId selects the entry to delete.
     */
    @Override
    public void deleteHistoryItem(String id, String token, String subProfileId,
                                  String deviceType, String videoId) {
        // A deletion from an inactive page is logged and no request is sent.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!deleteHistoryItem, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.deleteHistoryItem(id, token, subProfileId, deviceType, videoId,
                new VideoHistoryDataSource.DeleteHistoryItemCallback() {
                    @Override
                    public void onSuccess(VideoHistoryCluster cluster) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        // The reply to a delete carries a VideoHistoryCluster, and it is passed to
                        // deleteItemSuccess as returned.
                        mView.deleteItemSuccess(cluster);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToDeleteItem();
                    }
                });
    }

    /**
     * The status is forwarded as a String to the clear-all request without being parsed.
     */
    @Override
    public void deleteAllHistory(String id, String token, String subProfileId,
                                 String deviceType, String status) {
        // Clearing all history uses the same guard, indicator and callback order as deleting one
        // item.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!deleteAllHistory, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.deleteAllHistory(id, token, subProfileId, deviceType, status,
                new VideoHistoryDataSource.DeleteAllHistoryCallback() {
                    @Override
                    public void onSuccess(VideoHistoryCluster cluster) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        // Success hands the returned cluster to deleteAll, and failure goes to
                        // failedToDeleteAll.
                        mView.deleteAll(cluster);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToDeleteAll();
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancellation is left to the data source. The isActive checks in the callbacks cover
        // replies that arrive after the page has gone.
        mRemoteDataSource.cancelRequest();
    }
}
