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
     * omits appVersion.
     */
    void getViewPlans(String userId, String token, String subProfileId, String deviceType, String appVersion, LoadViewPlansCallback callback);

    void getBuyPlans(String userId, String token, String subProfileId, String deviceType, String appVersion, LoadViewPlansCallback callback);

    void getMyPlans(String userId, String token, String subProfileId, String deviceType, LoadViewPlansCallback callback);

    interface GetDirectUrlCallback {
        void onFailed();
        void onSuccess(DirectUrlResponse response);
    }

    /**
     * The Vo direct-URL request also sends clientId, subscriptionId, notifHandlerUrl, amount and
     * itemDetails. The PP variant adds only subscriptionId.
     */
    void getDirectUrlForVo(String userId, String token, String subProfileId, String deviceType, String appVersion, String clientId, String subscriptionId, String notifHandlerUrl, String amount, String itemDetails, GetDirectUrlCallback callback);

    void getDirectUrlForPP(String userId, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, GetDirectUrlCallback callback);

    interface CheckPaymentCallback {
        void onFailed();
        void onSuccess(BaseData baseData);
    }

    void checkPaymentForVo(String userId, String token, String subProfileId, String deviceType, String appVersion, String tID, CheckPaymentCallback callback);

    /**
     * The PP check sends subscriptionId and type after appVersion. The Vo check sends tID there
     * instead.
     */
    void checkPaymentForPP(String userId, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String type, CheckPaymentCallback callback);

    interface PayWithCreditsCallback {
        void onFailed();
        void onSuccess(CommonResponse2<PaymentResponse> response);
    }

    /**
     * Credit payment returns CommonResponse2<PaymentResponse>, not the BaseData that the other
     * payment calls deliver.
     */
    void payWithCredits(String userId, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String couponCode, String planCredits, PayWithCreditsCallback callback);

    interface PayNowCallback {
        void onFailed();
        void onSuccess(BaseData baseData);
    }

    /**
     * Both pay-now methods share one parameter list and callback. paymentId and appVersion are
     * Strings.
     */
    void payNowForFree(String userId, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion, String paymentMode, String paymentGateway, PayNowCallback callback);

    void payNowForWalesiPay(String userId, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion, String paymentMode, String paymentGateway, PayNowCallback callback);

    /**
     * Keyed by subscriptionId, and reuses PayNowCallback.
     */
    void cancelSubscription(String userId, String token, String subProfileId, String deviceType, String subscriptionId, PayNowCallback callback);
}
