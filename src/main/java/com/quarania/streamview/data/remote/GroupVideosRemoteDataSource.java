/*
 * Loads a CommonResponse of VideoCluster for an id, sub-profile, device type and job id through a
 * Retrofit GroupVideoService and passes the outcome to a LoadGroupVideosCallback. The constructor
 * wires the service with a Gson converter over the client from OkHttpFactory, loadGroupVideos
 * enqueues one asynchronous call and stores it, and cancelRequest cancels that stored call.
 * Callbacks arrive on the Android main thread, because no callback executor is set.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoCluster;
import com.quarania.streamview.data.datasource.GroupVideosDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GroupVideosRemoteDataSource implements GroupVideosDataSource {

    private static String LOG_TAG = GroupVideosRemoteDataSource.class.getSimpleName();
    private static GroupVideosRemoteDataSource INSTANCE;

    /**
     * Only the latest call from loadGroupVideos is kept here; an earlier pending one can no longer
     * be cancelled once it is replaced.
     */
    private Call retrofitCall;
    private RetrofitService.GroupVideoService groupVideoService;

    private GroupVideosRemoteDataSource(Context context) {
        // Gson decodes the JSON body into the generic CommonResponse<VideoCluster> type declared
        // by the service method.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        groupVideoService = retrofit.create(RetrofitService.GroupVideoService.class);
    }

    public static GroupVideosRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new GroupVideosRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void loadGroupVideos(String id, String token, String subProfileId, String deviceType, String lmsJobId, final LoadGroupVideosCallback callback) {
        // All five values are forwarded unchanged; whether each becomes a path, query or header
        // parameter is set by the annotations on GroupVideoService.
        Call<CommonResponse<VideoCluster>> call = groupVideoService.getGroupVideos(id, token, subProfileId, deviceType, lmsJobId);
        call.enqueue(new Callback<CommonResponse<VideoCluster>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoCluster>> call, Response<CommonResponse<VideoCluster>> response) {
                // A 200 sends the decoded body to onLoadContent; every other status goes to
                // onDataNotAvailable without reading the error body.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoCluster>> call, Throwable t) {
                // Also reached when cancelRequest cancels a pending call, so cancellation shows up
                // to the caller as onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void cancelRequest() {
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
