/*
 * Fetches lists of videos from a Retrofit content service by sub category, by VOD id, or for one
 * VOD collection. Each method enqueues a call with the caller's identifiers and paging value. On a
 * status 200 reply it passes the parsed CommonResponse of VideoItem to onLoadContent. Any other
 * status, a network or parse error, or cancellation leads to onDataNotAvailable. All three methods
 * share the LoadVideosCallback type and the retrofitCall field, which cancelRequest uses to stop
 * the latest request.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.datasource.VideosDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideosRemoteDataSource implements VideosDataSource {
    private static VideosRemoteDataSource INSTANCE = null;
    private static String LOG_TAG = "VideosRemoteDataSource";

    private RetrofitService.ContentService contentService;
    /**
     * Holds only the latest request, because each method replaces it right after enqueue.
     */
    private Call retrofitCall;

    private VideosRemoteDataSource(Context context) {
        // Each source builds its own Retrofit with the OkHttp client from OkHttpFactory for this
        // context, and Gson parses the bodies into CommonResponse of VideoItem.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        contentService = retrofit.create(RetrofitService.ContentService.class);
    }

    /**
     * Returns INSTANCE when it is set, and otherwise a newly built source.
     */
    public static VideosRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new VideosRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getVideosBySubCategoryId(String id,
                                         String token,
                                         String subCategoryId,
                                         String skip,
                                         final LoadVideosCallback callback) {
        // This request sends no sub profile id or device type, unlike the two VOD requests below.
        Call<CommonResponse<VideoItem>> videosCall = contentService
                .getVideosBySubCategoryId(id, token, subCategoryId, skip);
        videosCall.enqueue(new Callback<CommonResponse<VideoItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoItem>> call, Response<CommonResponse<VideoItem>> response) {
                // Only exactly 200 counts, so a 204 reply reaches onDataNotAvailable even though
                // it is a success status.
                if (response.code() == 200) {
                    callback.onLoadContent(response.body());

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoItem>> call, Throwable t) {
                // Also reached when cancelRequest cancels this call.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = videosCall;
    }

    @Override
    public void getVideosByVODId(String id,
                                 String token,
                                 String subProfileId,
                                 String vodId,
                                 String skip,
                                 String deviceType,
                                 final LoadVideosCallback callback) {
        // The argument order here is vodId, skip, deviceType, and skip stays a string; the service
        // annotations decide how each value is encoded.
        Call<CommonResponse<VideoItem>> videosCall = contentService
                .getVideosByVODId(id, token, subProfileId,
                        vodId, skip, deviceType);
        videosCall.enqueue(new Callback<CommonResponse<VideoItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoItem>> call, Response<CommonResponse<VideoItem>> response) {
                if (response.code() == 200) {
                    callback.onLoadContent(response.body());

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = videosCall;
    }

    @Override
    public void getVideosOfVODItem(String id,
                                   String token,
                                   String subProfileId,
                                   String collectionId,
                                   String deviceType,
                                   String vodOnly,
                                   final LoadVideosCallback callback) {
        // vodOnly is passed as a string and is not interpreted here.
        Call<CommonResponse<VideoItem>> videosCall = contentService
                .getVideosOfVODItem(id, token, subProfileId,
                        collectionId, deviceType, vodOnly);
        videosCall.enqueue(new Callback<CommonResponse<VideoItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoItem>> call, Response<CommonResponse<VideoItem>> response) {
                if (response.code() == 200) {
                    callback.onLoadContent(response.body());

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        // Overwrites any stored earlier call, so a list request still running from another method
        // can no longer be cancelled through cancelRequest.
        retrofitCall = videosCall;
    }

    @Override
    public void cancelRequest() {
        // Before any request retrofitCall is null, and nothing happens.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
