/*
 * Runs the plan and payment requests: listing plans to view, own or buy, paying with credits, for
 * free or through a gateway, getting a direct payment URL, checking a payment and cancelling a
 * subscription. The constructor builds two Retrofit clients with the same settings and makes two
 * PlanService proxies, paymentService and cmsService. Each method starts an asynchronous call on
 * one of them and stores it in paymentCall or cmsCall, and cancelRequest cancels whatever those
 * two fields hold. Every method treats exactly status 200 as success and sends any other status,
 * or a transport failure, to onFailed.
 */
package com.quarania.streamview.data.remote;

import android.content.Context;

import com.quarania.streamview.data.OkHttpFactory;
import com.quarania.streamview.data.RetrofitService;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;
import com.quarania.streamview.data.datasource.PlansDataSource;
import com.quarania.streamview.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PlansRemoteDataSource implements PlansDataSource {

    private static String LOG_TAG = "PlansRemoteDataSource";

    private static PlansRemoteDataSource INSTANCE;

    /**
     * Latest request made through cmsService: the view, my and buy plan listings and both payment
     * checks. Each new request replaces the previous reference.
     */
    private Call cmsCall;
    /**
     * Latest request made through paymentService: credit and gateway payments, free payment,
     * direct URLs and subscription cancellation.
     */
    private Call paymentCall;

    /**
     * Both fields are proxies of the same PlanService interface built from separate Retrofit
     * instances. The one a method uses decides which Call field tracks it.
     */
    private RetrofitService.PlanService paymentService;
    private RetrofitService.PlanService cmsService;

    // Prevent direct instantiation
    private PlansRemoteDataSource(Context context) {
        // Both Retrofit objects use the same base address, a client from OkHttpFactory and Gson
        // conversion of JSON replies.
        Retrofit retrofit1 = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Retrofit retrofit2 = new Retrofit.Builder()
                .baseUrl("https://streaming.example/")
                .client(OkHttpFactory.newInstance(context).getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // paymentService comes from retrofit1 and cmsService from retrofit2; their types are the
        // same.
        paymentService = retrofit1.create(RetrofitService.PlanService.class);
        cmsService = retrofit2.create(RetrofitService.PlanService.class);
    }

    public static PlansRemoteDataSource newInstance(Context context) {
        // Returns INSTANCE if it is set; otherwise returns a fresh object, which builds both
        // Retrofit clients anew.
        return INSTANCE == null ? new PlansRemoteDataSource(context) : INSTANCE;
    }

    @Override
    public void payWithCredits(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String couponCode, String planCredits, final PayWithCreditsCallback callback) {

        // The eight strings are passed in the order given, with planCredits last. The reply is
        // parsed as CommonResponse2 rather than CommonResponse.
        Call<CommonResponse2<PaymentResponse>> call = paymentService.payWithCredits(id, token, subProfileId, deviceType, appVersion, subscriptionId, couponCode,
                planCredits);

        // Storing the call in paymentCall before enqueueing lets cancelRequest stop it while it is
        // in flight.
        paymentCall = call;

        paymentCall.enqueue(new Callback<CommonResponse2<PaymentResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse2<PaymentResponse>> call, Response<CommonResponse2<PaymentResponse>> response) {
                // A 200 hands the parsed CommonResponse2 to onSuccess. Any other code, for example
                // 402 or 500, goes to onFailed with no body read.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            // Reached on network or conversion errors. Under Retrofit it is also reached after a
            // call is cancelled, so cancelRequest leads to onFailed here.
            @Override
            public void onFailure(Call<CommonResponse2<PaymentResponse>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Requests a DirectUrlResponse for the given subscriptionId and amount. The reply is read
     * without the CommonResponse wrapper.
     */
    @Override
    public void getDirectUrlForVo(String id, String token, String subProfileId, String deviceType, String appVersion, String clientId, String subscriptionId, String notifHandlerUrl, String amount, String itemDetails, final GetDirectUrlCallback callback) {


        // Ten string values are passed in parameter order, ending with amount and itemDetails.
        Call<DirectUrlResponse> call = paymentService.getDirectUrlForVo(id, token, subProfileId, deviceType, appVersion, clientId, subscriptionId, notifHandlerUrl, amount,
                itemDetails);

        // Shares paymentCall with the other payment requests. Starting this while a payment is
        // pending drops the earlier reference from cancelRequest's reach.
        paymentCall = call;

        paymentCall.enqueue(new Callback<DirectUrlResponse>() {
            @Override
            public void onResponse(Call<DirectUrlResponse> call, Response<DirectUrlResponse> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<DirectUrlResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void checkPaymentForVo(String id, String token, String subProfileId, String deviceType, String appVersion, String tID, final CheckPaymentCallback callback) {

        // tID is the only value sent after appVersion, and the reply is parsed as a bare BaseData.
        Call<BaseData> call = cmsService.checkPaymentForVo(id, token, subProfileId, deviceType, appVersion, tID);

        // Tracked in cmsCall, not paymentCall, because the request goes through cmsService.
        cmsCall = call;

        cmsCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // A 200 passes the parsed BaseData on; the check result inside it is not inspected
                // here.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Uses the same DirectUrlResponse flow as getDirectUrlForVo, but sends only subscriptionId
     * after appVersion, with no clientId, notifHandlerUrl, amount or itemDetails.
     */
    @Override
    public void getDirectUrlForPP(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, final GetDirectUrlCallback callback) {

        Call<DirectUrlResponse> call = paymentService.getDirectUrlForPP(id, token, subProfileId, deviceType, appVersion, subscriptionId);

        paymentCall = call;

        paymentCall.enqueue(new Callback<DirectUrlResponse>() {
            @Override
            public void onResponse(Call<DirectUrlResponse> call, Response<DirectUrlResponse> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    // onFailed takes no arguments, so the caller cannot tell a non-200 status from
                    // a network error. Only the onFailure path logs a message.
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<DirectUrlResponse> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * A payment check keyed by subscriptionId and type. It shares cmsCall with the plan
     * listings.
     */
    @Override
    public void checkPaymentForPP(String id, String token, String subProfileId, String deviceType, String appVersion, String subscriptionId, String type, final CheckPaymentCallback callback) {

        // Sends subscriptionId and type where checkPaymentForVo sends tID; both return BaseData.
        Call<BaseData> call = cmsService.checkPaymentForPP(id, token, subProfileId, deviceType, appVersion, subscriptionId, type);

        cmsCall = call;

        cmsCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void getViewPlans(String id, String token, String subProfileId, String deviceType, String appVersion,
                              final LoadViewPlansCallback callback) {

        // Plan listings arrive as CommonResponse<PlanItem>, the same type that getMyPlans and
        // getBuyPlans use, and all three report through LoadViewPlansCallback.
        Call<CommonResponse<PlanItem>> call = cmsService.getViewPlans(id, token, subProfileId, deviceType, appVersion);

        // Each of the three listings writes cmsCall, so only the most recent listing or payment
        // check can be cancelled.
        cmsCall = call;

        // enqueue returns at once. onResponse or onFailure runs later, on the Android main thread
        // under Retrofit's default callback executor.
        cmsCall.enqueue(new Callback<CommonResponse<PlanItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<PlanItem>> call, Response<CommonResponse<PlanItem>> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<PlanItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Lists the user's plans. Unlike getViewPlans it sends no appVersion.
     */
    @Override
    public void getMyPlans(String id, String token, String subProfileId, String deviceType,
                           final LoadViewPlansCallback callback) {

        Call<CommonResponse<PlanItem>> call = cmsService.getMyPlans(id, token, subProfileId, deviceType);

        cmsCall = call;

        cmsCall.enqueue(new Callback<CommonResponse<PlanItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<PlanItem>> call, Response<CommonResponse<PlanItem>> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<PlanItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Works like getMyPlans, but also sends appVersion.
     */
    @Override
    public void getBuyPlans(String id, String token, String subProfileId, String deviceType, String appVersion,
                           final LoadViewPlansCallback callback) {

        // Takes the same argument list as getViewPlans but calls a different service method; the
        // reply type and callback are the same.
        Call<CommonResponse<PlanItem>> call = cmsService.getBuyPlans(id, token, subProfileId, deviceType, appVersion);

        cmsCall = call;

        cmsCall.enqueue(new Callback<CommonResponse<PlanItem>>() {
            @Override
            public void onResponse(Call<CommonResponse<PlanItem>> call, Response<CommonResponse<PlanItem>> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<PlanItem>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Free payment, gateway payment and cancelSubscription all report through PayNowCallback, with
     * a BaseData body on success.
     */
    @Override
    public void payNowForFree(String id, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion,
                              String paymentMode, String paymentGateway, final PayNowCallback callback) {

        Call<BaseData> call = paymentService.payNowForFree(id, token, subscriptionId, deviceType, subscriptionId, paymentId, appVersion, paymentMode, paymentGateway);

        paymentCall = call;

        paymentCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Sends paymentId together with subscriptionId, paymentMode and paymentGateway. It is tracked
     * in paymentCall like the other payment requests.
     */
    @Override
    public void payNowForWalesiPay(String id, String token, String subProfileId, String deviceType, String subscriptionId, String paymentId, String appVersion,
                                   String paymentMode, String paymentGateway, final PayNowCallback callback) {

        Call<BaseData> call = paymentService.payNowForWalesiPay(id, token, subProfileId, deviceType, subscriptionId, paymentId, appVersion, paymentMode, paymentGateway);

        paymentCall = call;

        paymentCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                // Only 200 counts here. The BaseData body is passed on without inspection, so any
                // status it carries is left for the caller to read.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void cancelSubscription(String id, String token, String subProfileId, String deviceType, String subscriptionId,
                                   final PayNowCallback callback) {

        // Tracked in paymentCall, so a cancelRequest issued while this is pending stops it.
        Call<BaseData> call = paymentService.cancelSubscription(id, token, subProfileId, deviceType, subscriptionId);

        paymentCall = call;

        paymentCall.enqueue(new Callback<BaseData>() {
            @Override
            public void onResponse(Call<BaseData> call, Response<BaseData> response) {
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<BaseData> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    @Override
    public void cancelRequest() {
        // Each field is checked for null because it stays null until the first request of its
        // kind.
        if(paymentCall != null) {
            paymentCall.cancel();
        }
        // Both calls are cancelled together. Cancelling a finished call has no effect in Retrofit,
        // while a cancelled pending call ends in onFailure, so its callback still gets onFailed.
        if(cmsCall != null) {
            cmsCall.cancel();
        }
    }


}
