/*
 * Sends two kinds of device registration through the remote data source: a general one carrying a
 * device token, and a DRM one carrying a device id. Each outcome goes to its own pair of view
 * methods. Both requests are skipped with a log line when the view is inactive, and callbacks
 * reach the view only while it stays active. No loading indicator is used.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.RegisterDeviceContact;
import com.quarania.streamview.data.datasource.RegisterDataSource;
import com.quarania.streamview.data.datasource.RegisterDeviceDataSource;
import com.quarania.streamview.data.remote.RegisterDeviceRemoteDataSource;
import com.quarania.streamview.utils.L;

public class RegisterDevicePresenter implements RegisterDeviceContact.Presenter {

    private static String LOG_TAG = "RegisterDevicePresenter";

    private RegisterDeviceContact.View mView;
    private RegisterDeviceRemoteDataSource mRemoteDataSource;

    /**
     * Stores the collaborators without calling setPresenter on the view.
     */
    public RegisterDevicePresenter(RegisterDeviceContact.View view,
                                   RegisterDeviceRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void start() {
    }

    @Override
    public void registerDevice(String id, String token, String subProfileId, String deviceType, String deviceToken) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDevice, page not active");
            return;
        }

        // The success callback carries no data, so the view learns only that registration
        // finished, through onSuccess.
        mRemoteDataSource.registerDevice(id, token, subProfileId, deviceType, deviceToken,
                new RegisterDeviceDataSource.RegisterDeviceCallback() {
            @Override
            public void onSuccess() {
                if(mView.isActive()) {
                    mView.onSuccess();
                }
            }

            @Override
            public void onFailed() {
                if(mView.isActive()) {
                    mView.onFailed();
                }
            }
        });
    }

    @Override
    public void registerDRMDevice(String id, String token, String deviceType, String deviceId) {
        if(!mView.isActive()) {
            L.e(LOG_TAG + " !!registerDRMDevice, page not active");
            return;
        }

        // This callback type comes from RegisterDataSource rather than RegisterDeviceDataSource.
        // Its success carries a BaseData reply that is passed to registerDRMSuccess unchanged.
        mRemoteDataSource.registerDRMDevice(id, token, deviceType, deviceId, new RegisterDataSource.RegisterDRMDeviceCallback() {
            @Override
            public void onSuccess(BaseData data) {
                if(mView.isActive()) {
                    mView.registerDRMSuccess(data);
                }
            }

            @Override
            public void onFailed() {
                if(mView.isActive()) {
                    mView.registerDRMFailed();
                }
            }
        });
    }

    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }
}
