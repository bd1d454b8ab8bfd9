/*
 * Contract for saving how far a video has been watched and reporting the save outcome to the View.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;

public interface PlayerContact {
    interface View extends BaseView<Presenter> {
        /**
         * Receives the BaseData result on success, while the failure callback takes no arguments.
         */
        void saveSuccess(BaseData result);
        void failedToSave();
    }

    interface Presenter extends BasePresenter {
        /**
         * deviceType and videoId are adjacent strings, so swapping them still compiles.
         */
        void saveWatchingDuration(String id, String token, String subProfileId, String deviceType,
                                  String videoId, String duration);
    }
}
