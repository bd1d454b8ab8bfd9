/*
 * Runs seven asynchronous requests against one Retrofit NaviHomeService: five return
 * CommonResponse<VideoCluster> (home, public, menu-category, catch-up and top-tab content), one
 * returns LiveTVCluster channels and one returns a List<BannerItem>. Each method builds a Call and
 * enqueues it so the caller returns at once. It sends the decoded body to onLoadContent on status
 * 200 and calls onDataNotAvailable on any other status or on failure. All seven store their Call
 * in the single retrofitCall field, so when several loads overlap, cancelRequest stops only the
 * latest and the others still deliver their callbacks.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.BannerItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.datasource.NaviHomeDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NaviHomeRemoteDataSource implements NaviHomeDataSource {

    private static String LOG_TAG = NaviHomeRemoteDataSource.class.getSimpleName();
    private static NaviHomeRemoteDataSource INSTANCE;

    /**
     * Holds the Call of whichever of the seven methods was invoked last. Starting
     * loadNaviHomeContent and then getBanners leaves only the banner request cancellable.
     */
    private Call retrofitCall;
    private RetrofitService.NaviHomeService naviHomeService;

    private NaviHomeRemoteDataSource(Context context) {
        // One Retrofit instance with a Gson converter backs all seven endpoints through the single
        // naviHomeService proxy created below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        naviHomeService = retrofit.create(RetrofitService.NaviHomeService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a data source from the given
     * Context.
     */
    public static NaviHomeRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new NaviHomeRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void loadNaviHomeContent(String id, String token, String subProfileId, String deviceType, final LoadNaviHomeContentCallback callback) {
        // Delivers through LoadNaviHomeContentCallback, the same callback type used by the public,
        // menu-category, catch-up and top-tab loaders.
        Call<CommonResponse<VideoCluster>> call = naviHomeService.getNaviHomeContent(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                // Only exactly 200 is success; any other status gives onDataNotAvailable and its
                // error body is not read.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                // Transport errors, JSON conversion errors and cancellation by cancelRequest all
                // surface as onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void loadNaviPublicContent(String id, String token, String subProfileId, String deviceType, final LoadNaviHomeContentCallback callback) {
        // Same parameters and callback as loadNaviHomeContent; only the endpoint differs, so the
        // caller cannot tell the two apart from the callback alone.
        Call<CommonResponse<VideoCluster>> call = naviHomeService.getNaviPublicContent(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void loadContentOfMenuCategory(String id, String token, String subProfileId, String deviceType, String cateId, final LoadNaviHomeContentCallback callback) {
        // cateId is the one extra parameter here, forwarded unchanged to getVideosByMenuCategoryId
        // next to the four common values.
        Call<CommonResponse<VideoCluster>> call = naviHomeService.getVideosByMenuCategoryId(id, token, subProfileId, deviceType, cateId);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void getLiveTVChannels(String id, String token, String subProfileId, String deviceType, final LoadLiveTVChannelsCallback callback) {
        // Unlike the video loaders, this decodes a LiveTVCluster and reports through
        // LoadLiveTVChannelsCallback.
        Call<LiveTVCluster> call = naviHomeService.getLiveTVChannels(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<LiveTVCluster>() {
            @Override
            public void onResponse(Call<LiveTVCluster> call, Response<LiveTVCluster> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<LiveTVCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void getBanners(String id, String token, String subProfileId, String deviceType, final LoadBannersCallback callback) {
        // Calls the service's getBannerLives endpoint and expects a bare JSON array that Gson
        // turns into List<BannerItem>; a non-array root fails conversion and reaches onFailure.
        Call<List<BannerItem>> call = naviHomeService.getBannerLives(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<List<BannerItem>>() {
            @Override
            public void onResponse(Call<List<BannerItem>> call, Response<List<BannerItem>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<BannerItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void getCatchUps(String id, String token, String subProfileId, String deviceType, final LoadNaviHomeContentCallback callback) {
        // Uses the same CommonResponse<VideoCluster> shape and callback as the other video
        // loaders, with only the common four parameters.
        Call<CommonResponse<VideoCluster>> call = naviHomeService.getCatchUps(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void getTopTabContent(String id, String token, String subProfileId, String deviceType, String tabCode, final LoadNaviHomeContentCallback callback) {
        // tabCode is forwarded unchanged as the extra parameter to getTopTabContent.
        Call<CommonResponse<VideoCluster>> call = naviHomeService.getTopTabContent(id, token, subProfileId, deviceType, tabCode);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        // Overwrites retrofitCall like every other loader here, so a top-tab request started last
        // is the only one cancelRequest reaches.
        retrofitCall = call;
    }

    @Override
    public void cancelRequest() {
        // Cancels only the last recorded Call; if that call already finished, cancelling does
        // nothing, and a pending one still reports onDataNotAvailable through onFailure.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
