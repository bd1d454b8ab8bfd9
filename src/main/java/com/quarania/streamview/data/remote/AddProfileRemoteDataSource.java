/*
 * Sends create, edit and delete requests for sub-profiles through a Retrofit service and reports
 * each HTTP result as success or failure on an EditProfileCallback. The constructor builds a
 * Retrofit instance with an OkHttp client from OkHttpFactory and a Gson converter, then creates
 * the service proxy from it. Each request method enqueues its call asynchronously and then stores
 * it in retrofitCall. The field holds only the most recent call, so cancelRequest cannot reach a
 * call that was enqueued earlier.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.datasource.AddProfileDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddProfileRemoteDataSource implements AddProfileDataSource
{
    private static String LOG_TAG = AddProfileRemoteDataSource.class.getSimpleName();

    /**
     * Read by newInstance, which returns it whenever it is non-null.
     */
    private static AddProfileRemoteDataSource INSTANCE;


    private RetrofitService.AddProfileService addProfileService;
    /**
     * Raw Call for whichever request was enqueued last; every request method overwrites it.
     */
    private Call retrofitCall;

    /**
     * The context is used only to get the OkHttp client from OkHttpFactory; Gson turns response
     * JSON into BaseData.
     */
    private AddProfileRemoteDataSource(Context context)
    {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-api.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit generates the implementation of the annotated service interface, which defines
        // each endpoint path and parameter.
        addProfileService = retrofit.create(RetrofitService.AddProfileService.class);
    }

    /**
     * Returns INSTANCE when it is set; otherwise it constructs a fresh source, which builds its
     * own Retrofit instance.
     */
    public static AddProfileRemoteDataSource newInstance(Context context)
    {
        if (INSTANCE == null)
        {
            return new AddProfileRemoteDataSource(context);
        }

        return INSTANCE;
    }


    /**
     * Multipart upload: the image travels as a file part and every text field is a RequestBody
     * part, so callers must wrap strings before calling.
     */
    @Override
    public void editSubProfile(MultipartBody.Part profileImage, RequestBody requestBodyId,
                               RequestBody requestBodyToken, RequestBody requestBodySubProfileId,
                               RequestBody requestBodyName, RequestBody requestBodyDeviceType,
                               RequestBody requestBodySpId, final EditProfileCallback callback)
    {
        Call<BaseData> call = addProfileService.editSubProfile(profileImage, requestBodyId,
                requestBodyToken, requestBodySubProfileId,requestBodyName, requestBodyDeviceType,
                requestBodySpId);

        // enqueue runs the request off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread by default.
        call.enqueue(new Callback<BaseData>()
        {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response)
            {
                // Only status 200 counts as success. Any other code, including other 2xx codes
                // such as 201 or 204, is reported as failure without reading the error body.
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
            public void onFailure(Call<BaseData> call, Throwable t)
            {
                // Reached on network errors and also when cancelRequest cancels this call, so a
                // cancellation also ends in callback.onFailed.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onFailed();
            }
        });

        // Stored after enqueue; a request started later replaces this reference, so this call can
        // then no longer be cancelled through cancelRequest.
        retrofitCall = call;
    }

    /**
     * Same multipart flow as editSubProfile, minus the sub-profile id, and reported through the
     * same EditProfileCallback type.
     */
    @Override
    public void addProfile(MultipartBody.Part profileImage, RequestBody requestBodyId,
                           RequestBody requestBodyToken, RequestBody requestBodyName,
                           RequestBody requestBodyDeviceType, RequestBody requestBodySpId, final EditProfileCallback callback)
    {
        Call<BaseData> call = addProfileService.addProfile(profileImage, requestBodyId,
                requestBodyToken, requestBodyName, requestBodyDeviceType, requestBodySpId);

        call.enqueue(new Callback<BaseData>()
        {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response)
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
            public void onFailure(Call<BaseData> call, Throwable t)
            {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onFailed();
            }
        });

        retrofitCall = call;
    }

    /**
     * Unlike the other two methods, this one sends plain string fields rather than multipart
     * parts, but it uses the same 200-only success rule.
     */
    @Override
    public void deleteSubProfile(String id, String token, String subProfileId,
                                 String deviceType, String spId, final EditProfileCallback callback)
    {
        Call<BaseData> call = addProfileService.deleteSubProfile(id, token,
                subProfileId, deviceType, spId);

        call.enqueue(new Callback<BaseData>()
        {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response)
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
            public void onFailure(Call<BaseData> call, Throwable t)
            {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());

                callback.onFailed();
            }
        });

        retrofitCall = call;
    }

    /**
     * retrofitCall is null until the first request, so the guard makes calling cancelRequest early
     * a no-op.
     */
    @Override
    public void cancelRequest()
    {
        if (retrofitCall != null)
        {
            retrofitCall.cancel();
        }
    }
}
