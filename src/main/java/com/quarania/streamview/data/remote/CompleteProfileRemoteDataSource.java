/*
 * Sends profile-completion and logout requests through a Retrofit service and reports the outcome
 * on callbacks supplied by the caller. The constructor builds the service from a Retrofit instance
 * that uses the OkHttp client from OkHttpFactory and a Gson converter. Profile completion passes a
 * server or HTTP error message to onFailed, while logout reports failure with no detail. Each call
 * is enqueued asynchronously and kept in retrofitCall, so cancelRequest cancels whichever request
 * was started last.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.datasource.CompleteProfileDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CompleteProfileRemoteDataSource implements CompleteProfileDataSource
{
    private static String LOG_TAG = CompleteProfileRemoteDataSource.class.getSimpleName();

    private static CompleteProfileRemoteDataSource INSTANCE;

    /**
     * Proxy generated by Retrofit from the CompleteProfileService interface.
     */
    private RetrofitService.CompleteProfileService completeProfileService;
    private Call retrofitCall;

    private CompleteProfileRemoteDataSource(Context context)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        completeProfileService = retrofit.create(RetrofitService.CompleteProfileService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it builds a new source and a new Retrofit client.
     */
    public static CompleteProfileRemoteDataSource newInstance(Context context)
    {
        if (INSTANCE == null)
        {
            return new CompleteProfileRemoteDataSource(context);
        }

        return INSTANCE;
    }


    /**
     * The deviceToken is sent along with the name, email and mobile fields. A successful
     * completion returns a LoginResponse.
     */
    @Override
    public void completeProfile(String id, String token, String name,
                                String email, String mobile, String deviceToken, final CompleteProfileCallback callback)
    {
        Call<LoginResponse> call = completeProfileService.completeProfile(id, token,
                name, email, mobile, deviceToken);

        call.enqueue(new Callback<LoginResponse>()
        {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response)
            {
                if (response.code() == 200)
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    // Retrofit fills body() only for 2xx responses. So this yields a LoginResponse
                    // only for a 2xx code other than 200, such as 201; 4xx and 5xx replies fall
                    // through to the HTTP reason phrase.
                    LoginResponse loginResponse = response.body();

                    if (loginResponse != null)
                    {
                        callback.onFailed(loginResponse.getErrorMessages());
                    }
                    else
                    {
                        callback.onFailed(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t)
            {
                // Covers network errors and cancellation; the callback gets no server message
                // here, only the log keeps the throwable's message.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onFailed("");
            }
        });

        retrofitCall = call;
    }

    /**
     * Logout uses the raw CommonResponse type with no element type, and any non-200 status becomes
     * a detail-free onFailed.
     */
    @Override
    public void logout(String id, String token, final LogoutCallback callback)
    {
        Call<CommonResponse> call = completeProfileService.logout(id, token);

        call.enqueue(new Callback<CommonResponse>()
        {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response)
            {
                if (response.code() == 200)
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t)
            {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onFailed();
            }
        });

        // Replaces any earlier call, so running logout while completeProfile is still in flight
        // leaves cancelRequest able to reach only the logout call.
        retrofitCall = call;
    }

    @Override
    public void cancelRequest()
    {
        // Does nothing before the first request, when no call has been stored yet.
        if (retrofitCall != null)
        {
            retrofitCall.cancel();
        }
    }
}
