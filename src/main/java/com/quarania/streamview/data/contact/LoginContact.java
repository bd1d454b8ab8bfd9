/*
 * Contract for the sign-in screen, covering password reset email, activation email, social
 * registration, email login, DRM device registration and device registration. The View has a
 * success and a failure callback for each action. Successes carry a LoginResponse, a BaseData or
 * nothing, and failures take no arguments.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.LoginResponse;

public interface LoginContact {
    interface View extends BaseView<Presenter> {
        void showLoading(boolean active);

        void sendEmailSuccess(LoginResponse response);
        void sendEmailFailed();

        /**
         * The activation email callback receives a full LoginResponse, just as the password reset
         * callback does.
         */
        void sendActiveEmailSuccess(LoginResponse response);
        void sendActiveEmailFailed();

        void registerSuccess(LoginResponse response);
        void registerFailed();

        void loginSuccess(LoginResponse response);
        void loginFailed();

        void registerDRMSuccess(BaseData result);
        void registerDRMFailed();

        /**
         * Device registration reports with no payload, unlike registerDRMSuccess, which receives a
         * BaseData.
         */
        void onSuccessRegisterDevice();
        void onFailedRegisterDevice();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes only the email and deviceType, with no id or token.
         */
        void forgotPassword(String email, String deviceType);

        void sendActiveEmail(String id, String deviceType);

        /**
         * Has the same twelve strings as RegisterContact.registerWithSocial, plus a trailing int
         * force as in forcedLoginWithEmail. Change the strings of both together.
         */
        void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy,
                                String name, String username, String email, String mobile,
                                String socialUniqueId, String serviceProvider, String selectProv, String uid,
                                int force);

        /**
         * usernameOrEmail and email are separate strings, so a caller must fill both, in this
         * order.
         */
        void loginWithEmail(String deviceToken, String deviceType, String loginBy,
                            String usernameOrEmail, String email, String password);

        /**
         * The same six strings as loginWithEmail in the same order, plus a trailing int force.
         */
        void forcedLoginWithEmail(String deviceToken, String deviceType, String loginBy,
                                  String usernameOrEmail, String email, String password, int force);

        /**
         * Takes four strings without a subProfileId. registerDevice puts subProfileId third, so
         * shifting arguments between the two compiles without error.
         */
        void registerDRMDevice(String id, String token, String deviceType, String deviceId);

        void registerDevice(String id, String token, String subProfileId, String deviceType, String deviceToken);
    }
}
