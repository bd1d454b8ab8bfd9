package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.ServiceProviderCluster;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RegisterContact {
    interface View extends BaseView<Presenter> {
        void showLoadingView(boolean active);

        /**
         * Filled by loadServiceProviders, which takes the device type only.
         */
        void showServiceProviders(ServiceProviderCluster providers);

        void failedToGetServiceProviders();

        void registerSuccess(LoginResponse response);

        void registerFailed();

        void registerDRMSuccess(BaseData result);

        void registerDRMFailed();

        void onSuccessRegisterDevice();

        void onFailedRegisterDevice();
    }

    interface Presenter extends BasePresenter {
        /**
         * body is the file part and the other eleven are text parts. referral_code is last.
         */
        void registerWithEmail(MultipartBody.Part body,
                               RequestBody name,
                               RequestBody email, RequestBody mobile,
                               RequestBody password, RequestBody deviceId,
                               RequestBody deviceType, RequestBody loginBy,
                               RequestBody language, RequestBody latitude,
                               RequestBody longitude, RequestBody referral_code
        );

        /**
         * Same twelve-string signature as LoginContact.registerWithSocial. Change both together.
         */
        void registerWithSocial(String social_unique_id, String name, String email, String mobile,
                                String logintype, String device_type, String device_id, String login_by,
                                String picture, String language, String latitude, String longitude);

        void loadServiceProviders(String deviceType);

        /**
         * Argument names differ from LoginContact.registerDRMDevice, so match values by position.
         */
        void registerDRMDevice(String dev_id, String ids, String list, String deviceInfo);

        /**
         * Five positional strings whose names differ from LoginContact.registerDevice. Keep the
         * declared order.
         */
        void registerDevice(String licence, String deviceKey, String deviceName, String deviceVendor,
                            String model);
    }
}
