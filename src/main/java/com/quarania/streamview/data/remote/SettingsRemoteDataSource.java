/*
 * Redeems a voucher code as account credit by calling the remote settings API and reporting
 * success or failure. The constructor creates a Retrofit client on the base URL with
 * OkHttpFactory's client and Gson. addCredit enqueues the call asynchronously and keeps it, so
 * that cancelRequest can stop it.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.datasource.SettingsDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SettingsRemoteDataSource implements SettingsDataSource {
    private static SettingsRemoteDataSource INSTANCE;
    private RetrofitService.SettingService settingService;
    private static String LOG_TAG = SettingsRemoteDataSource.class.getSimpleName();
    /**
     * Holds the most recent addCredit call. Each new call overwrites it.
     */
    private Call retrofitCall;

    public static SettingsRemoteDataSource newInstance(Context context) {
        return (INSTANCE == null) ? new SettingsRemoteDataSource(context) : INSTANCE;
    }

    private SettingsRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://content-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        settingService = retrofit.create(RetrofitService.SettingService.class);
    }

    @Override
    public void addCredit(int id, String token, String voucherCode, String password, final AddCreditCallback callback) {
        // id is sent exactly as given. The shown code does no range or sign check.
        Call<CommonResponse> call = settingService.addCredit(id, token, voucherCode, password);
        call.enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Only 200 counts as success, and then the parsed CommonResponse is handed on. A
                // rejected voucher returned with a non-200 status becomes onFailed without its
                // error body being read.
                if (response.code() == 200)
                    callback.onSuccess(response.body());
                else callback.onFailed();
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                // t.getMessage may be null, which the log then prints as null. A cancelled request
                // also lands here.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // Stored after enqueue. A cancelRequest that runs before this assignment would cancel the
        // previous call instead.
        retrofitCall = call;
    }

    //region cancel
    @Override
    public void cancelRequest() {
        // Has no effect before any addCredit call, or after the stored call has completed.
        if(retrofitCall != null)
            retrofitCall.cancel();
    }
    //endregion
}
