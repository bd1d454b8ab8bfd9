/*
 * Exercises the register screen against the stub backend: the provider picker, a profile picture
 * from a fake gallery, the terms and privacy links, social sign-up, the verification path back to
 * login, and a taken email. Gallery plays the media store, so the picked content URI resolves to a
 * temp file holding the picture bytes. fill enters a full form with the agreement ticked. Results
 * are read from started intents, toasts, result codes and the stub's accounts, which
 * account(email) searches.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.views.activities.CompleteProfileActivity;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;
import com.quarania.streamview.views.activities.PrivacyActivity;
import com.quarania.streamview.views.activities.RegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** Register with email: provider list, picture, terms and privacy links, the activation (144) path back to log-in. */
public class RegisterTest extends AppTest {

    /**
     * The picture bytes are written to the temp file the gallery points at, and also served as the
     * stream of the chosen URI.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * Holds the intent caught inside a waitFor lambda for the asserts after it.
     */
    private Intent started;

    /** The device's gallery: one picture, stored at a file path, as the media store answers. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider, not the test. Set it before the
         * provider is registered and queried.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Answers every query with one row in the _data column, whatever the URI or
            // projection, so a path lookup gets the temp file's path.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Opens the register screen from the log-in screen's sign-up button, as the app does. */
    private static Intent signUpFrom(LoginNewActivity login) {
        // The sign-up button is expected to start the register screen for a result. The intent is
        // returned so a test can pass the register result back to the login screen.
        login.findViewById(R.id.signUp_btn).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        return shadowOf(login).getNextStartedActivityForResult().intent;
    }

    private static void fill(RegisterActivity register, String email) {
        ((EditText) register.findViewById(R.id.ed_full_name)).setText("Rua Newman");
        ((EditText) register.findViewById(R.id.ed_username)).setText("rua");
        ((EditText) register.findViewById(R.id.ed_email)).setText(email);
        ((EditText) register.findViewById(R.id.ed_phone)).setText("6790000099");
        ((EditText) register.findViewById(R.id.ed_password)).setText("secret456");
        ((CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(true);
    }

    /**
     * Linear search of the stub's accounts by email; returns null when none matches.
     */
    private State.Account account(String email) {
        for (State.Account a : backend.state().accounts) {
            if (a.email.equals(email)) {
                return a;
            }
        }
        return null;
    }

    @Test
    public void registerWithProviderAndPictureOpensMain() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, signUpFrom(start(LoginNewActivity.class, new Intent())));

        register.findViewById(R.id.select_provider_layout).performClick();
        // The provider list opens as a MaterialDialog, whose RecyclerView holds the three
        // providers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        RecyclerView providers = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        assertEquals(3, providers.getAdapter().getItemCount());
        // The item at position 1 is Island Cable, which shows in the field and is later saved as
        // spId 2.
        providers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Island Cable", ((TextView) register.findViewById(R.id.select_provider_text)).getText().toString());

        File picture = File.createTempFile("face", ".png");
        Files.write(picture.toPath(), PNG);
        // Set before the provider is registered, so its query returns this file's path.
        Gallery.path = picture.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri chosen = Uri.parse("content://gallery/images/1");
        // With the stream registered, opening the chosen URI returns the picture bytes, alongside
        // the path the provider gives.
        shadowOf(register.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(PNG));
        // With the permissions already granted, the tap goes straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register.findViewById(R.id.profile_image).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        // The started intent wraps an ACTION_PICK intent in its EXTRA_INTENT extra.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Delivers the chosen URI as if the gallery had answered with RESULT_OK.
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        fill(register, "rua@example.com");
        register.findViewById(R.id.register).performClick();
        waitFor(() -> (started = nextStarted()) != null);

        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
        State.Account created = account("rua@example.com");
        assertEquals(2, created.spId);
        // The stored picture path lies under the server's upload path, so the picture was uploaded
        // during registration.
        assertTrue(created.picture.contains("/media/upload/"));
        // The new account's id is stored in SharedPref.
        assertEquals(String.valueOf(created.id), SharedPref.getKey(register, "ID"));
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        TextView agree = register.findViewById(R.id.agree_content);
        // The links come in text order: the first opens the page with type 2, the second type 1.
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.getText().length(), ClickableSpan.class);

        links[0].onClick(agree);
        started = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("type"));
        links[1].onClick(agree);
        assertEquals("1", nextStarted().getStringExtra("type"));
    }

    @Test
    @Config(shadows = LoginOptionsTest.ShadowGraphRequest.class)
    public void facebookSignUpWithoutAnEmailGoesOnToCompleteTheProfile() throws Exception {
        // A social profile with no email. LoginOptionsTest's shadow answers the graph request with
        // this JSON.
        LoginOptionsTest.facebookLogin(RegisterActivity.class, new JSONObject().put("id", "fb-559").put("name", "Sefa Lui"));
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(CompleteProfileActivity.class.getName(), started.getComponent().getClassName());
        // The newest stub account is the one created for this social id.
        assertEquals("fb-559", backend.state().accounts.get(backend.state().accounts.size() - 1).socialUniqueId);
    }

    @Test
    public void activationNeededReturnsToLoginPrefilled() {
        // With verification required, registering ends with a verification toast instead of a
        // login.
        backend.state().settings.addProperty("require_verification", true);
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        Intent toRegister = signUpFrom(login);
        RegisterActivity register = start(RegisterActivity.class, toRegister);
        fill(register, "rua@example.com");
        ((CheckBox) register.findViewById(R.id.remember_me_checkbox)).setChecked(true);
        register.findViewById(R.id.register).performClick();

        waitFor(register::isFinishing);
        assertEquals("Please verify your email", ShadowToast.getTextOfLatestToast());
        assertEquals(RegisterActivity.REGISTER_RESULT_CODE, shadowOf(register).getResultCode());
        // Passes the register screen's result code back to the login screen, with no data intent.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertEquals("rua@example.com", ((EditText) login.findViewById(R.id.ed_username_or_email)).getText().toString());
        // the password is not kept on the phone
        assertEquals("", ((EditText) login.findViewById(R.id.ed_password)).getText().toString());
        // No screen is started, so the user stays on login until the email is verified.
        assertNull(nextStarted());
    }

    @Test
    public void takenEmailShowsTheServersMessageAndStays() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        fill(register, "demo@example.com");
        register.findViewById(R.id.register).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Email already registered", ShadowToast.getTextOfLatestToast());
        // The register button is enabled again, so the email can be corrected and sent once more.
        assertTrue(register.findViewById(R.id.register).isEnabled());
        assertNull(nextStarted());
    }
}
