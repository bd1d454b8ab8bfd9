/*
 * Contract for the registration screen, covering email and social sign-up, the service-provider
 * list, DRM device registration and device registration. The View has a success and a failure
 * callback for each action plus a loading switch. Email registration sends multipart parts, while
 * social registration sends plain strings.
 */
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
         * Providers arrive as a ServiceProviderCluster rather than a CommonResponse.
         */
        void showServiceProviders(ServiceProviderCluster providers);

        void failedToGetServiceProviders();

        void registerSuccess(LoginResponse response);

        void registerFailed();

        void registerDRMSuccess(BaseData result);

        void registerDRMFailed();

        /**
         * Device registration reports with no payload, unlike the DRM callback, which receives
         * BaseData.
         */
        void onSuccessRegisterDevice();

        void onFailedRegisterDevice();
    }

    interface Presenter extends BasePresenter {
        /**
         * body is the file part and the other eleven are text parts. uid is last.
         */
        void registerWithEmail(MultipartBody.Part body,
                               RequestBody deviceToken,
                               RequestBody deviceType, RequestBody loginBy,
                               RequestBody name, RequestBody username,
                               RequestBody email, RequestBody mobile,
                               RequestBody password, RequestBody serviceProvider,
                               RequestBody selectProv, RequestBody uid
        );

        /**
         * Same twelve strings as LoginContact.registerWithSocial. Change both together.
         */
        void registerWithSocial(String picture, String deviceToken, String deviceType, String loginBy,
                                String name, String username, String email, String mobile,
                                String socialUniqueId, String serviceProvider, String selectProv, String uid);

        /**
         * Takes only deviceType, so it can run before the user has an id or token.
         */
        void loadServiceProviders(String deviceType);

        /**
         * registerDRMDevice and registerDevice have the same signatures as in LoginContact.
         * registerDRMDevice takes no subProfileId, and registerDevice places it third, before
         * deviceType.
         */
        void registerDRMDevice(String id, String token, String deviceType, String deviceId);

        void registerDevice(String id, String token, String subProfileId, String deviceType,
                            String deviceToken);
    }
}
