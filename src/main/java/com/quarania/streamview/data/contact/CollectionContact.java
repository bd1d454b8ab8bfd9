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
         * userId and skip are both ints, so swapping them still compiles. Keep the
         * declared order.
         */
        void loadCollectionContent(int userId, String token, int subProfileId, String deviceType,
                                   int skip, int take);

        /**
         * Same arguments as loadCollectionContent, plus vodOnly.
         */
        void loadVODContent(int id, String token, int subProfileId,
                            String deviceType, int skip, int take, boolean vodOnly);
    }
}
