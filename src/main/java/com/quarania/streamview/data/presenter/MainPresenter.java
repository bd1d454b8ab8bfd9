/*
 * Serves the main screen by fetching menu categories and performing logout through the main remote
 * data source. Each request is refused and logged when the view is inactive. Each asynchronous
 * result is passed back only if the view is still active when it arrives. Logout shows and clears
 * a loading state around the call, while the category fetch reports only its result.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CategoryItem;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.contact.MainContact;
import com.quarania.streamview.data.datasource.MainDataSource;
import com.quarania.streamview.data.remote.MainRemoteDataSource;
import com.quarania.streamview.utils.L;

public class MainPresenter implements MainContact.Presenter {
    private static String LOG_TAG = "MainPresenter";

    private MainContact.View mView;

    private MainRemoteDataSource mRemoteDataSource;

    public MainPresenter(MainContact.View view, MainRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        // Registration with the view comes last, after both fields are set.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getMenuCategories(String userId, String token, String subProfileId, String platform) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getMenuCategories, page not active");
            return;
        }

        // No loading state is shown for the category fetch, so its callbacks pass on only the
        // category response or the failure.
        mRemoteDataSource.getMenuCategories(userId, token, subProfileId, platform
                , new MainDataSource.LoadMenuCategoriesCallback() {
                    @Override
                    public void onSuccess(CommonResponse<CategoryItem> response) {
                        if (mView.isActive()) {
                            mView.showMenuCategories(response);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.failedToGetCategories();
                        }
                    }
                });
    }

    @Override
    public void logout(String userId, String token) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!logout, page not active");
            return;
        }

        // Loading goes on before the logout request and is cleared in both callbacks, provided the
        // view is still active when the reply comes.
        mView.showLoading(true);
        mRemoteDataSource.logout(userId, token, new MainDataSource.LogoutCallback() {
            @Override
            public void onSuccess(BaseData data) {
                // If the view went inactive while logout was pending, the result, including the
                // BaseData, is dropped.
                if (mView.isActive()) {
                    mView.showLoading(false);
                    mView.logoutSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showLoading(false);
                    mView.logoutFailed();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Cancelling is delegated to the data source; nothing is cleared on the view here.
        mRemoteDataSource.cancelRequest();
    }
}
