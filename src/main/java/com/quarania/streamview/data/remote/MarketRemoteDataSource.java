/*
 * Fetches a list of MarketItem for an id, sub-profile and device type through a Retrofit
 * MarketService and delivers it to a LoadMarketsCallback. The constructor wires the service with a
 * Gson converter over the OkHttp client from OkHttpFactory. getMarkets enqueues the request and
 * stores it so that cancelRequest can stop it later.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.MarketItem;
import com.quarania.streamview.data.datasource.MarketDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MarketRemoteDataSource implements MarketDataSource {

    private static String LOG_TAG = MarketRemoteDataSource.class.getSimpleName();
    private static MarketRemoteDataSource INSTANCE;

    private Call retrofitCall;
    private RetrofitService.MarketService marketService;

    private MarketRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        marketService = retrofit.create(RetrofitService.MarketService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a data source from the given
     * Context.
     */
    public static MarketRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new MarketRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getMarkets(String id, String token, String subProfileId, String deviceType, final LoadMarketsCallback callback) {
        // The body is decoded straight into a List<MarketItem> with no CommonResponse wrapper, so
        // the JSON root must be an array; any other shape fails conversion and ends in onFailure.
        Call<List<MarketItem>> call = marketService.getMarkets(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<List<MarketItem>>() {
            @Override
            public void onResponse(Call<List<MarketItem>> call, Response<List<MarketItem>> response) {
                // Status 200 hands the decoded list to onLoadContent; every other code becomes
                // onDataNotAvailable.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<List<MarketItem>> call, Throwable t) {
                // Reached on I/O errors, on conversion errors and after cancelRequest, and each
                // case is reported as onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });

        // Replaces any earlier call, so only the newest getMarkets request can be cancelled.
        retrofitCall = call;
    }

    @Override
    public void cancelRequest() {
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
