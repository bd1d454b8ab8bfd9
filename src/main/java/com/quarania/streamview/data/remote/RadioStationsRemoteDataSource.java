/*
 * Loads the list of radio stations for a user and passes it to a LoadRadioStationsCallback. The
 * constructor builds a Retrofit client with Gson and an OkHttp client from OkHttpFactory.
 * getRadioStations starts an asynchronous ContentService call held in retrofitCall, which
 * cancelRequest cancels. A 200 reply goes to onLoadContent; anything else, including a network
 * error, goes to onDataNotAvailable.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.RadioStationItem;
import com.quarania.streamview.data.datasource.RadioStationDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RadioStationsRemoteDataSource implements RadioStationDataSource {

    private static String LOG_TAG = "RadioStationsRemoteDataSource";

    private static RadioStationsRemoteDataSource INSTANCE;

    /**
     * Holds only the latest getRadioStations call. An earlier call that is still pending is no
     * longer reachable by cancelRequest.
     */
    private Call retrofitCall;

    private RetrofitService.ContentService contentService;

    // Prevent direct instantiation
    private RadioStationsRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        contentService = retrofit.create(RetrofitService.ContentService.class);
    }

    public static RadioStationsRemoteDataSource newInstance(Context context) {
        // Returns INSTANCE if it is set; otherwise returns a new object with its own Retrofit
        // client.
        return INSTANCE == null ? new RadioStationsRemoteDataSource(context) : INSTANCE;
    }

    /**
     * Fetches stations by id and token. The list arrives wrapped in CommonResponse.
     */
    @Override
    public void getRadioStations(String id, String token, final LoadRadioStationsCallback callback) {
        Call<CommonResponse<RadioStationItem>> call = contentService.getRadioStations(id, token);

        retrofitCall = call;

        retrofitCall.enqueue(new Callback<CommonResponse<RadioStationItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<RadioStationItem>> call, Response<CommonResponse<RadioStationItem>> response) {
                // Only exactly 200 delivers stations. A 304 or a 500 reports onDataNotAvailable.
                if(response.code() == 200) {
                    callback.onLoadContent(response.body());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<RadioStationItem>> call, Throwable t) {
                // t.getMessage() may be null, which string concatenation prints as the text null.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void cancelRequest() {
        // retrofitCall is null until the first getRadioStations call, hence the check.
        if(retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
