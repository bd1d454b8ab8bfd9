package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.WishListCluster;

public interface WishListContact {
    interface Presenter extends BasePresenter {
        void loadWishList(String userId, String token, String languageId, String contentTypeId, String contentType);
        /**
         * Item delete takes group and undo instead of an item id or contentTypeId. Delete-all adds
         * deleteAllType as its last argument.
         */
        void deleteWishListItem(String userId, String token, String languageId, String group, String undo, String contentType);
        void deleteAllWishList(String userId, String token, String languageId, String contentTypeId, String contentType, String deleteAllType);
    }

    interface View extends BaseView<Presenter> {
        void showWishList(WishListCluster response);

        void showLoadingIndicator(boolean active);

        void failedToShowWishList();

        /**
         * Delete callbacks return the full WishListCluster, the same type that showWishList
         * receives.
         */
        void deleteItemSuccess(WishListCluster response);

        void failedToDeleteItem();

        void deleteAll(WishListCluster response);

        void failedToDeleteAll();
    }
}
