/*
 * Checks the profile page the main screen shows in its content area, and the change-password
 * screen reached from it. SettingsTest's helpers open the main screen, tap drawer entries and
 * answer the delete prompt. profile() asserts that the content fragment is the profile page and
 * returns its view, while text and type read and set fields by id. Each test acts through the UI,
 * then compares what the screen, SharedPref and the stub backend's account 1 hold.
 */
package com.quarania.streamview.views;

import static com.quarania.streamview.views.SettingsTest.answerYes;
import static com.quarania.streamview.views.SettingsTest.openMain;
import static com.quarania.streamview.views.SettingsTest.started;
import static com.quarania.streamview.views.SettingsTest.submit;
import static com.quarania.streamview.views.SettingsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.ChangePasswordActivity;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.fragments.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fj.com.walesi.cmsapp.R;

/** Edit my profile, change password. */
public class ProfileTest extends AppTest {

    /**
     * The cast to TextView also covers the EditText fields read here.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(View screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /**
     * Fails at once if the tap opened some other page, instead of failing later on a missing view.
     */
    private static View profile(MainBSActivity main) {
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ProfileFragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    @Test
    public void editProfileFromTheDrawerAvatarSavesAndRenamesTheHeader() {
        MainBSActivity main = openMain();
        tap(main, R.id.profile_image);
        View profile = profile(main);
        assertEquals("Demo User", text(profile, R.id.txt_f_name));
        assertEquals("demo@example.com", text(profile, R.id.txt_email));
        assertEquals("6790000001", text(profile, R.id.txt_phone));

        // The same button first switches the page into editing; the second press saves.
        profile.findViewById(R.id.profile_edit_btn).performClick();
        type(profile, R.id.f_ed_first_name, "Demo Renamed");
        type(profile, R.id.f_ed_phone, "6790000999");
        profile.findViewById(R.id.profile_edit_btn).performClick();
        waitFor(() -> text(profile, R.id.txt_f_name).equals("Demo Renamed"));
        assertEquals("6790000999", text(profile, R.id.txt_phone));
        assertEquals("Demo Renamed", backend.state().account(1).name);
        assertEquals("6790000999", backend.state().account(1).mobile);
        // The drawer header in the activity's window also picks up the saved name.
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.profile_name).equals("Demo Renamed"));
    }

    @Test
    public void profileRefusesAnEmptyNameAndAnEmailOfAnotherAccount() {
        MainBSActivity main = openMain();
        tap(main, R.id.profile_image);
        View profile = profile(main);
        profile.findViewById(R.id.profile_edit_btn).performClick();
        type(profile, R.id.f_ed_first_name, "");
        profile.findViewById(R.id.profile_edit_btn).performClick();
        // An empty name is caught on the phone: the required-field error is set on the input
        // layout.
        assertEquals(main.getString(R.string.required_field), ((TextInputLayout) profile.findViewById(R.id.layout_f_f_name)).getError());

        type(profile, R.id.f_ed_first_name, "Demo User");
        // Email of another stub account. The server refuses it, leaving both the stored email and
        // the account unchanged.
        type(profile, R.id.f_ed_email, "fiona@example.com");
        profile.findViewById(R.id.profile_edit_btn).performClick();
        waitFor(() -> "Email already used by another account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("demo@example.com", SharedPref.getKey(main, "EMAIL"));
        assertEquals("demo@example.com", backend.state().account(1).email);
    }

    @Test
    public void accountSettingsOpensTheProfileWhichDeletesTheAccount() {
        MainBSActivity main = openMain();
        tap(main, R.id.settings);
        // Account settings opens the same profile page in the content area.
        tap(main, R.id.account_settings);
        View profile = profile(main);
        profile.findViewById(R.id.delete_account).performClick();
        // The delete prompt is answered yes and then given the current password. Success shows a
        // toast, starts login and removes account 1 from the stub.
        submit(answerYes(), "secret123");
        waitFor(() -> "Account deleted".equals(ShadowToast.getTextOfLatestToast()));
        started(LoginNewActivity.class);
        assertNull(backend.state().account(1));
    }

    private ChangePasswordActivity openChangePassword() {
        MainBSActivity main = openMain();
        tap(main, R.id.profile_image);
        profile(main).findViewById(R.id.change_password).performClick();
        // started returns the intent of the change-password screen the profile asked for, and that
        // intent then starts it.
        return start(ChangePasswordActivity.class, started(ChangePasswordActivity.class));
    }

    private static void change(ChangePasswordActivity screen, String old, String password, String confirm) {
        // Fields are looked up on the decor view because type takes a View.
        type(screen.getWindow().getDecorView(), R.id.ed_current_pass, old);
        type(screen.getWindow().getDecorView(), R.id.ed_new_pass, password);
        type(screen.getWindow().getDecorView(), R.id.ed_confirm_pass, confirm);
        screen.findViewById(R.id.change_pass).performClick();
    }

    @Test
    public void changePasswordFromTheProfileNeedsTheOldOneAndTheNextLoginTheNewOne() {
        ChangePasswordActivity screen = openChangePassword();
        change(screen, "not-my-password", "newpass77", "newpass77");
        waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the stored password as it was.
        assertEquals("secret123", backend.state().account(1).password);

        change(screen, "secret123", "newpass77", "newpass77");
        waitFor(() -> "Password changed".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change opens the main screen.
        started(MainBSActivity.class);

        // Each logIn uses a fresh login screen. The old password is now refused, and the new one
        // reaches the main screen.
        assertEquals("Invalid username or password", logIn("secret123"));
        assertEquals(MainBSActivity.class.getName(), logIn("newpass77"));
    }

    /** Logs in on the login screen: the screen it then starts, or the message it shows. */
    private static String logIn(String password) {
        // Clears the last toast, so the wait below cannot end on a message from an earlier step.
        ShadowToast.reset();
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        type(login.getWindow().getDecorView(), R.id.ed_username_or_email, "demo@example.com");
        type(login.getWindow().getDecorView(), R.id.ed_password, password);
        login.findViewById(R.id.submit_btn).performClick();
        // A one-element array lets the lambda keep the started intent, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getTextOfLatestToast() != null);
        // A started screen wins over a toast; the toast text is returned only when nothing was
        // started.
        return next[0] != null ? next[0].getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void changePasswordChecksEmptyAndMismatchedFieldsBeforeAsking() {
        ChangePasswordActivity screen = openChangePassword();
        change(screen, "", "", "");
        // Both the current and confirm fields get the required-field error.
        assertEquals("Required Field", ((TextInputLayout) screen.findViewById(R.id.lay_current_pass)).getError());
        assertEquals("Required Field", ((TextInputLayout) screen.findViewById(R.id.lay_confirm_pass)).getError());
        change(screen, "secret123", "newpass77", "newpass78");
        // The mismatch is refused with a toast, and the stored password stays unchanged.
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        assertEquals("secret123", backend.state().account(1).password);
    }
}
