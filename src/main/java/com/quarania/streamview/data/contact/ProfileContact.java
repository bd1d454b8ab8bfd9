package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.LoginResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface ProfileContact {
    interface View extends BaseView<Presenter> {
        void updateProfileSuccess(LoginResponse response);

        void failedToUpdateProfile();
    }

    interface Presenter extends BasePresenter {
        /**
         * Every text value, including token and email, must be wrapped as a RequestBody. body is
         * the only file part.
         */
        void updateProfile(MultipartBody.Part body, RequestBody id,
                           RequestBody token, RequestBody deviceToken, RequestBody deviceType,
                           RequestBody name, RequestBody email,
                           RequestBody mobile);
    }
}
