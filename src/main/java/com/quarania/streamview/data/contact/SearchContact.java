/*
 * Contract for search: the Presenter takes a query key plus the user's credentials and profile,
 * and the View gets a CommonResponse of VideoItem, a parameterless failure notice, or
 * loading-indicator toggles.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;

public interface SearchContact {
    interface Presenter extends BasePresenter {
        void search(String userId, String token, String subProfileId, String deviceType, String key);
    }

    interface View extends BaseView<Presenter> {
        void searchSuccess(CommonResponse<VideoItem> response);

        void failedToSearch();
        void showLoadingIndicator(boolean active);
    }
}
