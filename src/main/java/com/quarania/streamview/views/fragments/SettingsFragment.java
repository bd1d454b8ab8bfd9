/*
 * Settings screen fragment that routes taps on its rows through a single onClick dispatcher, which
 * opens other activities, posts to an event bus or shows dialogs. The push-notification switch and
 * account deletion each send a JSON POST from an AsyncTask, show bottomLoading while it runs, and
 * on completion show a toast. Successful deletion, or certain error codes from either call, clear
 * the stored login_type and restart at the login screen as a fresh task. Adding credits goes
 * through a presenter that is created in onViewCreated and answers through addCreditSuccess or
 * addCreditFailed. onDestroyView clears mPageActive, which makes isActive false, and cancels the
 * presenter's pending request.
 */
package com.quarania.streamview.views.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.facebook.login.LoginManager;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.CommonResponse;
import com.quarania.streamview.data.contact.SettingsContact;
import com.quarania.streamview.data.presenter.SettingsPresenter;
import com.quarania.streamview.data.remote.SettingsRemoteDataSource;
import com.quarania.streamview.utils.CustomDialog;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.PostHelper;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.NotificationListActivity;
import com.quarania.streamview.views.activities.PaidVideoListActivity;
import com.quarania.streamview.views.activities.PrivacyActivity;
import com.quarania.streamview.views.activities.SystemPermissionsActivity;
import com.quarania.streamview.views.activities.ViewPlansActivity;
import com.quarania.streamview.views.services.LiveDataBus;
import com.telvinex.AppUI.BasePlayer;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentSettingsBinding;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsFragment extends BaseFragment implements View.OnClickListener, SettingsContact.View{
    /**
     * Used as the prefix of every log line and also passed to sendPageInfo as the page name.
     */
    private static String LOG_TAG = "SettingsFragment";
    /**
     * Set true in onCreate and false in onDestroyView, so isActive reports false once the view is
     * gone, even while the fragment itself still exists.
     */
    private boolean mPageActive = true;

    /**
     * Shown while either AsyncTask (push status or account deletion) is running and hidden again
     * in its onPostExecute; it starts hidden in onCreateView.
     */
    ProgressBarIndeterminate bottomLoading;
    /**
     * Replaced by a new instance on each showAddCreditsDialog call, so the close button and
     * addCreditSuccess dismiss only the dialog opened most recently; it is null until the first
     * add_credits tap.
     */
    private Dialog addCreditsDialog;
    /**
     * Both fields belong to the current add-credits dialog and are read by the btn_add_credits
     * branch of onClick.
     */
    private EditText voucherCodeView, passwordView;
    private ImageButton closeBtn;
    private TextView versionView, addCreditsBtn;

    FragmentSettingsBinding binding;
    TextView accountSettingsView;

    /**
     * Assigned in onViewCreated through setPresenter, so it is null during onCreateView;
     * onDestroyView null-checks it before cancelling.
     */
    private SettingsContact.Presenter mPresenter;

    /**
     * Channel named "fragment_control" on the shared bus; onClick posts "profile" to it when the
     * account settings row is tapped.
     */
    private LiveDataBus.BusMutableLiveData<String> fragmentLiveData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        setHasOptionsMenu(false);
        mPageActive = true;

        fragmentLiveData = LiveDataBus.getInstance().with("fragment_control", String.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field, and initBinding must run right after inflation because
        // bottomLoading and accountSettingsView are used on the following lines.
        View v = (binding = FragmentSettingsBinding.inflate(inflater, container, false)).getRoot();
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_settings");

        bottomLoading.setVisibility(View.GONE);

        accountSettingsView.setOnClickListener(this);

        // Only the values "1" and "0" set the switch; any other stored value leaves it in the
        // state the layout gives it.
        String notification_status = SharedPref.getKey(getActivity(), "push_status");

        SwitchCompat notification_status_switch = v.findViewById(R.id.notification_toggle);
        // The initial state is applied before the listener is attached, so restoring the saved
        // status does not send a request to the server.
        if (notification_status.equalsIgnoreCase("1")){

            notification_status_switch.setChecked(true);

        }else if (notification_status.equalsIgnoreCase("0")){
            notification_status_switch.setChecked(false);
        }
        // Every later toggle sends a request: checking sends "1", unchecking sends "0". The switch
        // is not moved back if the request fails.
        notification_status_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()){
                    notificationMethod(bottomLoading, "1");
                }
                else {
                    notificationMethod(bottomLoading, "0");
                }
            }
        });

        (v.findViewById(R.id.push)).setOnClickListener(this);
        (v.findViewById(R.id.privacy)).setOnClickListener(this);
        (v.findViewById(R.id.viewplans)).setOnClickListener(this);
        (v.findViewById(R.id.paidlist)).setOnClickListener(this);
        (v.findViewById(R.id.terms)).setOnClickListener(this);
        (v.findViewById(R.id.delete_account)).setOnClickListener(this);
        (v.findViewById(R.id.my_plans)).setOnClickListener(this);
        (v.findViewById(R.id.add_credits)).setOnClickListener(this);

        // The test player row is hidden, so the test_player branch of onClick only runs if
        // something makes this view visible again.
        TextView test_player = v.findViewById(R.id.test_player);
        test_player.setOnClickListener(this);
        test_player.setVisibility(View.GONE);

        // Only the view lookup happens here; the version text is filled in onViewCreated.
        versionView = v.findViewById(R.id.version);
        v.findViewById(R.id.sys_permissions).setOnClickListener(this);

        return v;
    }

    private void initBinding(){
        bottomLoading = binding.bottomLineLoading;
        accountSettingsView = binding.accountSettings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its view and a remote data source built from the
        // current context; it is needed before any add-credits submission.
        setPresenter(new SettingsPresenter(this, SettingsRemoteDataSource.newInstance(getContext())));

        // Formats the version_name string resource with the installed app's version name.
        versionView.setText(String.format(view.getResources().getString(R.string.version_name), Utils.getAppVersionName(view.getContext())));
    }

    /**
     * Posts the signed-in user's ID and TOKEN together with the requested status to
     * URLUtils.settings. The result of PostHelper.Post reaches onPostExecute, where a null result
     * means the request threw an exception.
     */
    private void notificationMethod(ProgressBarIndeterminate bottomLoading , String pushStatus){

        new AsyncTask<JSONObject, JSONObject, JSONObject>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bottomLoading.setVisibility(View.VISIBLE);
            }
            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                JSONObject jsonObject = new JSONObject();


                try {
                    // The ID and TOKEN kept in SharedPref identify the session to the server; the
                    // same pair is sent by deleteAccount and addCredits.
                    jsonObject.put("id", SharedPref.getKey(mActivity, "ID"));
                    jsonObject.put("token", SharedPref.getKey(mActivity, "TOKEN"));
                    jsonObject.put("status", pushStatus);
                    Log.e("notification_post", "status: " + pushStatus);

                    return new PostHelper(mActivity).Post(URLUtils.settings, jsonObject.toString());

                }
                catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

                // Only reached when building the JSON or the POST throws; the null result makes
                // onPostExecute show the connection-timeout toast.
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                bottomLoading.setVisibility(View.GONE);
                if (result != null){

                    Log.e("status", ""+result);
                    // success is compared as a string, and optString gives "" for a missing key,
                    // so a response without success is handled as a failure.
                    if (result.optString("success").equalsIgnoreCase("true")){

                        UIUtils.showToastMsg(mActivity, result.optString("message"));
                        // Stores the push_status value the server returns rather than the value
                        // that was sent, so the next onCreateView sets the switch from the
                        // server's answer.
                        SharedPref.putKey(mActivity, "push_status",result.optString("push_status"));
                    }
                    else {
                        // This call reads the "error" key, whereas deleteAccount reads
                        // "error_messages".
                        UIUtils.showToastMsg(mActivity, result.optString("error"));
                        // These error codes send the user back to the login screen
                        if (result.optInt("error_code") == 3000 || result.optInt("error_code") == 133
                                || result.optInt("error_code") == 103  || result.optInt("error_code") == 104
                                || result.optInt("error_code") == 905 || result.optInt("error_code") == 111 ){
                            // NEW_TASK together with CLEAR_TASK starts the login screen as the
                            // only activity in a new task. Clearing login_type and finishing the
                            // host activity means the user cannot return to the signed-in screens.
                            Intent intent = new Intent(mActivity, LoginNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            SharedPref.putKey(mActivity,"login_type","");
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }

                    }

                }else
                    UIUtils.showToast(mActivity, R.string.con_timeout);

            }
        }.execute();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // Each tappable row is told apart by view id; the same method also serves the add-credits
        // dialog's button and close views, because showAddCreditsDialog registers this fragment as
        // their listener.
        if (v.getId() == R.id.account_settings){
            fragmentLiveData.postValue("profile");
        }
        else if (v.getId() == R.id.push){
            Intent p = new Intent(getActivity(), NotificationListActivity.class);
            startActivity(p);
        }
        else if (v.getId() == R.id.privacy){
            Intent i4 = new Intent(getActivity(), PrivacyActivity.class);
            i4.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // PrivacyActivity serves both legal pages: type "1" with the privacy title here and
            // type "2" with the terms title in the terms branch.
            i4.putExtra("title", "Privacy Policy");
            i4.putExtra("type", "1");
            startActivity(i4);

        }
        else if (v.getId() == R.id.viewplans){
            Intent i = new Intent(getActivity(), ViewPlansActivity.class);
            // ViewPlansActivity is shared as well: plan_page_type 1 for the viewplans row and 2
            // for the my_plans row.
            i.putExtra("plan_page_type", 1);
            startActivity(i);
        }
        else if (v.getId() == R.id.terms){
            Intent i3 = new Intent(getActivity(), PrivacyActivity.class);
            i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i3.putExtra("title", "Terms and Conditions");
            i3.putExtra("type", "2");
            startActivity(i3);
        }
        else if (v.getId() == R.id.paidlist){
            Intent i2 = new Intent(getActivity(), PaidVideoListActivity.class);
            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i2);
        }
        else if (v.getId() == R.id.my_plans){
            Intent i = new Intent(getActivity(), ViewPlansActivity.class);
            i.putExtra("plan_page_type", 2);
            startActivity(i);
        }
        else if (v.getId() == R.id.delete_account){

            // Account deletion first asks for confirmation; the dialog cannot be cancelled, so the
            // user has to choose Yes or No.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("Are you sure? You want to delete your account?");
            builder.setCancelable(false);
            builder.setPositiveButton("Yes",
                    (dialog, which) -> {
                        dialog.dismiss();

                        // Accounts signed in manually must confirm their password. Every other
                        // login type deletes with an empty password, and a Facebook login is also
                        // logged out of the Facebook SDK first.
                        if (SharedPref.getKey(getActivity(),"login_type").equalsIgnoreCase("manual")){
                            showPasswordConfirmationDialog();
                        }
                        else {
                            if (SharedPref.getKey(getActivity(),"login_type").equalsIgnoreCase("facebook")){
                                LoginManager.getInstance().logOut();
                            }
                            String pass = "";
                            deleteAccount(pass);
                        }
                    });

            builder.setNegativeButton("No",
                    (dialog, which) -> dialog.dismiss());

            builder.show();
        }
        else if (v.getId() == R.id.add_credits){
            showAddCreditsDialog();

        }else if (v.getId() == R.id.btn_add_credits){
            // Both the voucher and password fields must be non-empty; otherwise the tap is ignored
            // without any message.
            if (TextUtils.isEmpty(voucherCodeView.getText().toString()))return;
            if (TextUtils.isEmpty(passwordView.getText().toString()))return;

            // The stored ID is parsed with Integer.valueOf, which throws NumberFormatException if
            // the value is not a decimal integer. The presenter answers through addCreditSuccess
            // or addCreditFailed.
            mPresenter.addCredits(Integer.valueOf(SharedPref.getKey(mActivity, "ID")),
                    SharedPref.getKey(mActivity, "TOKEN"),
                    voucherCodeView.getText().toString(),
                    passwordView.getText().toString());

        }else if (v.getId() == R.id.close){
            // Only reachable after showAddCreditsDialog has run, because the close view lives
            // inside that dialog.
            addCreditsDialog.dismiss();
        }else if (v.getId() == R.id.test_player){
            testPlayer();
        }else if (v.getId() == R.id.sys_permissions){
            intentToSysPermissions();
        }
    }

    /**
     * Password prompt for manually signed-in accounts; it cannot be cancelled by back or outside
     * taps, so Ignore is the only way to leave without deleting.
     */
    private void showPasswordConfirmationDialog() {
        final CustomDialog passwordDialog = new CustomDialog(getActivity());
        passwordDialog.setContentView(R.layout.dialog_delete_account);
        passwordDialog.setCancelable(false);
        final EditText password_text = passwordDialog.findViewById(R.id.delete_password);
        final ProgressBar progress_bar = (ProgressBar) passwordDialog
                .findViewById(R.id.progress_bar);
        progress_bar.setVisibility(View.GONE);
        Button submit = passwordDialog.findViewById(R.id.submit);
        Button ignore = passwordDialog.findViewById(R.id.ignore);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = password_text.getText().toString().trim();
                // The password is trimmed before checking, and the length >= 6 test already
                // implies length > 0. For example, "abc123" passes, while "  abc12 " trims to 5
                // characters and is rejected with a toast.
                if ((password.length() > 0) && (password.length() >= 6)) {
                    passwordDialog.dismiss();
                    deleteAccount(password);
                } else {
                    UIUtils.showToastMsg(getActivity(),
                            "Password must have 6 characters");
                }
            }
        });
        passwordDialog.show();
    }

    /**
     * Posts ID, TOKEN and password to URLUtils.deleteAccount. Both success and the listed error
     * codes end on the login screen as a fresh task with login_type cleared.
     */
    private void deleteAccount(String password) {
        new AsyncTask<JSONObject, JSONObject, JSONObject>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                bottomLoading.setVisibility(View.VISIBLE);
            }

            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", SharedPref.getKey(mActivity, "ID"));
                    jsonObject.put("token", SharedPref.getKey(mActivity, "TOKEN"));
                    // The password is empty for login types other than manual, as passed from the
                    // confirmation dialog.
                    jsonObject.put("password", password);
                    return new PostHelper(mActivity).Post(URLUtils.deleteAccount, jsonObject.toString());

                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                bottomLoading.setVisibility(View.GONE);
                if (result != null) {
                    // As in notificationMethod, a missing success key counts as failure.
                    if (result.optString("success").equalsIgnoreCase("true")) {
                        Utils.toastMsg(mActivity, result.optString("message"));
                        Intent i = new Intent(mActivity, LoginNewActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        SharedPref.putKey(mActivity,"login_type","");
                        mActivity.startActivity(i);
                        mActivity.finish();
                    } else {

                        // This failure path reads the "error_messages" key.
                        UIUtils.showToastMsg(mActivity, result.optString("error_messages"));
                        // These error codes send the user back to the login screen
                        if (result.optInt("error_code") == 3000 || result.optInt("error_code") == 133
                                || result.optInt("error_code") == 103  || result.optInt("error_code") == 104
                                || result.optInt("error_code") == 905 || result.optInt("error_code") == 111 ){
                            Intent intent = new Intent(mActivity, LoginNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            SharedPref.putKey(mActivity,"login_type","");
                            mActivity.startActivity(intent);
                            mActivity.finish();
                        }

                    }
                } else
                    UIUtils.showToast(mActivity, R.string.con_timeout);

            }
        }.execute();

    }

    /**
     * Builds a new dialog each time, without a title bar and with the LoginTheme style. Its button
     * and close views are handled by this fragment's onClick.
     */
    private void showAddCreditsDialog(){
        addCreditsDialog = new Dialog(getContext(), R.style.LoginTheme);
        addCreditsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCreditsDialog.setContentView(R.layout.dialog_add_credits);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        addCreditsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        voucherCodeView = addCreditsDialog.findViewById(R.id.voucher_code);
        passwordView = addCreditsDialog.findViewById(R.id.password);
        addCreditsBtn = addCreditsDialog.findViewById(R.id.btn_add_credits);
        closeBtn = addCreditsDialog.findViewById(R.id.close);
        addCreditsBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        addCreditsDialog.show();
    }

    @Override
    public void addCreditSuccess(CommonResponse response) {
        L.i(LOG_TAG + " >>addCreditSuccess");
        if (response.isSuccess()){
            Utils.toastMsg(mActivity, response.getMessage());
            addCreditsDialog.dismiss();
        }else{
            Utils.toastMsg(getContext(), response.getErrorMessages());
        }
    }

    @Override
    public void addCreditFailed() {
        L.e(LOG_TAG + " !!addCreditFailed");
    }

    @Override
    public void setPresenter(SettingsContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Visible, attached, not being removed, and mPageActive still set because onDestroyView
        // has not run; all four must hold.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    /**
     * onCreate calls setHasOptionsMenu(false), so the framework does not call this method unless
     * that setting changes.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_settings, menu);

        // The icon colour follows the theme: GRAY_WHITE and TWITTER_BLUE get the black icon, while
        // DARK_BLUE and any other theme get the white one.
        MenuItem menuItem = menu.getItem(0);
        if (getThemeStyle().equals("GRAY_WHITE")) {
            menuItem.setIcon(mActivity.getResources().getDrawable(R.drawable.ic_notifications_black_24dp));
        } else if (getThemeStyle().equals("DARK_BLUE")) {
            menuItem.setIcon(mActivity.getResources().getDrawable(R.drawable.ic_notifications_white_24dp));
        } else if (getThemeStyle().equals("TWITTER_BLUE")) {
            menuItem.setIcon(mActivity.getResources().getDrawable(R.drawable.ic_notifications_black_24dp));
        } else {
            menuItem.setIcon(mActivity.getResources().getDrawable(R.drawable.ic_notifications_white_24dp));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_notification) {
            Intent notificationIn =
                    new Intent(mActivity, NotificationListActivity.class);
            startActivity(notificationIn);
        }
        // The superclass result is returned even after handling the notification item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        mPageActive = false;
        // Cancels any add-credits request still in progress when the view is destroyed; the
        // AsyncTasks above are not cancelled here.
        if (mPresenter != null) mPresenter.cancelRequest();
    }

    /**
     * Opens BasePlayer; only reachable through the hidden test_player row.
     */
    private void testPlayer(){
        Intent i = new Intent(mActivity, BasePlayer.class);
        startActivity(i);
    }

    private void intentToSysPermissions() {
        Intent i = new Intent(mActivity, SystemPermissionsActivity.class);
        startActivity(i);
    }
}
