/*
 * Feeds the home navigation screen from one remote data source, with separate requests for several
 * kinds of content plus live TV channels and banners. Each request checks that the view is active,
 * shows the loading indicator and passes an anonymous callback. On completion the callback checks
 * the view again, clears the indicator and hands the result or a failure notice to the view. The
 * content requests share one callback type and all deliver video clusters through
 * showNaviHomeContent, so the view cannot tell from the call which request produced them; channels
 * and banners have their own view methods.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.contact.NaviHomeContact;
import com.quarania.streamview.data.datasource.NaviHomeDataSource;
import com.quarania.streamview.data.remote.NaviHomeRemoteDataSource;
import com.quarania.streamview.utils.L;

import java.util.List;

public class NaviHomePresenter implements NaviHomeContact.Presenter {
    private static String LOG_TAG = "NaviHomePresenter";

    private NaviHomeContact.View mView;

    private NaviHomeRemoteDataSource mRemoteDataSource;

    public NaviHomePresenter(NaviHomeContact.View view, NaviHomeRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        // The presenter is handed to the view only once both fields are assigned, so the view may
        // call back into it right away.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadNaviHomeContent(String id, String token, String subProfileId, String deviceType) {
        // When the view is inactive the load is skipped entirely and only logged; no indicator is
        // shown.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadNaviHomeContent, page not active");
            return;
        }

        // All requests here share one loading indicator, so if two overlap, the first to finish
        // switches it off while the other is still pending.
        mView.showLoadingIndicator(true);
        mRemoteDataSource.loadNaviHomeContent(id, token, subProfileId, deviceType
                , new NaviHomeDataSource.LoadNaviHomeContentCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<VideoCluster> response) {
                        // The view is checked again because the reply comes later; if the view is
                        // inactive, the response is discarded and the indicator is left on.
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showNaviHomeContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Failure gives no reason, and every content request reports it through
                        // the same failedToShowNaviHomeContent call.
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.failedToShowNaviHomeContent();
                        }
                    }
                });
    }

    @Override
    public void loadNaviPublicContent(String id, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadNaviPublicContent, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // Only the data source request differs from loadNaviHomeContent; the result reaches
        // exactly the same view methods.
        mRemoteDataSource.loadNaviPublicContent(id, token, subProfileId, deviceType
                , new NaviHomeDataSource.LoadNaviHomeContentCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<VideoCluster> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showNaviHomeContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.failedToShowNaviHomeContent();
                        }
                    }
                });
    }

    /**
     * categoryId is passed to the data source after the other arguments. The result goes to
     * showNaviHomeContent, like the other content loads.
     */
    @Override
    public void loadContentOfMenuCategory(String id, String token, String subProfileId, String deviceType
            , String categoryId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadContentOfMenuCategory, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // The same inactive-view guard, indicator handling and callback routing as the other
        // content loads apply here.
        mRemoteDataSource.loadContentOfMenuCategory(id, token, subProfileId, deviceType, categoryId
                , new NaviHomeDataSource.LoadNaviHomeContentCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<VideoCluster> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showNaviHomeContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.failedToShowNaviHomeContent();
                        }
                    }
                });
    }

    @Override
    public void loadTVChannels(String userId, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loadTVChannels, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // The callback type is NaviHomeDataSource's own channel callback, and the LiveTVCluster
        // goes to showLiveTVChannels rather than down the video-cluster path.
        mRemoteDataSource.getLiveTVChannels(userId, token, subProfileId, deviceType, new NaviHomeDataSource.LoadLiveTVChannelsCallback() {
            @Override
            public void onLoadContent(LiveTVCluster response) {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    mView.showLiveTVChannels(response);
                }
            }

            @Override
            public void onDataNotAvailable() {
                if (mView.isActive()) {
                    mView.showLoadingIndicator(false);
                    // A channel failure has its own view method, so the view can keep channel
                    // errors apart from content errors.
                    mView.failedToShowChannels();
                }
            }
        });
    }

    @Override
    public void getBanners(String id, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getBanners, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // Banners arrive as a plain List rather than a CommonResponse wrapper, and they are shown
        // through showBanners.
        mRemoteDataSource.getBanners(id, token, subProfileId, deviceType
                , new NaviHomeDataSource.LoadBannersCallback() {
                    @Override
                    public void onLoadContent(List<BannerItem> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showBanners(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            // A banner failure is reported through its own view method, separately
                            // from content and channel failures.
                            mView.failedToShowBanners();
                        }
                    }
                });
    }

    @Override
    public void getCatchUps(String id, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getCatchUps, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // Catch-ups come back through the content callback and showNaviHomeContent. If this
        // request overlaps another content load, the view gets two calls to the same method in
        // arrival order.
        mRemoteDataSource.getCatchUps(id, token, subProfileId, deviceType
                , new NaviHomeDataSource.LoadNaviHomeContentCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<VideoCluster> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showNaviHomeContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.failedToShowNaviHomeContent();
                        }
                    }
                });
    }

    /**
     * menu is passed after deviceType. The result arrives through the same content methods as
     * the other loads.
     */
    @Override
    public void getTopTabContent(String id, String token, String subProfileId, String deviceType
            , String menu) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getTopTabContent, page not active");
            return;
        }

        mView.showLoadingIndicator(true);
        // menu is the only extra argument; the rest of the flow matches the other content loads.
        mRemoteDataSource.getTopTabContent(id, token, subProfileId, deviceType, menu
                , new NaviHomeDataSource.LoadNaviHomeContentCallback() {
                    @Override
                    public void onLoadContent(CommonResponse<VideoCluster> response) {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.showNaviHomeContent(response);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mView.isActive()) {
                            mView.showLoadingIndicator(false);
                            mView.failedToShowNaviHomeContent();
                        }
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancellation is handled by the data source; this presenter does not clear the shared
        // indicator itself.
        mRemoteDataSource.cancelRequest();
    }
}
