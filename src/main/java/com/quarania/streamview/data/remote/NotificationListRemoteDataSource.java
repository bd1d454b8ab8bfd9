/*
 * Fetches the notification list for a user and device over HTTP and hands the parsed reply to a
 * caller-supplied callback. The constructor builds a Retrofit client with a Gson converter and an
 * OkHttp client from OkHttpFactory, then creates the NotificationListService proxy.
 * getNotifications starts an asynchronous call and stores it in retrofitCall so that cancelRequest
 * can stop it. Only a status of exactly 200 counts as success; any other status, or a transport
 * error, goes to onFailed.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.NotificationItem;
import com.quarania.streamview.data.datasource.NotificationListDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NotificationListRemoteDataSource implements NotificationListDataSource {

    private static String LOG_TAG = "NotificationListRemoteDataSource";

    private static NotificationListRemoteDataSource INSTANCE;

    /**
     * Holds only the most recently started request. A second getNotifications overwrites it, so
     * cancelRequest reaches only the latest one.
     */
    private Call retrofitCall;

    private RetrofitService.NotificationListService notificationListService;

    // Prevent direct instantiation
    private NotificationListRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        notificationListService = retrofit.create(RetrofitService.NotificationListService.class);
    }

    public static NotificationListRemoteDataSource newInstance(Context context) {
        // Returns INSTANCE when it is set; otherwise builds a new object with its own Retrofit
        // client from the given context.
        return INSTANCE == null ? new NotificationListRemoteDataSource(context) : INSTANCE;
    }

    @Override
    public void getNotifications(
            String id,
            String token,
            String subProfileId,
            String deviceType,
            String deviceToken,
            final GetNotificationsCallback callback) {

        Call<CommonResponse<NotificationItem>> call = notificationListService.getNotifications(
                id, token, subProfileId, deviceType, deviceToken);

        retrofitCall = call;

        retrofitCall.enqueue(new Callback<CommonResponse<NotificationItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<NotificationItem>> call, Response<CommonResponse<NotificationItem>> response) {
                // Status 200 passes the parsed body on. Any other code, such as 204 or 401, calls
                // onFailed without reading the error body.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<NotificationItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void cancelRequest() {
        if(retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
