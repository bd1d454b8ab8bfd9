package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;

public interface SettingsContact {
    interface Presenter extends BasePresenter {
        /**
         * id is an int and every argument after it is a String, so callers must keep this
         * order.
         */
        void addCredits(int id, String token, String voucherCode, String password);
    }

    interface View extends BaseView<Presenter> {
        void addCreditSuccess(CommonResponse commonResponse);
        void addCreditFailed();
    }
}
