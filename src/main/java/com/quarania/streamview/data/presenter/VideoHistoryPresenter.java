package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.VideoHistoryCluster;
import com.quarania.streamview.data.contact.VideoHistoryContact;
import com.quarania.streamview.data.datasource.VideoHistoryDataSource;
import com.quarania.streamview.data.remote.VideoHistoryRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Presenter for the history screen. It loads, deletes single items and clears all history, and
 * passes the server's cluster back to the view.
 */
public class VideoHistoryPresenter implements VideoHistoryContact.Presenter {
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
    public void loadVideoHistory(String apiKey, String userId, String deviceId,
                                 String videoLibraryId, String languageCode) {
        // An inactive view makes this a logged no-op with no indicator shown.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadVideoHistory, page not active");
            return;
        }
        mView.showLoadingIndicator(true);

        mRemoteDataSource.getVideoHistory(apiKey, userId, deviceId, videoLibraryId, languageCode, new VideoHistoryDataSource.LoadVideoHistoryCallback() {
            @Override
            public void onLoadContent(VideoHistoryCluster cluster) {
                // A late callback for an inactive view is ignored, and the indicator is not
                // hidden.
                if(!mView.isActive()) {
                    return;
                }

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
     * The video id and library id select the entry to delete.
     */
    @Override
    public void deleteHistoryItem(String apiKey, String userId, String deviceId,
                                  String videoId, String videoLibId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!deleteHistoryItem, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.deleteHistoryItem(apiKey, userId, deviceId, videoId, videoLibId,
                new VideoHistoryDataSource.DeleteHistoryItemCallback() {
                    // The delete calls return a VideoHistoryCluster from the data source, and the
                    // view receives it unchanged.
                    @Override
                    public void onSuccess(VideoHistoryCluster cluster) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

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
     * The start time is forwarded as a String to the clear-all request without being parsed.
     */
    @Override
    public void deleteAllHistory(String apiKey, String userId, String deviceId,
                                 String videoLibId, String startTime) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!deleteAllHistory, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.deleteAllHistory(apiKey, userId, deviceId, videoLibId, startTime,
                new VideoHistoryDataSource.DeleteAllHistoryCallback() {
                    @Override
                    public void onSuccess(VideoHistoryCluster cluster) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        // The view gets the returned cluster after the indicator is hidden.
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

    /**
     * Delegates without checking the view, so it can be used while the screen is closing.
     */
    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
