/*
 * Data-source contract for sub-profile changes: adding and editing send multipart form data with
 * an image part, deleting sends plain Strings, and all three report through one
 * EditProfileCallback.
 */
package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface AddProfileDataSource extends BaseDataSource {
    /**
     * Success hands back a BaseData; failure carries no detail.
     */
    interface EditProfileCallback {
        void onSuccess(BaseData baseData);
        void onFailed();
    }

    /**
     * Multipart upload: the image is a file part and each text field is its own RequestBody. Edit
     * adds subProfileId after token.
     */
    void addProfile(MultipartBody.Part image,
                    RequestBody id,
                    RequestBody token,
                    RequestBody name,
                    RequestBody deviceType,
                    RequestBody spId,
                    EditProfileCallback callback);

    void editSubProfile(MultipartBody.Part image,
                        RequestBody id,
                        RequestBody token,
                        RequestBody subProfileId,
                        RequestBody name,
                        RequestBody deviceType,
                        RequestBody spId,
                        EditProfileCallback callback);

    /**
     * Delete carries no image, so its fields are Strings rather than RequestBody parts; spId is
     * still passed last before the callback, as in add and edit.
     */
    void deleteSubProfile(String userId, String token, String subProfileId, String deviceType, String spId, EditProfileCallback callback);
}
