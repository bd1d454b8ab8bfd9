/*
 * Contract for listing the subcategories of one category: the Presenter takes categoryId as its
 * last argument, and the View receives a CommonResponse2 of CategoryItem, a failure notice, or
 * loading-indicator toggles.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse2;

public interface SubCategoryContact {
    interface Presenter extends BasePresenter {
        void loadSubCategoriesByCategoryId(String userId, String token, String subProfileId, String deviceType, String categoryId);
    }

    interface View extends BaseView<Presenter> {
        void failedToShowSubCategories();
        void showLoadingIndicator(boolean active);
        void showSubCategories(CommonResponse2<CategoryItem> response);
    }
}
