package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.ServiceProviderCluster;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RegisterDataSource extends BaseDataSource {
    interface LoadServiceProviderCallback {
        void onLoadServiceProviders(ServiceProviderCluster response);
        void onDataNotAvailable();
    }

    void getServiceProviders(String languageId, LoadServiceProviderCallback callback);

    interface RegisterCallback {
        void onSuccess(LoginResponse response);
        void onFailed();
    }

    /**
     * Email sign-up is multipart with one RequestBody per field and passes deviceId. Social
     * sign-up sends plain Strings with drmDeviceId instead.
     */
    void registerWithEmail(MultipartBody.Part image,
                    RequestBody languageId,
                    RequestBody userName,
                    RequestBody firstName,
                    RequestBody lastName,
                    RequestBody phone,
                    RequestBody password,
                    RequestBody dateOfBirth,
                    RequestBody gender,
                    RequestBody shortCode,
                    RequestBody deviceId,
                    RequestBody deviceType,
                    RegisterCallback callback);

    /**
     * Same parameter list as LoginDataSource.registerWithSocial. Only the callback type differs.
     */
    void registerWithSocial(String userName,
                            String firstName,
                            String lastName,
                            String phone,
                            String socialId,
                            String socialType,
                            String drmDeviceId,
                            String deviceType,
                            String imageName,
                            String dateOfBirth,
                            String languageId,
                            String gender,
                            RegisterCallback callback);

    /**
     * Mirrors LoginDataSource.RegisterDeviceCallback but is a separate type. Implementations of
     * one do not satisfy the other.
     */
    interface RegisterDeviceCallback {
        void onSuccess();
        void onFailed();
    }
    void registerDevice(String userId, String token, String name, String type, String drmDeviceId, RegisterDeviceCallback callback);

    /**
     * LoginDataSource.registerDRMDevice also uses this type, so changing it affects both
     * interfaces.
     */
    interface RegisterDRMDeviceCallback {
        void onSuccess(BaseData baseData);
        void onFailed();
    }
    /**
     * Argument order is deviceId, name, type, token, with no userId. All are Strings, so a
     * misordered call still compiles.
     */
    void registerDRMDevice(String deviceId, String name, String type, String token, RegisterDRMDeviceCallback callback);
}
