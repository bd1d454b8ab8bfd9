/*
 * Uploads profile changes, including an image part, as a multipart request and returns the parsed
 * LoginResponse to an UpdateProfileCallback. The constructor builds a Retrofit client with Gson
 * and an OkHttp client from OkHttpFactory. updateProfile starts an asynchronous ProfileService
 * call and keeps it in retrofitCall so cancelRequest can stop it. Exactly status 200 leads to
 * onSuccess; any other status, or a transport error, leads to onFailed.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.datasource.ProfileDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProfileRemoteDataSource implements ProfileDataSource {

    private static String LOG_TAG = "ProfileRemoteDataSource";

    private static ProfileRemoteDataSource INSTANCE;

    private Call retrofitCall;

    private RetrofitService.ProfileService profileService;

    // Prevent direct instantiation
    private ProfileRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        profileService = retrofit.create(RetrofitService.ProfileService.class);
    }

    public static ProfileRemoteDataSource newInstance(Context context) {
        return INSTANCE == null ? new ProfileRemoteDataSource(context) : INSTANCE;
    }

    /**
     * Each text field arrives as a RequestBody and the image as a MultipartBody.Part, so the
     * caller builds them. They are passed on unchanged and in the same order.
     */
    @Override
    public void updateProfile(MultipartBody.Part image, RequestBody id, RequestBody token, RequestBody deviceToken, RequestBody deviceType,
                              RequestBody name, RequestBody email, RequestBody mobile, final UpdateProfileCallback callback) {

        Call<LoginResponse> call = profileService.updateProfile(image, id, token, deviceToken, deviceType, name, email, mobile);

        retrofitCall = call;

        retrofitCall.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // A 200 passes the LoginResponse body to onSuccess. Other codes, such as 400 or
                // 413, call onFailed.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void cancelRequest() {
        if(retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
