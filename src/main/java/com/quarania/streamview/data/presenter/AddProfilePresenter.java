/*
 * Presenter that forwards the page's add, edit and delete sub profile requests to the remote data
 * source and routes each reply back to the view. The constructor registers the presenter on the
 * view. Each request first checks that the view is active, and logs and returns if it is not. Each
 * reply is checked again, so a reply that arrives after the page stops being active is dropped.
 * All three requests share EditProfileCallback, and cancelRequest delegates to the data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.AddProfileContact;
import com.quarania.streamview.data.datasource.AddProfileDataSource;
import com.quarania.streamview.data.remote.AddProfileRemoteDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddProfilePresenter implements AddProfileContact.Presenter {
    private static String LOG_TAG = "AddProfilePresenter";

    private AddProfileContact.View mView;
    private AddProfileRemoteDataSource mRemoteDataSource;

    public AddProfilePresenter(AddProfileContact.View view, AddProfileRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        // Registers this presenter on the view during construction, so the view holds its
        // presenter as soon as the constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void deleteSubProfile(String id, String token, String subProfileId, String deviceType, String spId) {
        // Both the caller's subProfileId and spId go to the data source unchanged, and this
        // presenter shows no loading indicator for any of its requests.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!deleteSubProfile, page not active");
            return;
        }

        mRemoteDataSource.deleteSubProfile(id, token, subProfileId, deviceType, spId, new AddProfileDataSource.EditProfileCallback() {
            @Override
            public void onSuccess(BaseData response) {
                if (mView.isActive()) {
                    mView.onDeleteSuccess(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onDeleteFailed();
                }
            }
        });
    }

    @Override
    public void editSubProfile(MultipartBody.Part request, RequestBody id, RequestBody token, RequestBody subProfileId, RequestBody name, RequestBody deviceType, RequestBody spId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!editSubProfile, page not active");
            return;
        }

        // The multipart part and the text RequestBody fields are passed in already built; no
        // encoding happens here.
        mRemoteDataSource.editSubProfile(request, id, token, subProfileId, name, deviceType, spId, new AddProfileDataSource.EditProfileCallback() {
            @Override
            public void onSuccess(BaseData response) {
                if (mView.isActive()) {
                    mView.onEditSuccess(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onEditFailed();
                }
            }
        });
    }

    @Override
    public void addProfile(MultipartBody.Part request, RequestBody id, RequestBody token, RequestBody name, RequestBody deviceType, RequestBody spId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!addProfile, page not active");
            return;
        }

        // Unlike edit, add sends no subProfileId, and its reply still comes through
        // EditProfileCallback, mapped to the add-specific view methods.
        mRemoteDataSource.addProfile(request, id, token, name, deviceType, spId, new AddProfileDataSource.EditProfileCallback() {
            @Override
            public void onSuccess(BaseData response) {
                if (mView.isActive()) {
                    mView.onAddSuccess(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onAddFailed();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Delegates to the data source, which decides what is cancelled; no view method is called.
        mRemoteDataSource.cancelRequest();
    }
}
