package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.LoginContact;
import com.quarania.streamview.data.datasource.LoginDataSource;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.data.remote.LoginRemoteDataSource;
import com.quarania.streamview.utils.L;

/**
 * Presenter for login, registration and related account requests. A call is skipped, with an error
 * log, if the view is inactive at call time. A result is delivered only if the view is still
 * active when it arrives.
 */
public class LoginPresenter implements LoginContact.Presenter {
    private static String LOG_TAG = "LoginPresenter";

    private LoginContact.View mView;

    private LoginRemoteDataSource mRemoteDataSource;

    /**
     * The fields are set before setPresenter, so a view that calls back during registration finds
     * them ready.
     */
    public LoginPresenter(LoginContact.View view, LoginRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;

        mView.setPresenter(this);
    }

    /**
     * Nothing is loaded on start. Requests happen only when one of the methods below is called.
     */
    @Override
    public void start() {

    }

    @Override
    public void loginWithEmail(String email, String password, String platform, String timezone
            , String version, String country) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!loginWithEmail, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.loginWithEmail(email, password, platform, timezone, version, country
                , new LoginDataSource.LoginCallback() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // A result that arrives after the view went inactive is dropped entirely,
                        // including hiding the loading state.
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

    /**
     * Same flow and view callbacks as loginWithEmail. unforcedRequestToken is passed to the data
     * source unchanged.
     */
    @Override
    public void forcedLoginWithEmail(String email, String password, String platform, String timezone
            , String version, String country, int unforcedRequestToken) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!forcedLoginWithEmail, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.forceLoginWithEmail(email, password, platform, timezone, version, country
                , unforcedRequestToken, new LoginDataSource.LoginCallback() {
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

    /**
     * Uses the login callback type, but the outcome is reported through registerSuccess and
     * registerFailed rather than the login methods.
     */
    @Override
    public void registerWithSocial(String appId, String username, String email, String socialId
            , String platform, String timezone, String version, String type, String systemName
            , String systemVersion, String country, String profileImage) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerWithSocial, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.registerWithSocial(appId, username, email, socialId, platform, timezone
                , version, type, systemName, systemVersion, country, profileImage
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

    /**
     * Unlike the other requests here, this one neither shows nor clears a loading state. Only the
     * success or failure method reaches the view.
     */
    @Override
    public void forgotPassword(String appId, String email) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!forgotPassword, page not active");
            return;
        }

        mRemoteDataSource.forgotPassword(appId, email, new LoginDataSource.LoginCallback() {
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
    public void registerDevice(String userId, String name, String model, String token
            , String appId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDevice, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.registerDevice(userId, name, model, token, appId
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

    /**
     * Takes RegisterDataSource's callback, whose success carries BaseData instead of a
     * LoginResponse.
     */
    @Override
    public void registerDRMDevice(String userId, String name, String model, String appId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDRMDevice, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.registerDRMDevice(userId, name, model, appId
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
    public void sendActiveEmail(String appId, String username) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!sendActiveEmail, page not active");
            return;
        }

        mView.showLoading(true);
        mRemoteDataSource.sendActiveEmail(appId, username, new LoginDataSource.LoginCallback() {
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

    /**
     * Delegated without an isActive check, so it can be called while the view is going away.
     */
    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
