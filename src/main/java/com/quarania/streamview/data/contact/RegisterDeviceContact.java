/*
 * Pairs a Presenter that takes device-registration requests with a View that receives their
 * outcomes; the View is bound to this Presenter through BaseView<Presenter>.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;

public interface RegisterDeviceContact {
    interface Presenter extends BasePresenter {
        void registerDevice(String userId, String token, String subProfileId, String type, String deviceToken);
        /**
         * Takes no subProfileId, unlike registerDevice, and its View result carries a BaseData.
         */
        void registerDRMDevice(String userId, String token, String deviceType, String deviceId);
    }

    interface View extends BaseView<Presenter> {
        void onSuccess();

        void onFailed();

        void registerDRMSuccess(BaseData baseData);

        void registerDRMFailed();
    }
}
