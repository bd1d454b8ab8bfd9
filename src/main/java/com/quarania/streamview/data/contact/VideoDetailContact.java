package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;

public interface VideoDetailContact {
    interface Presenter extends BasePresenter {
        void loadVideoDetail(String headerActionName, String id, String token, String subProfileId, String deviceType, String videoId);
        /**
         * skip is an int. The identifiers before it are all Strings passed by position.
         */
        void loadGenreVideos(String headerActionName, String id, String token, String subProfileId, String deviceType, String videoId, String subCategoryId, String genreId, int skip);
        void addToWishList(String headerActionName, String id, String token, String subProfileId, String deviceType, String videoId);
        /**
         * Like and dislike take the same values in the same order as addToWishList, with videoId
         * last. All are Strings, so a swap still compiles.
         */
        void likeVideo(String headerActionName, String id, String token, String subProfileId, String deviceType, String videoId);
        void dislikeVideo(String headerActionName, String id, String token, String subProfileId, String deviceType, String videoId);
        void addHistory(String userId, String token, String subProfileId, String videoId);
        /**
         * This call leads with id and token and ends with url, the only method here that takes
         * one. url is passed as a String.
         */
        void saveVideoHistory(String id, String token, String subProfileId, String videoId, String url);
    }

    /**
     * Each presenter call has its own success and failure pair. Like and dislike responses arrive
     * as plain BaseData.
     */
    interface View extends BaseView<Presenter> {
        void showLoadingIndicator(boolean active);
        void loadVideoDetailSuccess(VideoDetail response);
        void failedToLoadVideoDetail();

        void loadGenreVideosSuccess(CommonResponse<VideoItem> response);
        void failedToLoadGenreVideos();

        void showAddWishListResponse(AddWishListResponse response);
        void failedToAddWishList();
        void showLikeVideoResponse(BaseData response);
        void failedToLikeVideo();
        void showDislikeVideoResponse(BaseData response);
        void failedToDislikeVideo();

        void onAddedHistory();

        void onFailedToAddHistory();

        void onSaved();

        void onFailedToSave();
    }
}
