/*
 * Contract that lets a player screen load blocked EPG entries and receive them as a CommonResponse
 * of EpgBlockedItem.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;

public interface EpgBlockedPlayerContact {
    interface View extends BaseView<Presenter> {
        void showEpgBlocked(CommonResponse<EpgBlockedItem> commonResponse);

        void showEpgBlockedNext();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes no arguments, unlike the other loaders, which take user and token values.
         */
        void loadEpgBlocked();
    }
}
