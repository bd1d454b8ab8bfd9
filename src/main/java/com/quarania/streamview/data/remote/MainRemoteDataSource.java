/*
 * Requests the menu categories and performs logout against a Retrofit MainService, reporting each
 * result through the callback's onSuccess or onFailed. The constructor builds the service with a
 * Gson converter over the OkHttp client from OkHttpFactory. Each method enqueues its call
 * asynchronously and writes it to the shared retrofitCall field. After getMenuCategories and then
 * logout, cancelRequest can cancel only the logout request. Responses reach the callbacks on the
 * Android main thread.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.datasource.MainDataSource;
import com.quarania.streamview.utils.L;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainRemoteDataSource implements MainDataSource {

    private static String LOG_TAG = MainRemoteDataSource.class.getSimpleName();
    private static MainRemoteDataSource INSTANCE;

    /**
     * Shared by getMenuCategories and logout; each one overwrites it with its own Call.
     */
    private Call retrofitCall;
    private RetrofitService.MainService mainService;

    private MainRemoteDataSource(Context context) {
        // GsonConverterFactory decodes both CommonResponse<CategoryItem> and BaseData responses
        // from JSON for this service.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://content.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mainService = retrofit.create(RetrofitService.MainService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a new data source from the given
     * Context.
     */
    public static MainRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new MainRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getMenuCategories(String id, String token, String subProfileId, String deviceType, final LoadMenuCategoriesCallback callback) {
        // Needs id, token, sub-profile and device type; the call runs later on Retrofit's
        // executor, so this method returns before any callback fires.
        Call<CommonResponse<CategoryItem>> call = mainService.getMenuCategories(id, token, subProfileId, deviceType);
        call.enqueue(new Callback<CommonResponse<CategoryItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<CategoryItem>> call, Response<CommonResponse<CategoryItem>> response) {
                // Only status 200 reaches onSuccess; any other code, with its error body ignored,
                // becomes onFailed.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<CategoryItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void logout(String id, String token, final LogoutCallback callback) {
        // Takes only id and token. The BaseData body is passed to onSuccess on a 200 without any
        // check of its contents.
        Call<BaseData> call = mainService.logout(id, token);
        call.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                // Covers transport and JSON conversion errors and cancelled calls, all mapped to
                // onFailed.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });

        retrofitCall = call;
    }

    @Override
    public void cancelRequest() {
        // Cancels only the call recorded last, whether it came from getMenuCategories or from
        // logout.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
