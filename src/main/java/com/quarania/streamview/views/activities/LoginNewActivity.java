/*
 * Runs the sign-in screen: email-and-password login, Facebook login, a forgot-password dialog and
 * a link to registration, all sent through a LoginContact presenter whose callbacks return here. A
 * successful login or social registration stores the user's details in shared preferences. It then
 * registers the push token with the server, then registers the DRM device UUID. Navigation to the
 * profile-completion screen or the main screen happens only from the DRM callbacks. deviceToken,
 * loginBy and the remember-me flag are fields shared across these steps, so each later callback
 * sends whatever they hold at that moment.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quarania.streamview.AppController;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.LoginContact;
import com.quarania.streamview.data.presenter.LoginPresenter;
import com.quarania.streamview.data.remote.LoginRemoteDataSource;
import com.quarania.streamview.utils.CustomDialog;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.SharedPrefUtil;
import com.quarania.streamview.utils.Utils;
import com.telvinex.OSMPUtils.voOSUniqID;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityLoginBinding;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Random;

import org.json.JSONException;

public class LoginNewActivity extends BaseActivity implements LoginContact.View{

    private static String LOG_TAG = "LoginNewActivity";

    /**
     * Set in onCreate once the views are built; every request path checks it for null first, so a
     * call made while it is unset sends nothing.
     */
    private LoginContact.Presenter mPresenter;

    /**
     * Mirrors the remember-me checkbox; it is set by the checkbox listener and by initEditView
     * when saved values are found, and saveEditInfo reads it after a successful login or
     * registration.
     */
    private boolean isRememberMe = false;
    /**
     * Cleared in onDestroy; isActive needs it to be true along with the activity's own destroyed
     * and finishing checks.
     */
    private boolean mPageActive = true;

    /**
     * Created in initViews and passed to the Facebook button's callback registration in
     * facebookLogin.
     */
    private CallbackManager callbackManager;

    /**
     * Push token sent with every login, registration and device registration. It is loaded from
     * the FCM_TOKEN preference and may later be replaced by initFCMToken, by getFCMToken, or by
     * doLogin with "unknown" when it is empty.
     */
    private String deviceToken;
    private String deviceType;
    /**
     * Either "manual" or "facebook", set by the click listener before each attempt;
     * showForceLoginDialog reads it to choose which request to repeat.
     */
    private String loginBy;
    /**
     * Built on first use in doForgotPassword and reused on later openings.
     */
    private CustomDialog forgotDialog;
    /**
     * Spinner inside the forgot-password dialog, looked up each time the dialog opens;
     * sendEmailSuccess and sendEmailFailed hide it, so they rely on the dialog having been opened
     * first.
     */
    private ProgressBar dialogLoading;

    ActivityLoginBinding binding;

    Toolbar toolbar;
    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;

    EditText emailEdit;
    EditText passwordEdit;
    CheckBox checkBox;

    Button signInBtn;
    Button signUpBtn;

    TextView forgotPassView;

    LoginButton facebookLoginBtn;

    ProgressBarIndeterminate bottomLoading;
    ProgressBarIndeterminate topLoading;

    /**
     * Registered in initData during onCreate, because the Activity Result API needs registration
     * before the activity starts; a result with REGISTER_RESULT_CODE refills the saved sign-in
     * fields.
     */
    private ActivityResultLauncher<Intent> registerLauncher;

    /**
     * The last Facebook registration, sent with socialForce, so that the force-login dialog can
     * repeat it with force 1.
     */
    private Runnable socialRegistration;
    /**
     * Read when socialRegistration runs, not when it is built, so setting it to 1 before run()
     * sends a forced registration; each new Facebook profile fetch resets it to 0.
     */
    private int socialForce = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        L.i(LOG_TAG + " === onCreate ===");

        // The binding must be inflated and set as content before initBinding copies its views into
        // fields, since initViews uses those fields.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        initBinding();
        sendPageInfo(LOG_TAG, "activity_login");
        AppController.getInstance().addActivity(this);

        initData();
        initViews();

        // The presenter gets this view and a remote data source; its replies come back through the
        // LoginContact.View callbacks below.
        setPresenter(new LoginPresenter(this, LoginRemoteDataSource.newInstance(this)));

        mPageActive = true;
    }

    /**
     * Copies the binding's views into fields; each field stays null until this runs.
     */
    private void initBinding(){
        toolbar = binding.toolbar;
        emailLayout = binding.layoutUsernameOrEmail;
        passwordLayout = binding.layoutPassword;
        emailEdit = binding.edUsernameOrEmail;
        passwordEdit = binding.edPassword;
        checkBox = binding.rememberMeCheckbox;
        signInBtn = binding.submitBtn;
        signUpBtn = binding.signUpBtn;
        forgotPassView = binding.forgotPass;
        facebookLoginBtn = binding.btnFacebook;
        bottomLoading = binding.bottomLineLoading;
        topLoading = binding.topLineLoading;
    }

    @Override
    public void setPresenter(LoginContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Loads the cached push token, starts a background check that may fetch a new one, and fixes
     * the device type sent with every request. It also registers the registration-screen launcher.
     */
    private void initData() {
        //get fcm token
        deviceToken = SharedPref.getKey(getApplicationContext(), "FCM_TOKEN");

        // initFCMToken runs on a separate thread, so deviceToken may still hold the cached value
        // when the first login request is sent.
        new Thread(new Runnable() {
            public void run() {
                initFCMToken();
            }
        }).start();

        deviceType = "android";

        registerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                L.i(LOG_TAG + " >>onActivityResult");
                if (result != null && result.getResultCode() == RegisterActivity.REGISTER_RESULT_CODE) {
                    initEditView();
                }
            }
        });
    }

    /**
     * Fetches a Firebase token only when the cached one is empty or at most 7 characters long. The
     * result is kept in deviceToken and saved under FCM_TOKEN. When the fetch fails, throws or
     * returns empty, an "abc" token with a number from 0 to 999 is kept and saved instead.
     */
    private void initFCMToken() {
        L.i(LOG_TAG + " >>initFCMToken");
        showLoading(true);

        // The length test also catches tokens this class writes itself: "unknown" from doLogin is
        // 7 characters and "abc" plus a number is at most 6, so either one leads to a new fetch
        // the next time initData runs.
        if (TextUtils.isEmpty(deviceToken) || deviceToken.length() <= 7) {
            try {
                // getToken works asynchronously; the listeners below fire later, and the catch
                // covers only exceptions thrown while starting the request.
                final Task<String> fcmTokenTask = FirebaseMessaging.getInstance().getToken();
                fcmTokenTask.addOnSuccessListener((String fcmToken) -> {
                    showLoading(false);
                    if (!TextUtils.isEmpty(fcmToken)) {  //正常
                        L.i(LOG_TAG + " retrieve fcm token successful : " + fcmToken);
                        deviceToken = fcmToken;
                    } else {  //理論上不會發生
                        L.w(LOG_TAG + " token should not be null...");
                        deviceToken = "abc" + new Random(1000).nextInt(1000);
                        L.i(LOG_TAG + " random FCM token : " + deviceToken);
                    }
                    SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
                }).addOnFailureListener((Exception e) -> {
                    showLoading(false);
                    L.e(LOG_TAG +" e: " + e);
                    deviceToken = "abc" + new Random(1000).nextInt(1000);
                    L.i(LOG_TAG + " random FCM token : " + deviceToken);
                    SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
                });
            } catch (Exception e) {
                e.printStackTrace();
                L.e(LOG_TAG + " e: " + e);
                showLoading(false);
                deviceToken = "abc" + new Random(1000).nextInt(1000);
                L.i(LOG_TAG + " random FCM token : " + deviceToken);
                SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
            }
        }
    }

    /**
     * Sets the toolbar title and colour and fills the saved sign-in fields. It then attaches one
     * shared click listener to the four controls and the checkbox listener to remember-me.
     */
    @Override
    public void initViews() {
        toolbar.setTitle(this.getResources().getString(R.string.sign_in));
        setSupportActionBar(toolbar);

        toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));

        initEditView();

        signInBtn.setOnClickListener(mClickListener);
        signUpBtn.setOnClickListener(mClickListener);
        forgotPassView.setOnClickListener(mClickListener);
        facebookLoginBtn.setOnClickListener(mClickListener);
        checkBox.setOnCheckedChangeListener(mCheckedChangeListener);

        // The callback manager must exist before facebookLogin registers its callback, which only
        // happens on a click after this point.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Fills the sign-in fields from SharedPrefUtil and ticks remember-me for each value found; an
     * empty or absent value leaves the field and checkbox unchanged. saveEditInfo removes
     * edit_password after each successful sign-in.
     */
    private void initEditView() {
        L.i(LOG_TAG + " >>initEditView");
        if (!TextUtils.isEmpty(SharedPrefUtil.getValue(this, "edit_username_or_email", ""))) {
            String username = SharedPrefUtil.getValue(this, "edit_username_or_email", "");
            emailEdit.setText(username);
            emailEdit.setSelection(username.length());
            checkBox.setChecked(true);
            isRememberMe = true;
        }

        if (!TextUtils.isEmpty(SharedPrefUtil.getValue(this, "edit_password", ""))) {
            String password = SharedPrefUtil.getValue(this, "edit_password", "");
            checkBox.setChecked(true);
            passwordEdit.setText(password);
            passwordEdit.setSelection(password.length());
            // With a password restored, focus moves to the password field so the user can submit
            // at once.
            passwordEdit.requestFocus();
            isRememberMe = true;
        }
    }

    @Override
    public boolean isActive() {
        return !isDestroyed() && !isFinishing() && mPageActive;
    }

    /**
     * Validates both fields, marking each empty one with an error and clearing old errors on
     * filled ones. It then sends a normal login, or a forced one with force 1, through the
     * presenter, passing the same text as both username and email. On a validation failure the
     * sign-in button is enabled again; otherwise it stays disabled until loginSuccess or
     * loginFailed.
     */
    private void doLogin(boolean forced) {
        String username_or_email = emailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        boolean cancel = false;

        if (TextUtils.isEmpty(username_or_email)) {
            emailLayout.setError(getResources().getString(R.string.required_field));
            cancel = true;
        } else {
            emailLayout.setError(null);
        }

        if (password.length() <= 0) {
            passwordLayout.setError(getResources().getString(R.string.required_field));
            cancel = true;
        } else {
            passwordLayout.setError(null);
        }

        if (!cancel) {
            if (mPresenter != null) {
                // An empty token is replaced with "unknown" and kept in the field, so the later
                // device registration sends the same value.
                if(TextUtils.isEmpty(deviceToken)){
                    deviceToken = "unknown";
                }

                if(!forced){
                    mPresenter.loginWithEmail(deviceToken, deviceType, loginBy, username_or_email, username_or_email, password);
                }else{
                    mPresenter.forcedLoginWithEmail(deviceToken, deviceType, loginBy, username_or_email, username_or_email, password, 1);
                }
            }
        } else {
            enableLoginBtn(true);
        }
    }

    /**
     * Opens the registration screen through registerLauncher so its result reaches the callback
     * set in initData.
     */
    private void doRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        registerLauncher.launch(intent);
    }

    /**
     * The dialog and its layout are built once. Its views and click listeners are looked up and
     * set again on every opening, replacing the previous listeners. Because it cannot be
     * cancelled, it closes only through the cancel button or a successful reset reply.
     */
    private void doForgotPassword() {
        if (forgotDialog == null) {
            forgotDialog = new CustomDialog(this);

            forgotDialog.setContentView(R.layout.forgot_dialog);
            forgotDialog.setCancelable(false);
        }

        final EditText emailEdit = forgotDialog.findViewById(R.id.forgot_email);
        dialogLoading = forgotDialog.findViewById(R.id.progress_bar);
        dialogLoading.setVisibility(View.GONE);

        Button sendEmailBtn = forgotDialog.findViewById(R.id.submit);
        Button cancelBtn = forgotDialog.findViewById(R.id.ignore);

        cancelBtn.setOnClickListener(view -> forgotDialog.dismiss());

        sendEmailBtn.setOnClickListener(view -> {
            String email = emailEdit.getText().toString().trim();
            // An invalid address only shows a toast and keeps the dialog open; no request is made.
            if (!Utils.isValidEmail(email)) {
                Utils.toastMsg(this, "Enter the valid email id.");
            } else {
                if (mPresenter != null) {
                    // The spinner stays visible until sendEmailSuccess or sendEmailFailed hides
                    // it.
                    dialogLoading.setVisibility(View.VISIBLE);
                    mPresenter.forgotPassword(email, deviceType);
                }
            }
        });
        forgotDialog.show();
    }

    /**
     * One listener serves all four controls and picks the action by view id; the sign-in button is
     * disabled before doLogin so a second tap cannot send a second request.
     */
    View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.submit_btn) {
                // Set before the request because the force-login dialog later reads it to decide
                // what to repeat.
                loginBy = "manual";
                enableLoginBtn(false);
                doLogin(false);
            } else if (view.getId() == R.id.signUp_btn) {
                doRegister();
            } else if (view.getId() == R.id.forgot_pass) {
                doForgotPassword();
            } else if (view.getId() == R.id.btn_facebook) {
                loginBy = "facebook";
                facebookLogin();
            }
        }
    };

    /**
     * Keeps isRememberMe equal to the checkbox state on every toggle.
     */
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (isChecked) {
                isRememberMe = true;
            } else {
                isRememberMe = false;
            }
        }
    };

    /**
     * Asks for the public profile and email and registers the result callback on each click. On
     * success it fetches the Facebook profile and uses it to register the user with this app's
     * server.
     */
    private void facebookLogin() {

        facebookLoginBtn.setPermissions(Arrays.asList("public_profile", "email"));
        // "rerequest" makes Facebook ask again for permissions the person declined earlier.
        facebookLoginBtn.setAuthType("rerequest");
        facebookLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                L.i(LOG_TAG + " onSuccess>>" + loginResult.toString());

                // Without a current access token the success result is ignored and no request
                // follows.
                if (AccessToken.getCurrentAccessToken() != null) {
                    showLoading(true);

                    GraphRequest requestData = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), (object, response) -> {
                        L.i(LOG_TAG + " " + object);

                        // A null profile ends the callback without sending a registration.
                        if (object == null) {
                            return;
                        }

                        try {
                            String id = object.getString("id");

                            // The picture URL is built by inserting the Facebook id into the Graph
                            // picture address with type=large; a malformed URL throws an
                            // IOException subclass, handled by the catch below.
                            URL profile_pic = new URL("https://graph.facebook.com/" + id + "/picture?type=large");
                            String image_url = profile_pic.toString();

                            L.i(LOG_TAG + " fb_id: " + id);
                            L.i(LOG_TAG + " fb_profile_image: " + profile_pic.toString());

                            String name = object.getString("name");
                            // Facebook leaves out the email when the person has none or declines
                            // it; CompleteProfileActivity then asks for it.
                            String email = object.optString("email");
                            // The registration is stored as a Runnable so showForceLoginDialog can
                            // send the same request again with socialForce set to 1.
                            socialForce = 0;
                            socialRegistration = () -> {
                                if (mPresenter != null) {
                                    mPresenter.registerWithSocial(image_url, deviceToken,
                                            deviceType, loginBy,
                                            name, name,
                                            email, "",
                                            id, "1", "1", deviceToken, socialForce);
                                }
                            };
                            socialRegistration.run();
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            L.e(LOG_TAG + " error: " + e.getMessage());
                            showLoading(false);
                            Utils.toastMsg(LoginNewActivity.this, getResources().getString(R.string.failed_to_login));
                        }
                    });
                    // Asks the Graph API for id, name, link, email and picture; the callback above
                    // reads only id, name and email.
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,link,email,picture");
                    requestData.setParameters(parameters);
                    // Sends the request asynchronously; its reply is handled by the lambda above.
                    requestData.executeAsync();
                }
            }

            @Override
            public void onCancel() {
                Utils.toastMsg(LoginNewActivity.this, "Facebook login cancel");
            }

            @Override
            public void onError(FacebookException error) {
                Utils.toastMsg(LoginNewActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Asks the presenter to resend the activation email for the account id from the failed reply;
     * the outcome arrives in sendActiveEmailSuccess or sendActiveEmailFailed.
     */
    private void sendActiveEmail(int id) {
        L.i(LOG_TAG + " >>sendActiveEmail:" + id);
        if (mPresenter != null) {
            mPresenter.sendActiveEmail(String.valueOf(id), deviceType);
        }
    }

    private void enableLoginBtn(boolean enable) {
        signInBtn.setEnabled(enable);
        signInBtn.setClickable(enable);
    }

    @Override
    public void showLoading(boolean showLoading) {
        if (showLoading) {
            if (topLoading.getVisibility() != View.VISIBLE) {
                topLoading.setVisibility(View.VISIBLE);
            }
        } else {
            if (topLoading.getVisibility() == View.VISIBLE) {
                topLoading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loginSuccess(LoginResponse loginResp) {
        // Enabled first so the button works again whatever the reply holds.
        enableLoginBtn(true);

        L.i(LOG_TAG + " >>loginSuccess, " + loginResp.toString());
        L.i(LOG_TAG + " thread: " + Thread.currentThread().getName());

        if (loginResp.isSuccess()) {
            if (loginResp.getTheme() == null) {
                saveTheme(1);
            } else {
                saveTheme(loginResp.getTheme().getId());
            }
            saveUserInfo(String.valueOf(loginResp.getId()), loginResp.getToken(),
                    String.valueOf(loginResp.getSubProfileId()), loginResp.getPicture(),
                    loginResp.getName(), String.valueOf(loginResp.getUserType()),
                    loginResp.getLoginBy(), loginResp.getSpLogo(),
                    String.valueOf(loginResp.getSpId()), String.valueOf(loginResp.getPushStatus()),
                    loginResp.getEmail(), loginResp.getMobile());

            saveEditInfo(isRememberMe);

            // Sends the deviceToken field, not a value from the reply, so the token is whatever
            // the FCM fetch or doLogin last set.
            sendRegistrationToServer(deviceToken);
        } else {
            if (loginResp.getErrorType() == null) {
                Utils.toastMsg(this, loginResp.getErrorMessages());
            } else if (loginResp.getErrorType().equals("device")) {
                showForceLoginDialog();
            } else if (loginResp.getErrorType().equals("invalid") && loginResp.getErrorCode() == 144) {
                showSendActiveEmailDialog(loginResp.getErrorMessages(), loginResp.getId());
            } else {
                Utils.toastMsg(this, loginResp.getErrorMessages());
            }
        }
    }

    @Override
    public void loginFailed() {
        enableLoginBtn(true);

        L.e(LOG_TAG + " !!loginFailed");
        Utils.toastMsg(this, getResources().getString(R.string.failed_to_login));
    }

    @Override
    public void registerSuccess(LoginResponse loginResp) {
        L.i(LOG_TAG + " >>registerSuccess");

        if (loginResp.isSuccess()) {
            if (loginResp.getTheme() == null) {
                saveTheme(1);
            } else {
                saveTheme(loginResp.getTheme().getId());
            }
            saveUserInfo(String.valueOf(loginResp.getId()), loginResp.getToken(),
                    String.valueOf(loginResp.getSubProfileId()), loginResp.getPicture(),
                    loginResp.getName(), String.valueOf(loginResp.getUserType()),
                    loginResp.getLoginBy(), loginResp.getSpLogo(),
                    String.valueOf(loginResp.getSpId()), String.valueOf(loginResp.getPushStatus()),
                    loginResp.getEmail(), loginResp.getMobile());

            saveEditInfo(isRememberMe);

            sendRegistrationToServer(deviceToken);
        } else {
            // A token that exists but has expired counts as not logged in and is left as it is.
            boolean isLoggedIn = AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired();
            L.i(LOG_TAG + " Facebook isLoggedIn:" + isLoggedIn + ", accessToken:" + AccessToken.getCurrentAccessToken());
            if (isLoggedIn) {
                LoginManager.getInstance().logOut();
                L.i(LOG_TAG + " Facebook logout");
            }

            if (loginResp.getErrorType() == null) {
                Utils.toastMsg(this, loginResp.getErrorMessages());
            } else if (loginResp.getErrorType().equals("device")) {
                showForceLoginDialog();
            } else if (loginResp.getErrorType().equals("invalid") && loginResp.getErrorCode() == 144) {
                showSendActiveEmailDialog(loginResp.getErrorMessages(), loginResp.getId());
            } else {
                Utils.toastMsg(this, loginResp.getErrorMessages());
            }
        }
    }

    @Override
    public void registerFailed() {
        L.e(LOG_TAG + " !!registerFailed");
        Utils.toastMsg(this, getResources().getString(R.string.failed_to_login));
    }

    @Override
    public void onSuccessRegisterDevice() {
        L.i(LOG_TAG + " >>onSuccessRegisterDevice");
        registeDRMdevice();
    }

    @Override
    public void onFailedRegisterDevice() {
        L.i(LOG_TAG + " !!onFailedRegisterDevice");
        registeDRMdevice();
    }

    /**
     * Navigates only while the activity is neither finishing nor destroyed, since the DRM reply
     * can arrive after the user has left the screen.
     */
    private void goToNext(){
        if (!this.isFinishing() && !this.isDestroyed()){
            intentToNext();
        }
    }

    @Override
    public void registerDRMSuccess(BaseData baseData) {
        L.i(LOG_TAG + " >>registerDRMSuccess");

        if (baseData.isSuccess()) {
            L.i(LOG_TAG + " " + baseData.getMessage());
        } else {
            L.e(LOG_TAG + " " + baseData.getErrorMessages());
        }

        goToNext();
    }

    @Override
    public void registerDRMFailed() {
        L.e(LOG_TAG + " !!registerDRMFailed");

        goToNext();
    }

    @Override
    public void sendEmailSuccess(LoginResponse response) {
        L.i(LOG_TAG + " >>sendEmailSuccess");
        L.i(LOG_TAG + " response: " + response.toString());
        dialogLoading.setVisibility(View.GONE);

        if (response.isSuccess()) {
            if (forgotDialog != null && forgotDialog.isShowing()) {
                forgotDialog.dismiss();
            }
            Utils.toastMsg(this, response.getMessage());
        } else {
            Utils.toastMsg(this, response.getErrorMessages());
        }
    }

    @Override
    public void sendEmailFailed() {
        L.e(LOG_TAG + " !!sendEmailFailed");
        dialogLoading.setVisibility(View.GONE);
        Utils.toastMsg(this, getResources().getString(R.string.failed_to_send_email));
    }

    @Override
    public void sendActiveEmailSuccess(LoginResponse response) {
        L.i(LOG_TAG + " >>sendActiveEmailSuccess");
        L.i(LOG_TAG + " response: " + response.toString());

        topLoading.setVisibility(View.GONE);

        if (response.isSuccess()) {
            Utils.toastMsg(this, response.getMessage());
        } else {
            Utils.toastMsg(this, response.getErrorMessages());
        }
    }

    @Override
    public void sendActiveEmailFailed() {
        L.e(LOG_TAG + " !!sendActiveEmailFailed");
        topLoading.setVisibility(View.GONE);
        Utils.toastMsg(this, getResources().getString(R.string.failed_to_send_email));
    }

    /**
     * With remember-me on, keeps the trimmed username and drops any saved password. With it off,
     * both are removed, so initEditView fills nothing on the next opening.
     */
    private void saveEditInfo(boolean isRememberMe) {
        if (isRememberMe) {
            SharedPrefUtil.putKey(this, "edit_username_or_email", emailEdit.getText().toString().trim());
            // The password is not kept, so one stored before is removed.
            SharedPrefUtil.removeKey(this, "edit_password");
        } else {
            SharedPrefUtil.removeKey(this, "edit_username_or_email");
            SharedPrefUtil.removeKey(this, "edit_password");
        }
    }

    /*
     * get Firebase device token
     * */
    private void getFCMToken() {
        // Fetches the Firebase token and then registers the device with the server. On success it
        // first caches the new token under FCM_TOKEN; on failure it registers with the current
        // deviceToken instead.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    L.e(LOG_TAG + " Fetching FCM registration token failed, " + task.getException());
                    sendRegistrationToServer(deviceToken);
                } else {
                    deviceToken = task.getResult();

                    L.i(LOG_TAG + " FCM Token: " + deviceToken);

                    SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);

                    sendRegistrationToServer(deviceToken);
                }
            }
        });
    }

    /**
     * Function to register the current device to the server.
     */
    private void sendRegistrationToServer(final String regId) {
        L.i(LOG_TAG + " ==== send device token ====");

        // Reads the ID, TOKEN and SUB_PROFILE that saveUserInfo just stored, so it must run after
        // saveUserInfo; the reply arrives in onSuccessRegisterDevice or onFailedRegisterDevice.
        if (mPresenter != null) {
            mPresenter.registerDevice(SharedPref.getKey(this, "ID"),
                    SharedPref.getKey(this, "TOKEN"),
                    SharedPref.getKey(this, "SUB_PROFILE"),
                    deviceType, regId);// <- device_token
        }
    }

    /**
     * Sends the stored user id and token with the device UUID from voOSUniqID for DRM
     * registration. When the UUID is empty no request is sent, so neither DRM callback runs and
     * goToNext is not reached along this path.
     */
    private void registeDRMdevice() {
        L.i(LOG_TAG + " === registeDRMdevice ===");
        String id = SharedPref.getKey(this, "ID");
        String token = SharedPref.getKey(this, "TOKEN");

        voOSUniqID device = new voOSUniqID(this);
        String uuid2 = device.getDeviceUUIDString();

        L.i(LOG_TAG + " id: " + id + ", uuid2: " + uuid2);

        if (!TextUtils.isEmpty(uuid2)) {
            if (mPresenter != null) {
                mPresenter.registerDRMDevice(id, token, deviceType, uuid2);
            }
        }
    }

    /*
     * 依據從 server 取得的值，將 app theme 寫入本地端
     * */
    private void saveTheme(int theme) {
        // Maps server theme ids 1 to 4 to a THEME_STYLE name; for example 3 stores DARK_BLUE. Any
        // other id leaves the stored style unchanged.
        switch (theme) {
            case 1:
                SharedPref.putKey(this, "THEME_STYLE", "DEFAULT");
                break;

            case 2:
                SharedPref.putKey(this, "THEME_STYLE", "GRAY_WHITE");
                break;

            case 3:
                SharedPref.putKey(this, "THEME_STYLE", "DARK_BLUE");
                break;

            case 4:
                SharedPref.putKey(this, "THEME_STYLE", "TWITTER_BLUE");
                break;

            default:
        }
    }

    /**
     * Opens profile completion when the stored EMAIL or MOBILE is empty, for example a Facebook
     * account that gave no email; otherwise it opens MainBSActivity.
     */
    private void intentToNext(){
        String phone = SharedPref.getKey(this, "MOBILE");

        if(TextUtils.isEmpty(SharedPref.getKey(this, "EMAIL")) || TextUtils.isEmpty(phone)){
            intentToCompleteProfile();
        }else{
            intentToMainBS();
        }
    }

    /**
     * Unlike the main-screen intents this does not call finish, so the login screen stays on the
     * back stack.
     */
    private void intentToCompleteProfile() {
        Intent intent = new Intent(this, CompleteProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void intentToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void intentToMainBS() {
        Intent intent = new Intent(this, MainBSActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the account fields under the keys read later: ID, TOKEN and SUB_PROFILE by device and
     * DRM registration, and EMAIL and MOBILE by intentToNext. Numeric values arrive already turned
     * into text with String.valueOf, so id 0 is stored as "0".
     */
    private void saveUserInfo(String id, String token, String sub_profile_id, String profile_pic, String name, String user_type, String login_by,
                              String sp_logo, String sp_id, String push_status, String email, String phone) {
        SharedPref.putKey(this, "ID", id);
        SharedPref.putKey(this, "TOKEN", token);
        SharedPref.putKey(this, "SUB_PROFILE", sub_profile_id);
        SharedPref.putKey(this, "PROFILE_IMAGE", profile_pic);
        SharedPref.putKey(this, "NAME", name);
        SharedPref.putKey(this, "user_type", user_type);
        SharedPref.putKey(this, "login_type", login_by);
        SharedPref.putKey(this, "SP_LOGO", sp_logo);
        SharedPref.putKey(this, "SP_ID", sp_id);
        SharedPref.putKey(this, "push_status", push_status);
        SharedPref.putKey(this, "EMAIL", email);
        SharedPref.putKey(this, "MOBILE", phone);

        L.i(LOG_TAG + " id:" + id + ", sub_profile_id:" + sub_profile_id +", user_type:" + user_type+", sp_id: "+sp_id);
    }

    /**
     * Always throws a RuntimeException; the View parameter matches the form of a layout onClick
     * handler.
     */
    public void forceCrash(View view) {
        throw new RuntimeException("This is a crash");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        L.i(LOG_TAG + " >>onDestroy");

        mPageActive = false;

        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    /*
     * Show force login dialog
     * */
    private void showForceLoginDialog(){
        // The yes button repeats the last attempt with force. For Facebook it reruns the stored
        // registration with socialForce 1; otherwise it calls doLogin(true), which reads the
        // fields again. The no button only closes the dialog.
        L.i(LOG_TAG + " >>showForceLoginDialog");
        new MaterialDialog.Builder(this)
                .content(R.string.dialog_force_login_content)
                .positiveColor(getResources().getColor(R.color.logoBlue))
                .positiveText(R.string.dialog_force_login_yes)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    if (loginBy.equals("facebook")) {
                        socialForce = 1;
                        // socialRegistration is set before any Facebook registration is sent, so
                        // it already exists whenever a Facebook attempt led to this dialog.
                        socialRegistration.run();
                    } else {
                        doLogin(true);
                    }
                })
                .negativeColor(getResources().getColor(R.color.logoBlue))
                .negativeText(R.string.dialog_force_login_no)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Shows the server's message with a button that resends the activation email to the account id
     * taken from the reply.
     */
    private void showSendActiveEmailDialog(String content, int id){
        L.i(LOG_TAG + " >>showSendActiveEmailDialog:" + content +", id:"+id);
        new MaterialDialog.Builder(this)
                .content(content)
                .positiveColor(getResources().getColor(R.color.logoBlue))
                .positiveText(R.string.dialog_send_email)
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    sendActiveEmail(id);
                })
                .negativeColor(getResources().getColor(R.color.logoBlue))
                .negativeText(R.string.dialog_cancel)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }
}
