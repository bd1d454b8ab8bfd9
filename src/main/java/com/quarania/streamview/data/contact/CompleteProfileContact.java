/*
 * Contract for finishing a user's profile and for logging out. The View receives a LoginResponse
 * on completion or a description string on failure.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.LoginResponse;

public interface CompleteProfileContact {
    interface View extends BaseView<Presenter> {
        void showLoading(boolean active);
        void failedToCompleteProfile(String desc);

        void showCompleteProfileInfo(LoginResponse response);

        void logoutSuccess();
        void failedToLogout();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes six positional strings, starting with id and token.
         */
        void completeProfile(String id, String token, String name, String email,
                             String mobile, String deviceToken);

        /**
         * id comes before token here.
         */
        void logout(String id, String token);
    }
}
