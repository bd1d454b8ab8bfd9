/*
 * Sends a profile update, built from a multipart file part and RequestBody fields, through the
 * remote data source. It reports success with the returned LoginResponse, or reports failure, to
 * the view. No loading indicator is shown, and view calls happen only while the view is active.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.ProfileContact;
import com.quarania.streamview.data.datasource.ProfileDataSource;
import com.quarania.streamview.data.remote.ProfileRemoteDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter implements ProfileContact.Presenter {

    private static String LOG_TAG = "ProfilePresenter";

    private ProfileContact.View mView;
    private ProfileRemoteDataSource mRemoteDataSource;

    /**
     * Fields are set before setPresenter, so the view finds a ready presenter if it calls back
     * during registration.
     */
    public ProfilePresenter(ProfileContact.View view,
                            ProfileRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Arguments arrive already wrapped as okhttp3 request parts, so encoding happens in the
     * caller. They are handed on in the same order without inspection.
     */
    @Override
    public void updateProfile(MultipartBody.Part file
            , RequestBody id, RequestBody token, RequestBody deviceToken
            , RequestBody deviceType, RequestBody name, RequestBody email, RequestBody mobile) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!updateProfile, page not active");
            return;
        }
        mRemoteDataSource.updateProfile(file, id, token, deviceToken, deviceType, name, email, mobile, new ProfileDataSource.UpdateProfileCallback() {
            @Override
            public void onSuccess(LoginResponse response) {
                if(mView.isActive()) {
                    mView.updateProfileSuccess(response);
                }
            }

            @Override
            public void onFailed() {
                if(mView.isActive()) {
                    mView.failedToUpdateProfile();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
