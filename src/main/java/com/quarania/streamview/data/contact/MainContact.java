/*
 * Contract for the main screen: it loads the menu categories and logs out. The View receives the
 * categories as a CommonResponse of CategoryItem and the logout result as BaseData.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse;

public interface MainContact {
    interface View extends BaseView<Presenter> {
        void showLoading(boolean active);
        void failedToGetCategories();

        void showMenuCategories(CommonResponse<CategoryItem> categoryItems);

        /**
         * The failure callback comes before the success callback here, unlike most other pairs, so
         * match them by name rather than by position.
         */
        void logoutFailed();
        void logoutSuccess(BaseData result);
    }

    interface Presenter extends BasePresenter {
        void getMenuCategories(String userId, String token, String subProfileId, String deviceType);

        /**
         * id comes first here, as userId does in getMenuCategories.
         */
        void logout(String id, String token);
    }
}
