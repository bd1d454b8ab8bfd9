/*
 * Loads the wish list and deletes one or all of its entries through a Retrofit wish list service.
 * Each method enqueues a call built from the caller's identifiers, and a status 200 reply delivers
 * its parsed WishListCluster body. Any other status, a network or parse error, or cancellation
 * ends in the failure callback. The latest call is kept in retrofitCall so cancelRequest can stop
 * it. The constructor builds the Retrofit instance with a fixed base URL, an OkHttp client from
 * OkHttpFactory for the context, and Gson conversion.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.bean.WishListCluster;
import com.quarania.streamview.data.datasource.WishListDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WishListRemoteDataSource implements WishListDataSource {
    private static WishListRemoteDataSource INSTANCE = null;
    private static String LOG_TAG = "WishListRemoteDataSource";

    private RetrofitService.WishListService wishListService;
    /**
     * Only the request started last is kept, because each method overwrites this field after
     * enqueue.
     */
    private Call retrofitCall;

    private WishListRemoteDataSource(Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://media-backend.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        wishListService = retrofit.create(RetrofitService.WishListService.class);
    }

    /**
     * Returns INSTANCE when it is set, and otherwise a newly built source.
     */
    public static WishListRemoteDataSource newInstance(Context context) {
        if (INSTANCE == null) {
            return new WishListRemoteDataSource(context);
        }
        return INSTANCE;
    }

    @Override
    public void getWishList(String id,
                            String token,
                            String subProfileId,
                            String deviceType,
                            String skip,
                            final LoadWishListCallback callback) {
        // skip is a string passed through as given; no paging value is computed here.
        Call<WishListCluster> wishListCall = wishListService
                .getWishList(id, token, subProfileId, deviceType, skip);
        wishListCall.enqueue(new Callback<WishListCluster>() {
            @Override
            public void onResponse(Call<WishListCluster> call, Response<WishListCluster> response) {
                // Exactly 200 is required, so a 204 or a 404 both lead to onDataNotAvailable.
                if (response.code() == 200) {
                    callback.onLoadContent(response.body());

                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<WishListCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onDataNotAvailable();
            }
        });
        retrofitCall = wishListCall;
    }

    @Override
    public void deleteWishListItem(String id,
                                   String token,
                                   String subProfileId,
                                   String deviceType,
                                   String wishListId,
                                   String status,
                                   final DeleteWishListItemCallback callback) {
        // wishListId and status are forwarded unchanged, and neither is checked here.
        Call<WishListCluster> deleteWishListItemCall = wishListService
                .deleteWishListItem(id, token, subProfileId, deviceType, wishListId, status);
        deleteWishListItemCall.enqueue(new Callback<WishListCluster>() {
            @Override
            public void onResponse(Call<WishListCluster> call, Response<WishListCluster> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WishListCluster> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = deleteWishListItemCall;
    }

    @Override
    public void deleteAllWishList(String id,
                                  String token,
                                  String subProfileId,
                                  String deviceType,
                                  String videoId,
                                  String status,
                                  final DeleteAllWishListCallback callback) {
        // Unlike the single delete, this one sends a videoId instead of a wish list id. Both
        // deletions parse the reply as a WishListCluster, the same type getWishList returns.
        Call<WishListCluster> deleteAllWishListCall = wishListService
                .deleteAllWishList(id, token, subProfileId, deviceType, videoId, status);
        deleteAllWishListCall.enqueue(new Callback<WishListCluster>() {
            @Override
            public void onResponse(Call<WishListCluster> call, Response<WishListCluster> response) {
                if (response.code() == 200) {
                    callback.onSuccess(response.body());

                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<WishListCluster> call, Throwable t) {
                // A cancelled call also ends here and reports onFailed.
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
        retrofitCall = deleteAllWishListCall;
    }

    @Override
    public void cancelRequest() {
        // Does nothing before the first request. Cancelling a running call makes it report through
        // its own failure callback.
        if (retrofitCall != null) {
            retrofitCall.cancel();
        }
    }
}
