/*
 * Data-source contract for the navigation home screen: home, public, menu-category, top-tab and
 * catch-up content all arrive through LoadNaviHomeContentCallback as a CommonResponse of
 * VideoCluster, while banners and live channels have callbacks of their own.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.VideoCluster;

import java.util.List;

public interface NaviHomeDataSource extends BaseDataSource {
    interface LoadNaviHomeContentCallback {
        void onLoadContent(CommonResponse<VideoCluster> response);
        void onDataNotAvailable();
    }

    void loadNaviHomeContent(String userId, String token, String subProfileId, String deviceType, LoadNaviHomeContentCallback callback);
    void loadContentOfMenuCategory(String userId, String token, String subProfileId, String deviceType, String categoryId, LoadNaviHomeContentCallback callback);
    /**
     * menu takes the position where the menu-category call passes categoryId.
     */
    void getTopTabContent(String userId, String token, String subProfileId, String deviceType, String menu, LoadNaviHomeContentCallback callback);

    /**
     * Banners arrive as a plain List of BannerItem, not wrapped in a CommonResponse.
     */
    interface LoadBannersCallback {
        void onLoadContent(List<BannerItem> response);
        void onDataNotAvailable();
    }

    void getBanners(String userId, String token, String subProfileId, String deviceType, LoadBannersCallback callback);
    /**
     * Takes the same arguments and callback as loadNaviHomeContent.
     */
    void loadNaviPublicContent(String userId, String token, String subProfileId, String deviceType, LoadNaviHomeContentCallback callback);

    /**
     * Has the same shape as LiveTVDataSource.LoadLiveTVChannelsCallback but is a separate type, so
     * a callback written for one cannot be passed to the other.
     */
    interface LoadLiveTVChannelsCallback {
            void onLoadContent(LiveTVCluster response);
            void onDataNotAvailable();
    }

    /**
     * Takes deviceType in the same position as LiveTVDataSource does.
     */
    void getLiveTVChannels(String userId, String token, String subProfileId, String deviceType, LoadLiveTVChannelsCallback callback);
    /**
     * Catch-ups reuse the content callback, so they also arrive as VideoCluster groups.
     */
    void getCatchUps(String userId, String token, String subProfileId, String deviceType, LoadNaviHomeContentCallback callback);
}
