package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;

/**
 * Video detail actions. Every call takes a token and reports through its own callback.
 */
public interface VideoDetailDataSource extends BaseDataSource {
    void loadVideoDetail(String userId, String token, String videoId,
                         String vodItem, String otherVideoId, String type,
                         LoadVideoDetailCallback callback);

    /**
     * deviceType is the only int parameter here; the paging values stay strings.
     */
    void loadGenreVideos(String id, String page, String perPage, String userId,
                         String uuId, String token, String packageId,
                         String subCategoryId, int deviceType, LoadGenreVideosCallback callback);

    /**
     * addHistory and saveVideoHistory both succeed with no payload. The playback position pos is
     * passed as a string.
     */
    void addHistory(String videoId, String userId, String uuId,
                    String token, AddHistoryCallback callback);

    void addToWishList(String id, String videoId, String userId, String uuId,
                       String token, String action,
                       AddWishListCallback callback);

    void saveVideoHistory(String pos, String videoId, String userId,
                          String uuId, String token, SaveVideoHistoryCallback callback);

    void likeVideo(String videoId, String action, String commentId,
                   String userId, String uuId, String token, LikeVideoCallback callback);

    /**
     * Dislike reuses LikeVideoCallback, so both calls report a BaseData on success.
     */
    void dislikeVideo(String videoId, String action, String commentId,
                      String userId, String uuId, String token, LikeVideoCallback callback);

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

    interface LikeVideoCallback {
        void onSuccess(BaseData response);

        void onFailed();
    }

    interface LoadGenreVideosCallback {
        void onSuccess(CommonResponse<VideoItem> response);

        void onFailed();
    }

    interface SaveVideoHistoryCallback {
        void onSuccess();

        void onFailed();
    }
}
