package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CollectionItem;
import com.quarania.streamview.data.bean.CommonResponse;

public interface CollectionContact {
    interface View extends BaseView<Presenter> {
        void showCollectionContent(CommonResponse<CollectionItem> collectionItems);

        void showCollectionNext();

        void showLoadingIndicator(boolean active);
    }

    interface Presenter extends BasePresenter{
        /**
         * userId and subCategoryId are both ints, so swapping them still compiles. Keep the
         * declared order.
         */
        void loadCollectionContent(int userId, String token, int position, String language,
                                   int subCategoryId, int pageSize);

        /**
         * Unlike loadCollectionContent, this call takes no token or language.
         */
        void loadVODContent(int deleteId, String title, int pId,
                            String videoId, int subCategoryId, int pageSize, boolean isMovie);
    }
}
