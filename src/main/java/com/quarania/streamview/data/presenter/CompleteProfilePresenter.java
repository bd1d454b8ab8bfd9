/*
 * Presenter for completing a profile and for logging out. Each call skips an inactive view, shows
 * loading and calls the remote data source. On a reply while the view is still active, it shows
 * the result before hiding loading. A failed completion passes the data source's message to the
 * view, while a failed logout carries no message.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.CompleteProfileContact;
import com.quarania.streamview.data.datasource.CompleteProfileDataSource;
import com.quarania.streamview.data.remote.CompleteProfileRemoteDataSource;
import com.quarania.streamview.utils.L;

public class CompleteProfilePresenter implements CompleteProfileContact.Presenter {
    private static String LOG_TAG = "CompleteProfilePresenter";

    private CompleteProfileContact.View mView;
    private CompleteProfileRemoteDataSource mRemoteDataSource;

    public CompleteProfilePresenter(CompleteProfileContact.View view, CompleteProfileRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void completeProfile(String id, String token, String name, String email,String mobile, String deviceToken) {
        if (!mView.isActive()){
            L.e(LOG_TAG + " !!completeProfile, page not active");
            return;
        }

        // Loading is turned on for every request that passes the active check; both outcomes below
        // turn it off again, but only when the view is still active.
        mView.showLoading(true);

        mRemoteDataSource.completeProfile(id, token, name, email, mobile, deviceToken, new CompleteProfileDataSource.CompleteProfileCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if (mView.isActive()){
                    // The response is delivered before the loading indicator is cleared, the
                    // reverse of the order used by CollectionPresenter.
                    mView.showCompleteProfileInfo(response);
                    mView.showLoading(false);
                }
            }

            @Override
            public void onFailed(String message) {
                if (mView.isActive()){
                    mView.failedToCompleteProfile(message);
                    mView.showLoading(false);
                }
            }
        });

    }

    @Override
    public void logout(String id, String token) {
        if (!mView.isActive()){
            L.e(LOG_TAG + " !!logout, page not active");
            return;
        }

        mView.showLoading(true);

        mRemoteDataSource.logout(id, token, new CompleteProfileDataSource.LogoutCallback() {
            @Override
            public void onSuccess(CommonResponse response) {
                // The CommonResponse from logout is ignored; the view only learns that logout
                // succeeded.
                if (mView.isActive()){
                    mView.logoutSuccess();
                    mView.showLoading(false);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()){
                    mView.failedToLogout();
                    mView.showLoading(false);
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Passes cancellation straight to the data source.
        mRemoteDataSource.cancelRequest();
    }
}
