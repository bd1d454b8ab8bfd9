/*
 * Data-source contract for live TV channels; the full list and the home-tab list take the same
 * arguments and share one callback that receives a LiveTVCluster.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LiveTVCluster;

public interface LiveTVDataSource extends BaseDataSource {
    interface LoadLiveTVChannelsCallback {
        void onLoadContent(LiveTVCluster response);
        void onDataNotAvailable();
    }

    void getLiveTVChannels(String userId, String token, String subProfileId, String deviceType, LoadLiveTVChannelsCallback callback);
    void getHomeTabLiveTVChannels(String userId, String token, String subProfileId, String deviceType, LoadLiveTVChannelsCallback callback);
}
