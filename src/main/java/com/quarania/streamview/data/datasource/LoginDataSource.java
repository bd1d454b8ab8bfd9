package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LoginResponse;

public interface LoginDataSource extends BaseDataSource {
    interface LoginCallback {
        void onSuccess(LoginResponse response);
        void onFailed();
    }

    void loginWithEmail(String userName, String password, String deviceId, String deviceType, String drmDeviceId, String languageId, LoginCallback callback);
    /**
     * Same as loginWithEmail, plus an int force passed just before the callback.
     */
    void forceLoginWithEmail(String userName, String password, String deviceId, String deviceType, String drmDeviceId, String languageId, int force, LoginCallback callback);
    /**
     * Password recovery and the activation email reuse LoginCallback, so their onSuccess also
     * receives a LoginResponse.
     */
    void forgotPassword(String email, String languageId, LoginCallback callback);
    void sendActiveEmail(String email, String languageId, LoginCallback callback);

    /**
     * Same parameters as RegisterDataSource.registerWithSocial, but this one reports through
     * LoginCallback.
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
                            LoginCallback callback);

    interface RegisterDeviceCallback {
        void onSuccess();
        void onFailed();
    }
    void registerDevice(String userId, String token, String name, String type, String drmDeviceId, RegisterDeviceCallback callback);

    /**
     * Borrows RegisterDataSource's DRM callback but orders its arguments userId, token, name,
     * type. That interface's own method takes deviceId, name, type, token.
     */
    void registerDRMDevice(String userId, String token, String name, String type, RegisterDataSource.RegisterDRMDeviceCallback callback);
}
