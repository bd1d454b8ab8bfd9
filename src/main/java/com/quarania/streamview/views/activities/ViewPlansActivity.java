/*
 * Shows a list of subscription plans in one of three modes chosen by an intent extra, and runs the
 * free-activation, purchase and cancellation flows for a tapped plan. onCreate wires the views,
 * then each onResume asks the presenter for the list that matches the mode. The presenter answers
 * through the loaded and failed callbacks, which fill PlansAdapter and toggle the error layout. A
 * row tap goes through mOnItemClickListener to a free activation, the pay dialog, or an
 * information or cancel dialog. The PP and Vo paths open WebViewActivity and leave subscriptionId
 * or tID set, so the next onResume checks that payment; the credits path instead chains two
 * presenter calls without leaving the screen.
 */
package com.quarania.streamview.views.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.AppController;
import com.quarania.streamview.adapters.PlansAdapter;
import com.quarania.streamview.adapters.listeners.OnItemClickListener;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.bean.CommonResponse2;
import com.quarania.streamview.data.bean.DirectUrlResponse;
import com.quarania.streamview.data.bean.PaymentResponse;
import com.quarania.streamview.data.bean.PlanItem;
import com.quarania.streamview.data.contact.PlansContact;
import com.quarania.streamview.data.presenter.PlansPresenter;
import com.quarania.streamview.data.remote.PlansRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.views.ScrollingTextView;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityViewPlansBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of PlansContact and as the pull-to-refresh listener. Every presenter call
 * passes the session values id, token, subProfileId and deviceType, and most also pass appVersion.
 * Results come back through the callback methods below.
 */
public class ViewPlansActivity extends BaseActivity implements PlansContact.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used both as the log prefix and as the page name passed to sendPageInfo in onCreate.
     */
    private static String LOG_TAG = "ViewPlansActivity";

    ActivityViewPlansBinding binding;

    /**
     * Shortcuts to views inside the binding, filled by initBinding before any other setup reads
     * them.
     */
    Toolbar toolbar;
    ScrollingTextView flashView;
    RecyclerView recyclerView;
    RelativeLayout errorLayout;
    ProgressBarIndeterminate bottomLoading;
    SwipeRefreshLayout mRefreshLayout;
    ShimmerFrameLayout shimmerLive;

    /**
     * Plan from the most recent row tap. payNowForWalesiPay reads it after the first credits
     * request has returned, to know which subscription to activate.
     */
    private PlanItem currentPlanItem;

    /**
     * Values of the plan_page_type intent extra. Each one selects the toolbar title and which
     * presenter load runs. A value that matches none of them leaves the title unset and loads
     * nothing.
     */
    public final static int VIEW_PLANS = 1;
    public final static int MY_PLANS = 2;
    public final static int BUY_PLANS = 3;

    /**
     * Stays VIEW_PLANS when the extra is missing. getIntentExtras overwrites it before initViews
     * reads it.
     */
    private int planPageType = VIEW_PLANS;

    private PlansContact.Presenter mPresenter;
    private PlansAdapter mPlansAdapter;
    private LinearLayoutManager mManager;

    /**
     * Cleared in onDestroy and reported by isActive.
     */
    private boolean mPageActive = true;

    /**pay**/
    private Dialog mPayDialog;
    /**
     * Views inside mPayDialog, looked up in initPayDialog. showPayDialog, the loading helpers and
     * the payment callbacks use them, so initViews must have run first.
     */
    private ImageButton dialogCloseBtn;
    private TextView dialogPlanTitleView, dialogPlanPriceVoView, dialogPlanPricePayPalView, dialogPlanPriceCRView,
            dialogVoTextView, dialogPPTextView, dialogSubscriptionTypeView, dialogSubscriptionDurationView, dialogAgreePaymentView;
    private LinearLayout dialogPlanPriceVoParent, dialogPlanPricePPParent, dialogPlanPriceCRParent;
    private FrameLayout dialogPPParent, dialogVoParent, dialogCRParent;
    private ImageButton dialogPayPalView, dialogVoView, dialogWalesiPayView;
    private CheckBox dialogAgreeCheckBox;

    /**pay loading**/
    private AVLoadingIndicatorView dialogPayPalLoadingView, dialogVoLoadingView, dialogCRLoadingView;
    /**end loading**/

    private String tID = "", subscriptionId = "";
    /**pay end**/

    private OnItemClickListener<PlanItem> mOnItemClickListener = new OnItemClickListener<PlanItem>() {
        @Override
        public void onItemClick(PlanItem item, View view, int position) {}

        // Decides what a tap on a plan does, in this order. Amount 0 activates it for free.
        // Otherwise a plan that is not currently subscribed opens the pay dialog. A subscribed
        // plan with cancelled 1 shows the already-cancelled notice. A subscribed plan whose
        // payment mode equals the literal tested below only gets an information dialog, and any
        // other subscribed plan is offered cancellation. For example, amount 5,
        // isCurrentlySubscribed 1, cancelled 0 and another mode leads to
        // showCancelSubscribeDialog.
        @Override
        public void onItemClick(PlanItem item, int position) {
            // Stored before branching so the credits flow can still find this plan after its
            // asynchronous steps.
            currentPlanItem = item;
            if (item.getAmount() == 0) {
                payNowForFree(item);
            } else if (item.getIsCurrentlySubscribed() == 0) {
                showPayDialog(item);
            } else {
                if (item.getCancelled() == 1) {
                    showCancelledSubscribeDialog(item);
                } else {
                    // equals is called on getPaymentMode, so subscribed plans must carry a
                    // non-null payment mode here.
                    if (item.getPaymentMode().equals("ApplePay")) {
                        showPaymentModeDialog(item);
                    } else {
                        showCancelSubscribeDialog(item);
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityViewPlansBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before initViews, which reads the fields it fills.
        initBinding();
        sendPageInfo(LOG_TAG, "activity_view_plans");

        // Read before initViews because the toolbar title depends on planPageType.
        getIntentExtras();
        initViews();

        // The presenter is created after initViews, so no list request starts in onCreate; the
        // first one comes from onResume.
        PlansContact.Presenter presenter = new PlansPresenter(this, PlansRemoteDataSource.newInstance(this));
        setPresenter(presenter);

        mPageActive = true;
    }

    private void initBinding() {
        toolbar = binding.toolbar;
        flashView = binding.flashView;
        recyclerView = binding.recyclerView;
        errorLayout = binding.errorLayout;
        bottomLoading = binding.bottomLineLoading;
        mRefreshLayout = binding.swipeRefresh;
        shimmerLive = binding.includingShimmerLive.shimmerLive;
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once, because progress is shown by bottomLoading
        // instead.
        runOnUiThread(() -> mRefreshLayout.setRefreshing(false));
        // A visible bottomLoading is taken as a request in flight, so a pull at that moment starts
        // nothing. refreshPage goes through the same check.
        if (bottomLoading.getVisibility() != View.VISIBLE) {
            if (planPageType == VIEW_PLANS) {
                loadViewPlans();
            } else if (planPageType == MY_PLANS) {
                loadMyPlans();
            } else if (planPageType == BUY_PLANS) {
                loadBuyPlans();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        L.i(LOG_TAG + " >>onResume");

        // Reloads the list each time the screen resumes, including the first start and the return
        // from WebViewActivity after a payment.
        if (planPageType == VIEW_PLANS) {
            loadViewPlans();
        } else if (planPageType == MY_PLANS) {
            loadMyPlans();
        } else if (planPageType == BUY_PLANS) {
            loadBuyPlans();
        }

        // tID is set only from a Vo direct URL response, and subscriptionId only when a PP payment
        // is confirmed. Whichever is non-empty tells which payment to check after the web page
        // closes. tID is tested first, and on a plain first start both are empty, so nothing is
        // checked.
        if (!TextUtils.isEmpty(tID)) {
            checkVoPayment();
        } else if (!TextUtils.isEmpty(subscriptionId)) {
            checkPPPayment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");

        mPageActive = false;
        // Asks the presenter to drop pending requests before the stored ids are cleared below.
        if (null != mPresenter) {
            mPresenter.cancelRequest();
        }
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }

        tID = "";
        subscriptionId = "";
    }

    @Override
    public void setPresenter(PlansContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (planPageType == VIEW_PLANS) {
            getSupportActionBar().setTitle(getResources().getString(R.string.viewplans));
        } else if (planPageType == MY_PLANS) {
            getSupportActionBar().setTitle(getResources().getString(R.string.myplans));
        } else if (planPageType == BUY_PLANS) {
            getSupportActionBar().setTitle(getResources().getString(R.string.nav_buy_plans));
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));

        mRefreshLayout.setOnRefreshListener(this);
        mManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty; rows arrive only through setPlanItems in the loaded callbacks.
        mPlansAdapter = new PlansAdapter();
        mPlansAdapter.setOnClickListener(mOnItemClickListener);
        recyclerView.setAdapter(mPlansAdapter);

        // Prepares the pay dialog here so that showPayDialog and the loading helpers can use its
        // views later.
        initPayDialog();
        // The shimmer placeholder stays visible until the first loaded or failed callback hides
        // it.
        showShimmerLive(true);
    }

    private void showShimmerLive(boolean isShow) {
        if (isShow) {
            shimmerLive.setVisibility(View.VISIBLE);
        } else {
            shimmerLive.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is finishing or destroyed, or after onDestroy has
        // cleared mPageActive.
        if (isDestroyed() || isFinishing()) {
            return false;
        }
        return  mPageActive;
    }

    @Override
    public void showCenterLoading(boolean isShow) {
        // Posted to the UI thread so the presenter may call this from any thread.
        runOnUiThread(() -> {
            if (isShow) {
                if (bottomLoading.getVisibility() != View.VISIBLE) {
                    bottomLoading.setVisibility(View.VISIBLE);
                }
            } else {
                // Hiding the loader also stops a swipe spinner that is still running.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadedViewPlans(CommonResponse<PlanItem> body) {
        L.i(LOG_TAG + " >>loadedViewPlans");
        // The placeholder shimmer is hidden on every callback, success or failure.
        showShimmerLive(false);
        if (body.isSuccess()) {
            // A non-empty flash text is shown in the scrolling banner. An empty or null one hides
            // the banner and clears its text.
            if (!TextUtils.isEmpty(body.getFlash())) {
                flashView.setVisibility(View.VISIBLE);
                flashView.setText(body.getFlash());
            } else {
                flashView.setVisibility(View.GONE);
                flashView.setText("");
            }

            List<PlanItem> planItems = body.getDataList();
            // A null or empty list clears the adapter, so rows from an earlier load disappear.
            if (planItems != null && planItems.size() > 0) {
                mPlansAdapter.setPlanItems(planItems);
            } else {
                mPlansAdapter.clear();
            }
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
        // Runs on both branches, so the error layout matches the adapter after every response.
        checkEmpty();
    }

    @Override
    public void failedToLoadViewPlans() {
        // A network-level failure keeps whatever rows the adapter already had, and checkEmpty
        // decides whether the error layout shows.
        L.e(LOG_TAG + " !!failedToLoadViewPlans");
        showShimmerLive(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
        checkEmpty();
    }

    @Override
    public void loadedMyPlans(CommonResponse<PlanItem> body) {
        L.i(LOG_TAG + " >>loadedMyPlans");
        showShimmerLive(false);
        if (body.isSuccess()) {
            if (!TextUtils.isEmpty(body.getFlash())) {
                flashView.setVisibility(View.VISIBLE);
                flashView.setText(body.getFlash());
            } else {
                flashView.setVisibility(View.GONE);
                flashView.setText("");
            }

            List<PlanItem> planItems = body.getDataList();
            if (planItems != null && planItems.size() > 0) {
                // Every row of this response is flagged as mine before it reaches the adapter. The
                // other two load callbacks do not set this flag.
                for (PlanItem item : planItems) {
                    item.setMine(true);
                }
                mPlansAdapter.setPlanItems(planItems);
            } else {
                mPlansAdapter.clear();
            }
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
        checkEmpty();
    }

    @Override
    public void failedToLoadMyPlans() {
        L.e(LOG_TAG + " !!failedToLoadMyPlans");
        showShimmerLive(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
        checkEmpty();
    }

    @Override
    public void loadedBuyPlans(CommonResponse<PlanItem> body) {
        L.i(LOG_TAG + " >>loadedBuyPlans");
        showShimmerLive(false);
        if (body.isSuccess()) {
            if (!TextUtils.isEmpty(body.getFlash())) {
                flashView.setVisibility(View.VISIBLE);
                flashView.setText(body.getFlash());
            } else {
                flashView.setVisibility(View.GONE);
                flashView.setText("");
            }

            List<PlanItem> planItems = body.getDataList();
            // Rows are copied into a new list, so the adapter receives a list separate from the
            // response's own.
            List<PlanItem> items = new ArrayList<>();
            if (planItems != null) {
                for (int i = 0; i < planItems.size(); i++) {
                    items.add(planItems.get(i));
                }
            }
            if (items != null && items.size() > 0) {
                mPlansAdapter.setPlanItems(items);
            } else {
                mPlansAdapter.clear();
            }
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
            // When Utils.isReLogin accepts the error code, AppController's exit is called and this
            // screen finishes. The error toast has already been shown at that point.
            if (Utils.isReLogin(this, body.getErrorCode())) {
                AppController.getInstance().exit();
                finish();
            }
        }
        checkEmpty();
    }

    @Override
    public void failedToLoadBuyPlans() {
        L.e(LOG_TAG + " !!failedToLoadBuyPlans");
        showShimmerLive(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
        checkEmpty();
    }

    /**
     * First step of the credits flow. On success the returned payment id goes to
     * payNowForWalesiPay. A missing data object or an empty id falls back to the literal
     * WalesiPay; for example, data with paymentId "" gives paymentId WalesiPay. A failed body only
     * shows its error messages.
     */
    @Override
    public void onPayWithCreditsSuccess(CommonResponse2<PaymentResponse> body) {
        L.i(LOG_TAG + " >>onPayWithCreditsSuccess");
        showCRLoading(false);
        if (body.isSuccess()) {
            Utils.toastMsg(this, body.getMessage());

            PaymentResponse payResponse = body.getData();
            String paymentId = "WalesiPay";
            if (payResponse != null) {
                String jsonPayId = payResponse.getPaymentId();
                if (!TextUtils.isEmpty(jsonPayId)) {
                    paymentId = jsonPayId;
                }
            }
            payNowForWalesiPay(paymentId);
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
    }

    @Override
    public void onPayWithCreditsFailed() {
        L.e(LOG_TAG + " !!onPayWithCreditsFailed");
        showCRLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Answer to loadVodafoneInfo. On success the tID parsed from the data string is stored for the
     * check that onResume runs after the web page closes, and then the data is opened in
     * WebViewActivity. Empty data ends the flow with no page opened, and tID stays as the confirm
     * step left it.
     */
    @Override
    public void loadedDirectUrlForVo(DirectUrlResponse body) {
        L.i(LOG_TAG + " >>loadedDirectUrlForVo");
        L.i(LOG_TAG + " " + body.toString());
        showPAiSALoading(false);
        if (body.isSuccess()) {
            if (TextUtils.isEmpty(body.getData())) {
                return;
            }
            String data = body.getData();
            // data is a query-style string. The value of the parameter starting with "tID" is kept
            // for the check on resume. For example, "a=1&tID=XY7&b=2" gives tID "XY7". The value
            // is the text between the first and second '='. A parameter without '=' makes
            // keyValue[1] throw. If several parameters match, the last one wins.
            String[] params = data.split("&");
            String key = "tID";
            if (params != null && params.length > 0) {
                for (String pair : params) {
                    if (pair.startsWith(key)) {
                        String[] keyValue = pair.split("=");
                        tID = keyValue[1];
                        L.i(LOG_TAG + " " + key + ": " + tID);
                    }
                }
            }
            intentToWebView(body, 1);
        } else {
            Utils.toastMsg(getApplicationContext(), body.getErrorMessages());
        }
    }

    @Override
    public void failedToLoadDirectUrlForVo() {
        L.e(LOG_TAG + " !!failedToLoadDirectUrlForVo");
        showPAiSALoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Result of checkVoPayment. The message is always shown under the Vo button. Only a success
     * while the pay dialog is still showing dismisses it, clears tID and reloads the list. In
     * every other case tID stays set, so the next onResume checks the same transaction again.
     */
    @Override
    public void onCheckedPaymentForVo(BaseData body) {
        L.i(LOG_TAG + " >>onCheckedPaymentForVo");
        L.i(LOG_TAG + " " + body.toString());
        showPAiSALoading(false);
        dialogVoTextView.setVisibility(View.VISIBLE);
        if (body.isSuccess()) {
            if (mPayDialog.isShowing()) {
                mPayDialog.dismiss();
                tID = "";
                refreshPage();
            }
        }
        dialogVoTextView.setText(body.getMessage());
    }

    @Override
    public void onCheckPaymentFailedForVo() {
        L.e(LOG_TAG + " !!onCheckPaymentFailedForVo");
        showPAiSALoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Answer to loadPayPalInfo. subscriptionId was already set by the confirm step, so success
     * only opens the page. A failed response clears subscriptionId, so the next onResume does not
     * check a payment that never started.
     */
    @Override
    public void loadedDirectUrlForPP(DirectUrlResponse body) {
        L.i(LOG_TAG + " >>loadedDirectUrlForPP");
        L.i(LOG_TAG + " " + body.toString());
        showPayPalLoading(false);
        if (body.isSuccess()) {
            intentToWebView(body, 0);
        } else {
            Utils.toastMsg(getApplicationContext(), body.getErrorMessages());
            subscriptionId = "";
        }
    }

    @Override
    public void failedToLoadDirectUrlForPP() {
        L.e(LOG_TAG + " !!failedToLoadDirectUrlForPP");
        showPayPalLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
        // Cleared here too, so onResume starts no payment check after a request that did not get
        // through.
        subscriptionId = "";
    }

    /**
     * Handles the PP path like onCheckedPaymentForVo handles the Vo path, using dialogPPTextView
     * and subscriptionId. On success with the dialog still open, it dismisses the dialog, clears
     * the id and refreshes. Otherwise subscriptionId stays set for the next onResume.
     */
    @Override
    public void onCheckedPaymentForPP(BaseData body) {
        L.i(LOG_TAG + " >>onCheckedPaymentForPP");
        L.i(LOG_TAG + " " + body.toString());
        showPayPalLoading(false);
        dialogPPTextView.setVisibility(View.VISIBLE);
        if (body.isSuccess()) {
            if (mPayDialog.isShowing()) {
                mPayDialog.dismiss();
                subscriptionId = "";
                refreshPage();
            }
        }
        dialogPPTextView.setText(body.getMessage());
    }

    @Override
    public void onCheckPaymentFailedForPP() {
        L.e(LOG_TAG + " !!onCheckPaymentFailedForVo");
        showPayPalLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Result of payNowForFree. Success reloads the list through refreshPage, so the activated
     * plan's state is fetched again.
     */
    @Override
    public void payNowForFreeSuccess(BaseData body) {
        L.i(LOG_TAG + " >>payNowForFreeSuccess");
        if (body.isSuccess()) {
            Utils.toastMsg(this, body.getMessage());
            refreshPage();
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
    }

    @Override
    public void failedToPayNowForFree() {
        L.e(LOG_TAG + " !!failedToPayNowForFree");
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * Second step of the credits flow. The dialog is dismissed and the list reloaded only if the
     * dialog is still showing.
     */
    @Override
    public void payNowForWalesiPaySuccess(BaseData body) {
        L.i(LOG_TAG + " >>payNowForWalesiPaySuccess");
        L.i(LOG_TAG + " " + body.toString());
        showCRLoading(false);
        if (body.isSuccess()) {
            Utils.toastMsg(this, body.getMessage());
            if (mPayDialog.isShowing()) {
                mPayDialog.dismiss();
                refreshPage();
            }
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
    }

    @Override
    public void failedToPayNowForWalesiPay() {
        L.e(LOG_TAG + " !!failedToPayNowForWalesiPay");
        showCRLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    /**
     * On success the rows are redrawn from the adapter's current items; no new list is requested
     * here.
     */
    @Override
    public void cancelledSubscription(BaseData body) {
        showCRLoading(false);
        if (body.isSuccess()) {
            Utils.toastMsg(this, body.getMessage());
            mPlansAdapter.notifyDataSetChanged();
        } else {
            Utils.toastMsg(this, body.getErrorMessages());
        }
    }

    @Override
    public void failedToCancelSubscription() {
        L.e(LOG_TAG + " !!failedToCancelSubscription");
        showCRLoading(false);
        Utils.toastMsg(this, getResources().getString(R.string.please_check_your_network));
    }

    private void getIntentExtras() {
        // A missing extra keeps the VIEW_PLANS default.
        if (getIntent() != null) {
            planPageType = getIntent().getIntExtra("plan_page_type", VIEW_PLANS);
        }
    }

    /**
     * Like the other two loaders, it sends nothing while mPresenter is unset. The log line prints
     * every parameter but masks the token.
     */
    private void loadViewPlans() {
        L.i(LOG_TAG + " == loadViewPlans ==");
        if (mPresenter != null) {
            mPresenter.getViewPlans(id, token, subProfileId, deviceType, appVersion);
            L.i(LOG_TAG + " API: https://backend.example/userApi/subscribed_plans_wactive/hide_free");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType + ", app_version: " + appVersion);
        }
    }

    /**
     * Unlike the other two loaders, appVersion is not sent.
     */
    private void loadMyPlans() {
        L.i(LOG_TAG + " == loadMyPlans ==");
        if (mPresenter != null) {
            mPresenter.getMyPlans(id, token, subProfileId, deviceType);
            L.i(LOG_TAG + " API: https://backend.example/userApi/subscribedPlans");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType);
        }
    }

    private void loadBuyPlans() {
        L.i(LOG_TAG + " == loadBuyPlans ==");
        if (mPresenter != null) {
            mPresenter.getBuyPlans(id, token, subProfileId, deviceType, appVersion);
            L.i(LOG_TAG + " API: https://backend.example/userApi/subscribed_plans_wactive");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType + ", app_version: " + appVersion);
        }
    }

    /**
     * The error layout shows when the adapter is missing or holds zero rows. For example, an empty
     * successful response clears the adapter, which leaves 0 rows and makes the error layout
     * visible.
     */
    private void checkEmpty() {
        if (mPlansAdapter != null) {
            if (mPlansAdapter.getItemCount() > 0) {
                errorLayout.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initPayDialog() {
        // Builds the dialog only once. The lookups below run on every call, but they find views in
        // that same dialog.
        if (mPayDialog == null) {
            mPayDialog = new Dialog(this, R.style.AppTheme_DialogBar);
            mPayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPayDialog.setContentView(R.layout.dialog_pay_plan);
            // Not cancelable, so back presses and outside taps leave it open. It closes only
            // through its own buttons or a flow that dismisses it.
            mPayDialog.setCancelable(false);
            // A colour value of 0 is fully transparent, so only the layout's own background shows.
            mPayDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        dialogCloseBtn = mPayDialog.findViewById(R.id.dialog_close_btn);
        dialogPlanTitleView = mPayDialog.findViewById(R.id.dialog_plan_title);
        dialogPlanPriceVoParent = mPayDialog.findViewById(R.id.dialog_plan_price_mpaisa_parent);
        dialogPlanPriceVoView = mPayDialog.findViewById(R.id.dialog_plan_price_mpaisa);
        dialogPlanPricePPParent = mPayDialog.findViewById(R.id.dialog_plan_price_paypal_parent);
        dialogPlanPricePayPalView = mPayDialog.findViewById(R.id.dialog_plan_price_paypal);
        dialogPlanPriceCRParent = mPayDialog.findViewById(R.id.dialog_plan_price_cr_parent);
        dialogPlanPriceCRView = mPayDialog.findViewById(R.id.dialog_plan_price_walesipay);
        dialogSubscriptionTypeView = mPayDialog.findViewById(R.id.dialog_subscription_type);
        dialogSubscriptionDurationView = mPayDialog.findViewById(R.id.dialog_subscription_duration);
        dialogAgreeCheckBox = mPayDialog.findViewById(R.id.dialog_agree_checkbox);
        dialogAgreePaymentView = mPayDialog.findViewById(R.id.dialog_agree_payment);

        dialogPPParent = mPayDialog.findViewById(R.id.dialog_paypal_parent);
        dialogPayPalView = mPayDialog.findViewById(R.id.dialog_paypal);
        dialogPayPalLoadingView = mPayDialog.findViewById(R.id.dialog_paypal_loading);
        dialogPPTextView = mPayDialog.findViewById(R.id.dialog_paypal_text);

        dialogVoParent = mPayDialog.findViewById(R.id.dialog_vodafone_parent);
        dialogVoView = mPayDialog.findViewById(R.id.dialog_vodafone);
        dialogVoLoadingView = mPayDialog.findViewById(R.id.dialog_vodafone_loading);
        dialogVoTextView = mPayDialog.findViewById(R.id.dialog_vodafone_text);

        dialogCRParent = mPayDialog.findViewById(R.id.dialog_credits_parent);
        dialogWalesiPayView = mPayDialog.findViewById(R.id.dialog_credits);
        dialogCRLoadingView = mPayDialog.findViewById(R.id.dialog_credits_loading);

        Button dialogTestBtn = mPayDialog.findViewById(R.id.dialog_test);
        dialogTestBtn.setOnClickListener(v -> {
            mPayDialog.dismiss();
            refreshPage();
        });

        // Has to come after the lookups because it writes into dialogAgreePaymentView.
        initAgreePaymentView();
    }

    /**
     * Makes the terms phrase inside the agreement sentence tappable. The span covers the first
     * occurrence of termsText within agreeText, so the terms string has to appear inside the agree
     * string for the span bounds to be valid.
     */
    private void initAgreePaymentView() {
        String agreeText = getResources().getString(R.string.agree_payment);
        String termsText = getResources().getString(R.string.payment_terms);
        SpannableString spannable = new SpannableString(agreeText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                intentToTerms();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(true);
            }
        };
        spannable.setSpan(clickableSpan, agreeText.indexOf(termsText), agreeText.indexOf(termsText) + termsText.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what delivers taps on the text to the ClickableSpan.
        dialogAgreePaymentView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogAgreePaymentView.setText(spannable);
    }

    private void intentToTerms() {
        Intent intent = new Intent(ViewPlansActivity.this, PrivacyActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing PrivacyActivity in the task to the top by
        // finishing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("title", getResources().getString(R.string.payment_terms_condition));
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    private void intentToMyPlans() {
        L.i(LOG_TAG + " == intentToMyPlans ==");
        Intent intent = new Intent(this, ViewPlansActivity.class);
        intent.putExtra("plan_page_type", MY_PLANS);
        startActivity(intent);
    }

    /**
     * Goes through onRefresh, so it too does nothing while bottomLoading is visible.
     */
    private void refreshPage() {
        onRefresh();
    }

    private void showPaymentModeDialog(PlanItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        // The payment mode is passed for both format arguments of the prompt, and the only button
        // just closes the dialog.
        builder.setMessage(String.format(getResources().getString(R.string.payment_mode_prompt), item.getPaymentMode(), item.getPaymentMode()))
                .setPositiveButton(getResources().getString(R.string.dialog_confirm_yes), (dialog, which) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showCancelSubscribeDialog(PlanItem item) {
        L.i(LOG_TAG + " item: " + item.getExpiryData());
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        // Yes closes the dialog first and then sends the cancellation for this item. No only
        // closes the dialog.
        builder.setMessage(String.format(getResources().getString(R.string.cancel_dialog_message), item.getBillingDate()))
                .setPositiveButton(getResources().getString(R.string.dialog_confirm_yes), (dialog, which) -> {
                    dialog.cancel();
                    cancelSubscribe(item);
                })
                .setNegativeButton(getResources().getString(R.string.dialog_confirm_no), (dialogInterface, i) -> dialogInterface.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void showCancelledSubscribeDialog(PlanItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        builder.setMessage(getResources().getString(R.string.cancelled_dialog_message))
                .setPositiveButton(getResources().getString(R.string.dialog_confirm_yes), (dialog, which) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void cancelSubscribe(PlanItem item) {
        L.i(LOG_TAG + " == cancelSubscribe ==");
        L.i(LOG_TAG + " " + item.toString());
        if (mPresenter != null) {
            mPresenter.cancelSubscription(id, token, subProfileId, deviceType, String.valueOf(item.getSubscriptionId()));
            L.i(LOG_TAG + " API: https://backend.example/userApi/cancel-subscription");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType + ", subscription_id: " + item.getSubscriptionId());
        }
    }

    /**
     * Fills the shared pay dialog for one plan and rebinds the button listeners, so every press
     * captures this item rather than one shown earlier. A payment method's price row and button
     * appear only when its visibility flag is exactly 1; any other value hides both. The agree box
     * is reset to unchecked on every opening.
     */
    private void showPayDialog(PlanItem item) {
        dialogPlanTitleView.setText(item.getTitle());
        if (item.getAmountVisible() == 1) {
            dialogPlanPriceVoParent.setVisibility(View.VISIBLE);
            dialogVoParent.setVisibility(View.VISIBLE);
        } else {
            dialogPlanPriceVoParent.setVisibility(View.GONE);
            dialogVoParent.setVisibility(View.GONE);
        }
        if (item.getPaypalVisible() == 1) {
            dialogPlanPricePPParent.setVisibility(View.VISIBLE);
            dialogPPParent.setVisibility(View.VISIBLE);
        } else {
            dialogPlanPricePPParent.setVisibility(View.GONE);
            dialogPPParent.setVisibility(View.GONE);
        }
        if (item.getWalesipayVisible() == 1) {
            dialogPlanPriceCRParent.setVisibility(View.VISIBLE);
            dialogCRParent.setVisibility(View.VISIBLE);
        } else {
            dialogPlanPriceCRParent.setVisibility(View.GONE);
            dialogCRParent.setVisibility(View.GONE);
        }
        // All three prices are written, even for rows hidden above.
        dialogPlanPriceVoView.setText(String.format(getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount())));
        dialogPlanPricePayPalView.setText(String.format(getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount())));
        dialogPlanPriceCRView.setText(String.format(getResources().getString(R.string.plan_item_price), Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount())));
        dialogSubscriptionTypeView.setText(Utils.upperCase(item.getSubscriptionType()));
        dialogSubscriptionDurationView.setText(item.getPlan());
        dialogAgreeCheckBox.setChecked(false);

        if (!mPayDialog.isShowing()) {
            mPayDialog.show();
        }

        // Closing reloads the list directly instead of through refreshPage, so the bottomLoading
        // check does not apply here.
        dialogCloseBtn.setOnClickListener(view -> {
            dialogAgreeCheckBox.setChecked(false);
            mPayDialog.dismiss();
            initDataStatus();
            if (planPageType == VIEW_PLANS) {
                loadViewPlans();
            } else if (planPageType == MY_PLANS) {
                loadMyPlans();
            } else if (planPageType == BUY_PLANS) {
                loadBuyPlans();
            }
        });

        // Each payment button clears the status texts and stored ids, and then needs the agree box
        // checked before the confirm dialog opens. Type 1 is the PP path, type 2 the Vo path and
        // type 3 credits.
        dialogPayPalView.setOnClickListener(view -> {
            initDataStatus();
            if (!checkAgreeBox()) {
                return;
            }
            showConfirmDialog(item, 1);
        });

        dialogVoView.setOnClickListener(view -> {
            initDataStatus();
            if (!checkAgreeBox()) {
                return;
            }
            showConfirmDialog(item, 2);
        });

        dialogWalesiPayView.setOnClickListener(view -> {
            initDataStatus();
            if (!checkAgreeBox()) {
                return;
            }
            showConfirmDialog(item, 3);
        });

        // Clears the status texts and any ids left over from an earlier attempt each time the
        // dialog opens.
        initDataStatus();
    }

    /**
     * With both ids empty afterwards, onResume checks no payment.
     */
    private void initDataStatus() {
        dialogVoTextView.setVisibility(View.GONE);
        dialogPPTextView.setVisibility(View.GONE);
        tID = "";
        subscriptionId = "";
    }

    private boolean checkAgreeBox() {
        // Shows a toast and returns false while the agreement is unchecked.
        if (!dialogAgreeCheckBox.isChecked()) {
            Utils.toastMsg(this, getResources().getString(R.string.please_agree_payment));
            return false;
        }
        return true;
    }

    private void payNowForFree(PlanItem item) {
        L.i(LOG_TAG + " == payNowForFree ==");
        L.i(LOG_TAG + " " + item.toString());
        if (mPresenter != null) {
            // Sends fixed literals for payment id, mode and gateway, and the pay dialog never
            // opens for a free plan.
            mPresenter.payNowForFree(id, token, subProfileId, deviceType, String.valueOf(item.getSubscriptionId()),
                    "Free Trail Plan", appVersion, "free", "free");
            L.i(LOG_TAG + " API: https://backend.example/userApi/pay_now");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", subscription_id: " + item.getSubscriptionId() + ", payment_id: Free Trail Plan"
                    + ", app_version: " + appVersion + ", payment_mode: free, payment_gateway: free");
        }
    }

    /**
     * type selects both the price fields and what Yes does. Type 1 uses the PayPal amount and
     * currency, with the auto-subscribe wording unless getOneTime is 1. Type 2 uses the base
     * amount and type 3 the WalesiPay amount. Any other type gives an empty message, and Yes then
     * only closes the dialog.
     */
    private void showConfirmDialog(PlanItem item, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        String confirmText = "";

        if (type == 1) {
            if (item.getOneTime() == 1) {
                confirmText = String.format(getResources().getString(R.string.dialog_confirm_content),
                        Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount()), item.getTitle());
            } else {
                confirmText = String.format(getResources().getString(R.string.auto_subscribe_dialog_confirm_content),
                        Utils.getCurrency(item.getPayPalCurrency()), String.valueOf(item.getPayPalAmount()), item.getTitle());
            }
        } else if (type == 2) {
            confirmText = String.format(getResources().getString(R.string.dialog_confirm_content),
                    Utils.getCurrency(item.getCurrency()), String.valueOf(item.getAmount()), item.getTitle());
        } else if (type == 3) {
            confirmText = String.format(getResources().getString(R.string.dialog_confirm_content),
                    Utils.getCurrency(item.getWalesiPayCurrency()), String.valueOf(item.getWalesiPayAmount()), item.getTitle());
        }

        builder.setMessage(confirmText)
                .setPositiveButton(getResources().getString(R.string.dialog_confirm_yes), (dialog, which) -> {
                    dialog.cancel();

                    if (type == 1) {
                        // Stored before the request so that checkPPPayment runs for this
                        // subscription when onResume follows the return from the web page.
                        subscriptionId = String.valueOf(item.getSubscriptionId());
                        tID = "";
                        loadPayPalInfo(item);
                    } else if (type == 2) {
                        // tID is cleared here and filled later from the direct URL response.
                        tID = "";
                        subscriptionId = "";
                        loadVodafoneInfo(item);
                    } else if (type == 3) {
                        // Credits need no check after returning from another screen, so both ids
                        // are cleared.
                        tID = "";
                        subscriptionId = "";
                        payWithCredits(item);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.dialog_confirm_no), (dialog, which) -> dialog.cancel());

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void loadVodafoneInfo(PlanItem item) {
        L.i(LOG_TAG + " == loadVodafoneInfo ==");
        L.i(LOG_TAG + " " + item.toString());
        // The indicator shown here is hidden by loadedDirectUrlForVo or
        // failedToLoadDirectUrlForVo. The request carries the base amount and the plan title.
        showPAiSALoading(true);
        if (mPresenter != null) {
            mPresenter.getDirectUrlForVo(id, token, subProfileId, deviceType, appVersion,
                    "VODAFONE_CLIENT_ID", String.valueOf(item.getSubscriptionId()), "https://backend.example/walesi/notif/handler/mobile",
                    String.valueOf(item.getAmount()), item.getTitle());
            L.i(LOG_TAG + " API: https://backend.example/walesi/vodafone/callAPI");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType + ", "
                    + "app_version: " + appVersion + ", client_id: VODAFONE_CLIENT_ID, subscription_id: " + item.getSubscriptionId()
                    + ", url_notifhandler: https://backend.example/walesi/notif/handler/mobile, amount: " + item.getAmount() + ", item_details: " + item.getTitle());
        }
    }

    private void loadPayPalInfo(PlanItem item) {
        L.i(LOG_TAG + " == loadPayPalInfo ==");
        L.i(LOG_TAG + " " + item.toString());
        showPayPalLoading(true);
        if (mPresenter != null) {
            mPresenter.getDirectUrlForPP(id, token, subProfileId, deviceType, appVersion, String.valueOf(item.getSubscriptionId()));
            L.i(LOG_TAG + " API: https://backend.example/userApi/pay-by-paypal");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", app_version: " + appVersion + ", subscription_id: " + item.getSubscriptionId());
        }
    }

    /**
     * Each of the three loading helpers changes visibility only when the current state differs
     * from the wanted one.
     */
    private void showPayPalLoading(boolean isShow) {
        if (isShow) {
            if (dialogPayPalLoadingView.getVisibility() != View.VISIBLE) {
                dialogPayPalLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (dialogPayPalLoadingView.getVisibility() == View.VISIBLE) {
                dialogPayPalLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void showPAiSALoading(boolean isShow) {
        if (isShow) {
            if (dialogVoLoadingView.getVisibility() != View.VISIBLE) {
                dialogVoLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (dialogVoLoadingView.getVisibility() == View.VISIBLE) {
                dialogVoLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void showCRLoading(boolean isShow) {
        if (isShow) {
            if (dialogCRLoadingView.getVisibility() != View.VISIBLE) {
                dialogCRLoadingView.setVisibility(View.VISIBLE);
            }
        } else {
            if (dialogCRLoadingView.getVisibility() == View.VISIBLE) {
                dialogCRLoadingView.setVisibility(View.GONE);
            }
        }
    }

    private void payWithCredits(PlanItem item) {
        L.i(LOG_TAG + " == payWithCredits ==");
        L.i(LOG_TAG + " " + item.toString());
        // Hidden again by onPayWithCreditsSuccess or onPayWithCreditsFailed.
        showCRLoading(true);
        if (mPresenter != null) {
            // Sends an empty string in the position the log labels couponcode, and the WalesiPay
            // amount as plan credits.
            mPresenter.payWithCredits(id, token, subProfileId, deviceType, appVersion,
                    String.valueOf(item.getSubscriptionId()), "", String.valueOf(item.getWalesiPayAmount()));
            L.i(LOG_TAG + " API: https://backend.example/userApi/payByCredits");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", app_version: " + appVersion + ", subscription_id: " + item.getSubscriptionId() + ", couponcode: "
                    + " , plan_credits: " + item.getWalesiPayAmount());
        }
    }

    private void intentToBrowser(DirectUrlResponse body) {
        if (body == null) return;
        Intent intentd = new Intent();
        intentd.setAction(Intent.ACTION_VIEW);
        intentd.setData(Uri.parse(body.getData()));
        startActivity(Intent.createChooser(intentd, body.getErrorMessages()));
    }

    /**
     * Type 0, the PP path, prefers data and falls back to url when data is empty. Type 1, the Vo
     * path, always uses data, which is the same string parsed for tID. Any other type starts the
     * page with no url extra.
     */
    private void intentToWebView(DirectUrlResponse body, int type) {
        if (body == null) return;
        Intent intent = new Intent(this, WebViewActivity.class);
        if (type == 0) {
            if (TextUtils.isEmpty(body.getData())) {
                intent.putExtra("url", body.getUrl());
            } else {
                intent.putExtra("url", body.getData());
            }
            intent.putExtra("web_page_type", "PayPal Payment");
        } else if (type == 1) {
            intent.putExtra("url", body.getData());
            intent.putExtra("web_page_type", "Vodafone Payment");
        }
        startActivity(intent);
    }

    private void intentToWebView() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", "https://www.baidu.com");
        startActivity(intent);
    }

    private void payNowForWalesiPay(String paymentId) {
        L.i(LOG_TAG + " == payNowForWalesiPay ==");
        L.i(LOG_TAG + " paymentId: " + paymentId);
        // The indicator is hidden only by payNowForWalesiPaySuccess or failedToPayNowForWalesiPay.
        // The request needs both mPresenter and currentPlanItem to be set.
        showCRLoading(true);
        if (mPresenter != null && currentPlanItem != null) {
            mPresenter.payNowForWalesiPay(id, token, subProfileId, deviceType, String.valueOf(currentPlanItem.getSubscriptionId()),
                    paymentId, appVersion, "walesi_pay", "walesi_pay");
            L.i(LOG_TAG + " API: https://backend.example/userApi/pay_now");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", subscription_id: " + currentPlanItem.getSubscriptionId() + ", payment_id: " + paymentId
                    + ", app_version: " + appVersion + ", payment_mode: walesi_pay, payment_gateway: walesi_pay");
        }
    }

    private void checkVoPayment() {
        L.i(LOG_TAG + " == checkVoPayment ==");
        // onResume calls this only when tID is non-empty. The indicator is hidden by
        // onCheckedPaymentForVo or onCheckPaymentFailedForVo.
        showPAiSALoading(true);
        if (mPresenter != null && !TextUtils.isEmpty(tID)) {
            mPresenter.checkPaymentForVo(id, token, subProfileId, deviceType, appVersion, tID);
            L.i(LOG_TAG + " API: https://backend.example/walesi/vodafone/check_payment");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", app_version: " + appVersion + ", tID: " + tID);
        }
    }

    private void checkPPPayment() {
        L.i(LOG_TAG + " == checkPPPayment ==");
        // Reached from onResume when tID is empty and subscriptionId is not. A fixed type literal
        // is sent along with the stored subscriptionId.
        showPayPalLoading(true);
        if (mPresenter != null && !TextUtils.isEmpty(subscriptionId)) {
            mPresenter.checkPaymentForPP(id, token, subProfileId, deviceType, appVersion, subscriptionId, "PayPal_Android");
            L.i(LOG_TAG + " API: https://backend.example/walesi/paypal/check_payment");
            L.i(LOG_TAG + " id: " + id + ", token: ***, sub_profile_id: " + subProfileId + ", device_type: " + deviceType
                    + ", app_version: " + appVersion + ", subscription_id: " + subscriptionId + ", type: PayPal_Android");
        }
    }
}
