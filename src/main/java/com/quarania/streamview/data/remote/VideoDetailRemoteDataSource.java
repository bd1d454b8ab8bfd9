/*
 * Wraps the video detail endpoints of a Retrofit service in callback methods. Each method builds a
 * call from the caller's identifiers and enqueues it. The outcome becomes onSuccess with the
 * parsed body when the HTTP status is exactly 200, and onFailed for any other status or when the
 * call fails. The latest call is kept in retrofitCall so cancelRequest can stop it, and five of
 * the methods also clear and set endCall around their request. The constructor builds its own
 * Retrofit instance with a fixed base URL, an OkHttp client from OkHttpFactory for the given
 * context, and Gson conversion of bodies.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.AddWishListResponse;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.VideoDetail;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.datasource.VideoDetailDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VideoDetailRemoteDataSource implements VideoDetailDataSource {
    private static VideoDetailRemoteDataSource INSTANCE = null;
    private static String LOG_TAG = "VideoDetailRemoteDataSource";

    private RetrofitService.VideoDetailService videoDetailService;
    /**
     * Holds only the request started last by any method. Starting a new request replaces it, so
     * cancelRequest cannot reach an earlier request that is still running.
     */
    private Call retrofitCall;
    /**
     * Set to false when loadVideoDetail, loadGenreVideos, addToWishList, likeVideo or dislikeVideo
     * starts a request, and to true when that request's response or failure arrives. The two
     * history methods leave it untouched. Because the field is shared, overlapping requests
     * overwrite each other's value.
     */
    private boolean endCall = false;

    private VideoDetailRemoteDataSource(Context context) {
        // The client comes from OkHttpFactory for this context, so its timeouts and interceptors
        // apply to every request made here. Gson maps each JSON body onto the bean type declared
        // by the service method.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Retrofit generates the implementation of the service interface, and every request method
        // below goes through this one object.
        videoDetailService = retrofit.create(RetrofitService.VideoDetailService.class);
    }

    /**
     * Returns INSTANCE when it is set, and otherwise a newly built source for the given context.
     */
    public static VideoDetailRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new VideoDetailRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void loadVideoDetail(String headerActionName,
                                String id,
                                String token,
                                String subProfileId,
                                String deviceType,
                                String videoId,
                                final LoadVideoDetailCallback callback) {
        endCall = false;

        // Arguments reach the service in the order they arrive. The annotations on getVideoDetail
        // decide whether each one becomes a header, path or query part.
        Call<VideoDetail> videoDetailCall = videoDetailService
                .getVideoDetail(headerActionName, id, token, subProfileId, deviceType, videoId);
        // enqueue returns at once and runs the request in the background; later, one of the two
        // callback methods below runs.
        videoDetailCall.enqueue(new Callback<VideoDetail>() {
            @Override
            public void onResponse(Call<VideoDetail> call, Response<VideoDetail> response) {
                endCall = true;
                // Only status 200 counts as success. Another 2xx status such as 201 or 204 goes to
                // onFailed, as do 4xx and 5xx replies that reach onResponse.
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<VideoDetail> call, Throwable t) {
                // Reached on connection or parse errors, and also when cancelRequest cancels this
                // call, so a cancelled request still ends in onFailed.
                L.e(LOG_TAG + " " + t.getMessage());
                endCall = true;
                callback.onFailed();
            }
        });
        // Stored after enqueue, so a later cancelRequest reaches this call unless another request
        // is started first.
        retrofitCall = videoDetailCall;
    }

    /**
     * skip is forwarded as given; no range is checked here, so zero or negative values go to
     * the server unchanged.
     */
    @Override
    public void loadGenreVideos(String headerActionName,
                                String id,
                                String token,
                                String subProfileId,
                                String deviceType,
                                String videoId,
                                String subCategoryId,
                                String genreId,
                                int skip,
                                final LoadGenreVideosCallback callback) {
        endCall = false;

        // skip is an int here, while the other arguments are strings passed straight through.
        Call<CommonResponse<VideoItem>> genreVideosCall = videoDetailService
                .getGenreVideos(headerActionName, id, token, subProfileId, deviceType,
                        videoId, subCategoryId, genreId, skip);
        genreVideosCall.enqueue(new Callback<CommonResponse<VideoItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<VideoItem>> call, Response<CommonResponse<VideoItem>> response) {
                endCall = true;
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<VideoItem>> call, Throwable t) {
                L.e(LOG_TAG + " " + t.getMessage());
                endCall = true;
                callback.onFailed();
            }
        });
        // Replaces the stored call: if a loadVideoDetail request is still running, cancelRequest
        // now cancels this genre request instead.
        retrofitCall = genreVideosCall;
    }

    @Override
    public void addToWishList(String headerActionName,
                              String id,
                              String token,
                              String subProfileId,
                              String deviceType,
                              String videoId,
                              final AddWishListCallback callback) {
        endCall = false;

        // The reply is parsed as AddWishListResponse, not as the plain BaseData used by like and
        // dislike.
        Call<AddWishListResponse> addWishListCall = videoDetailService
                .addWishList(headerActionName, id, token, subProfileId, deviceType, videoId);
        addWishListCall.enqueue(new Callback<AddWishListResponse>() {
            @Override
            public void onResponse(Call<AddWishListResponse> call, Response<AddWishListResponse> response) {
                endCall = true;
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<AddWishListResponse> call, Throwable t) {
                L.e(LOG_TAG + " " + t.getMessage());
                endCall = true;
                callback.onFailed();
            }
        });
        retrofitCall = addWishListCall;
    }

    @Override
    public void likeVideo(String headerActionName,
                          String id,
                          String token,
                          String subProfileId,
                          String deviceType,
                          String videoId,
                          final LikeVideoCallback callback) {
        endCall = false;

        // likeVideo and dislikeVideo share LikeVideoCallback and the BaseData reply type; they
        // differ only in the service method they call.
        Call<BaseData> likeCall = videoDetailService
                .likeVideo(headerActionName, id, token, subProfileId, deviceType, videoId);
        likeCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                endCall = true;
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " " + t.getMessage());
                endCall = true;
                callback.onFailed();
            }
        });
        retrofitCall = likeCall;
    }

    @Override
    public void dislikeVideo(String headerActionName,
                             String id,
                             String token,
                             String subProfileId,
                             String deviceType,
                             String videoId,
                             final LikeVideoCallback callback) {
        endCall = false;

        Call<BaseData> dislikeCall = videoDetailService
                .dislikeVideo(headerActionName, id, token, subProfileId, deviceType, videoId);
        dislikeCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                endCall = true;
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " " + t.getMessage());
                endCall = true;
                callback.onFailed();
            }
        });
        retrofitCall = dislikeCall;
    }

    @Override
    public void saveVideoHistory(String id,
                                 String token,
                                 String subProfileId,
                                 String videoId,
                                 String url,
                                 final SaveVideoHistoryCallback callback) {
        // Unlike the methods above, this request does not touch endCall. It takes no header action
        // name or device type, and it sends an extra url value.
        Call<Void> saveVideoHistoryCall = videoDetailService
                .saveVideoHistory(id, token, subProfileId, videoId, url);
        saveVideoHistoryCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The body is declared Void, so nothing is parsed and only the status decides
                // between onSuccess and onFailed.
                if (response.code() == 200) {
                    callback.onSuccess();

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        // Still stored in retrofitCall, so cancelRequest targets a history save whenever it was
        // the last request started.
        retrofitCall = saveVideoHistoryCall;
    }

    /**
     * The token is one of the request arguments. Whether it is sent as a header, query or
     * field is decided by the annotations on addHistory in RetrofitService.
     */
    @Override
    public void addHistory(String id,
                           String token,
                           String subProfileId,
                           String videoId,
                           final AddHistoryCallback callback) {
        Call<Void> addHistoryCall = videoDetailService.addHistory(id, token, subProfileId, videoId);
        addHistoryCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.code() == 200) {
                    callback.onSuccess();

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = addHistoryCall;
    }

    @Override
    public void cancelRequest() {
        // retrofitCall is null until the first request starts, so a call before then does nothing.
        // Cancelling a call that is still running makes it report through its own failure
        // callback.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
