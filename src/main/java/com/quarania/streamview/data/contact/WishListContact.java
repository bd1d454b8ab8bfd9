/*
 * Contract for the wish list: the Presenter loads the list, deletes an item or clears it, and the
 * View gets a WishListCluster on each success or a parameterless failure for each operation.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.WishListCluster;

public interface WishListContact {
    interface Presenter extends BasePresenter {
        /**
         * Paging goes through skip, passed as text like the other identifiers.
         */
        void loadWishList(String userId, String token, String subProfileId, String deviceType, String skip);
        /**
         * Item delete takes wishListId where delete-all takes videoId. Both take status as their
         * last argument.
         */
        void deleteWishListItem(String userId, String token, String subProfileId, String deviceType, String wishListId, String status);
        void deleteAllWishList(String userId, String token, String subProfileId, String deviceType, String videoId, String status);
    }

    interface View extends BaseView<Presenter> {
        void showWishList(WishListCluster response);

        void showLoadingIndicator(boolean active);

        void failedToShowWishList();

        /**
         * Delete results come back as a WishListCluster, the same type that a load produces.
         */
        void deleteItemSuccess(WishListCluster response);

        void failedToDeleteItem();

        void deleteAll(WishListCluster response);

        void failedToDeleteAll();
    }
}
