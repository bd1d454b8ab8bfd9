/*
 * Reports to the server how long a video was watched and passes the reply to a SaveCallback. The
 * constructor makes a Retrofit client with Gson and an OkHttp client from OkHttpFactory.
 * saveWatchingDuration starts an asynchronous PlayerService call and keeps it in retrofitCall for
 * cancelRequest. A 200 reply goes to onContentLoaded; any other status, or a transport error, goes
 * to onDataNotAvailable after being logged.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.datasource.PlayerDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlayerRemoteDataSource implements PlayerDataSource {

    private static String LOG_TAG = "PlayerRemoteDataSource";

    private static PlayerRemoteDataSource INSTANCE;

    private Call retrofitCall;

    private RetrofitService.PlayerService playerService;

    // Prevent direct instantiation
    private PlayerRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        playerService = retrofit.create(RetrofitService.PlayerService.class);
    }

    public static PlayerRemoteDataSource newInstance(Context context) {
        return INSTANCE == null ? new PlayerRemoteDataSource(context) : INSTANCE;
    }

    @Override
    public void saveWatchingDuration(String id, String token, String subProfileId, String deviceType, String videoId, String duration, final SaveCallback callback) {

        // videoId and duration are sent as strings after the id, token, subProfileId and
        // deviceType values.
        Call<BaseData> call = playerService.saveWatchingDuration(id, token, subProfileId, deviceType, videoId, duration);

        retrofitCall = call;

        retrofitCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // Logs every status code, successful or not, before branching.
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                if(response.code() == 200) {
                    callback.onContentLoaded(response.body());
                } else {
                    // For non-200 replies, logs the errorBody object before reporting
                    // onDataNotAvailable.
                    L.e(LOG_TAG + " message: " + response.errorBody());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void cancelRequest() {
        if(retrofitCall != null) {
            // Cancelling the pending save makes Retrofit call onFailure, which then reports
            // onDataNotAvailable.
            retrofitCall.cancel();
        }
    }
}
