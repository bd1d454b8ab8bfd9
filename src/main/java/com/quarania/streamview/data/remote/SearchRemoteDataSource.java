/*
 * Runs a keyword search against the remote API and reports either the parsed video items or a
 * failure. The constructor creates a Retrofit client on the base URL with OkHttpFactory's client
 * and Gson. search enqueues one asynchronous call, and its result is routed by HTTP status. The
 * last call started is kept so that cancelRequest can stop it.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.datasource.SearchDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchRemoteDataSource implements SearchDataSource{
    private static SearchRemoteDataSource INSTANCE;
    private RetrofitService.SearchVideoService searchVideoService;
    private static String LOG_TAG = SearchRemoteDataSource.class.getSimpleName();
    /**
     * Only the latest search call is kept. A new search replaces the previous one here, so only
     * the newest search can be cancelled.
     */
    private Call retrofitCall;

    public static SearchRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new SearchRemoteDataSource(context) : INSTANCE;
    }

    private SearchRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        searchVideoService = retrofit.create(RetrofitService.SearchVideoService.class);
    }

    @Override
    public void search(String id, String token, String subProfileId, String deviceType, String key, final SearchCallback callback) {
        // id, token, subProfileId, deviceType and key are passed through as strings, unchanged.
        Call<CommonResponse<VideoItem>> call = searchVideoService.search(id, token, subProfileId, deviceType, key);
        call.enqueue(new Callback<CommonResponse<VideoItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoItem>> call, Response<CommonResponse<VideoItem>> response) {
                // Exactly 200 yields onSuccess with the parsed CommonResponse of VideoItem. Any
                // other status, such as 204 or 500, yields onFailed.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoItem>> call, Throwable t) {
                // Transport errors, conversion errors and cancellation all reach this branch and
                // are logged before onFailed is called.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // This is a no-op before the first search. Cancelling an active search makes Retrofit
        // deliver onFailure, so the caller still receives onFailed.
        if(retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
