package com.quarania.streamview.data.contact;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.base.BasePresenter;
import com.quarania.streamview.data.base.BaseView;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;

/**
 * Each request has its own success and failure callback on the view. The PP and Vo variants are
 * separate calls with separate callbacks.
 */
public interface PlansContact {
    interface View extends BaseView<Presenter> {
        void loadedMyPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadMyPlans();

        void cancelledSubscription(BaseData result);
        void failedToCancelSubscription();

        void loadedBuyPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadBuyPlans();

        void loadedViewPlans(CommonResponse<PlanItem> planItems);
        void failedToLoadViewPlans();

        /**
         * A single loading toggle shared by every request in this contract.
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
         * The result arrives wrapped in CommonResponse2 rather than BaseData.
         */
        void onPayWithCreditsSuccess(CommonResponse2<PaymentResponse> paymentResponseCommonResponse);
        void onPayWithCreditsFailed();
    }

    interface Presenter extends BasePresenter {
        void getMyPlans(String userId, String token, String id,
                        String platForm);

        void cancelSubscription(String userId, String planId, String token,
                                String id, String platForm);

        /**
         * planId is second here, while getViewPlans puts videoId second.
         */
        void getBuyPlans(String userId, String planId, String token,
                        String id, String platForm);

        void getViewPlans(String userId, String videoId, String token,
                         String id, String platForm);

        void getDirectUrlForPP(String userId, String videoId, String token,
                              String id, String platForm, String referral_code);

        /**
         * Ten positional strings. referral_code comes right after platform, and planId after
         * referral_code.
         */
        void getDirectUrlForVo(String userId, String videoId, String token,
                               String id, String platform, String referral_code, String planId,
                               String isApp, String version, String lang);

        /**
         * Starts with userId, while checkPaymentForVo starts with planId and has a different order
         * throughout.
         */
        void checkPaymentForPP(String userId, String videoId, String token, String id,
                               String platForm, String referral_code, String paymentState);

        void checkPaymentForVo(String planId, String videoId, String user_id, String token,
                               String platform, String type);

        /**
         * Same signature as payNowForWalesiPay, so a call meant for one compiles against the
         * other.
         */
        void payNowForFree(String planId, String videoId, String user_id, String token,
                           String platform, String type, String id, String referral_code,
                           String lang);

        void payNowForWalesiPay(String planId, String videoId, String user_id, String token,
                                String platform, String type, String id, String referral_code,
                                String lang);

        /**
         * Like payNowForFree without referral_code. lang is still last.
         */
        void payWithCredits(String planId, String videoId, String user_id, String token,
                            String platform, String type, String id, String lang);
    }
}
