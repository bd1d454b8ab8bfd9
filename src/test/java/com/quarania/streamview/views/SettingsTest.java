/*
 * Tests the Settings part of the main screen under Robolectric. Each test logs in and opens Main,
 * taps a Settings control, then checks the toast, the next started screen, the stored prefs and
 * the stub backend's account 1. The helpers build on one another. tap clicks a view and drains the
 * main looper. started pops the next launched intent and checks its class. answerYes and submit
 * must run in that order, because the password dialog exists only after the confirmation's Yes.
 * Most tests call nextStarted right after openSettings, so that later started checks and the
 * assertNull in the wrong-password test see only launches caused by the action under test.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.PrivacyActivity;
import com.quarania.streamview.views.activities.SystemPermissionsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.State.Session;

import fj.com.walesi.cmsapp.R;

/** Push toggle, delete account, privacy / terms / payment terms, system permissions: all from Settings. */
public class SettingsTest extends AppTest {

    /** Logs in with the seed account, opens Main and taps the drawer's Settings entry. */
    static MainBSActivity openMain() {
        // Only logs in and starts Main with an empty intent; the Settings tap happens in
        // openSettings below.
        login();
        return start(MainBSActivity.class, new Intent());
    }

    private MainBSActivity openSettings() {
        MainBSActivity main = openMain();
        // tap drains the looper, so the Settings views are attached before the caller looks up the
        // toggle or the delete row.
        tap(main, R.id.settings);
        return main;
    }

    static void tap(Activity screen, int id) {
        // performClick runs the listener right away. The idle that follows runs what the listener
        // posted to the main looper, such as a fragment change or a dialog, so the caller can
        // query it at once.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app asked to start, skipping none: it must be of the given class. */
    static Intent started(Class<?> type) {
        // Each call consumes one launched intent. Two started calls in a row therefore check two
        // successive launches, as the privacy and terms taps below do.
        Intent intent = nextStarted();
        // A null intent means the app launched nothing, and the failure message names the class
        // that was expected.
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void toastIs(String text) {
        // The toast may follow an asynchronous server reply, so this polls rather than checks
        // once. text.equals(null) is false, so no toast yet simply means keep waiting.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The delete question: Yes, then the password dialog it opens. */
    static Dialog answerYes() {
        // The latest alert is the confirmation opened by the delete_account tap. Clicking Yes and
        // idling lets it open the password dialog, which getLatestDialog then returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void submit(Dialog ask, String password) {
        ((EditText) ask.findViewById(R.id.delete_password)).setText(password);
        // No looper idle follows the click. Callers either wait for a toast, or rely on the
        // short-password toast already being up when performClick returns.
        ask.findViewById(R.id.submit).performClick();
    }

    @Test
    public void pushToggleTurnsNotificationsOffOnTheServer() {
        MainBSActivity main = openSettings();
        SwitchCompat toggle = main.findViewById(R.id.notification_toggle);
        // The seed account starts with notifications on, so the switch is checked before the
        // click.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        toastIs("Notifications turned off");
        // The change must land in both places: the local push_status pref becomes "0" and the
        // server's pushStatus for account 1 becomes 0.
        assertEquals("0", SharedPref.getKey(main, "push_status"));
        assertEquals(0, backend.state().account(1).pushStatus);
    }

    @Test
    public void pushToggleOnARevokedSessionSendsToLogin() {
        MainBSActivity main = openSettings();
        // Discards the launch queued before this point, so started at the end sees the Login
        // launch.
        nextStarted();
        // With every session revoked, the toggle's request gets an invalid-token reply instead of
        // a success.
        for (Session s : backend.state().sessions) {
            s.revoked = true;
        }
        main.findViewById(R.id.notification_toggle).performClick();
        toastIs("Invalid token");
        // On that reply Main finishes and Login opens. login_type is cleared to "", and the
        // server's pushStatus stays 1 because the change was refused.
        waitFor(main::isFinishing);
        started(LoginNewActivity.class);
        assertEquals("", SharedPref.getKey(main, "login_type"));
        assertEquals(1, backend.state().account(1).pushStatus);
    }

    @Test
    public void deleteAccountWithThePasswordRemovesItAndReturnsToLogin() {
        MainBSActivity main = openSettings();
        nextStarted();
        tap(main, R.id.delete_account);
        // secret123 is the seed account's password, the same one the login test uses.
        submit(answerYes(), "secret123");
        toastIs("Account deleted");
        started(LoginNewActivity.class);
        // account(1) returns null once the backend has removed the account.
        assertNull(backend.state().account(1));
    }

    @Test
    public void deleteAccountReturnsToLoginAlsoWhenTheUserLeftSettingsBeforeTheReply() {
        MainBSActivity main = openSettings();
        nextStarted();
        tap(main, R.id.delete_account);
        // The request is held until the user has moved on to History, as on a slow network.
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask runnable is added to held instead of running, so the delete request
        // stays pending while the user moves on.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        submit(answerYes(), "secret123");
        main.findViewById(R.id.history).performClick();
        // Runs the History fragment change now, so Settings is already replaced when the reply
        // arrives.
        main.getSupportFragmentManager().executePendingTransactions();
        // Restores the default executor, so tasks started from here on, including any the reply
        // starts, are not captured too.
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Replays the held work on the real thread pool, which delivers the delete reply after the
        // user has left Settings.
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        toastIs("Account deleted");
        started(LoginNewActivity.class);
        // The session is still cleared even though the Settings screen is gone when the reply
        // lands.
        assertEquals("", SharedPref.getKey(main, "login_type"));
    }

    @Test
    public void deleteAccountRefusesAShortOrWrongPassword() {
        MainBSActivity main = openSettings();
        nextStarted();
        tap(main, R.id.delete_account);
        Dialog ask = answerYes();
        // "12345" has five characters, one short of six. The check is local and sends no request,
        // so the toast can be read without waiting.
        submit(ask, "12345");
        assertEquals("Password must have 6 characters", ShadowToast.getTextOfLatestToast());
        // Long enough to pass the local check, so it goes to the server, which rejects it; this
        // toast arrives asynchronously.
        submit(ask, "wrong-password");
        toastIs("Incorrect password");
        // The earlier discard leaves the queue empty, so null proves no screen opened. The account
        // also still exists on the server.
        assertNull(nextStarted());
        assertNotNull(backend.state().account(1));
    }

    private String page(Intent intent) {
        // PrivacyActivity loads its text after start, so the content is empty until the wait below
        // succeeds.
        PrivacyActivity page = start(PrivacyActivity.class, intent);
        TextView content = page.findViewById(R.id.content_details);
        waitFor(() -> content.getText().length() > 0);
        // Joins the action bar title and the trimmed content as "title: content" so one assertion
        // covers both.
        return page.getSupportActionBar().getTitle() + ": " + content.getText().toString().trim();
    }

    @Test
    public void privacyTermsAndPaymentTermsShowTheirPages() {
        MainBSActivity main = openSettings();
        nextStarted();
        tap(main, R.id.privacy);
        // Privacy and terms both open PrivacyActivity and differ only in their extras; page
        // renders each intent to tell them apart.
        Intent privacy = started(PrivacyActivity.class);
        tap(main, R.id.terms);
        Intent terms = started(PrivacyActivity.class);
        assertEquals("Privacy Policy: Privacy policy\n\nThis test service keeps your account data in memory only and shares it with nobody.",
                page(privacy));
        assertEquals("Terms and Conditions: Terms of use\n\nContent is for personal viewing. Do not share your password.", page(terms));
        // The plans screen's pay dialog opens the payment terms with these extras.
        Intent payment = new Intent(main, PrivacyActivity.class)
                .putExtra("title", main.getString(R.string.payment_terms_condition)).putExtra("type", "3");
        // Only the ending is pinned. The title comes from the payment_terms_condition string
        // passed in the title extra, and type "3" yields the payment terms text shown.
        assertTrue(page(payment).endsWith("Payment terms\n\nSubscriptions renew until cancelled. Credits cannot be refunded."));
    }

    @Test
    public void systemPermissionControlsOpenTheSystemSettings() {
        MainBSActivity main = openSettings();
        nextStarted();
        tap(main, R.id.sys_permissions);
        // The intent Settings launched is passed to start, so the screen runs with the extras
        // Settings gave it.
        SystemPermissionsActivity screen = start(SystemPermissionsActivity.class, started(SystemPermissionsActivity.class));
        // Each system screen must target this app through a package: URI.
        String app = "package:" + screen.getPackageName();
        tap(screen, R.id.battery_saver_layout);
        // The shadow of the permissions screen records its own launches, so each tap's intent is
        // read from there.
        Intent battery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals(app, battery.getDataString());
        tap(screen, R.id.autostart_layout);
        Intent autostart = shadowOf(screen).getNextStartedActivity();
        // The autostart row and the settings button both open the app details page; only the
        // battery row uses the ignore-optimisations request.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, autostart.getAction());
        assertEquals(app, autostart.getDataString());
        tap(screen, R.id.go_to_sys_settings_btn);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(app, details.getDataString());
    }
}
