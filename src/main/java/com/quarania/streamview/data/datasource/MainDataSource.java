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
     * Unlike most calls here, this request is scoped by packageId.
     */
    void getMenuCategories(String userId, String token, String languageId, String packageId, LoadMenuCategoriesCallback callback);

    /**
     * Unlike CompleteProfileDataSource.LogoutCallback, success here delivers BaseData.
     */
    interface LogoutCallback {
        void onSuccess(BaseData baseData);
        void onFailed();
    }

    void logout(String userId, String token, LogoutCallback callback);
}
