/*
 * Contract for two device registrations: one takes a sub profile and a device token, and the other
 * is for DRM. The DRM call reports through the callback type on RegisterDataSource, not the one
 * nested here.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;

public interface RegisterDeviceDataSource extends BaseDataSource {
    void registerDevice(String id, String token, String subProfileId,
                        String deviceType, String deviceToken, RegisterDeviceCallback callback);

    void registerDRMDevice(String userId, String token, String deviceType,
                           String deviceId, RegisterDataSource.RegisterDRMDeviceCallback callback);

    interface RegisterDeviceCallback {
        void onSuccess();

        void onFailed();
    }
}
