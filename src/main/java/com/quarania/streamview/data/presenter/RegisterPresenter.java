/*
 * Mediates the registration screen: each action checks that the view is still active, turns on the
 * loading view, and passes its arguments unchanged to the remote data source along with an
 * anonymous callback. When the data source answers, the callback checks the view again before it
 * reports success or failure and hides the loading view. The constructor hands this presenter to
 * the view through setPresenter, so the two refer to each other. The view and the data source are
 * the only state, and cancelRequest acts on that same data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.ServiceProviderCluster;
import com.quarania.streamview.data.contact.RegisterContact;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.data.remote.RegisterRemoteDataSource;
import com.quarania.streamview.utils.L;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Listens to user actions from the UI
 */
public class RegisterPresenter implements RegisterContact.Presenter {
    /**
     * Prefix for the log lines written when an action is dropped because the page is not active.
     */
    private static String LOG_TAG = "RegisterPresenter";

    private RegisterContact.View mView;

    private RegisterRemoteDataSource mRemoteDataSource;

    /**
     * After construction the view holds a reference to this presenter through setPresenter, and
     * every request goes through the data source passed in here.
     */
    public RegisterPresenter(RegisterContact.View view,
                             RegisterRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    /**
     * Does nothing, because each request is started by its own call from the view.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadServiceProviders(String type) {
        // A call from an inactive page is logged and dropped, so no loading view is shown and no
        // request is sent.
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!loadServiceProviders, page not active");
            return;
        }
        // The loading view is shown before the request, and each callback path below hides it
        // again while the view is still active.
        mView.showLoadingView(true);
        mRemoteDataSource.getServiceProviders(type, new RegisterDataSource.LoadServiceProviderCallback() {
            @Override
            public void onLoadServiceProviders(ServiceProviderCluster cluster) {
                // The view may have gone inactive while the request was in flight. Returning here
                // leaves the view untouched, including the loading view as it was last set.
                if(!mView.isActive()) {
                    return;
                }
                // The cluster is shown before the loading view is hidden. registerDevice and
                // registerDRMDevice use the opposite order.
                mView.showServiceProviders(cluster);
                mView.showLoadingView(false);
            }

            @Override
            public void onDataNotAvailable() {
                if(!mView.isActive()) {
                    return;
                }
                // The failure path reports through failedToGetServiceProviders, which has no
                // argument, so the view receives no detail about the cause.
                mView.failedToGetServiceProviders();
                mView.showLoadingView(false);
            }
        });
    }

    @Override
    public void registerDevice(String id, String token, String subProfileId, String deviceType, String deviceToken) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDevice, page not active");
            return;
        }
        mView.showLoadingView(true);
        // All five strings go to the data source as given, and nothing here checks them for null
        // or empty values.
        mRemoteDataSource.registerDevice(id, token, subProfileId, deviceType, deviceToken,
                new RegisterDataSource.RegisterDeviceCallback() {
                    @Override
                    public void onSuccess() {
                        if(!mView.isActive()) {
                            return;
                        }
                        // Here the loading view is hidden before the outcome is reported to the
                        // view.
                        mView.showLoadingView(false);
                        mView.onSuccessRegisterDevice();
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.showLoadingView(false);
                        mView.onFailedRegisterDevice();
                    }
                });
    }

    @Override
    public void registerDRMDevice(String id, String token, String deviceType,
                                  String deviceId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDRMDevice, page not active");
            return;
        }
        mView.showLoadingView(true);
        // Unlike registerDevice, this request carries no sub-profile id, only the user id, token,
        // device type and device id.
        mRemoteDataSource.registerDRMDevice(id, token, deviceType, deviceId,
                new RegisterDataSource.RegisterDRMDeviceCallback() {
                    @Override
                    public void onSuccess(BaseData data) {

                        if(!mView.isActive()) {
                            return;
                        }
                        mView.showLoadingView(false);
                        // The BaseData reply is passed to the view without being inspected here.
                        mView.registerDRMSuccess(data);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.showLoadingView(false);
                        mView.registerDRMFailed();
                    }
                });
    }

    @Override
    public void registerWithEmail(MultipartBody.Part avatar, RequestBody deviceToken, RequestBody deviceType,
                                  RequestBody loginBy, RequestBody name, RequestBody username,
                                  RequestBody email, RequestBody mobile, RequestBody password,
                                  RequestBody serviceProvider, RequestBody selectProv, RequestBody uid) {

        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerWithEmail, page not active");
            return;
        }
        mView.showLoadingView(true);
        // The avatar part and request bodies arrive already built, and they are forwarded in the
        // same order with the shared RegisterCallback.
        mRemoteDataSource.registerWithEmail(avatar, deviceToken, deviceType, loginBy,
                name, username, email, mobile, password, serviceProvider, selectProv, uid,
                new RegisterDataSource.RegisterCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if(!mView.isActive()) {
                            return;
                        }
                        // Email and social registration report through the same registerSuccess
                        // and registerFailed view methods, so the view is not told which path
                        // produced the result.
                        mView.registerSuccess(response);
                        mView.showLoadingView(false);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.registerFailed();
                        mView.showLoadingView(false);
                    }
                });
    }

    /**
     * Plain String fields, with the picture as a String, are passed straight to the data source. No
     * multipart encoding happens here.
     */
    @Override
    public void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy,
                                   String name, String username, String email, String mobile,
                                   String socialUniqueId, String serviceProvider, String selectProv, String uid) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerWithSocial, page not active");
            return;
        }
        mView.showLoadingView(true);
        // Uses the same RegisterCallback type as email registration, with the same order of
        // showing the result first and hiding the loading view afterwards.
        mRemoteDataSource.registerWithSocial(picture, deviceToken, deviceType, loginBy, name, username,
                email, mobile, socialUniqueId, serviceProvider, selectProv, uid, new RegisterDataSource.RegisterCallback() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.registerSuccess(response);
                        mView.showLoadingView(false);
                    }

                    @Override
                    public void onFailed() {
                        if(!mView.isActive()) {
                            return;
                        }
                        mView.registerFailed();
                        mView.showLoadingView(false);
                    }
                });
    }

    @Override
    public void cancelRequest() {
        // Cancellation is left to the data source. Every callback above also checks isActive,
        // which covers a reply that arrives after the page has gone.
        mRemoteDataSource.cancelRequest();
    }
}
