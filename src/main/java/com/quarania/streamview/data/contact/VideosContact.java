/*
 * Contract for loading a list of videos three ways, keyed by subcategory, by VOD id or by
 * collection, with one shared View for the result and a loading indicator.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

public interface VideosContact {
    interface Presenter extends BasePresenter {
        /**
         * All three lookups end in showVideos or failedToShowVideos. Only the subcategory lookup
         * takes no deviceType.
         */
        void loadVideosBySubCategoryId(String userId, String token, String subCategoryId, String skip);
        /**
         * skip comes before deviceType here, while loadVideosOfVODItem puts deviceType before
         * vodOnly.
         */
        void loadVideosByVODId(String userId, String token, String subProfileId, String vodId, String skip, String deviceType);
        /**
         * vodOnly is a String, not a boolean, and this call has no skip argument.
         */
        void loadVideosOfVODItem(String userId, String token, String subProfileId, String collectionId, String deviceType, String vodOnly);
    }

    interface View extends BaseView<Presenter> {
        void showVideos(CommonResponse<VideoItem> response);
        void failedToShowVideos();
        void showLoadingIndicator(boolean active);
    }
}
