package com.quarania.streamview.data.datasource;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BaseDataSource;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;

public interface PlansDataSource extends BaseDataSource {
    interface LoadViewPlansCallback {
        void onFailed();
        void onSuccess(CommonResponse<PlanItem> response);
    }

    /**
     * The view, buy and my-plans lists all report through LoadViewPlansCallback. Only getMyPlans
     * omits packageId.
     */
    void getViewPlans(String userId, String token, String languageId, String ipAddress, String packageId, LoadViewPlansCallback callback);

    void getBuyPlans(String userId, String token, String languageId, String ipAddress, String packageId, LoadViewPlansCallback callback);

    void getMyPlans(String userId, String token, String languageId, String ipAddress, LoadViewPlansCallback callback);

    interface GetDirectUrlCallback {
        void onFailed();
        void onSuccess(DirectUrlResponse response);
    }

    /**
     * The Vo direct-URL request also sends promocode, the device fields and amount. The PP variant
     * adds only cpId.
     */
    void getDirectUrlForVo(String userId, String token, String languageId, String ipAddress, String packageId, String promocode, String deviceId, String deviceType, String cpId, String amount, GetDirectUrlCallback callback);

    void getDirectUrlForPP(String userId, String token, String languageId, String ipAddress, String packageId, String cpId, GetDirectUrlCallback callback);

    interface CheckPaymentCallback {
        void onFailed();
        void onSuccess(BaseData baseData);
    }

    void checkPaymentForVo(String userId, String token, String languageId, String ipAddress, String orderId, String packageId, CheckPaymentCallback callback);

    /**
     * The PP check puts promocode between orderId and packageId. The Vo check has no promocode, so
     * packageId shifts position between the two.
     */
    void checkPaymentForPP(String userId, String token, String languageId, String ipAddress, String orderId, String promocode, String packageId, CheckPaymentCallback callback);

    interface PayWithCreditsCallback {
        void onFailed();
        void onSuccess(CommonResponse2<PaymentResponse> response);
    }

    /**
     * Credit payment returns CommonResponse2<PaymentResponse>, not the BaseData that the other
     * payment calls deliver.
     */
    void payWithCredits(String userId, String token, String languageId, String ipAddress, String packageId, String cpId, String deviceId, String deviceType, PayWithCreditsCallback callback);

    interface PayNowCallback {
        void onFailed();
        void onSuccess(BaseData baseData);
    }

    /**
     * Both pay-now methods share one parameter list and callback. amount and currency are Strings.
     */
    void payNowForFree(String userId, String token, String languageId, String ipAddress, String packageId, String amount, String currency, String phone, String promocode, PayNowCallback callback);

    void payNowForWalesiPay(String userId, String token, String languageId, String ipAddress, String packageId, String amount, String currency, String phone, String promocode, PayNowCallback callback);

    /**
     * Keyed by packageItemId, not packageId, and reuses PayNowCallback.
     */
    void cancelSubscription(String userId, String token, String languageId, String ipAddress, String packageItemId, PayNowCallback callback);
}
