/*
 * Data-source contract for the main screen: it fetches menu categories as a CommonResponse of
 * CategoryItem and performs logout, each through its own success and failure callback.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse;

public interface MainDataSource extends BaseDataSource {
    interface LoadMenuCategoriesCallback {
        void onSuccess(CommonResponse<CategoryItem> response);
        void onFailed();
    }

    /**
     * The categories are requested for the given subProfileId and deviceType.
     */
    void getMenuCategories(String userId, String token, String subProfileId, String deviceType, LoadMenuCategoriesCallback callback);

    /**
     * This LogoutCallback returns a BaseData, while CompleteProfileDataSource's logout callback
     * returns a CommonResponse, so the two are not interchangeable.
     */
    interface LogoutCallback {
        void onSuccess(BaseData baseData);
        void onFailed();
    }

    void logout(String userId, String token, LogoutCallback callback);
}
