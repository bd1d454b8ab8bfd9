/*
 * Fetches an EpgCluster for an id, sub-profile, date and timezone over HTTP and hands the outcome
 * to a LoadEpgCallback. The constructor builds a Retrofit ContentService with a Gson converter on
 * the OkHttp client from OkHttpFactory, getEpg enqueues one asynchronous request and records it in
 * retrofitCall, and cancelRequest cancels the recorded call. getEpg must run before cancelRequest
 * has anything to cancel.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.EpgCluster;
import com.quarania.streamview.data.datasource.EpgDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EpgRemoteDataSource implements EpgDataSource {

    private static String LOG_TAG = EpgRemoteDataSource.class.getSimpleName();
    private static EpgRemoteDataSource INSTANCE;

    /**
     * Holds only the most recently enqueued call; a second getEpg replaces it, so cancelRequest
     * can no longer reach the first.
     */
    private Call retrofitCall;
    private RetrofitService.ContentService contentService;

    private EpgRemoteDataSource(Context context) {
        // Retrofit resolves the service's relative paths against this fixed base URL, and
        // GsonConverterFactory turns the JSON body into an EpgCluster.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        contentService = retrofit.create(RetrofitService.ContentService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a data source with its own Retrofit
     * client from the given Context.
     */
    public static EpgRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new EpgRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getEpg(String id, String token, String subProfileId, String date, String timezone, final LoadEpgCallback callback) {
        L.i(LOG_TAG + " getEpg, id: " + id + ", subProfileId: " + subProfileId + ", date: " + date);

        // Creating the Call sends nothing yet; enqueue below runs it on Retrofit's background
        // executor and returns at once, so getEpg never blocks its caller.
        Call<EpgCluster> call = contentService.getEpg(id, token, subProfileId, date, timezone);
        call.enqueue(new Callback<EpgCluster>() {
            @Override
            public void onResponse(Call<EpgCluster> call, Response<EpgCluster> response) {
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                // Only exactly 200 counts as success: a 204 or any error status goes to
                // onDataNotAvailable, so each response ends in exactly one of the two callback
                // methods.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    L.i(LOG_TAG + " onResponse.code: 200");
                    callback.onContentLoaded(response.body());
                } else {
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\n" + "message: " + response.errorBody());
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<EpgCluster> call, Throwable t) {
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
