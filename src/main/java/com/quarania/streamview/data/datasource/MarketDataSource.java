/*
 * Data-source contract that fetches markets for a user's sub-profile and device type, handing back
 * a plain List of MarketItem or a no-data notice.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.MarketItem;

import java.util.List;

public interface MarketDataSource extends BaseDataSource {
    interface LoadMarketsCallback {
        void onLoadContent(List<MarketItem> response);
        void onDataNotAvailable();
    }

    void getMarkets(String userId, String token, String subProfileId, String deviceType, LoadMarketsCallback callback);
}
