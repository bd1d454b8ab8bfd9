package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.LiveTVCluster;

public interface LiveTVContact {
    interface View extends BaseView<Presenter> {
        void showLiveTVChannels(LiveTVCluster liveTVCluster);

        void failedToShowChannels();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter{
        /**
         * The second argument is the token here.
         */
        void loadTVChannels(String userId, String token, String subProfileId,
                            String deviceType);

        /**
         * Here the second argument is the token and the third is subProfileId. Keep the order,
         * since all are strings.
         */
        void loadHomeTabTVChannels(String userId, String token, String subProfileId,
                                   String deviceType);
    }
}
