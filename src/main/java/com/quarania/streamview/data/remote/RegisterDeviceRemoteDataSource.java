/*
 * Sends device-registration requests to a remote API through Retrofit and turns each HTTP outcome
 * into a success or failure callback. The constructor builds a Retrofit client on the base URL,
 * using the OkHttp client from OkHttpFactory and a Gson converter, then creates the service that
 * both request methods call. Each request method enqueues its call asynchronously and stores it in
 * retrofitCall, so cancelRequest acts on whichever request was started last.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.data.datasource.RegisterDeviceDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterDeviceRemoteDataSource implements RegisterDeviceDataSource {
    private static RegisterDeviceRemoteDataSource INSTANCE;
    private RetrofitService.RegisterDeviceService registerDeviceService;
    private static String LOG_TAG = RegisterDeviceRemoteDataSource.class.getSimpleName();
    /**
     * Holds only the most recently enqueued call, of either request type. Starting a new request
     * overwrites it, so an earlier call still in flight can no longer be cancelled through this
     * class.
     */
    private Call retrofitCall;

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a new source, which builds its own
     * Retrofit client and service.
     */
    public static RegisterDeviceRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new RegisterDeviceRemoteDataSource(context) : INSTANCE;
    }

    private RegisterDeviceRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        registerDeviceService = retrofit.create(RetrofitService.RegisterDeviceService.class);
    }

    @Override
    public void registerDevice(String id, String token, String subProfileId, String deviceType, String deviceToken, final RegisterDeviceCallback callback) {
        Call<Void> call = registerDeviceService.registerDevice(id, token, subProfileId, deviceType, deviceToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only status 200 counts as success. Any other code the server answers with, such
                // as 201, 204 or 401, is reported through onFailed.
                if (response.code() == 200)
                    callback.onSuccess();
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // Network errors, body-conversion errors and cancellation end up here. getMessage
                // can return null, which the concatenation prints as the text null.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // Stored after enqueue, so a cancelRequest made before this assignment cannot reach this
        // call.
        retrofitCall = call;
    }

    @Override
    public void registerDRMDevice(String id, String token, String deviceType, String deviceId, final RegisterDataSource.RegisterDRMDeviceCallback callback) {
        Call<BaseData> call = registerDeviceService.registerDRMDevice(id,token, deviceType, deviceId);
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // On 200 the parsed BaseData body goes to onSuccess; this callback type comes from
                // RegisterDataSource, not from RegisterDeviceDataSource.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // retrofitCall is null until the first request has been started. Cancelling a call that
        // has already completed has no effect. Cancelling one still in flight makes Retrofit
        // report it through onFailure, so the caller receives onFailed.
        if(retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
