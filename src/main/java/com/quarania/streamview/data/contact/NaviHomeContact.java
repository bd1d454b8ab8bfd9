/*
 * Contract for the home navigation screen. One Presenter loads the home content, public content,
 * banners, TV channels, top-tab content, menu-category content and catch-ups. Most of these take
 * the same four leading strings (user, token, subProfileId, deviceType). The View has result and
 * failure callbacks for home content, banners and channels, plus a loading indicator switch.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.VideoCluster;

import java.util.List;

public interface NaviHomeContact {
    interface View extends BaseView<Presenter> {
        void showNaviHomeContent(CommonResponse<VideoCluster> videoClusterCommonResponse);

        void failedToShowNaviHomeContent();

        /**
         * Banners arrive as a plain List, not inside a CommonResponse like the home content.
         */
        void showBanners(List<BannerItem> banners);

        void failedToShowBanners();

        void showLiveTVChannels(LiveTVCluster liveTVChannelCluster);

        void failedToShowChannels();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter {

        /**
         * loadNaviHomeContent and loadNaviPublicContent have the same signature, so calling the
         * wrong one still compiles.
         */
        void loadNaviHomeContent(String userId, String token, String subProfileId,
                                 String deviceType);

        void loadNaviPublicContent(String userId, String token, String subProfileId,
                                   String deviceType);

        void getBanners(String userId, String token, String subProfileId,
                             String deviceType);

        void loadTVChannels(String userId, String token, String subProfileId,
                            String deviceType);

        /**
         * id comes first where the other loaders take userId. menu is passed as a
         * string.
         */
        void getTopTabContent(String id, String token, String subProfileId,
                              String deviceType, String menu);

        /**
         * categoryId is a String in fifth position, like menu in getTopTabContent.
         */
        void loadContentOfMenuCategory(String userId, String token, String subProfileId,
                                       String deviceType, String categoryId);

        /**
         * No callback here is named for catch-ups, so their result path cannot be seen from this
         * contract.
         */
        void getCatchUps(String userId, String token, String subProfileId,
                                String deviceType);
    }
}
