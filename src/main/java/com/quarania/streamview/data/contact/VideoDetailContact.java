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
        void loadVideoDetail(String userId, String token, String languageId, String videoId, String contentTypeId, String contentType);
        /**
         * pageNo is an int. The identifiers before it are all Strings passed by position.
         */
        void loadGenreVideos(String userId, String token, String languageId, String videoId, String contentTypeId, String groupId, String reference, String contentType, int pageNo);
        void addToWishList(String userId, String token, String languageId, String vodId, String contentType, String wishListStatus);
        /**
         * Like and dislike put the status before contentType, while addToWishList puts contentType
         * first. All are Strings, so a swap still compiles.
         */
        void likeVideo(String userId, String token, String languageId, String vodId, String likeStatus, String contentType);
        void dislikeVideo(String userId, String token, String languageId, String vodId, String dislikeStatus, String contentType);
        void addHistory(String userId, String token, String languageId, String vodId);
        /**
         * This call leads with vodId and seconds instead of userId and token, unlike every other
         * method here. seconds is passed as a String.
         */
        void saveVideoHistory(String vodId, String seconds, String userId, String token, String languageId);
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
