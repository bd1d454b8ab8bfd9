/*
 * Data-source contract for sign-up: it lists service providers, registers by email as multipart
 * data or by social account as Strings, and registers a device or a DRM device, each through its
 * own callback interface.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.ServiceProviderCluster;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RegisterDataSource extends BaseDataSource {
    /**
     * Delivers providers as a ServiceProviderCluster, or a no-data notice.
     */
    interface LoadServiceProviderCallback {
        void onLoadServiceProviders(ServiceProviderCluster response);
        void onDataNotAvailable();
    }

    /**
     * Takes only deviceType, with no userId or token.
     */
    void getServiceProviders(String deviceType, LoadServiceProviderCallback callback);

    /**
     * Both sign-up methods report through this callback, with a LoginResponse on success.
     */
    interface RegisterCallback {
        void onSuccess(LoginResponse response);
        void onFailed();
    }

    /**
     * Email sign-up is multipart with one RequestBody per field and passes password. Social
     * sign-up sends plain Strings with picture and socialUniqueId instead.
     */
    void registerWithEmail(MultipartBody.Part image,
                    RequestBody deviceToken,
                    RequestBody deviceType,
                    RequestBody loginBy,
                    RequestBody name,
                    RequestBody username,
                    RequestBody email,
                    RequestBody mobile,
                    RequestBody password,
                    RequestBody serviceProvider,
                    RequestBody selectProv,
                    RequestBody uid,
                    RegisterCallback callback);

    /**
     * LoginDataSource.registerWithSocial without force. The callback type differs too.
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
                            RegisterCallback callback);

    /**
     * Declared apart from LoginDataSource.RegisterDeviceCallback, though it has the same methods;
     * as distinct types, one cannot stand in for the other.
     */
    interface RegisterDeviceCallback {
        void onSuccess();
        void onFailed();
    }
    /**
     * Same argument order as LoginDataSource.registerDevice, though the fourth parameter is named
     * type rather than deviceType.
     */
    void registerDevice(String userId, String token, String subProfileId, String type, String deviceToken, RegisterDeviceCallback callback);

    /**
     * LoginDataSource.registerDRMDevice also uses this callback, so both DRM paths get a BaseData
     * on success.
     */
    interface RegisterDRMDeviceCallback {
        void onSuccess(BaseData baseData);
        void onFailed();
    }
    /**
     * Argument order is id, token, type, deviceId, with no subProfileId. All are Strings, so a
     * misordered call still compiles.
     */
    void registerDRMDevice(String id, String token, String type, String deviceId, RegisterDRMDeviceCallback callback);
}
