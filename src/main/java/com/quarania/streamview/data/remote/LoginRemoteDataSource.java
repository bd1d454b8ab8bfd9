/*
 * Each public method turns its arguments into a Retrofit call on the shared OkHttp client and
 * reports the result to the caller's callback. The login-type methods all hand their call to
 * enqueueLogin, while the two device registrations set up their own callbacks that follow the same
 * rule: a status of exactly 200 means success. Every method stores its call in retrofitCall after
 * enqueueing it, so that field is the only state the methods share, and each new request replaces
 * the handle of the one before. Because the client comes from OkHttpFactory, its backend rewrite
 * and page check apply to these requests too.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.datasource.LoginDataSource;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Remote source for login, forced login, social sign-up, password recovery, the activation email,
 * and push token and DRM device registration. Each method enqueues one asynchronous call and
 * reports back only through its callback. The arguments are passed by position, in the order of
 * the matching RetrofitService.LoginService method.
 */
public class LoginRemoteDataSource implements LoginDataSource {
    private static LoginRemoteDataSource INSTANCE;
    private RetrofitService.LoginService loginService;
    private static String LOG_TAG = LoginRemoteDataSource.class.getSimpleName();
    /**
     * Only the latest call from any method here is kept, so cancelRequest reaches that one alone.
     */
    private Call retrofitCall;

    public static LoginRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new LoginRemoteDataSource(context) : INSTANCE;
    }

    private LoginRemoteDataSource(Context context) {
        // This base URL is only the default host. When the backend property is set,
        // OkHttpFactory's interceptor swaps in a new scheme, host and port for each request, but
        // the service paths stay relative to this base.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // One proxy is built per instance and every method here reuses it.
        loginService = retrofit.create(RetrofitService.LoginService.class);
    }

    @Override
    public void loginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail,
                               String email, String password, final LoginCallback callback) {
        // All these String arguments go to the service method by position. Swapping two of them,
        // such as usernameOrEmail and email, still compiles but sends the values under the wrong
        // fields.
        Call<LoginResponse> call = loginService.loginWithEmail(deviceToken, deviceType, loginBy, usernameOrEmail,
                email, password);
        enqueueLogin(call, callback);
    }

    @Override
    public void forceLoginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail,
                                    String email, String password, int force, final LoginCallback callback) {
        Call<LoginResponse> call = loginService.forcedLoginWithEmail(deviceToken, deviceType, loginBy, usernameOrEmail,
                email, password, force);
        enqueueLogin(call, callback);
    }

    @Override
    public void forgotPassword(String email, String deviceType, final LoginCallback callback) {
        Call<LoginResponse> call = loginService.forgotPassword(email, deviceType);
        enqueueLogin(call, callback);
    }

    @Override
    public void sendActiveEmail(String id, String deviceType, final LoginCallback callback) {
        Call<LoginResponse> call = loginService.sendActiveEmail(id, deviceType);
        enqueueLogin(call, callback);
    }

    @Override
    public void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy,
                                   String name, String username, String email, String mobile,
                                   String socialUniqueId, String serviceProvider, String selectProv, String uid,
                                   int force, final LoginCallback callback) {
        Call<LoginResponse> call = loginService.registerWithSocial(picture, deviceToken, deviceType, loginBy,
                name, username, email, mobile, socialUniqueId, serviceProvider, selectProv, uid, force);
        enqueueLogin(call, callback);
    }

    @Override
    public void registerDevice(String userId, String token, String subProfileId, String deviceType, String deviceToken,
                               final RegisterDeviceCallback callback) {
        Call<Void> call = loginService.registerDevice(userId, token, subProfileId, deviceType, deviceToken);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A Void response carries no body, so only the status is checked. A 201 or 204
                // reply still ends in onFailed.
                if (response.code() == 200)
                    callback.onSuccess();
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // If t has no message, the log shows "null". The callback gets no detail about the
                // cause in either case.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // The call is stored after it is enqueued, so cancelRequest can reach it only until
        // another method here replaces the handle.
        retrofitCall = call;
    }

    @Override
    public void registerDRMDevice(String userId, String token, String deviceType, String deviceId,
                                  final RegisterDataSource.RegisterDRMDeviceCallback callback) {
        Call<BaseData> call = loginService.registerDRMDevice(userId, token, deviceType, deviceId);
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // Unlike registerDevice, the success path passes the parsed BaseData on to the
                // callback.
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

    /**
     * Only an exact 200 reaches onSuccess, with the body as Gson read it. Any other status, a
     * transport error and a body Gson cannot read all end in onFailed.
     */
    private void enqueueLogin(Call<LoginResponse> call, final LoginCallback callback) {
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // Retrofit calls onResponse for every HTTP reply, including 401 or 500. For those
                // statuses body() holds nothing parsed, so the code sends them to onFailed instead
                // of passing a body on.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A call cancelled through cancelRequest arrives here, and so does a request
                // dropped by the page check because its page has been left. Both show up as a
                // failure with no separate signal.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // This overwrites whatever handle an earlier method stored, even if that earlier call is
        // still in flight. After this point the earlier call can no longer be cancelled through
        // this source.
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // Does nothing if no request has been made yet. A cancelled call reports onFailed.
        if (retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
