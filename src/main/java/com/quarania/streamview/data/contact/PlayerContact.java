package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;

public interface PlayerContact {
    interface View extends BaseView<Presenter> {
        void saveSuccess(BaseData result);
        void failedToSave();
    }

    interface Presenter extends BasePresenter {
        /**
         * duration and playPos are adjacent strings, so swapping them still compiles.
         */
        void saveWatchingDuration(String id, String proId, String ppvId, String duration,
                                  String playPos, String lang);
    }
}
