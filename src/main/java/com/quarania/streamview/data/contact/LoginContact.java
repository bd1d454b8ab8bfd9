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

        void sendActiveEmailSuccess(LoginResponse response);
        void sendActiveEmailFailed();

        void registerSuccess(LoginResponse response);
        void registerFailed();

        void loginSuccess(LoginResponse response);
        void loginFailed();

        void registerDRMSuccess(BaseData result);
        void registerDRMFailed();

        /**
         * These callbacks carry no payload, unlike registerDRMSuccess, which receives the result.
         */
        void onSuccessRegisterDevice();
        void onFailedRegisterDevice();
    }

    interface Presenter extends BasePresenter {
        void forgotPassword(String email, String lang);

        void sendActiveEmail(String email, String id_);

        /**
         * Has the same twelve-string signature as RegisterContact.registerWithSocial. Change both
         * together to keep them in step.
         */
        void registerWithSocial(String social_unique_id, String name, String email, String mobile,
                                String logintype, String device_type, String device_id, String login_by,
                                String picture, String language, String latitude, String longitude);

        void loginWithEmail(String email, String password, String device_type,
                            String device_id, String lang, String login_by);

        /**
         * The same six strings as loginWithEmail in the same order, plus a trailing int type.
         */
        void forcedLoginWithEmail(String email, String password, String device_type,
                                  String device_id, String lang, String login_by, int type);

        /**
         * Four positional strings. Their names differ from RegisterContact.registerDRMDevice, so
         * match values by position, not by name.
         */
        void registerDRMDevice(String devId, String id_, String platform, String did);

        void registerDevice(String proID, String planID, String name, String brand, String model);
    }
}
