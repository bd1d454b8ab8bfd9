/*
 * Drives the video detail screen: loading the detail and related genre videos, adding to the wish
 * list, liking, disliking and recording watch history. Each action first checks that the view is
 * active, then forwards its arguments unchanged to the remote data source with an anonymous
 * callback. That callback checks the view again before reporting. The five actions that show a
 * loading indicator hide it before calling the view's success or failure method. saveVideoHistory
 * and addHistory show no indicator and only report the outcome. cancelRequest forwards to the same
 * data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.VideoDetailContact;
import com.quarania.streamview.data.datasource.VideoDetailDataSource;
import com.quarania.streamview.data.remote.VideoDetailRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Listens to user actions from the UI
 */
public class VideoDetailPresenter implements VideoDetailContact.Presenter {
    /**
     * Prefix for the log lines written when an action is dropped because the page is not active.
     */
    private static String LOG_TAG = "VideoDetailPresenter";

    private VideoDetailContact.View mView;

    private VideoDetailRemoteDataSource mRemoteDataSource;

    /**
     * The view receives this presenter through setPresenter, so it holds a reference back to this
     * presenter after construction.
     */
    public VideoDetailPresenter(VideoDetailContact.View view,
                                VideoDetailRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    /**
     * Does nothing, because each load is triggered by its own call from the view.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadVideoDetail(String headerActionName, String userId, String token,
                                String subProfileId, String deviceType, String videoId) {
        // A call from an inactive page is logged and dropped, so no indicator is shown and no
        // request is sent.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadVideoDetail, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        // headerActionName is passed first, ahead of the user and device fields. Every request in
        // this class except the two history calls does the same.
        mRemoteDataSource.loadVideoDetail(headerActionName, userId, token, subProfileId, deviceType, videoId,
                new VideoDetailDataSource.LoadVideoDetailCallback() {
                    @Override
                    public void onSuccess(VideoDetail videoDetail) {
                        // A reply that arrives after the page has gone inactive is ignored, and
                        // the indicator keeps its last state.
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.loadVideoDetailSuccess(videoDetail);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToLoadVideoDetail();
                    }
                });
    }

    /**
     * subCategoryId, genreId and skip are forwarded as given. No paging state is kept here, so
     * the caller tracks which page to ask for next.
     */
    @Override
    public void loadGenreVideos(String headerActionName, String userId, String token,
                                String subProfileId, String deviceType,
                                String videoId, String subCategoryId,
                                String genreId, int skip) {
        // Same guard as the other actions: when the page is inactive, nothing is requested.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadGenreVideos, page not active");
            return;
        }

        mView.showLoadingIndicator(true);

        // The int skip is forwarded unchanged, together with the video, sub-category and genre
        // ids.
        mRemoteDataSource.loadGenreVideos(headerActionName, userId, token, subProfileId, deviceType,
                videoId, subCategoryId, genreId, skip,
                new VideoDetailDataSource.LoadGenreVideosCallback() {
            @Override
            public void onSuccess(CommonResponse<VideoItem> response) {
                // A page that went inactive while this request was in flight gets no update.
                if(!mView.isActive()) {
                    return;
                }

                mView.showLoadingIndicator(false);

                // The response of video items is handed to the view exactly as the data source
                // returned it.
                mView.loadGenreVideosSuccess(response);
            }

            @Override
            public void onFailed() {
                if(!mView.isActive()) {
                    return;
                }

                mView.showLoadingIndicator(false);

                mView.failedToLoadGenreVideos();
            }
        });
    }

    @Override
    public void addToWishList(String headerActionName, String userId, String token,
                              String subProfileId, String deviceType, String videoId) {
        // Adding to the wish list follows the same guard, indicator and callback pattern as
        // loading the detail.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!addToWishList, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.addToWishList(headerActionName, userId, token, subProfileId, deviceType, videoId,
                new VideoDetailDataSource.AddWishListCallback() {
                    @Override
                    public void onSuccess(AddWishListResponse response) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        // The AddWishListResponse is passed through without being inspected here.
                        mView.showAddWishListResponse(response);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToAddWishList();
                    }
                });
    }

    @Override
    public void likeVideo(String headerActionName, String userId, String token,
                          String subProfileId, String deviceType, String videoId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!likeVideo, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        // Liking and disliking share the LikeVideoCallback type but report through different view
        // methods.
        mRemoteDataSource.likeVideo(headerActionName, userId, token, subProfileId, deviceType, videoId,
                new VideoDetailDataSource.LikeVideoCallback() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        // The BaseData reply goes straight to showLikeVideoResponse.
                        mView.showLikeVideoResponse(data);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToLikeVideo();
                    }
                });
    }

    @Override
    public void dislikeVideo(String headerActionName, String userId, String token,
                             String subProfileId, String deviceType, String videoId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!dislikeVideo, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        // Dislikes use LikeVideoCallback too, and they report through showDislikeVideoResponse and
        // failedToDislikeVideo.
        mRemoteDataSource.dislikeVideo(headerActionName, userId, token, subProfileId, deviceType, videoId,
                new VideoDetailDataSource.LikeVideoCallback() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.showDislikeVideoResponse(data);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToDislikeVideo();
                    }
                });
    }

    @Override
    public void saveVideoHistory(String id, String token, String subProfileId,
                                 String videoId, String url) {
        // No loading indicator is shown for this request, so the view hears only onSaved or
        // onFailedToSave.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!saveVideoHistory, page not active");
            return;
        }

        // The url is passed through as a String without parsing.
        mRemoteDataSource.saveVideoHistory(id, token, subProfileId, videoId, url,
                new VideoDetailDataSource.SaveVideoHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.onSaved();
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.onFailedToSave();
                    }
                });
    }

    @Override
    public void addHistory(String id, String token, String subProfileId, String videoId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!addHistory, page not active");
            return;
        }
        // This request sends no device type and no headerActionName, and it shows no loading
        // indicator.
        mRemoteDataSource.addHistory(id, token, subProfileId, videoId,
                new VideoDetailDataSource.AddHistoryCallback() {
                    @Override
                    public void onSuccess() {
                        if(!mView.isActive()) {
                            return;
                        }
                        // Success carries no payload, so the view gets only the notification.
                        mView.onAddedHistory();
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.onFailedToAddHistory();
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancellation is left to the data source. The isActive checks in each callback cover
        // replies that arrive after the page has gone.
        mRemoteDataSource.cancelRequest();
    }
}
