/*
 * Runs the account operations behind the login screen: email and forced login, social
 * registration, password reset, device and DRM device registration, and the activation email. Each
 * request goes to the login remote data source, and its callback is turned into a matching view
 * method. Every request method follows the same order: log and stop if the view is inactive,
 * usually show a loading state, then call the data source with an anonymous callback. When the
 * callback fires, the method checks the view again before clearing the loading state and reporting
 * success or failure. The view and the data source are fixed at construction.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.LoginContact;
import com.quarania.streamview.data.datasource.LoginDataSource;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.data.remote.LoginRemoteDataSource;
import com.quarania.streamview.utils.L;

public class LoginPresenter implements LoginContact.Presenter {
    private static String LOG_TAG = "LoginPresenter";

    private LoginContact.View mView;

    private LoginRemoteDataSource mRemoteDataSource;

    public LoginPresenter(LoginContact.View view, LoginRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        // The presenter is handed to the view only after both fields are assigned, so calls the
        // view makes straight away reach a ready data source.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail
            , String email, String password) {
        // On an inactive view nothing is sent and loading is never shown; the only trace is the
        // error log line.
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loginWithEmail, page not active");
            return;
        }

        // Loading is switched on before the request so the view reflects the pending call, and
        // either callback switches it off again, but only while the view is still active.
        mView.showLoading(true);
        mRemoteDataSource.loginWithEmail(deviceToken, deviceType, loginBy, usernameOrEmail, email, password
                , new LoginDataSource.LoginCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // The view may have become inactive while the request was pending; in that
                        // case the response is dropped and loading is left on.
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.loginSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            // onFailed carries no details, so the view only learns that the login
                            // did not succeed and not why.
                            mView.loginFailed();
                        }
                    }
                });
    }

    /**
     * Same flow and view callbacks as loginWithEmail. force is passed to the data source
     * unchanged.
     */
    @Override
    public void forcedLoginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail
            , String email, String password, int force) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!forcedLoginWithEmail, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.forceLoginWithEmail(deviceToken, deviceType, loginBy, usernameOrEmail, email, password
                , force, new LoginDataSource.LoginCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.loginSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.loginFailed();
                        }
                    }
                });
    }

    @Override
    public void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy
            , String name, String username, String email, String mobile, String socialUniqueId
            , String serviceProvider, String selectProv, String uid, int force) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerWithSocial, page not active");
            return;
        }

        mView.showLoading(true);
        // All thirteen arguments, including force, are forwarded in the same order. Although the
        // callback type is the login one, the outcome goes to registerSuccess or registerFailed
        // rather than to the login methods.
        mRemoteDataSource.registerWithSocial(picture, deviceToken, deviceType, loginBy, name, username
                , email, mobile, socialUniqueId, serviceProvider, selectProv, uid, force
                , new LoginDataSource.LoginCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.registerSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.registerFailed();
                        }
                    }
                });
    }

    @Override
    public void forgotPassword(String email, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!forgotPassword, page not active");
            return;
        }

        // Unlike the other requests here, this one never toggles loading, so its callbacks report
        // only the outcome. The reply still arrives as a LoginResponse through the login callback
        // type.
        mRemoteDataSource.forgotPassword(email, deviceType, new LoginDataSource.LoginCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                if (mView.isActive()) {
                    mView.sendEmailSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.sendEmailFailed();
                }
            }
        });
    }

    @Override
    public void registerDevice(String userId, String token, String subProfileId, String deviceType
            , String deviceToken) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDevice, page not active");
            return;
        }

        mView.showLoading(true);
        // RegisterDeviceCallback's success carries no data, so the view receives only a bare
        // success or failure signal.
        mRemoteDataSource.registerDevice(userId, token, subProfileId, deviceType, deviceToken
                , new LoginDataSource.RegisterDeviceCallback() {
                    @Override
                    public void onSuccess() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.onSuccessRegisterDevice();
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.onFailedRegisterDevice();
                        }
                    }
                });
    }

    @Override
    public void registerDRMDevice(String userId, String token, String deviceType, String deviceId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDRMDevice, page not active");
            return;
        }

        mView.showLoading(true);
        // The callback type comes from RegisterDataSource, not LoginDataSource, and success passes
        // a BaseData object on to the view.
        mRemoteDataSource.registerDRMDevice(userId, token, deviceType, deviceId
                , new RegisterDataSource.RegisterDRMDeviceCallback() {
                    @Override
                    public void onSuccess(BaseData data) {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.registerDRMSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.showLoading(false);
                            mView.registerDRMFailed();
                        }
                    }
                });
    }

    @Override
    public void sendActiveEmail(String id, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!sendActiveEmail, page not active");
            return;
        }

        mView.showLoading(true);
        // id and deviceType are forwarded unchanged; the LoginResponse result is routed to the
        // activation-email view methods instead of the login ones.
        mRemoteDataSource.sendActiveEmail(id, deviceType, new LoginDataSource.LoginCallback() {
            @Override
            public void onSuccess(LoginResponse data) {
                if (mView.isActive()) {
                    mView.showLoading(false);
                    mView.sendActiveEmailSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showLoading(false);
                    mView.sendActiveEmailFailed();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        // The presenter does not clear loading itself here, so any loading state depends on what
        // the data source does with pending callbacks.
        mRemoteDataSource.cancelRequest();
    }
}
