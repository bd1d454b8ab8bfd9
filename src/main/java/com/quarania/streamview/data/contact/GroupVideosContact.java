package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoCluster;

public interface GroupVideosContact {
    interface View extends BaseView<Presenter> {
        void showGroupVideos(CommonResponse<VideoCluster> videoCluster);

        void failedToShowGroupVideos();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter{
        /**
         * deviceType and lmsJobId are adjacent strings at the end, so swapping them compiles
         * silently. token is second.
         */
        void loadGroupVideos(String userId, String token, String subProfileId, String deviceType,
                             String lmsJobId);
    }
}
