/*
 * Loads the subcategories of one category from the remote content API and hands the parsed result
 * or a no-data signal to the caller. The constructor builds a Retrofit client on the base URL with
 * OkHttpFactory's client and a Gson converter, then creates ContentService.
 * getSubCategoriesByCategoryId enqueues one asynchronous call and stores it, so that cancelRequest
 * can cancel the most recent load.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.datasource.SubCategoryDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SubCategoryRemoteDataSource implements SubCategoryDataSource {
    private static SubCategoryRemoteDataSource INSTANCE;
    private RetrofitService.ContentService contentService;
    private static String LOG_TAG = SubCategoryRemoteDataSource.class.getSimpleName();
    /**
     * Only the most recent load is kept. Requesting a second category before the first answers
     * leaves the first load uncancellable here.
     */
    private Call retrofitCall;

    /**
     * Returns INSTANCE when set; otherwise it constructs a new source with its own Retrofit
     * client.
     */
    public static SubCategoryRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new SubCategoryRemoteDataSource(context) : INSTANCE;
    }

    private SubCategoryRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        contentService = retrofit.create(RetrofitService.ContentService.class);
    }

    @Override
    public void getSubCategoriesByCategoryId(String id, String token, String subProfileId, String deviceType, String categoryId, final LoadSubCategoriesCallback callback) {
        // id, token, subProfileId, deviceType and categoryId go through as strings without any checks.
        Call<CommonResponse2<CategoryItem>> call = contentService.getSubCategoriesByCategoryId(id, token, subProfileId, deviceType, categoryId);
        call.enqueue(new Callback<CommonResponse2<CategoryItem>>() {
            @Override
            public void onResponse(Call<CommonResponse2<CategoryItem>> call, Response<CommonResponse2<CategoryItem>> response) {
                // A 200 gives the parsed CommonResponse2 of CategoryItem to onLoadContent. Any
                // other status is treated like missing data.
                if (response.code() == 200)
                    callback.onLoadContent(response.body());
                else callback.onDataNotAvailable();
            }

            @Override
            public void onFailure(Call<CommonResponse2<CategoryItem>> call, Throwable t) {
                // Errors and cancellations are logged and then reported the same way as a non-200
                // answer, through onDataNotAvailable.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // Cancelling a pending load triggers onFailure, so the callback still receives
        // onDataNotAvailable. If nothing has been started yet, this does nothing.
        if(retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
