/*
 * Contract for loading the sub categories under one category id. Results arrive as a
 * CommonResponse2 of CategoryItem, and onDataNotAvailable is the only failure path and carries no
 * reason.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse2;

public interface SubCategoryDataSource extends BaseDataSource {
    void getSubCategoriesByCategoryId(String id, String token, String subProfileId,
                                      String deviceType, String categoryId, LoadSubCategoriesCallback callback);

    interface LoadSubCategoriesCallback {
        void onLoadContent(CommonResponse2<CategoryItem> response);

        void onDataNotAvailable();
    }
}
