/*
 * Drives the plan and payment screen. Each public method forwards its arguments to the remote data
 * source and routes the success or failure callback to a matching pair of view methods. Every
 * request method first checks that the view is active, and logs and returns if it is not. Every
 * callback checks again before touching the view, because replies arrive asynchronously. Only the
 * three plan-list loads and payNowForFree show the centre loading indicator, turning it on before
 * the call and off in whichever callback runs while the view is active. cancelRequest hands
 * cancellation straight to the data source.
 */
package com.quarania.streamview.data.presenter;

import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;
import com.quarania.streamview.data.contact.PlansContact;
import com.quarania.streamview.data.datasource.PlansDataSource;
import com.quarania.streamview.data.remote.PlansRemoteDataSource;
import com.quarania.streamview.utils.L;

public class PlansPresenter implements PlansContact.Presenter {

    private static String LOG_TAG = "PlansPresenter";

    private PlansContact.View mView;
    private PlansRemoteDataSource mRemoteDataSource;

    /**
     * Assigns both fields before calling setPresenter, so a view that calls back into the
     * presenter during registration already finds them set.
     */
    public PlansPresenter(PlansContact.View view, PlansRemoteDataSource remoteDataSource) {
        mView = view;
        mRemoteDataSource = remoteDataSource;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    /**
     * Shows no loading indicator. The view is told only through onPayWithCreditsSuccess or
     * onPayWithCreditsFailed, and the whole response wrapper is passed on unchanged.
     */
    @Override
    public void payWithCredits(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String couponCode, String planCredits) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!payWithCredits, page not active");
            return;
        }

        // All eight strings go to the data source in the order they arrive, with no checks on
        // empty or null values here.
        mRemoteDataSource.payWithCredits(id, token, subProfileId, deviceType, appVersion, subscriptionId, couponCode, planCredits, new PlansDataSource.PayWithCreditsCallback() {

            @Override
            public void onSuccess(CommonResponse2<PaymentResponse> paymentResponse) {
                if (mView.isActive()) {
                    mView.onPayWithCreditsSuccess(paymentResponse);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onPayWithCreditsFailed();
                }
            }
        });
    }

    /**
     * The amount, itemDetails, clientId and notifHandlerUrl arguments are passed through
     * untouched. The result reaches the view as the raw DirectUrlResponse through
     * loadedDirectUrlForVo or failedToLoadDirectUrlForVo.
     */
    @Override
    public void getDirectUrlForVo(String id, String token, String subProfileId, String deviceType
            , String appVersion, String clientId, String subscriptionId, String notifHandlerUrl, String amount, String itemDetails) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getDirectUrlForVo, page not active");
            return;
        }

        mRemoteDataSource.getDirectUrlForVo(id, token, subProfileId, deviceType,
                appVersion, clientId, subscriptionId, notifHandlerUrl, amount, itemDetails, new PlansDataSource.GetDirectUrlCallback() {
                    @Override
                    public void onSuccess(DirectUrlResponse data) {
                        if (mView.isActive()) {
                            mView.loadedDirectUrlForVo(data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (mView.isActive()) {
                            mView.failedToLoadDirectUrlForVo();
                        }
                    }
                });
    }

    /**
     * Reports through onCheckedPaymentForVo with the BaseData reply, or through
     * onCheckPaymentFailedForVo. The tID argument is forwarded as given.
     */
    @Override
    public void checkPaymentForVo(String id, String token, String subProfileId, String deviceType, String appVersion, String tID) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!checkPaymentForVo, page not active");
            return;
        }

        mRemoteDataSource.checkPaymentForVo(id, token, subProfileId, deviceType, appVersion, tID, new PlansDataSource.CheckPaymentCallback() {
            @Override
            public void onSuccess(BaseData data) {
                if (mView.isActive()) {
                    mView.onCheckedPaymentForVo(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onCheckPaymentFailedForVo();
                }
            }
        });
    }

    /**
     * Has the same shape as getDirectUrlForVo and shares its GetDirectUrlCallback type, but takes
     * only the subscription id and reports through the PP view methods, so the two flows never
     * share a view callback.
     */
    @Override
    public void getDirectUrlForPP(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getDirectUrlForPP, page not active");
            return;
        }

        mRemoteDataSource.getDirectUrlForPP(id, token, subProfileId, deviceType, appVersion, subscriptionId, new PlansDataSource.GetDirectUrlCallback() {
            @Override
            public void onSuccess(DirectUrlResponse data) {
                if (mView.isActive()) {
                    mView.loadedDirectUrlForPP(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.failedToLoadDirectUrlForPP();
                }
            }
        });
    }

    /**
     * The type string is forwarded to the data source as is. Results reach onCheckedPaymentForPP
     * or onCheckPaymentFailedForPP.
     */
    @Override
    public void checkPaymentForPP(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String type) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!checkPaymentForPP, page not active");
            return;
        }

        mRemoteDataSource.checkPaymentForPP(id, token, subProfileId, deviceType, appVersion, subscriptionId, type, new PlansDataSource.CheckPaymentCallback() {
            @Override
            public void onSuccess(BaseData data) {
                if (mView.isActive()) {
                    mView.onCheckedPaymentForPP(data);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.onCheckPaymentFailedForPP();
                }
            }
        });
    }

    @Override
    public void getViewPlans(String id, String token, String subProfileId, String deviceType, String appVersion) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getViewPlans, page not active");
            return;
        }

        // The indicator goes on only after the active check, so this call never switches it on for
        // an inactive page.
        mView.showCenterLoading(true);
        mRemoteDataSource.getViewPlans(id, token, subProfileId, deviceType, appVersion, new PlansDataSource.LoadViewPlansCallback() {
            @Override
            public void onSuccess(CommonResponse<PlanItem> response) {
                // If the view became inactive while the request ran, the indicator is not switched
                // off and the response is dropped without a log entry.
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.loadedViewPlans(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.failedToLoadViewPlans();
                }
            }
        });
    }

    /**
     * Uses the same LoadViewPlansCallback as getViewPlans but takes no appVersion, and delivers to
     * loadedMyPlans or failedToLoadMyPlans.
     */
    @Override
    public void getMyPlans(String id, String token, String subProfileId, String deviceType) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getMyPlans, page not active");
            return;
        }

        mView.showCenterLoading(true);
        mRemoteDataSource.getMyPlans(id, token, subProfileId, deviceType, new PlansDataSource.LoadViewPlansCallback() {
            @Override
            public void onSuccess(CommonResponse<PlanItem> response) {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.loadedMyPlans(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.failedToLoadMyPlans();
                }
            }
        });
    }

    /**
     * Follows the same flow as getViewPlans, differing only in the data-source call and in
     * reporting through loadedBuyPlans or failedToLoadBuyPlans.
     */
    @Override
    public void getBuyPlans(String id, String token, String subProfileId, String deviceType, String appVersion) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!getBuyPlans, page not active");
            return;
        }

        mView.showCenterLoading(true);
        mRemoteDataSource.getBuyPlans(id, token, subProfileId, deviceType, appVersion, new PlansDataSource.LoadViewPlansCallback() {
            @Override
            public void onSuccess(CommonResponse<PlanItem> response) {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.loadedBuyPlans(response);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.failedToLoadBuyPlans();
                }
            }
        });
    }

    /**
     * The only payment call here that shows the centre loading indicator. It is cleared in both
     * callbacks before payNowForFreeSuccess or failedToPayNowForFree runs.
     */
    @Override
    public void payNowForFree(String id, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion, String paymentMode, String paymentGateway) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!payNowForFree, page not active");
            return;
        }

        mView.showCenterLoading(true);
        mRemoteDataSource.payNowForFree(id, token, subProfileId, deviceType, subscriptionId, paymentId, appVersion, paymentMode, paymentGateway, new PlansDataSource.PayNowCallback() {
            @Override
            public void onSuccess(BaseData baseData) {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.payNowForFreeSuccess(baseData);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.showCenterLoading(false);
                    mView.failedToPayNowForFree();
                }
            }
        });
    }

    /**
     * Takes the same nine arguments as payNowForFree but makes no indicator change, so the view
     * gets only the final success or failure call.
     */
    @Override
    public void payNowForWalesiPay(String id, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion, String paymentMode, String paymentGateway) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!payNowForWalesiPay, page not active");
            return;
        }

        mRemoteDataSource.payNowForWalesiPay(id, token, subProfileId, deviceType, subscriptionId, paymentId, appVersion, paymentMode, paymentGateway, new PlansDataSource.PayNowCallback() {
            @Override
            public void onSuccess(BaseData baseData) {
                if (mView.isActive()) {
                    mView.payNowForWalesiPaySuccess(baseData);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.failedToPayNowForWalesiPay();
                }
            }
        });
    }

    /**
     * Reuses PayNowCallback, so a cancellation reply arrives as BaseData just like a payment
     * reply. It then goes to cancelledSubscription or failedToCancelSubscription.
     */
    @Override
    public void cancelSubscription(String id, String token, String subProfileId, String deviceType, String subscriptionId) {
        if (!mView.isActive()) {
            L.e(LOG_TAG + " !!cancelSubscription, page not active");
            return;
        }

        mRemoteDataSource.cancelSubscription(id, token, subProfileId, deviceType, subscriptionId, new PlansDataSource.PayNowCallback() {
            @Override
            public void onSuccess(BaseData baseData) {
                if (mView.isActive()) {
                    mView.cancelledSubscription(baseData);
                }
            }

            @Override
            public void onFailed() {
                if (mView.isActive()) {
                    mView.failedToCancelSubscription();
                }
            }
        });
    }

    /**
     * Delegates to the data source without calling any view method, so this method itself does not
     * clear an indicator that a pending load turned on.
     */
    @Override
    public void cancelRequest() {
        mRemoteDataSource.cancelRequest();
    }

}
