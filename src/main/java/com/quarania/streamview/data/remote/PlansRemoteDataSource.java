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

/**
 * Remote source for plans and payments. Payment requests go through paymentService and are tracked
 * in paymentCall. Plan listings and payment checks go through cmsService and are tracked in
 * cmsCall.
 */
public class PlansRemoteDataSource implements PlansDataSource {

    private static String LOG_TAG = "PlansRemoteDataSource";

    private static PlansRemoteDataSource INSTANCE;

    /**
     * Each field holds only the most recent call of its group. Starting another request in the
     * same group replaces the handle, so cancelRequest stops only that latest one.
     */
    private Call cmsCall;
    private Call paymentCall;

    private RetrofitService.PlanService paymentService;
    private RetrofitService.PlanService cmsService;

    // Prevent direct instantiation
    private PlansRemoteDataSource(Context context) {
        // Both Retrofit instances use the same base URL and converter. Each one takes its client
        // from a separate OkHttpFactory.newInstance call.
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

        paymentService = retrofit1.create(RetrofitService.PlanService.class);
        cmsService = retrofit2.create(RetrofitService.PlanService.class);
    }

    public static PlansRemoteDataSource newInstance(Context context) {
        return INSTANCE == null ? new PlansRemoteDataSource(context) : INSTANCE;
    }

    /**
     * Sends a credit payment. The body goes to onSuccess only on HTTP 200; any other outcome calls
     * onFailed with no detail.
     */
    @Override
    public void payWithCredits(String email, String vid, String amount, String currencyCode, String os, String app_version, String appKey, String userId, final PayWithCreditsCallback callback) {

        Call<CommonResponse2<PaymentResponse>> call = paymentService.payWithCredits(email, vid, amount, currencyCode, os, app_version, appKey,
                userId);

        paymentCall = call;

        paymentCall.enqueue(new Callback<CommonResponse2<PaymentResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse2<PaymentResponse>> call, Response<CommonResponse2<PaymentResponse>> response) {
                // Only exactly 200 succeeds. Other 2xx codes are treated like errors.
                if(response.code() == 200) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse2<PaymentResponse>> call, Throwable t) {
                L.e(LOG_TAG + " onFailure.t: " + t.getMessage());
                callback.onFailed();
            }
        });
    }

    /**
     * Requests a DirectUrlResponse for the given vid and plan_id. The reply is read without the
     * CommonResponse wrapper.
     */
    @Override
    public void getDirectUrlForVo(String email, String vid, String amount, String currencyCode, String os, String app_version, String payment_type, String plan_id, String appKey, String userId, final GetDirectUrlCallback callback) {


        Call<DirectUrlResponse> call = paymentService.getDirectUrlForVo(email, vid, amount, currencyCode, os, app_version, payment_type, plan_id, appKey,
                userId);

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

    /**
     * The check runs through cmsService, so it is tracked in cmsCall. A payment request started
     * meanwhile does not replace it.
     */
    @Override
    public void checkPaymentForVo(String api, String appKey, String userId, String vid, String planId, String device_id, final CheckPaymentCallback callback) {

        Call<BaseData> call = cmsService.checkPaymentForVo(api, appKey, userId, vid, planId, device_id);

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

    /**
     * Uses the same DirectUrlResponse flow as getDirectUrlForVo, but is keyed by OS and app
     * version instead of video and plan.
     */
    @Override
    public void getDirectUrlForPP(String email, String os, String os_version, String app_version, String appKey, String userId, final GetDirectUrlCallback callback) {

        Call<DirectUrlResponse> call = paymentService.getDirectUrlForPP(email, os, os_version, app_version, appKey, userId);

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

    /**
     * A payment check keyed by amount, currency and packageId. It shares cmsCall with the plan
     * listings.
     */
    @Override
    public void checkPaymentForPP(String api, String appKey, String userId, String amount, String currencyCode, String packageId, String device_id, final CheckPaymentCallback callback) {

        Call<BaseData> call = cmsService.checkPaymentForPP(api, appKey, userId, amount, currencyCode, packageId, device_id);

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

    /**
     * The three plan listings share LoadViewPlansCallback and CommonResponse<PlanItem>, so the
     * callback type alone does not say which listing answered. Starting one listing replaces the
     * cmsCall handle of another.
     */
    @Override
    public void getViewPlans(String api, String accessKey, String secretKey, String appKey, String userId,
                              final LoadViewPlansCallback callback) {

        Call<CommonResponse<PlanItem>> call = cmsService.getViewPlans(api, accessKey, secretKey, appKey, userId);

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
     * Lists the user's plans using client id and secret instead of access and secret keys.
     */
    @Override
    public void getMyPlans(String api, String clientId, String clientSecret, String user_id,
                           final LoadViewPlansCallback callback) {

        Call<CommonResponse<PlanItem>> call = cmsService.getMyPlans(api, clientId, clientSecret, user_id);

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
     * Works like getMyPlans, but narrowed to a single vid.
     */
    @Override
    public void getBuyPlans(String api, String clientId, String clientSecret, String user_id, String vid,
                           final LoadViewPlansCallback callback) {

        Call<CommonResponse<PlanItem>> call = cmsService.getBuyPlans(api, clientId, clientSecret, user_id, vid);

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
     * A payment-side request whose result arrives as a plain BaseData. It shares paymentCall with
     * the other payment requests.
     */
    @Override
    public void payNowForFree(String api, String accessKey, String user_id, String clientId, String appKey, String plan_id, String device_id,
                              String os, String app_version, final PayNowCallback callback) {

        Call<BaseData> call = paymentService.payNowForFree(api, accessKey, appKey, clientId, appKey, plan_id, device_id, os, app_version);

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
     * Sends walesi_pay_id and txn_id together with the plan and device. It is tracked in
     * paymentCall like the other payment requests.
     */
    @Override
    public void payNowForWalesiPay(String api, String user_id, String walesi_pay_id, String txn_id, String planId, String deviceId, String os,
                                   String app_version, String appKey, final PayNowCallback callback) {

        Call<BaseData> call = paymentService.payNowForWalesiPay(api, user_id, walesi_pay_id, txn_id, planId, deviceId, os, app_version, appKey);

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
     * Goes through paymentService, so a later payment request replaces its handle in paymentCall.
     */
    @Override
    public void cancelSubscription(String api, String user_id, String api_key, String buy_plan_id, String device_id,
                                   final PayNowCallback callback) {

        Call<BaseData> call = paymentService.cancelSubscription(api, user_id, api_key, buy_plan_id, device_id);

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
     * Cancels both groups. Cancelling a request already sent does not undo what the server did
     * with it, so a payment may still complete while the callback reports onFailed.
     */
    @Override
    public void cancelRequest() {
        if(paymentCall != null) {
            paymentCall.cancel();
        }
        if(cmsCall != null) {
            cmsCall.cancel();
        }
    }


}
