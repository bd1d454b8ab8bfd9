/*
 * Fetches paged collection listings and VOD content from the backend through a Retrofit service
 * and reports them on a LoadCollectionsCallback. The constructor creates the service from a
 * Retrofit instance that uses the OkHttp client from OkHttpFactory and Gson conversion. Both fetch
 * methods enqueue asynchronously, deliver the body only on status 200, and otherwise report that
 * no data is available. The last enqueued call is kept in retrofitCall so cancelRequest can cancel
 * it.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.datasource.CollectionDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CollectionRemoteDataSource implements CollectionDataSource
{
    private static String LOG_TAG = CollectionRemoteDataSource.class.getSimpleName();

    private static CollectionRemoteDataSource INSTANCE;

    /**
     * Retrofit-generated proxy for the collection endpoints, created once per instance in the
     * constructor.
     */
    private RetrofitService.CollectionService collectionService;
    /**
     * Holds only the call from the most recent fetch; an earlier fetch still in flight is no
     * longer reachable through it.
     */
    private Call retrofitCall;

    private CollectionRemoteDataSource(Context context)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        collectionService = retrofit.create(RetrofitService.CollectionService.class);
    }

    /**
     * Returns INSTANCE if it is set; otherwise it constructs a new source with its own Retrofit
     * client.
     */
    public static CollectionRemoteDataSource newInstance(Context context)
    {
        if (INSTANCE == null)
        {
            return new CollectionRemoteDataSource(context);
        }

        return INSTANCE;
    }


    /**
     * skip and take are passed to the service unchanged to page through results; ids are ints
     * here, while other sources take them as strings.
     */
    @Override
    public void getCollections(int id, String token, int subProfileId, String deviceType,
                               int skip, int take, final LoadCollectionsCallback callback)
    {
        Call<CommonResponse<CollectionItem>> call = collectionService.getCollections(id,
                token, subProfileId, deviceType, skip, take);

        call.enqueue(new Callback<CommonResponse<CollectionItem>>()
        {
            @Override
            public void onResponse(Call<CommonResponse<CollectionItem>> call,
                                   Response<CommonResponse<CollectionItem>> response)
            {
                // Any status other than 200 goes to onDataNotAvailable, and callers get no code or
                // message to tell the causes apart.
                if (response.code() == 200)
                {
                    callback.onLoadContent(response.body());
                }
                else
                {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<CollectionItem>> call, Throwable t)
            {
                // Also reached when the call is cancelled, so a cancelled fetch reports no data
                // rather than staying silent.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    /**
     * Same as getCollections, with the extra vodOnly flag sent to the VOD endpoint.
     */
    @Override
    public void getVODContent(int id, String token, int subProfileId, String deviceType,
                              int skip, int take, boolean vodOnly, final LoadCollectionsCallback callback)
    {
        Call<CommonResponse<CollectionItem>> call = collectionService.getVODContent(id,
                token, subProfileId, deviceType, skip, take, vodOnly);

        call.enqueue(new Callback<CommonResponse<CollectionItem>>()
        {
            @Override
            public void onResponse(Call<CommonResponse<CollectionItem>> call,
                                   Response<CommonResponse<CollectionItem>> response)
            {
                if (response.code() == 200)
                {
                    callback.onLoadContent(response.body());
                }
                else
                {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<CollectionItem>> call, Throwable t)
            {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onDataNotAvailable();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void cancelRequest()
    {
        // Guards the case where no fetch has run yet and retrofitCall is still null.
        if (retrofitCall != null)
        {
            retrofitCall.cancel();
        }
    }
}
