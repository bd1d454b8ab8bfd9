/*
 * Data-source contract for updating the main profile as a multipart request, with an image part
 * plus one RequestBody per field, returning a LoginResponse on success.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProfileDataSource extends BaseDataSource {
    interface UpdateProfileCallback {
        void onSuccess(LoginResponse response);
        void onFailed();
    }

    /**
     * Field order is id, token, deviceToken, deviceType, then name, email and mobile; all are
     * RequestBody, so misordering still compiles.
     */
    void updateProfile(MultipartBody.Part image,
                    RequestBody id,
                    RequestBody token,
                    RequestBody deviceToken,
                    RequestBody deviceType,
                    RequestBody name,
                    RequestBody email,
                    RequestBody mobile,
                    UpdateProfileCallback callback);
}
