/*
 * Contract for loading one EPG cluster and for toggling a loading indicator.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.EpgCluster;

public interface EpgContact {
    interface View extends BaseView<Presenter> {
        void showEpg(EpgCluster epg);

        void showEpgNext();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter{
        /**
         * date and timezone are passed as plain strings, so nothing here checks their format.
         */
        void loadEpg(String user_id, String token, String subProfileId, String date,
                     String timezone);
    }
}
