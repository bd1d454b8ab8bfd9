/*
 * Covers what follows when the seed account without a mobile number logs in, and logging out from
 * the main screen. On the complete-profile screen, saving stores the mobile and opens the main
 * screen, another account's email is refused, and back logs out. The drawer logs out both a live
 * session and one already revoked on the server. Checks read the intent captured in started, the
 * values SharedPref holds for the app context, and the stub backend's accounts and sessions.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.CompleteProfileActivity;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** Complete the profile after log-in, log out from the main screen's drawer. */
public class ProfileAndLogoutTest extends AppTest {

    /**
     * SharedPref reads go through the application context, so they see what the activities stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Assigned inside waitFor lambdas, so the intent that ended a wait stays available for the
     * asserts after it.
     */
    private Intent started;

    /** Logs in the seed account without a mobile number; the app asks it to complete the profile. */
    private CompleteProfileActivity loginWithoutMobile() {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_username_or_email)).setText("nomobile@example.com");
        ((EditText) login.findViewById(R.id.ed_password)).setText("secret123");
        login.findViewById(R.id.submit_btn).performClick();
        // Logging in this account is expected to start CompleteProfileActivity rather than the
        // main screen. The captured intent then starts it with its extras.
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(CompleteProfileActivity.class.getName(), started.getComponent().getClassName());
        return start(CompleteProfileActivity.class, started);
    }

    private State.Session session() {
        // Looks up the stub session by the token the app stored. Call it before logging out, since
        // the stored token is cleared then.
        return backend.state().session(SharedPref.getKey(context, "TOKEN"));
    }

    @Test
    public void completingTheProfileStoresTheMobileAndOpensMain() {
        CompleteProfileActivity complete = loginWithoutMobile();
        // The email comes prefilled from the login.
        assertEquals("nomobile@example.com", ((EditText) complete.findViewById(R.id.f_ed_email)).getText().toString());
        ((EditText) complete.findViewById(R.id.f_ed_phone)).setText("6790000003");
        complete.findViewById(R.id.profile_update_btn).performClick();

        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the main screen replace the existing task, so back cannot
        // return to the profile form.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("6790000003", SharedPref.getKey(context, "MOBILE"));
        assertEquals("6790000003", backend.state().account(3).mobile);
    }

    @Test
    public void anEmailOfAnotherAccountIsRefusedAndTheScreenStays() {
        CompleteProfileActivity complete = loginWithoutMobile();
        ((EditText) complete.findViewById(R.id.f_ed_email)).setText("demo@example.com");
        ((EditText) complete.findViewById(R.id.f_ed_phone)).setText("6790000003");
        complete.findViewById(R.id.profile_update_btn).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email already used by another account", ShadowToast.getTextOfLatestToast());
        // A refused update stores no mobile on the phone.
        assertEquals("", SharedPref.getKey(context, "MOBILE"));
        assertFalse(complete.isFinishing());
    }

    @Test
    public void backOnCompleteProfileLogsOut() {
        CompleteProfileActivity complete = loginWithoutMobile();
        // Taken before back is pressed, while the token is still stored.
        State.Session session = session();
        complete.onBackPressed();

        waitFor(complete::isFinishing);
        assertTrue(session.revoked);
        assertEquals("", SharedPref.getKey(context, "TOKEN"));
        // The finishing screen hands this result code back to the screen that started it.
        assertEquals(10030, shadowOf(complete).getResultCode());
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndOpensLogin() {
        login();
        State.Session session = session();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        // The avatar button opens the drawer that holds the logout entry.
        main.findViewById(R.id.me_button).performClick();
        main.findViewById(R.id.logout).performClick();

        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(session.revoked);
        assertEquals("", SharedPref.getKey(context, "login_type"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutOfASessionEndedElsewhereStillOpensLogin() {
        login();
        MainBSActivity main = start(MainBSActivity.class, new Intent());
        // Emptying the queue of started screens means the intent read after logout can only come
        // from the logout itself.
        while (nextStarted() != null) {
            // screens the main screen opened on its own
        }
        // Revoked only in the stub, so the app still sends its token and the logout call gets the
        // invalid-token answer.
        session().revoked = true;
        main.findViewById(R.id.me_button).performClick();
        main.findViewById(R.id.logout).performClick();

        waitFor(() -> (started = nextStarted()) != null);
        assertEquals("Invalid token", ShadowToast.getTextOfLatestToast());
        // Even when the logout call fails, the app opens login and clears the stored login type.
        assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", SharedPref.getKey(context, "login_type"));
    }
}
