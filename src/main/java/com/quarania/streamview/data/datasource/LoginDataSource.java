/*
 * Data-source contract for signing in: email login, forced login, forgotPassword, sendActiveEmail
 * and social registration all report a LoginResponse or failure through LoginCallback, while
 * device and DRM registration use their own callbacks.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LoginResponse;

public interface LoginDataSource extends BaseDataSource {
    interface LoginCallback {
        void onSuccess(LoginResponse response);
        void onFailed();
    }

    /**
     * usernameOrEmail and email are separate adjacent Strings, so their order matters.
     */
    void loginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail, String email, String password, LoginCallback callback);
    /**
     * Takes the same arguments as loginWithEmail, with an int force inserted before the callback.
     */
    void forceLoginWithEmail(String deviceToken, String deviceType, String loginBy, String usernameOrEmail, String email, String password, int force, LoginCallback callback);
    /**
     * forgotPassword needs only email and deviceType, and sendActiveEmail only id and deviceType,
     * yet both reply through LoginCallback.
     */
    void forgotPassword(String email, String deviceType, LoginCallback callback);
    void sendActiveEmail(String id, String deviceType, LoginCallback callback);

    /**
     * Same parameters as RegisterDataSource.registerWithSocial plus force, and this one reports
     * through LoginCallback.
     */
    void registerWithSocial(String picture,
                            String deviceToken,
                            String deviceType,
                            String loginBy,
                            String name,
                            String username,
                            String email,
                            String mobile,
                            String socialUniqueId,
                            String serviceProvider,
                            String selectProv,
                            String uid,
                            int force,
                            LoginCallback callback);

    /**
     * Success takes no argument here, unlike the DRM callback, which returns a BaseData.
     */
    interface RegisterDeviceCallback {
        void onSuccess();
        void onFailed();
    }
    void registerDevice(String userId, String token, String subProfileId, String deviceType, String deviceToken, RegisterDeviceCallback callback);

    /**
     * Borrows RegisterDataSource's DRM callback. Its arguments are userId, token, deviceType,
     * deviceId, in the order of the add_device fields.
     */
    void registerDRMDevice(String userId, String token, String deviceType, String deviceId, RegisterDataSource.RegisterDRMDeviceCallback callback);
}
