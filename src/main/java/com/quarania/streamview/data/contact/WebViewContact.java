/*
 * Contract for checking a payment's status: the Presenter takes orderId, languageId, packageId and
 * contentType with the credentials, and the View gets a raw CommonResponse or a failure notice.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;

public interface WebViewContact {
    interface Presenter extends BasePresenter {
        void getPaymentStatus(String userId, String token, String orderId, String languageId, String packageId, String contentType);
    }

    interface View extends BaseView<Presenter> {
        void loadedStatus(CommonResponse commonResponse);
        void failedToLoad();
    }
}
