/*
 * Wraps the registration API. It fetches service providers for a device type, registers a device
 * or a DRM device, and creates an account either from a multipart email form or from plain
 * social-login fields. The constructor builds one Retrofit client on the base URL with
 * OkHttpFactory's OkHttp client and Gson, and each method enqueues one asynchronous call on the
 * resulting service. Every method maps exactly HTTP 200 to its success callback and any other code
 * or transport error to its failure callback. Each method also overwrites retrofitCall, so
 * cancelRequest targets only the latest request.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.ServiceProviderCluster;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterRemoteDataSource implements RegisterDataSource {
    private static RegisterRemoteDataSource INSTANCE;
    private RetrofitService.RegisterService registerService;
    private static String LOG_TAG = RegisterRemoteDataSource.class.getSimpleName();
    /**
     * One slot shared by all five request methods. For example, calling getServiceProviders and
     * then registerDevice leaves only the registerDevice call cancellable.
     */
    private Call retrofitCall;

    /**
     * Returns INSTANCE if it is set; otherwise it constructs a new source, which builds a fresh
     * Retrofit client and RegisterService.
     */
    public static RegisterRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new RegisterRemoteDataSource(context) : INSTANCE;
    }

    private RegisterRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        registerService = retrofit.create(RetrofitService.RegisterService.class);
    }

    @Override
    public void getServiceProviders(String deviceType, final LoadServiceProviderCallback callback) {
        Call<ServiceProviderCluster> call = registerService.getServiceProviders(deviceType);
        call.enqueue(new Callback<ServiceProviderCluster>() {
            @Override
            public void onResponse(Call<ServiceProviderCluster> call, Response<ServiceProviderCluster> response) {
                // A 200 hands the parsed ServiceProviderCluster to the callback. A 404 or 500
                // becomes onDataNotAvailable, the same signal as a network error, so callers
                // cannot tell the two apart.
                if (response.code() == 200)
                    callback.onLoadServiceProviders(response.body());
                else callback.onDataNotAvailable();
            }

            @Override
            public void onFailure(Call<ServiceProviderCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                // On Android, Retrofit runs these callbacks on the main thread by default, and
                // this builder sets no other callback executor.
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = call;
    }

    @Override
    public void registerDevice(String id, String token, String subProfileId, String deviceType, String deviceToken, final RegisterDeviceCallback callback) {
        // Uses the same parameters as RegisterDeviceRemoteDataSource.registerDevice, but goes
        // through RegisterService on this class's own client.
        Call<Void> call = registerService.registerDevice(id, token, subProfileId, deviceType, deviceToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200)
                    callback.onSuccess();
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = call;
    }

    @Override
    public void registerDRMDevice(String id, String token, String deviceType,
                                  String deviceId, final RegisterDRMDeviceCallback callback) {
        Call<BaseData> call = registerService.registerDRMDevice(id, token, deviceType, deviceId);
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // On 200 the parsed BaseData is passed on; any other status gives onFailed with no
                // body.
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

    @Override
    public void registerWithEmail(MultipartBody.Part profileImage, RequestBody deviceToken, RequestBody deviceType, RequestBody loginBy,
                                  RequestBody name, RequestBody username, RequestBody email,
                                  RequestBody mobile, RequestBody password, RequestBody serviceProvider, RequestBody selectProv,
                                  RequestBody uid, final RegisterCallback callback) {
        // The profile image travels as a multipart part and every other field as a RequestBody.
        // The caller must therefore build each RequestBody, with its media type, before calling.
        // The values are forwarded in the order the service method declares them.
        Call<LoginResponse> call = registerService.registerWithEmail(profileImage, deviceToken, deviceType, loginBy, name,
                username, email, mobile, password, serviceProvider, selectProv, uid);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A 200 passes the parsed LoginResponse to onSuccess. Error codes such as 422 go
                // to onFailed, and the error body is never read.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = call;
    }

    @Override
    public void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy, String name,
                                   String username, String email, String mobile, String socialUniqueId,
                                   String serviceProvider, String selectProv, String uid, final RegisterCallback callback) {
        // Unlike registerWithEmail, every field here is a plain string, socialUniqueId takes the
        // place of the password, and the picture is sent as a string rather than as an uploaded
        // file.
        Call<LoginResponse> call = registerService.registerWithSocial(picture, deviceToken, deviceType, loginBy, name,
                username, email, mobile, socialUniqueId, serviceProvider, selectProv, uid);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // Replaces whichever earlier request retrofitCall held.
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // Cancels only the last request started by any of the five methods. A cancelled call that
        // is still in flight reaches onFailure, so its callback still gets its failure signal.
        if(retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
