/*
 * Retrieves the EPG-blocked list from the backend through a Retrofit service and delivers it to a
 * LoadEpgBlockedCallback. The constructor builds the service from a Retrofit instance that uses
 * the OkHttp client from OkHttpFactory and a Gson converter. getEpgBlocked takes no arguments,
 * logs the request and each response code, and delivers the body only on status 200. The enqueued
 * call is kept in retrofitCall so that cancelRequest can cancel it.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.EpgBlockedItem;
import com.quarania.streamview.data.datasource.EpgBlockedDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EpgBlockedRemoteDataSource implements EpgBlockedDataSource
{
    private static String LOG_TAG = EpgBlockedRemoteDataSource.class.getSimpleName();


    private static EpgBlockedRemoteDataSource INSTANCE;


    /**
     * Proxy generated by Retrofit for the EPG-blocked endpoint.
     */
    private RetrofitService.EpgBlockedService epgBlockedService;
    private Call retrofitCall;

    private EpgBlockedRemoteDataSource(Context context)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        epgBlockedService = retrofit.create(RetrofitService.EpgBlockedService.class);
    }


    /**
     * Returns INSTANCE when it is non-null; otherwise it constructs a fresh source, including its
     * own Retrofit client.
     */
    public static EpgBlockedRemoteDataSource newInstance(Context context)
    {
        if (INSTANCE == null)
        {
            return new EpgBlockedRemoteDataSource(context);
        }

        return INSTANCE;
    }


    /**
     * No parameters are sent; the endpoint is called the same way every time.
     */
    @Override
    public void getEpgBlocked(final LoadEpgBlockedCallback callback)
    {
        L.i(LOG_TAG + " getEpgBlocked");

        Call<CommonResponse<EpgBlockedItem>> call = epgBlockedService.getEpgBlocked();

        call.enqueue(new Callback<CommonResponse<EpgBlockedItem>>()
        {
            @Override
            public void onResponse(Call<CommonResponse<EpgBlockedItem>> call,
                                   Response<CommonResponse<EpgBlockedItem>> response)
            {
                // Every response code is logged at info level before it is classified, which helps
                // trace unexpected statuses.
                L.i(LOG_TAG + " onResponse.code: " + response.code());

                // Only 200 is treated as content; the body goes to onContentLoaded as Gson parsed
                // it.
                if (response.code() == 200)
                {
                    callback.onContentLoaded(response.body());
                }
                else
                {
                    // Non-200 replies log both the code and the error body before the callback
                    // learns only that no data is available.
                    L.e(LOG_TAG + " onResponse.code: " + response.code() + ",\nmessage: " + response.errorBody());

                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<EpgBlockedItem>> call, Throwable t)
            {
                // Network failures and cancellation via cancelRequest both end here and report no
                // data.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onDataNotAvailable();
            }
        });

        // Overwritten by each getEpgBlocked call, so only the latest request can be cancelled.
        retrofitCall = call;
    }

    @Override
    public void cancelRequest()
    {
        if (retrofitCall != null)
        {
            retrofitCall.cancel();
        }
    }
}
