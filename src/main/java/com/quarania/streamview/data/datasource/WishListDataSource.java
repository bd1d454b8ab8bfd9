/*
 * Contract for a sub profile's wish list: loading a page selected by skip, deleting one entry, and
 * a bulk delete.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.WishListCluster;

/**
 * Wish list contract. Both deletes take a status and hand back a WishListCluster, the same type the
 * load returns.
 */
public interface WishListDataSource extends BaseDataSource {
    void getWishList(String id, String token, String subProfileId, String deviceType,
                     String skip, LoadWishListCallback callback);

    /**
     * The single delete is keyed by wishListId, while deleteAllWishList takes a videoId instead,
     * so the two calls are keyed by different ids.
     */
    void deleteWishListItem(String id, String token, String subProfileId,
                            String deviceType, String wishListId, String status,
                            DeleteWishListItemCallback callback);

    void deleteAllWishList(String id, String token, String subProfileId,
                           String deviceType, String videoId, String status,
                           DeleteAllWishListCallback callback);

    /**
     * A failed load reports onDataNotAvailable with no reason, while the deletes use onFailed.
     */
    interface LoadWishListCallback {
        void onLoadContent(WishListCluster cluster);

        void onDataNotAvailable();
    }

    interface DeleteWishListItemCallback {
        void onSuccess(WishListCluster cluster);

        void onFailed();
    }

    interface DeleteAllWishListCallback {
        void onSuccess(WishListCluster cluster);

        void onFailed();
    }
}
