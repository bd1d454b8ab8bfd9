/*
 * Contract for the watch history: the Presenter loads the history, deletes one item or clears it
 * all, and the View has a success method for each operation taking a VideoHistoryCluster, plus a
 * parameterless failure for each.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.VideoHistoryCluster;

public interface VideoHistoryContact {
    interface Presenter extends BasePresenter {
        /**
         * skip is a String here, so any paging offset is passed as text.
         */
        void loadVideoHistory(String userId, String token, String subProfileId, String deviceType, String skip);
        /**
         * Single-item delete is keyed by videoId and takes no skip or status, unlike the load and
         * delete-all calls.
         */
        void deleteHistoryItem(String userId, String token, String subProfileId, String deviceType, String videoId);
        void deleteAllHistory(String userId, String token, String subProfileId, String deviceType, String status);
    }

    interface View extends BaseView<Presenter> {
        void showVideoHistory(VideoHistoryCluster response);
        void showLoadingIndicator(boolean active);

        void failedToShowVideoHistory();
        /**
         * A delete result is the same VideoHistoryCluster type that a load returns.
         */
        void deleteItemSuccess(VideoHistoryCluster response);
        void failedToDeleteItem();
        void deleteAll(VideoHistoryCluster response);
        void failedToDeleteAll();
    }
}
