/*
 * Loads the sub-categories of one category for its screen. loadSubCategoriesByCategoryId checks
 * that the view is active, shows the loading indicator and sends the user, token, sub-profile,
 * device type and category id to the remote data source. The callback checks the view again, hides
 * the indicator and then passes either the CommonResponse2 of category items or a failure to the
 * view. The constructor registers this presenter with the view, and cancelRequest forwards to the
 * same data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.contact.SubCategoryContact;
import com.quarania.streamview.data.datasource.SubCategoryDataSource;
import com.quarania.streamview.data.remote.SubCategoryRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Listens to user actions from the UI
 */
public class SubCategoryPresenter implements SubCategoryContact.Presenter {

    private static String LOG_TAG = "SubCategoryPresenter";

    private SubCategoryContact.View mView;

    private SubCategoryRemoteDataSource mRemoteDataSource;

    public SubCategoryPresenter(SubCategoryContact.View view,
                                SubCategoryRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSubCategoriesByCategoryId(String id, String token, String subProfileId,
                                              String deviceType, String categoryId) {
        // A call from an inactive page is logged and dropped, and no indicator is shown.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadSubCategoriesByCategoryId, page not active");
            return;
        }
        mView.showLoadingIndicator(true);
        mRemoteDataSource.getSubCategoriesByCategoryId(id, token, subProfileId, deviceType, categoryId,
                new SubCategoryDataSource.LoadSubCategoriesCallback() {
                    @Override
                    public void onLoadContent(CommonResponse2<CategoryItem> response) {
                        // A reply that arrives after the page has gone inactive returns here and
                        // leaves the indicator as it was.
                        if(!mView.isActive()) {
                            return;
                        }

                        // The indicator is hidden before the sub-categories or the failure are
                        // shown, and it is hidden the same way in both paths.
                        mView.showLoadingIndicator(false);

                        mView.showSubCategories(response);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if(!mView.isActive()) {
                            return;
                        }

                        mView.showLoadingIndicator(false);

                        mView.failedToShowSubCategories();
                    }
                });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
