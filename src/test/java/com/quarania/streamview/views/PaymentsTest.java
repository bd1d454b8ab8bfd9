/*
 * Robolectric tests of paying for a plan from ViewPlansActivity and of adding credits. Each test
 * logs in and opens the buy-plans screen through PlansTest helpers. It then drives the pay dialog:
 * the agree box, a payment method and the yes on the confirmation. Finally it checks the activity
 * started, and the stub backend's payments, subscriptions and credits. PayPal and Vodafone open
 * WebViewActivity on a checkout URL, and the payment is checked when the plans screen resumes.
 * Credits pay at once.
 */
package com.quarania.streamview.views;

import static com.quarania.streamview.views.PlansTest.buyPlans;
import static com.quarania.streamview.views.PlansTest.open;
import static com.quarania.streamview.views.PlansTest.pay;
import static com.quarania.streamview.views.PlansTest.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.InJavaScriptLocalObj;
import com.quarania.streamview.views.activities.PrivacyActivity;
import com.quarania.streamview.views.activities.ViewPlansActivity;
import com.quarania.streamview.views.activities.WebViewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;
import stubserver.State.Account;

/** Pay a plan (PayPal, Vodafone, credits) and the payment web page, add credits with a voucher. */
public class PaymentsTest extends AppTest {

    /**
     * A field rather than a local, so the waitFor lambdas can assign it.
     */
    private Intent started;

    /** Taps a plan's pay button, ticks the agree box, taps a payment method and says yes; returns the pay dialog. */
    static Dialog payWith(ViewPlansActivity plans, String title, int method) {
        // The order matters: the agree box must be ticked before the method is tapped, or the
        // dialog only shows a toast. The method tap opens the confirmation alert, whose yes is
        // pressed. The pay dialog is returned because it stays open and later shows the payment
        // status.
        pay(plans, title).performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        ((CheckBox) payDialog.findViewById(R.id.dialog_agree_checkbox)).setChecked(true);
        payDialog.findViewById(method).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return payDialog;
    }

    /**
     * The WebView may sit inside wrapper layouts. The loop follows each first child down until it
     * reaches it, so each wrapper's first child must lead to the WebView.
     */
    private static WebView webView(WebViewActivity page) {
        View v = page.findViewById(R.id.web_content_container);
        while (!(v instanceof WebView)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (WebView) v;
    }

    @Test
    public void payPalOpensTheCheckoutPageAndTheCheckOnResumeShowsTheServersAnswer() {
        login();
        ActivityController<ViewPlansActivity> screen = open(buyPlans(), 3);
        ViewPlansActivity plans = screen.get();
        pay(plans, "Monthly").performClick();
        Dialog payDialog = ShadowDialog.getLatestDialog();
        assertEquals("Monthly", ((TextView) payDialog.findViewById(R.id.dialog_plan_title)).getText().toString());

        // Without the agree box ticked, the PayPal tap only warns.
        payDialog.findViewById(R.id.dialog_paypal).performClick();
        assertEquals("Please agree to the payment terms and conditions", ShadowToast.getTextOfLatestToast());
        TextView agree = payDialog.findViewById(R.id.dialog_agree_payment);
        ((Spanned) agree.getText()).getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(agree);
        started = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("type"));
        TextView terms = start(PrivacyActivity.class, started).findViewById(R.id.content_details);
        waitFor(() -> terms.getText().toString().contains("Subscriptions renew until cancelled."));

        ((CheckBox) payDialog.findViewById(R.id.dialog_agree_checkbox)).setChecked(true);
        payDialog.findViewById(R.id.dialog_paypal).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation names the plan's price and says the plan renews until cancelled.
        assertEquals("You will be charged $7.5 for Monthly, renewed automatically until you cancel. Do you want to continue?",
                shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The checkout page opens only after the server has created the payment, so the test
        // waits. The expected URL is built from that payment's id.
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("PayPal Payment", started.getStringExtra("web_page_type"));
        String url = backend.url() + "/checkout/paypal?payment=" + backend.state().payments.get(0).id;
        assertEquals(url, started.getStringExtra("url"));
        assertEquals(url, shadowOf(webView(start(WebViewActivity.class, started))).getLastLoadedUrl());

        // Pausing and resuming makes the screen ask for the payment's status. A pending payment is
        // shown in the dialog, which stays open, and no subscription exists yet.
        screen.pause().resume();
        TextView status = payDialog.findViewById(R.id.dialog_paypal_text);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("Payment pending", status.getText().toString());
        assertTrue(payDialog.isShowing());
        assertTrue(backend.state().subscriptions.isEmpty());
    }

    @Test
    public void vodafoneChecksThePaymentByTheTidOfItsCheckoutUrl() {
        login();
        ActivityController<ViewPlansActivity> screen = open(buyPlans(), 3);
        // The Vodafone checkout URL ends with the payment's ref as its tID, and the resume check
        // sends that same tID.
        Dialog payDialog = payWith(screen.get(), "Yearly", R.id.dialog_vodafone);
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals("Vodafone Payment", started.getStringExtra("web_page_type"));
        String tid = backend.state().payments.get(0).ref;
        assertTrue(started.getStringExtra("url").endsWith("&tID=" + tid));

        screen.pause().resume();
        TextView status = payDialog.findViewById(R.id.dialog_vodafone_text);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        // A wrong tID would be answered "No payment found".
        assertEquals("Payment pending", status.getText().toString());
        assertTrue(backend.state().subscriptions.isEmpty());
    }

    @Test
    public void creditsAreRefusedWithoutEnoughCredit() {
        login();
        // The account's credits are left as seeded, too few for the plan. The server refuses, and
        // the dialog stays open with no subscription.
        ViewPlansActivity plans = open(buyPlans(), 3).get();
        Dialog payDialog = payWith(plans, "Monthly", R.id.dialog_credits);
        waitFor(() -> "Insufficient credits".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(payDialog.isShowing());
        assertTrue(backend.state().subscriptions.isEmpty());
    }

    @Test
    public void enoughCreditsPayThePlanThroughPayNow() {
        login();
        Account demo = backend.state().account(1);
        // With 20 credits and a price of 12 on the plan shown as Monthly, the payment leaves 20 -
        // 12 = 8. It records a walesi_pay subscription, closes the dialog and turns the plan's
        // button into Cancel subscription.
        demo.credits = 20;
        backend.state().plans.get(1).addProperty("walesipay_amount", 12);
        ViewPlansActivity plans = open(buyPlans(), 3).get();
        Dialog payDialog = payWith(plans, "Monthly", R.id.dialog_credits);
        assertEquals("You will pay credits12.0 for Monthly. Do you want to continue?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        waitFor(() -> "Subscription activated".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(payDialog.isShowing());
        assertEquals(8, demo.credits);
        assertEquals("walesi_pay", backend.state().subscriptions.get(0).paymentMode);
        waitFor(() -> pay(plans, "Monthly").getText().toString().equals("Cancel subscription"));
    }

    @Test
    public void closingThePayDialogForgetsThePendingPayment() {
        login();
        ActivityController<ViewPlansActivity> screen = open(buyPlans(), 3);
        Dialog payDialog = payWith(screen.get(), "Monthly", R.id.dialog_paypal);
        // The dialog is closed after the checkout page has started. The log is cleared, so only
        // lines written after the resume count.
        waitFor(() -> nextStarted() != null);
        payDialog.findViewById(R.id.dialog_close_btn).performClick();
        ShadowLog.clear();
        screen.pause().resume();
        // The buy-plans reload log shows that the resume was handled. By then no PayPal payment
        // check may have run, and the status stays hidden.
        waitFor(() -> ShadowLog.getLogsForTag("StreamView").stream().anyMatch(l -> l.msg.contains(">>loadedBuyPlans")));
        assertTrue(ShadowLog.getLogsForTag("StreamView").stream().noneMatch(l -> l.msg.contains("checkPPPayment")));
        assertEquals(View.GONE, payDialog.findViewById(R.id.dialog_paypal_text).getVisibility());
    }

    @Test
    public void thePaymentPageHandsItsHtmlToTheScreen() {
        login();
        // A Vodafone checkout page, opened directly with its extras.
        Intent intent = new Intent().putExtra("url", backend.url() + "/checkout/vodafone?tID=VF1").putExtra("web_page_type", "Vodafone Payment");
        WebView web = webView(start(WebViewActivity.class, intent));
        // When a page finishes, the screen loads a script that hands the page's HTML to the
        // local_obj interface.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://content.example/notif/handler/mobile");
        assertEquals("javascript:window.local_obj.showSource('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');",
                shadowOf(web).getLastLoadedUrl());

        ((InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("local_obj")).showSource("<p>paid</p>");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("StreamView").stream().anyMatch(l -> l.msg.equals("WebViewActivity showHtml: <p>paid</p>")));
    }

    @Test
    public void aVoucherAddsCreditsAndAWrongVoucherOrPasswordShowsTheServersMessage() {
        login();
        settings().getView().findViewById(R.id.add_credits).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText voucher = dialog.findViewById(R.id.voucher_code);
        EditText password = dialog.findViewById(R.id.password);

        // An unknown voucher, then a known one with the wrong password. Each gets the server's
        // message, the dialog stays open and credits stay at 0.
        voucher.setText("NOPE");
        password.setText("secret123");
        dialog.findViewById(R.id.btn_add_credits).performClick();
        waitFor(() -> "Invalid or used voucher".equals(ShadowToast.getTextOfLatestToast()));

        voucher.setText("CREDIT20");
        password.setText("wrong");
        dialog.findViewById(R.id.btn_add_credits).performClick();
        waitFor(() -> "Incorrect password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals(0, backend.state().account(1).credits);

        // The right password adds the voucher's 20 credits and closes the dialog.
        password.setText("secret123");
        dialog.findViewById(R.id.btn_add_credits).performClick();
        waitFor(() -> "20 credits added".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        assertEquals(20, backend.state().account(1).credits);
    }
}
