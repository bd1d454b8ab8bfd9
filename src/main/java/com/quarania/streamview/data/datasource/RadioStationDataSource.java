package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.RadioStationItem;

public interface RadioStationDataSource extends BaseDataSource {
    interface LoadRadioStationsCallback {
        void onLoadContent(CommonResponse<RadioStationItem> response);
        void onDataNotAvailable();
    }

    /**
     * Only userId and token are sent. Unlike most requests here, no subProfileId or deviceType is
     * passed.
     */
    void getRadioStations(String userId, String token, LoadRadioStationsCallback callback);
}
