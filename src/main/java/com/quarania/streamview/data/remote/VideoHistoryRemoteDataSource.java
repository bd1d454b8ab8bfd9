/*
 * Wraps the watch history endpoints of a Retrofit service: loading a page of history, deleting one
 * entry and deleting all entries. Each method enqueues a call built from the caller's identifiers
 * and reports a status 200 reply with its parsed VideoHistoryCluster body. Anything else,
 * including network errors and cancellation, is reported as a failure. The latest call is kept so
 * cancelRequest can stop it, and the constructor builds the Retrofit instance with a fixed base
 * URL, an OkHttp client from OkHttpFactory and Gson conversion.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.VideoHistoryCluster;
import com.quarania.streamview.data.datasource.VideoHistoryDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoHistoryRemoteDataSource implements VideoHistoryDataSource {
    private static VideoHistoryRemoteDataSource INSTANCE = null;
    private static String LOG_TAG = "VideoHistoryRemoteDataSource";

    private RetrofitService.VideoHistoryService videoHistoryService;
    /**
     * Only the request started last is kept, because each method overwrites this field after
     * enqueueing.
     */
    private Call retrofitCall;

    private VideoHistoryRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        videoHistoryService = retrofit.create(RetrofitService.VideoHistoryService.class);
    }

    /**
     * Returns INSTANCE when it is set, and otherwise a source built for this context.
     */
    public static VideoHistoryRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new VideoHistoryRemoteDataSource(context);
        }
        return INSTANCE;
    }

    /**
     * skip is forwarded as given; its format is neither checked nor converted here.
     */
    @Override
    public void getVideoHistory(String id,
                                String token,
                                String subProfileId,
                                String deviceType,
                                String skip,
                                final LoadVideoHistoryCallback callback) {
        // The load path reports through onLoadContent and onDataNotAvailable, while the delete
        // paths use onSuccess and onFailed.
        Call<VideoHistoryCluster> videoHistoryCall = videoHistoryService
                .getVideoHistory(id, token, subProfileId, deviceType, skip);
        videoHistoryCall.enqueue(new Callback<VideoHistoryCluster>() {
            @Override
            public void onResponse(Call<VideoHistoryCluster> call, Response<VideoHistoryCluster> response) {
                // Any status other than 200, for example 204 or 404, is reported as data not
                // available and the code is not passed on.
                if (response.code() == 200) {
                    callback.onLoadContent(response.body());

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<VideoHistoryCluster> call, Throwable t) {
                // A cancelled call also lands here, so cancelRequest on a running load ends in
                // onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = videoHistoryCall;
    }

    @Override
    public void deleteHistoryItem(String id,
                                  String token,
                                  String subProfileId,
                                  String deviceType,
                                  String videoId,
                                  final DeleteHistoryItemCallback callback) {
        // Both delete replies are parsed as a VideoHistoryCluster, the same type the load returns,
        // so the caller gets a list object back rather than a bare status.
        Call<VideoHistoryCluster> deleteHistoryItemCall = videoHistoryService
                .deleteHistoryItem(id, token, subProfileId, deviceType, videoId);
        deleteHistoryItemCall.enqueue(new Callback<VideoHistoryCluster>() {
            @Override
            public void onResponse(Call<VideoHistoryCluster> call, Response<VideoHistoryCluster> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<VideoHistoryCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = deleteHistoryItemCall;
    }

    @Override
    public void deleteAllHistory(String id,
                                 String token,
                                 String subProfileId,
                                 String deviceType,
                                 String status,
                                 final DeleteAllHistoryCallback callback) {
        // status is forwarded unchanged and its value is not checked here.
        Call<VideoHistoryCluster> deleteAllHistoryCall = videoHistoryService
                .deleteAllHistory(id, token, subProfileId, deviceType, status);
        deleteAllHistoryCall.enqueue(new Callback<VideoHistoryCluster>() {
            @Override
            public void onResponse(Call<VideoHistoryCluster> call, Response<VideoHistoryCluster> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<VideoHistoryCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = deleteAllHistoryCall;
    }

    @Override
    public void cancelRequest() {
        // Does nothing before the first request. Otherwise it cancels only the stored call, which
        // then reports through its own failure callback if it was still running.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
