package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;

public interface SettingsDataSource extends BaseDataSource {
    /**
     * type is an int while amount stays a string. The response reaches onSuccess without a type
     * argument.
     */
    void addCredit(int type, String amount, String userId,
                   String token, AddCreditCallback callback);

    interface AddCreditCallback {
        void onSuccess(CommonResponse response);

        void onFailed();
    }
}
