/*
 * Robolectric tests of the login screen's less common paths: remember me, forced login, activation
 * email, Facebook sign-up and forgotten password. They run against a backend whose state the tests
 * edit directly, for example by adding sessions or reading accounts. For Facebook, the test
 * answers the SDK's login screen with a made-up token, then answers the profile request that
 * ShadowGraphRequest kept. That lets the app go on as if Facebook had replied.
 */
package com.quarania.streamview.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;

import com.quarania.streamview.AppTest;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.SharedPrefUtil;
import com.quarania.streamview.views.activities.CompleteProfileActivity;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fj.com.walesi.cmsapp.R;
import stubserver.State;

/** The log-in's remaining branches (remember me, force login, activation email), Facebook, forgot password. */
public class LoginOptionsTest extends AppTest {

    /**
     * Kept in a field because the waitFor lambdas assign it, and a lambda cannot assign a local
     * variable.
     */
    private Intent started;

    /** Facebook's Graph host can't be reached here: its requests are kept, for the test to answer as Facebook would. */
    @Implements(GraphRequest.class)
    public static class ShadowGraphRequest {
        /**
         * Static, so it holds the requests of every test that uses this shadow in the same JVM.
         * facebookLogin takes the last match, so older entries do not get in its way.
         */
        static final List<GraphRequest> sent = new ArrayList<>();

        /**
         * Robolectric injects the GraphRequest this shadow is attached to.
         */
        @RealObject
        private GraphRequest request;

        /**
         * Replaces the network call: the request is only recorded, and callers get null instead of
         * a task.
         */
        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            sent.add(request);
            return null;
        }
    }

    /**
     * Starts a new login screen, fills the form, sets remember me and submits. It returns at once,
     * without waiting for the backend.
     */
    private static LoginNewActivity typeAndSubmit(String email, String password, boolean rememberMe) {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.ed_username_or_email)).setText(email);
        ((EditText) login.findViewById(R.id.ed_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.remember_me_checkbox)).setChecked(rememberMe);
        login.findViewById(R.id.submit_btn).performClick();
        return login;
    }

    /**
     * Waits until the latest dialog is a MaterialDialog that is showing, then returns it.
     */
    private static MaterialDialog waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rememberMeFillsTheFormOnTheNextStart() {
        typeAndSubmit("demo@example.com", "secret123", true);
        // The next screen being started shows the login finished before the form is opened again.
        waitFor(() -> nextStarted() != null);

        // A new screen instance must fill the form from stored values alone.
        LoginNewActivity again = start(LoginNewActivity.class, new Intent());
        assertEquals("demo@example.com", ((EditText) again.findViewById(R.id.ed_username_or_email)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.remember_me_checkbox)).isChecked());
        // the password is not kept on the phone
        assertEquals("", ((EditText) again.findViewById(R.id.ed_password)).getText().toString());
        // The password is not stored in preferences either, not just absent from the field.
        assertEquals("", SharedPrefUtil.getValue(again, "edit_password", ""));
    }

    @Test
    public void withoutRememberMeTheNextStartIsEmpty() {
        // The second login, with remember me off, must wipe what the first one saved.
        typeAndSubmit("demo@example.com", "secret123", true);
        waitFor(() -> nextStarted() != null);
        typeAndSubmit("demo@example.com", "secret123", false);
        waitFor(() -> nextStarted() != null);

        LoginNewActivity again = start(LoginNewActivity.class, new Intent());
        assertEquals("", ((EditText) again.findViewById(R.id.ed_password)).getText().toString());
        assertFalse(((CheckBox) again.findViewById(R.id.remember_me_checkbox)).isChecked());
    }

    @Test
    public void loggedInElsewhereAsksAndYesLogsInByForce() {
        // A live session of account 1 on another device, which the login below collides with.
        State.Session elsewhere = new State.Session();
        elsewhere.token = "token-of-another-phone";
        elsewhere.accountId = 1;
        elsewhere.deviceToken = "another-phone";
        backend.state().sessions.add(elsewhere);

        LoginNewActivity login = typeAndSubmit("demo@example.com", "secret123", false);
        MaterialDialog ask = waitForDialog();
        assertEquals(login.getString(R.string.dialog_force_login_content), ask.getContentView().getText().toString());
        // No screen starts until the question is answered.
        assertEquals(null, nextStarted());

        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
        // Forcing the login revokes the other device's session in the backend.
        assertTrue(elsewhere.revoked);
    }

    @Test
    public void unverifiedAccountOffersToResendTheActivationEmail() {
        typeAndSubmit("unverified@example.com", "secret123", false);
        MaterialDialog offer = waitForDialog();
        assertEquals("Please verify your email", offer.getContentView().getText().toString());

        offer.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> "Verification email sent".equals(ShadowToast.getTextOfLatestToast()));
        // Resending the email only shows a toast, and no screen is started.
        assertEquals(null, nextStarted());
    }

    /**
     * Taps the screen's Facebook button and logs in on Facebook's screen; the app then asks the Graph host who that is,
     * and Facebook answers with the person.
     */
    static <T extends Activity> T facebookLogin(Class<T> screen, JSONObject person) throws Exception {
        // the Facebook SDK's login of an earlier test is not this run's
        AccessToken.setCurrentAccessToken(null);
        // The Facebook button starts FacebookActivity. nextStarted takes it from the app's queue,
        // and the for-result entry supplies the intent that receiveResult needs.
        T login = start(screen, new Intent());
        login.findViewById(R.id.btn_facebook).performClick();
        assertEquals(FacebookActivity.class.getName(), nextStarted().getComponent().getClassName());
        ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();

        // Facebook's login screen answers: the person is logged in with the permissions asked for
        LoginClient.Request asked = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-access", asked.getApplicationId(), "fb-555", asked.getPermissions(), null, null,
                AccessTokenSource.WEB_VIEW, null, null, null);
        // Packs a token result under the key the SDK reads back, then delivers it as an OK result.
        Intent answer = new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(asked, token));
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_OK, answer);

        // then the app asks the Graph host who that is, and Facebook answers
        GraphRequest me = null;
        // Keeps the last request that asks for the profile fields, which is the app's request for
        // who the person is.
        for (GraphRequest r : ShadowGraphRequest.sent) {
            if ("id,name,link,email,picture".equals(r.getParameters().getString("fields"))) {
                me = r;
            }
        }
        // Calls the app's callback directly, with the person as both raw body and JSON. If no
        // request matched, me is null and the test fails here.
        me.getCallback().onCompleted(new GraphResponse(me, null, person.toString(), person));
        return login;
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookSignUpRegistersThePersonAndAsksToCompleteTheProfile() throws Exception {
        LoginNewActivity login = facebookLogin(LoginNewActivity.class, new JSONObject().put("id", "fb-555").put("name", "Tevita Vula").put("email", "tevita@example.com"));

        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(CompleteProfileActivity.class.getName(), started.getComponent().getClassName());
        // The account the sign-up created is the last one in the backend's list.
        State.Account created = backend.state().accounts.get(backend.state().accounts.size() - 1);
        assertEquals("facebook", created.loginBy);
        assertEquals("fb-555", created.socialUniqueId);
        // The stored picture address is built from the Facebook id.
        assertEquals("https://graph.facebook.com/fb-555/picture?type=large", created.picture);
        // The login type is kept in SharedPref, so later screens know this was a Facebook login.
        assertEquals("facebook", SharedPref.getKey(login, "login_type"));
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookPersonWithoutAnEmailIsSignedUpAndAskedForIt() throws Exception {
        // A profile with no email is still registered and sent on to complete the profile.
        facebookLogin(LoginNewActivity.class, new JSONObject().put("id", "fb-556").put("name", "Mere Tui"));

        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(CompleteProfileActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("fb-556", backend.state().accounts.get(backend.state().accounts.size() - 1).socialUniqueId);
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookProfileWithoutANameEndsTheWaitWithAMessage() throws Exception {
        LoginNewActivity login = facebookLogin(LoginNewActivity.class, new JSONObject().put("id", "fb-558"));

        // A profile without a name ends the wait: a failure toast, the loading bar gone, and no
        // next screen.
        assertEquals(login.getString(R.string.failed_to_login), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.top_line_loading).getVisibility());
        assertEquals(null, nextStarted());
    }

    @Test
    @Config(shadows = ShadowGraphRequest.class)
    public void facebookAccountInUseElsewhereAsksAndYesLogsInByForce() throws Exception {
        // Same collision as the email login, but the account is reached through Facebook.
        State.Session elsewhere = new State.Session();
        elsewhere.token = "token-of-another-phone";
        elsewhere.accountId = 1;
        elsewhere.deviceToken = "another-phone";
        backend.state().sessions.add(elsewhere);

        facebookLogin(LoginNewActivity.class, new JSONObject().put("id", "fb-557").put("name", "Demo").put("email", "demo@example.com"));
        waitForDialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> (started = nextStarted()) != null);
        assertEquals(MainBSActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(elsewhere.revoked);
    }

    @Test
    public void forgotPasswordSendsTheResetAndClosesTheDialog() {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        // The forgot-password link opens a dialog; the entered email is submitted from it.
        login.findViewById(R.id.forgot_pass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forgot_email)).setText("demo@example.com");
        forgot.findViewById(R.id.submit).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Reset instructions sent", ShadowToast.getTextOfLatestToast());
        // On success, the toast confirms the reset and the dialog closes.
        assertFalse(forgot.isShowing());
    }

    @Test
    public void forgotPasswordForAnUnknownEmailKeepsTheDialogOpen() {
        LoginNewActivity login = start(LoginNewActivity.class, new Intent());
        login.findViewById(R.id.forgot_pass).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forgot_email)).setText("nobody@example.com");
        forgot.findViewById(R.id.submit).performClick();

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No account with this email", ShadowToast.getTextOfLatestToast());
        // For an unknown email, the dialog stays open so the address can be corrected.
        assertTrue(forgot.isShowing());
    }
}
