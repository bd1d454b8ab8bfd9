/*
 * Contract for loading radio stations and showing them as a CommonResponse of RadioStationItem,
 * with a loading indicator switch.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.RadioStationItem;

public interface RadioStationContact {
    interface View extends BaseView<Presenter> {
        void showRadioStations(CommonResponse<RadioStationItem> activities);

        void failedToShowRadioStations();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter{
        /**
         * Takes only the user id and token, with no subProfileId or deviceType, unlike most other
         * loaders.
         */
        void loadRadioStations(String user_id, String token);
    }
}
