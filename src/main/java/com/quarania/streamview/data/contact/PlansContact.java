/*
 * Contract for the subscription and payment screen. Its Presenter lists plans (mine, buy, view),
 * cancels a subscription, fetches direct payment URLs, checks payments and pays for free, through
 * WalesiPay or with credits. The View has a success and a failure callback for each action, and a
 * single center loading switch. Most Presenter methods take the same four leading strings, but the
 * order of the trailing strings differs between methods and all are plain Strings, so a wrong
 * order still compiles.
 */
package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;

public interface PlansContact {
    interface View extends BaseView<Presenter> {
        /**
         * The three plan lists (mine, buy, view) each arrive as a CommonResponse of PlanItem, with
         * their own success and failure callbacks.
         */
        void loadedMyPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadMyPlans();

        void cancelledSubscription(BaseData result);
        void failedToCancelSubscription();

        void loadedBuyPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadBuyPlans();

        void loadedViewPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadViewPlans();

        /**
         * One loading switch is shared by every action here, so overlapping requests all drive the
         * same indicator.
         */
        void showCenterLoading(boolean active);

        void loadedDirectUrlForPP(DirectUrlResponse response);
        void failedToLoadDirectUrlForPP();

        void loadedDirectUrlForVo(DirectUrlResponse response);
        void failedToLoadDirectUrlForVo();

        void onCheckedPaymentForPP(BaseData result);
        void onCheckPaymentFailedForPP();

        void onCheckedPaymentForVo(BaseData result);
        void onCheckPaymentFailedForVo();

        void payNowForFreeSuccess(BaseData result);
        void failedToPayNowForFree();

        void payNowForWalesiPaySuccess(BaseData result);
        void failedToPayNowForWalesiPay();

        /**
         * This is the only callback wrapped in CommonResponse2 rather than CommonResponse or
         * BaseData.
         */
        void onPayWithCreditsSuccess(CommonResponse2<PaymentResponse> paymentResponseCommonResponse);
        void onPayWithCreditsFailed();
    }

    interface Presenter extends BasePresenter {
        /**
         * The fourth argument is named platForm where the other methods use deviceType in that
         * position.
         */
        void getMyPlans(String userId, String token, String subProfileId,
                        String platForm);

        /**
         * subscriptionId is fifth, with no appVersion between it and deviceType.
         */
        void cancelSubscription(String userId, String token, String subProfileId,
                                String deviceType, String subscriptionId);

        /**
         * Takes the same values in the same order as getViewPlans.
         */
        void getBuyPlans(String userId, String token, String subProfileId,
                        String deviceType, String appVersion);

        void getViewPlans(String userId, String token, String subProfileId,
                         String deviceType, String appVersion);

        /**
         * Takes appVersion and then subscriptionId, the same order as the first six arguments of
         * checkPaymentForPP.
         */
        void getDirectUrlForPP(String userId, String token, String subProfileId,
                              String deviceType, String appVersion, String subscriptionId);

        /**
         * Ten positional strings. clientId comes right after appVersion, and subscriptionId after
         * clientId.
         */
        void getDirectUrlForVo(String userId, String token, String subProfileId,
                               String deviceType, String appVersion, String clientId, String subscriptionId,
                               String notifHandlerUrl, String amount, String itemDetails);

        /**
         * Starts like checkPaymentForVo (id, token, subProfileId, deviceType, appVersion), then ends
         * with subscriptionId and type where checkPaymentForVo ends with tID.
         */
        void checkPaymentForPP(String userId, String token, String subProfileId, String deviceType,
                               String appVersion, String subscriptionId, String type);

        void checkPaymentForVo(String id, String token, String subProfileId, String deviceType,
                               String appVersion, String tID);

        /**
         * After deviceType the order is subscriptionId, paymentId, appVersion, paymentMode,
         * paymentGateway. payWithCredits instead puts appVersion right after deviceType.
         */
        void payNowForFree(String id, String token, String subProfileId, String deviceType,
                           String subscriptionId, String paymentId, String appVersion, String paymentMode,
                           String paymentGateway);

        /**
         * Has the same nine strings in the same order as payNowForFree, so the two are easy to
         * swap by mistake.
         */
        void payNowForWalesiPay(String id, String token, String subProfileId, String deviceType,
                                String subscriptionId, String paymentId, String appVersion, String paymentMode,
                                String paymentGateway);

        /**
         * Like payNowForFree, it starts with id, token, subProfileId and deviceType. It then takes
         * appVersion, subscriptionId, couponCode and planCredits, with planCredits last.
         */
        void payWithCredits(String id, String token, String subProfileId, String deviceType,
                            String appVersion, String subscriptionId, String couponCode, String planCredits);
    }
}
