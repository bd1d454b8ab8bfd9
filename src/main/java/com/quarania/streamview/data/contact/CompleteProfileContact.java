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
         * All six arguments are strings, so swapped values such as email and name still compile.
         * Keep the declared order.
         */
        void completeProfile(String email, String name, String mobile, String token,
                             String user_id, String mode);

        /**
         * token comes before userId here.
         */
        void logout(String token, String userId);
    }
}
