/*
 * Runs the launch screen's startup flow. It may show a notification prompt, then fetches Firebase
 * Remote Config, checks the app version, checks a time window, and finally hands off to another
 * screen. onCreate shows the prompt on Android 13+ when no NOTIFY value is stored, and otherwise
 * calls goNext; each prompt choice also leads back to goNext, which starts the config fetch. The
 * fetch result picks an update dialog, the sports channel, or goToMainOrLogin, which chooses the
 * main or login screen from the stored login type. Every pause sets openPlayStore, so onResume
 * restarts the flow from goNext after the user returns from the Play Store, settings or a
 * permission screen.
 */
package com.quarania.streamview.views.activities;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.contact.RegisterDeviceContact;
import com.quarania.streamview.data.presenter.RegisterDevicePresenter;
import com.quarania.streamview.data.remote.RegisterDeviceRemoteDataSource;
import com.quarania.streamview.utils.AppUtils;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;

import fj.com.walesi.cmsapp.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SplashActivity extends AppCompatActivity implements RegisterDeviceContact.View {

    private static final String LOG_TAG = SplashActivity.class.getSimpleName();
    /**
     * Created only in goToMainOrLogin, so it stays null on every earlier path; onDestroy checks
     * for null before cancelling.
     */
    private RegisterDeviceContact.Presenter mPresenter;
    /**
     * Reported through isActive and cleared in onDestroy; goToMainOrLogin sets it true again when
     * it creates the presenter.
     */
    private boolean mPageActive = true;
    /**
     * Created while the activity is built on the main thread, so the delayed navigation posted in
     * goToMainOrLogin runs on that thread.
     */
    private Handler handler = new Handler();

    private MaterialDialog updateDialog;
    private MaterialDialog forceUpdateDialog;
    /**
     * Despite its name, onPause sets this true on every pause, and onResume then clears it and
     * calls goNext. The settings and permission callbacks clear it before calling goNext
     * themselves, so the flow does not start twice.
     */
    private boolean openPlayStore = false;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Holds the stored NOTIFY value; an empty value sends onCreate to the notification prompt on
     * Android 13+.
     */
    private String notifyStatus = "";
    private ActivityResultLauncher<Intent> notificationSettingsLauncher;
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_CODE_NOTIFY = 500;
    /**
     * Starts as true and is refreshed only inside requestNotifyPermission; the Cancel button's
     * branch reads it.
     */
    private boolean notifyEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " ==== onCreate = ===");

        // requestFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        Bundle bundle = getIntent().getBundleExtra("NOTIFY_BUNDLE");
        if(bundle != null){
            L.i(LOG_TAG + " NOTIFY bundle is not Null");
        }else{
            L.i(LOG_TAG + " NOTIFY bundle is Null");
        }

        // Read once per launch. requestNotifyPermission writes this key, so the prompt appears
        // only on the first qualifying launch.
        notifyStatus = SharedPref.getKey(this, "NOTIFY");
        L.i(LOG_TAG + " notifyStatus:" + notifyStatus);

        // The config settings must exist before goNext can fetch. initViews registers the settings
        // launcher, and registerForActivityResult must be called during creation, before the
        // activity is started.
        initRemoteConfig();
        initViews();

        showHASH();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13: ask for notification permission once
            if(TextUtils.isEmpty(notifyStatus)) {
                requestNotifyPermission();
            }else{
                goNext();
            }
        }else{
            // Below Android 13 the flow needs no notification permission, so it goes straight to
            // the config fetch.
            goNext();
        }
    }

    /**
     * The single re-entry point of the flow. onCreate, onResume, the prompt choices and the
     * settings and permission results all call it, and each call starts a new config fetch.
     */
    private void goNext(){
        fetchRemoteConfig();
    }

    /**
     * Opens this app's notification settings through the registered launcher; the launcher's
     * callback resumes the flow when the user comes back.
     */
    private void goSettings(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        notificationSettingsLauncher.launch(intent);
    }

    private void goToMainOrLogin() {
        // register device api
        setPresenter( new RegisterDevicePresenter(this,  RegisterDeviceRemoteDataSource.newInstance(this) ) );
        mPageActive = true;

        // The comparison ignores case, so "Google" or "MANUAL" also lead to MainBSActivity; any
        // other stored value, including an empty one, leads to the login screen.
        if(SharedPref.getKey(this, "login_type").equalsIgnoreCase("manual") ||
                SharedPref.getKey(this, "login_type").equalsIgnoreCase("google") ||
                SharedPref.getKey(this, "login_type").equalsIgnoreCase("facebook")){
            // The 200 ms delay lets the activity close before the callback runs, so the callback
            // checks isFinishing and isDestroyed before starting another screen.
            handler.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    intentToMainBS();
                }
            }, 200);
        }else{
            handler.postDelayed(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    intentToLogin();
                }
            }, 200);
        }
    }

    private void crashTest(){
        Button button = findViewById(R.id.crash_button);

        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                throw new RuntimeException("Test Crash");
            }
        });
    }

    private void sendRegistrationToServer(String refreshedToken) {
        L.i(LOG_TAG + " ==== send device token ====");
        if(this.mPresenter != null) {
            mPresenter.registerDevice(SharedPref.getKey(this, "ID"), SharedPref.getKey(this, "TOKEN"), SharedPref.getKey(this, "SUB_PROFILE"), "android", refreshedToken);
        }
    }

    @Override
    public void setPresenter(RegisterDeviceContact.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onSuccess() {
        L.i(LOG_TAG + " >>sendRegistrationToServer.onSuccess");
        // Success and failure both continue to the main screen; the check stops a late callback
        // from navigating after the activity has closed.
        if (!isFinishing() && !isDestroyed()) {
            intentToMainBS();
        }
    }

    @Override
    public void onFailed() {
        L.e(LOG_TAG + " !!sendRegistrationToServer.onFailed");
        if (!isFinishing() && !isDestroyed()) {
            intentToMainBS();
        }
    }

    @Override
    public void initViews() {
        initScreen();

        notificationSettingsLauncher = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(@NonNull ActivityResult result) {
                L.i(LOG_TAG + " >>onActivityResult");
                // The result arrives before onResume runs. Clearing the flag here stops onResume
                // from calling goNext a second time after this callback has already called it.
                openPlayStore = false;
                goNext();
            }
        });
    }

    @Override
    public boolean isActive() {
        // Reports inactive once the activity is finishing or destroyed, whatever mPageActive says.
        if (isDestroyed() || isFinishing()) {
            return false;
        }
        return mPageActive;
    }

    private void showHASH(){
        L.i( LOG_TAG + " ==== showHASH ====");
        // log the SHA key hash of each signing certificate
        try {
            // Logs one Base64 digest per signing certificate. "SHA" resolves to SHA-1 in the
            // standard Java providers, and Base64.DEFAULT adds a trailing newline. Every failure
            // is only logged, so startup continues.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                L.i(LOG_TAG + " KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e(LOG_TAG +" NameNotFoundException: " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            L.e(LOG_TAG + " NoSuchAlgorithmException: " + e.getMessage());
        }catch (Exception e) {
            L.e(LOG_TAG + " Exception: " + e.getMessage());
        }
    }

    private void intentToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void intentToMainBS(){
        Intent intent = new Intent(this, MainBSActivity.class);
        // CLEAR_TOP together with finish keeps the splash screen off the back stack, so Back from
        // the next screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void intentToLogin() {
        Intent intent = new Intent(this, LoginNewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void intentToTestPage(){
        Intent intent = new Intent(this, TestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void initScreen() {
        Window window = getWindow();

        View rootView = window.getDecorView();
        rootView.setOnApplyWindowInsetsListener((view, insets) -> {
            // Lets the view handle the insets normally first, then passes on a copy whose top
            // system inset is zero while the left, right and bottom insets stay the same.
            WindowInsets appliedInsets = view.onApplyWindowInsets(insets);

            // drop the top inset so the content draws under the status bar
            return appliedInsets.replaceSystemWindowInsets(
                    appliedInsets.getSystemWindowInsetLeft(),
                    0,
                    appliedInsets.getSystemWindowInsetRight(),
                    appliedInsets.getSystemWindowInsetBottom()
            );
        });
        // Requests a new inset pass so the listener takes effect now rather than at the next inset
        // change.
        ViewCompat.requestApplyInsets(rootView);

        int transparent = ContextCompat.getColor(this, android.R.color.transparent);
        // A transparent status bar combined with the zeroed top inset lets the splash layout show
        // through behind the status bar.
        window.setStatusBarColor(transparent);
    }

    @Override
    public void onDestroy() {
        // The dialogs are dismissed before the window goes away so they do not outlive it. The
        // pending registration request is cancelled so its callback does not reach a destroyed
        // view.
        if (updateDialog != null) updateDialog.dismiss();
        if(forceUpdateDialog != null) forceUpdateDialog.dismiss();
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");
        mPageActive = false;
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    @Override
    protected void onPause(){
        // Showing dialogs are closed when the activity pauses; the fetch that onResume starts
        // shows them again if they are still needed.
        if (updateDialog != null) updateDialog.dismiss();
        if(forceUpdateDialog != null) forceUpdateDialog.dismiss();
        openPlayStore = true;
        super.onPause();

    }
    @Override
    protected void onResume(){
        super.onResume();
        if(openPlayStore){
            openPlayStore = false;
            goNext();
        }
    }

    private boolean isOlympicClosed(){
        L.i(LOG_TAG + " isOlympicClosed");

        long timestamp = System.currentTimeMillis();
        L.i(LOG_TAG + " current timestamp: " + timestamp);
        // closed outside of the period [startTime, endTime]
        long startTime = 1637755200000L;
        long endTime = 1638792000000L;
        if(startTime > timestamp || timestamp > endTime){
            return true;
        }else{
            return false;
        }
    }

    //////////////////////////////////////
    // Check Remote Config Update Start //
    //////////////////////////////////////

    private void initRemoteConfig(){
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // With a 5-second minimum interval, fetchAndActivate reuses cached values only when the
        // last fetch is under 5 seconds old. A fetch that takes longer than the 5-second timeout
        // fails, and the flow then goes to goToMainOrLogin.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(5)
                .setFetchTimeoutInSeconds(5)
                .build();

        remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
    }

    private void fetchRemoteConfig(){
        L.i(LOG_TAG + " >>fetchRemoteConfig");

        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // This is true only when newly fetched values were activated. The
                            // routing below ignores it and reads whatever values are now active.
                            boolean updated = task.getResult();
                            L.d(LOG_TAG + " Fetch and activate succeeded: " + updated);
                            int updateStatus = checkUpdateConfig();
                            L.i(LOG_TAG + " updateStatus: " + updateStatus);
                            if(updateStatus == 1){
                                showUpdateDialog();
                            }else if(updateStatus == 2){
                                showForceUpdateDialog();
                            }else{
                                doCheckSports();
                            }
                        } else {
                            // When the fetch fails, both the update check and the sports check are
                            // skipped and the user goes straight to the main or login screen.
                            L.e(LOG_TAG + " Fetch failed");
                            goToMainOrLogin();
                        }
                    }
                });
    }

    private void doCheckSports(){
        L.i(LOG_TAG + " >>doCheckSports");
        // checkRemoteConfig returns false only inside a configured window. For example, with start
        // 1000, end 2000 and the current time 1500, this opens the sports channel; a current time
        // of 2500 goes to the main or login screen instead.
        if (!checkRemoteConfig()) {
            openOlympicChannel();
        }else{
            goToMainOrLogin();
        }
    }

    private boolean checkRemoteConfig(){
        L.i(LOG_TAG + " >>checkRemoteConfig");
        boolean status = false;
        // getLong returns 0 for a key that has no remote or default value, so a missing key reads
        // as 0.
        long startTime = remoteConfig.getLong("sports_start_time");
        long endTime = remoteConfig.getLong("sports_end_time");

        // If either bound is 0, the window counts as unset and the normal flow is used.
        if(startTime == 0 || endTime == 0){
            status = true;
            return status;
        }
        long timestamp = System.currentTimeMillis();
        L.i(LOG_TAG + " current timestamp: " + timestamp);
        L.i(LOG_TAG + " start: " + startTime + ", end: " + endTime);
        // The bounds are inclusive, so a timestamp equal to startTime or endTime counts as inside
        // the window.
        if(startTime > timestamp || timestamp > endTime){
            status = true;
        }
        return status;
    }

    private void openOlympicChannel(){
        L.i(LOG_TAG + " openOlympicChannel");

        // The target activity is named by a string, so the class is resolved only when the intent
        // starts.
        Intent intent = new Intent().setClassName( this, "com.quarania.streamview.views.activities.OlympicBSActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void openTestRadioPage(){
        L.i(LOG_TAG + " openTestRadioPage");

        Intent intent = new Intent(this, TestRadioActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    // Update status: 0 no update, 1 optional update, 2 force update
    private int checkUpdateConfig(){
        L.i(LOG_TAG + " >>checkUpdateConfig");
        int updateStatus = 0;
        long forceUpdate = remoteConfig.getLong("android_force_update");
        long minVersion = remoteConfig.getLong("android_update_min_version");
        // A version code of 0 or less never meets the conditions below, so no update dialog is
        // shown.
        int currentVersionCode = AppUtils.getVersionCode(this);

        L.i(LOG_TAG + " forceUpdate: " + forceUpdate + ", minVersion: " + minVersion);
        L.i(LOG_TAG + " currentVersionCode: " + currentVersionCode);
        // Example: forceUpdate 2, minVersion 120 and version code 115 give 2; with version code
        // 120 the result is 0. A forceUpdate value other than 1 or 2 always gives 0.
        if(forceUpdate == 0){
            // not update
            updateStatus = 0;
        }else if(forceUpdate == 1){
            if(currentVersionCode > 0 && currentVersionCode < minVersion) {
                // update
                updateStatus = 1;
            }else{
                updateStatus = 0;
            }
        }else if(forceUpdate == 2){
            if(currentVersionCode > 0 && currentVersionCode < minVersion){
                // force update
                updateStatus = 2;
            }else{
                updateStatus = 0;
            }
        }
        L.i(LOG_TAG + " return updateStatus: " + updateStatus);
        return updateStatus;
    }

    private void showUpdateDialog(){
        L.i(LOG_TAG + " >>showUpdateDialog");
        L.i(LOG_TAG + " thread: " + Thread.currentThread().getName());
                // The dialog is built once and reused. Cancel, Back and tapping outside all
                // continue through doCheckSports, and OK opens the store.
                if (updateDialog == null) {
                    updateDialog = new MaterialDialog.Builder(SplashActivity.this)
                            .iconRes(R.mipmap.ic_launcher)
                            .title(R.string.app_name)
                            .content(R.string.dialog_update_message)
                            .cancelable(true)
                            .positiveText(R.string.dialog_ok)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    openGooglePlayStore();
                                }
                            })
                            .negativeText(R.string.dialog_cancel)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                    doCheckSports();
                                }
                            })
                            .cancelListener(dialog -> doCheckSports())
                            .build();

                }
                // goNext can run again after a resume, so this guard stops the dialog from being
                // shown while it is already on screen.
                if (!updateDialog.isShowing()) {
                    updateDialog.show();
                }

    }

    private void showForceUpdateDialog(){
        L.i(LOG_TAG + " >>showForceUpdateDialog");
        if(forceUpdateDialog == null){
            // The force-update dialog cannot be cancelled and has only an OK button, which opens
            // the store without dismissing. onPause closes it, and the fetch started in onResume
            // shows it again until the version code reaches the minimum.
            forceUpdateDialog = new MaterialDialog.Builder(this)
                    .iconRes(R.mipmap.ic_launcher)
                    .title(R.string.app_name)
                    .content(R.string.dialog_force_update_message)
                    .cancelable(false)
                    .positiveText(R.string.dialog_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            openGooglePlayStore();
                        }
                    })
                    .build();
        }
        if(!forceUpdateDialog.isShowing()) {
            forceUpdateDialog.show();
        }
    }

    private void openGooglePlayStore(){
        L.i(LOG_TAG + " >>openGooglePlayStore");
        // The same flag onPause sets; when the user returns from the store, onResume re-runs the
        // fetch and the version check.
        openPlayStore = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The explicit Play Store component throws ActivityNotFoundException when that app is
            // not installed; the catch then opens the web store link instead.
            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
            intent.setData(Uri.parse("market://details?id=" + AppUtils.getAppId(this)));
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
            // not install google play
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + AppUtils.getAppId(this))));

        }
    }

    @Override
    public void registerDRMFailed() {

    }

    @Override
    public void registerDRMSuccess(BaseData data) {

    }

    public void requestNotifyPermission() {
        L.i(LOG_TAG + " >>requestNotifyPermission");
        // Written before the dialog appears, so the prompt does not come back on later launches
        // whatever the user chooses.
        SharedPref.putKey(this, "NOTIFY", "notify");
        // Captured once when the prompt opens; the Cancel handler uses this snapshot and not the
        // state at the time the button is tapped.
        int permissionNotify = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
        // areNotificationsEnabled exists only on API 24 and later; onCreate calls this method only
        // on Android 13 and later.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            NotificationManager notify = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            notifyEnabled = notify.areNotificationsEnabled();
        }
        // The dialog has four outcomes. OK requests the permissions, Settings opens notification
        // settings, Back or tapping outside continues with goNext, and Cancel opens settings when
        // notifications are already granted or enabled, or continues otherwise.
        L.i(LOG_TAG + " permissionNotify:" + permissionNotify + ", notifyEnabled:" + notifyEnabled);
        // display dialog first
        new MaterialDialog.Builder(this)
                .content(getResources().getString(R.string.dialog_notify_content))
                .cancelable(true)
                .positiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // The system delivers the answer to onRequestPermissionsResult with
                        // REQUEST_CODE_NOTIFY.
                        ActivityCompat.requestPermissions(SplashActivity.this,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_NOTIFICATION_POLICY},
                                REQUEST_CODE_NOTIFY);
                    }
                })
                .negativeText("Cancel")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if(permissionNotify == PackageManager.PERMISSION_GRANTED || notifyEnabled) {
                            goSettings();
                        }else{
                            goNext();
                        }
                    }
                })
                .neutralText("Settings")
                .onNeutral(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        goSettings();
                    }
                })
                .cancelListener(dialog -> goNext())
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_NOTIFY:
            {
                // An empty result array means the request was interrupted before the user
                // answered.
                if (grantResults.length == 0) {
                    Toast.makeText(this, "Permission request is cancelled", Toast.LENGTH_SHORT).show();
                }else{
                    // The loop stops at the first denied permission, so only one toast appears
                    // even when both permissions are denied.
                    for(int i=0; i< grantResults.length; i++){
                        if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                            Toast.makeText(this, "Access to notifications is denied.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                }
                // The flow continues whatever was granted. The result arrives before onResume, so
                // clearing the flag here stops onResume from starting goNext a second time.
                openPlayStore = false;
                goNext();
            }
            break;
        }
    }

}
