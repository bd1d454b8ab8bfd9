/*
 * Tests start-up routing from the splash screen and password login. The splash reads the stored
 * NOTIFY and login_type keys and the remote config properties. From these it either asks about
 * notifications, offers or forces an update, or goes on to Login or Main. Each test sets these
 * inputs, drives the dialog shown, and polls for the next launched intent. The login tests then
 * check the session keys stored after the server's reply.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;

/** Start and routing, log in with email and password. */
public class StartAndLoginTest extends AppTest {

    /**
     * A field, not a local, so the waitFor lambdas can assign it; JUnit makes a fresh instance for
     * each test.
     */
    private Intent started;

    @Test
    public void firstStartAsksForNotificationsThenSendsAStrangerToLogin() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        // With NOTIFY unset, the first dialog is the notification question; its positive button
        // leads to the runtime permission request.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
        // Calls the callback directly with the splash's own request code and granted results, as
        // the system would after the user answers.
        splash.onRequestPermissionsResult(splash.REQUEST_CODE_NOTIFY, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void dismissingTheNotificationQuestionStillSendsAStrangerToLogin() {
        start(SplashActivity.class, new Intent());
        // cancel acts like Back on the question, and routing still continues to Login.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void splashOffersAnUpdateThenSendsAManualUserToMain() {
        Context context = RuntimeEnvironment.getApplication();
        // NOTIFY skips the notification question, and login_type manual marks a signed-in user, so
        // routing leads to Main.
        SharedPref.putKey(context, "NOTIFY", "notify");
        SharedPref.putKey(context, "login_type", "manual");
        // A minimum version of 2 together with a force value of 2 brings up the forced update
        // dialog.
        System.setProperty("remoteconfig.android_update_min_version", "2");
        System.setProperty("remoteconfig.android_force_update", "2");
        start(SplashActivity.class, new Intent());
        MaterialDialog update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.dialog_force_update_message), update.getContentView().getText().toString());
        // The forced update blocks routing, so no screen has been launched.
        assertNull(nextStarted());

        // With the force value 1, the same minimum version brings up the optional update message
        // instead.
        System.setProperty("remoteconfig.android_force_update", "1");
        start(SplashActivity.class, new Intent());
        update = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.dialog_update_message), update.getContentView().getText().toString());
        // The negative button turns down the optional update, and routing goes on to Main.
        update.getActionButton(DialogAction.NEGATIVE).performClick();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());

        // Dismissing the optional update with Back goes on the same way.
        start(SplashActivity.class, new Intent());
        // Properties persist within the test, so this run sees the optional update again, this
        // time dismissed by cancel.
        ShadowDialog.getLatestDialog().cancel();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loginWithPasswordStoresTheSessionAndOpensMain() {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_username_or_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret123");
        // The click sends the credentials to the stub server; Main opens only after its reply.
        login.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
        // The stored session has a non-empty TOKEN, ID 1 for the seed account, and login_type
        // manual.
        assertFalse(SharedPref.getKey(login, "TOKEN").isEmpty());
        assertEquals("1", SharedPref.getKey(login, "ID"));
        assertEquals("manual", SharedPref.getKey(login, "login_type"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_username_or_email)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.ed_password)).setText("wrong");
        login.findViewById(R.id.submit_btn).performClick();
        // Polls for any toast, then checks that its text is the server's own message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        // A failed login launches no screen.
        assertNull(nextStarted());
    }
}
