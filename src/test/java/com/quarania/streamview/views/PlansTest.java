/*
 * Drives the plans screen through Robolectric against the stub backend. A test logs in, then
 * reaches the screen in one of two ways: from a Settings entry through fromSettings, which checks
 * the started intent, or with the buy-plans intent. open then waits until the list shows the
 * expected number of rows. titles lays out the RecyclerView at a fixed size so its rows exist as
 * children, and row and pay find a plan's row and button by its title index. Tests change
 * backend.state() between steps, then pause and resume or call onRefresh so the screen loads what
 * they set.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.ViewPlansActivity;
import com.quarania.streamview.views.fragments.SettingsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import fj.com.walesi.cmsapp.R;
import stubserver.State.Session;
import stubserver.State.Subscription;

/** The plan lists, subscribe to a free plan, cancel a subscription. */
public class PlansTest extends AppTest {

    /** Shows the Settings screen as the drawer does (in a bare host here) and returns it. */
    static SettingsFragment settings() {
        // A plain AppCompatActivity hosts the fragment, so no drawer or main-screen code runs.
        // setup drives it to resumed before the fragment is added.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = new SettingsFragment();
        // commitNow adds the fragment synchronously, so its view exists when this returns. Idling
        // the main looper then runs work the fragment posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps a Settings entry and returns the plans screen it asked to start. */
    static Intent fromSettings(int id) {
        // getView is non-null here because settings() committed the fragment with commitNow. The
        // click is expected to request a plans screen, which nextStarted then returns.
        settings().getView().findViewById(id).performClick();
        Intent started = nextStarted();
        // Fails the test if the entry started any other activity instead of the plans screen.
        assertEquals(ViewPlansActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The drawer's buy-plans entry (MainBSActivity.openBuyPlans) starts the plans screen with this intent. */
    static Intent buyPlans() {
        // Only the page type extra is set. The tests expect this intent to list the free plan as
        // well as the two paid ones.
        return new Intent().putExtra("plan_page_type", 3);
    }

    /**
     * Returns the titles of the rows currently laid out, in child order. Robolectric does not lay
     * out views by itself, so the list is measured and laid out at 1080x4000 px by hand. The tall
     * height lets every row of these short lists become a child; a longer list would stop at what
     * fits.
     */
    static List<String> titles(Activity plans) {
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each child is taken to be a plan row holding a plan_title TextView.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.plan_title)).getText().toString());
        }
        return out;
    }

    /**
     * Builds the screen with the given intent and drives it to resumed. It then waits until
     * exactly that many rows are laid out, so callers see the loaded list rather than the empty
     * one present before the backend answers.
     */
    static ActivityController<ViewPlansActivity> open(Intent intent, int plans) {
        ActivityController<ViewPlansActivity> screen = Robolectric.buildActivity(ViewPlansActivity.class, intent).setup();
        waitFor(() -> titles(screen.get()).size() == plans);
        return screen;
    }

    static Button pay(Activity plans, String title) {
        // The row's action button carries the subscription state the tests check: its text,
        // whether it is enabled, and whether it is shown.
        return row(plans, title).findViewById(R.id.btn_pay);
    }

    static View row(Activity plans, String title) {
        RecyclerView list = plans.findViewById(R.id.recycler_view);
        // The index from titles equals the child position, because titles walks the children from
        // 0 upward in order.
        int i = titles(plans).indexOf(title);
        // Gives a readable failure here instead of getChildAt(-1) returning null and failing
        // later.
        assertTrue(title + " not listed", i >= 0);
        return list.getChildAt(i);
    }

    @Test
    public void viewPlansShowsThePaidPlansAndTheFlashAndReloadsOnResumeAndRefresh() {
        login();
        // The view-plans entry must send VIEW_PLANS; the list then holds only the two paid plans.
        Intent intent = fromSettings(R.id.viewplans);
        assertEquals(ViewPlansActivity.VIEW_PLANS, intent.getIntExtra("plan_page_type", 0));
        ActivityController<ViewPlansActivity> screen = open(intent, 2);
        ViewPlansActivity plans = screen.get();
        assertEquals("View Plans", plans.getSupportActionBar().getTitle());
        assertEquals(List.of("Monthly", "Yearly"), titles(plans));
        TextView flash = plans.findViewById(R.id.flash_view);
        assertEquals(View.VISIBLE, flash.getVisibility());
        assertEquals("New: the Yearly plan now includes 3 profiles.", flash.getText().toString());
        // MARQUEE shows the banner as scrolling text instead of cutting it with an ellipsis.
        assertEquals(TextUtils.TruncateAt.MARQUEE, flash.getEllipsize());

        // The new flash text only appears if the screen fetches settings again, so this checks
        // that resuming reloads them.
        backend.state().settings.addProperty("flash", "Back on resume");
        screen.pause().resume();
        waitFor(() -> flash.getText().toString().equals("Back on resume"));

        // An empty flash string is expected to hide the banner after onRefresh, while both plans
        // stay listed.
        backend.state().settings.addProperty("flash", "");
        plans.onRefresh();
        waitFor(() -> flash.getVisibility() == View.GONE);
        assertEquals(2, titles(plans).size());
    }

    @Test
    public void freePlanIsSubscribedAtOnceAndShowsInMyPlans() {
        login();
        // The buy-plans intent adds the free plan ahead of the two paid ones.
        ViewPlansActivity plans = open(buyPlans(), 3).get();
        assertEquals(List.of("Free Trial", "Monthly", "Yearly"), titles(plans));
        // Tapping pay on the free plan subscribes at once with no payment dialog. The toast, the
        // hidden button and the shown subscribed marker all follow from that one request.
        pay(plans, "Free Trial").performClick();
        waitFor(() -> "Subscription activated".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> pay(plans, "Free Trial").getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(plans, "Free Trial").findViewById(R.id.free_subscribed_view).getVisibility());
        // The first stored subscription is the one this tap created, with plan id 1 and payment
        // mode free.
        Subscription s = backend.state().subscriptions.get(0);
        assertEquals(1, s.planId);
        assertEquals("free", s.paymentMode);

        Intent mine = fromSettings(R.id.my_plans);
        assertEquals(ViewPlansActivity.MY_PLANS, mine.getIntExtra("plan_page_type", 0));
        // My Plans then lists only the subscribed plan, under its own action bar title.
        ViewPlansActivity myPlans = open(mine, 1).get();
        assertEquals("My Plans", myPlans.getSupportActionBar().getTitle());
        assertEquals(List.of("Free Trial"), titles(myPlans));
    }

    @Test
    public void paidSubscriptionCanBeCancelled() {
        login();
        ActivityController<ViewPlansActivity> screen = open(buyPlans(), 3);
        ViewPlansActivity plans = screen.get();
        // payWith opens the pay dialog for Monthly and picks the given method. The wait below is
        // for the checkout page that choice starts.
        Dialog payDialog = PaymentsTest.payWith(plans, "Monthly", R.id.dialog_paypal);
        waitFor(() -> nextStarted() != null);
        // The checkout page takes no payment; here the payment is made paid in the test only.
        backend.state().payments.get(0).status = "paid";
        // Pausing and resuming makes the screen check the payment again, which then closes the pay
        // dialog.
        screen.pause().resume();
        waitFor(() -> !payDialog.isShowing());
        // The reload after the payment is skipped while the resume's own list load is still out (onRefresh's guard).
        waitFor(() -> plans.findViewById(R.id.bottom_line_loading).getVisibility() == View.GONE);
        // Called only after the loading indicator is gone, so the guard lets this reload through
        // and the row picks up the new subscription.
        plans.onRefresh();
        waitFor(() -> pay(plans, "Monthly").getText().toString().equals("Cancel subscription"));

        // For a paid, active subscription the button asks for confirmation before cancelling.
        pay(plans, "Monthly").performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The stub's expiry millis are formatted as yyyy-MM-dd with Locale.US in the JVM's default
        // time zone. The message matches only if the app shows that same day.
        String billing = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(backend.state().subscriptions.get(0).expiry));
        assertEquals("Do you want to cancel your subscription? It stays active until " + billing + ".", shadowOf(ask).getMessage().toString());
        // Confirming sends the cancel request, and the stub then marks the subscription cancelled.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Subscription cancelled".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state().subscriptions.get(0).cancelled);

        // After a reload the cancelled subscription stays listed, with a disabled button reading
        // Cancelled.
        plans.onRefresh();
        waitFor(() -> !pay(plans, "Monthly").isEnabled());
        assertEquals("Cancelled", pay(plans, "Monthly").getText().toString());
    }

    @Test
    public void myPlansWithoutSubscriptionsShowsTheEmptyState() {
        login();
        // Built directly rather than through open, because an empty list never reaches a row count
        // to wait for. The error layout becomes visible instead.
        ViewPlansActivity plans = Robolectric.buildActivity(ViewPlansActivity.class, fromSettings(R.id.my_plans)).setup().get();
        waitFor(() -> plans.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, plans.findViewById(R.id.flash_view).getVisibility());
        assertTrue(titles(plans).isEmpty());
    }

    @Test
    public void onlyBuyPlansSendsARevokedSessionBackToLogin() {
        login();
        // Revoking every stored session makes the next authenticated request get the invalid-token
        // answer.
        for (Session s : backend.state().sessions) s.revoked = true;
        ViewPlansActivity view = Robolectric.buildActivity(ViewPlansActivity.class, fromSettings(R.id.viewplans)).setup().get();
        waitFor(() -> "Invalid token".equals(ShadowToast.getTextOfLatestToast()));
        // The view-plans screen only shows the toast: it neither starts login nor finishes.
        assertNull(nextStarted());
        assertFalse(view.isFinishing());

        ViewPlansActivity buy = Robolectric.buildActivity(ViewPlansActivity.class, buyPlans()).setup().get();
        // The buy-plans screen, on the same answer, finishes and starts the login screen.
        waitFor(buy::isFinishing);
        assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void applePaySubscriptionOnlyGetsAnInfoPrompt() {
        login();
        // A subscription written straight into the stub state for plan 2, expiring one day
        // (86400000 ms) from now, so it counts as active.
        Subscription s = new Subscription();
        s.accountId = 1;
        s.planId = 2;
        s.expiry = System.currentTimeMillis() + 86400000L;
        s.paymentMode = "ApplePay";
        backend.state().subscriptions.add(s);
        ViewPlansActivity plans = open(buyPlans(), 3).get();
        // Because of this subscription's payment mode, tapping the button shows an info dialog
        // instead of the cancel prompt.
        pay(plans, "Monthly").performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This plan was paid with ApplePay. Please manage it with ApplePay.", shadowOf(info).getMessage().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal before isShowing is checked. The subscription must stay
        // uncancelled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(info.isShowing());
        assertFalse(s.cancelled);
    }
}
