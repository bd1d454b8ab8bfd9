/*
 * Data-source contract for finishing a profile, which returns a LoginResponse, and for logging
 * out, which returns a CommonResponse; each uses its own callback.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.LoginResponse;

public interface CompleteProfileDataSource extends BaseDataSource {
    interface CompleteProfileCallback {
        void onSuccess(LoginResponse response);
        /**
         * Unlike the logout callback, failure here carries a message String.
         */
        void onFailed(String message);
    }

    /**
     * mobile and deviceToken are adjacent Strings, so their order matters.
     */
    void completeProfile(String userId, String token, String name, String email, String mobile, String deviceToken, CompleteProfileCallback callback);

    interface LogoutCallback {
        void onSuccess(CommonResponse response);
        void onFailed();
    }

    void logout(String userId, String token, LogoutCallback logoutCallback);
}
