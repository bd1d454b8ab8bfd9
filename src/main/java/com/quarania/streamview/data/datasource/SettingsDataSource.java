package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;

public interface SettingsDataSource extends BaseDataSource {
    /**
     * id is an int while token, voucherCode and password stay strings. The response reaches
     * onSuccess without an id argument.
     */
    void addCredit(int id, String token, String voucherCode,
                   String password, AddCreditCallback callback);

    interface AddCreditCallback {
        void onSuccess(CommonResponse response);

        void onFailed();
    }
}
