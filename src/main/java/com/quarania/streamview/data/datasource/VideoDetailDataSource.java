/*
 * Contract for the actions on one video: loading its detail and the genre videos around it,
 * recording history, adding it to the wish list, and liking or disliking it. Each method takes the
 * caller's id, token and sub profile id plus a callback nested here. Each callback has one success
 * method and one failure method with no arguments. Methods that take headerActionName take it
 * first, and the two history calls carry no deviceType.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;

public interface VideoDetailDataSource extends BaseDataSource {
    void loadVideoDetail(String headerActionName, String id, String token,
                         String subProfileId, String deviceType, String videoId,
                         LoadVideoDetailCallback callback);

    /**
     * skip is the only int parameter here; the other values stay strings.
     */
    void loadGenreVideos(String headerActionName, String id, String token, String subProfileId,
                         String deviceType, String videoId, String subCategoryId,
                         String genreId, int skip, LoadGenreVideosCallback callback);

    /**
     * addHistory and saveVideoHistory both succeed with no payload. The url of saveVideoHistory is
     * passed as a string.
     */
    void addHistory(String id, String token, String subProfileId,
                    String videoId, AddHistoryCallback callback);

    /**
     * Unlike the other calls, success here carries an AddWishListResponse, a response type of its
     * own.
     */
    void addToWishList(String headerActionName, String id, String token, String subProfileId,
                       String deviceType, String videoId,
                       AddWishListCallback callback);

    void saveVideoHistory(String id, String token, String subProfileId,
                          String videoId, String url, SaveVideoHistoryCallback callback);

    void likeVideo(String headerActionName, String id, String token,
                   String subProfileId, String deviceType, String videoId, LikeVideoCallback callback);

    /**
     * Takes the same arguments and callback type as likeVideo, so one LikeVideoCallback
     * implementation can serve both and must not assume which action it answers.
     */
    void dislikeVideo(String headerActionName, String id, String token,
                      String subProfileId, String deviceType, String videoId, LikeVideoCallback callback);

    interface LoadVideoDetailCallback {
        void onSuccess(VideoDetail response);

        void onFailed();
    }

    interface AddHistoryCallback {
        void onSuccess();

        void onFailed();
    }

    interface AddWishListCallback {
        void onSuccess(AddWishListResponse response);

        void onFailed();
    }

    /**
     * Answers both likeVideo and dislikeVideo, and its payload is the plain BaseData type.
     */
    interface LikeVideoCallback {
        void onSuccess(BaseData response);

        void onFailed();
    }

    /**
     * Genre results reuse CommonResponse of VideoItem, the same shape that the search and video
     * list contracts return.
     */
    interface LoadGenreVideosCallback {
        void onSuccess(CommonResponse<VideoItem> response);

        void onFailed();
    }

    interface SaveVideoHistoryCallback {
        void onSuccess();

        void onFailed();
    }
}
