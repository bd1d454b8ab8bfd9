/*
 * Fetches LiveTVCluster data from a Retrofit ContentService, either the full channel list or the
 * home-tab variant, and reports each outcome to a LoadLiveTVChannelsCallback. Both request methods
 * take the same path: build the Call, enqueue it so it runs off the caller's thread, then map
 * status 200 to onLoadContent and any other status or transport failure to onDataNotAvailable.
 * They share one retrofitCall field. Calling getLiveTVChannels and then getHomeTabLiveTVChannels
 * leaves only the home-tab request within reach of cancelRequest.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.LiveTVCluster;
import com.quarania.streamview.data.datasource.LiveTVDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LiveTVRemoteDataSource implements LiveTVDataSource {

    private static String LOG_TAG = LiveTVRemoteDataSource.class.getSimpleName();
    private static LiveTVRemoteDataSource INSTANCE;

    /**
     * Written by both request methods, so it always refers to whichever of the two was started
     * last.
     */
    private Call retrofitCall;
    private RetrofitService.ContentService contentService;

    private LiveTVRemoteDataSource(Context context) {
        // The Retrofit instance is used only to create contentService; both endpoints below go
        // through that one proxy.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        contentService = retrofit.create(RetrofitService.ContentService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it builds a data source bound to the given
     * Context's OkHttp client.
     */
    public static LiveTVRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new LiveTVRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getLiveTVChannels(String id, String token, String subProfileId, String deviceType, final LoadLiveTVChannelsCallback callback) {
        Call<LiveTVCluster> call = contentService.getLiveTVChannels(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<LiveTVCluster>() {
            @Override
            public void onResponse(Call<LiveTVCluster> call, Response<LiveTVCluster> response) {
                // Status 200 passes the decoded LiveTVCluster on; a 204, 401 or any other code is
                // reported only as onDataNotAvailable.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<LiveTVCluster> call, Throwable t) {
                // Network errors, Gson conversion errors and cancellation all end here and all
                // reach the caller as onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void getHomeTabLiveTVChannels(String id, String token, String subProfileId, String deviceType, final LoadLiveTVChannelsCallback callback) {
        // Same parameters and result type as getLiveTVChannels; only the ContentService endpoint
        // differs, so the same callback type handles both.
        Call<LiveTVCluster> call = contentService.getHomeTabLiveTVChannels(id, token, subProfileId, deviceType);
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
    public void cancelRequest() {
        // Cancelling an already finished call has no effect, and a cancelled pending call still
        // gets its onFailure.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
