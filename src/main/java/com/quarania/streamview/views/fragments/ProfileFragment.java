/*
 * Shows the signed-in user's stored name, email, phone and avatar, lets the user edit the first
 * three, and starts change password or account deletion. The view is built in onCreateView and the
 * presenter is attached in onViewCreated. The edit button toggles between a view panel and an edit
 * panel; in edit mode it validates the fields and sends them as text parts through the presenter,
 * and the view callbacks updateProfileSuccess or failedToUpdateProfile store the result and leave
 * edit mode. Deletion asks for confirmation, plus a password for manual accounts, then posts to
 * the delete endpoint on an AsyncTask. onDestroyView clears mPageActive, which isActive reports,
 * and cancels the presenter's request.
 */
package com.quarania.streamview.views.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.login.LoginManager;
import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.MessageEvent;
import com.quarania.streamview.data.contact.ProfileContact;
import com.quarania.streamview.data.presenter.ProfilePresenter;
import com.quarania.streamview.data.remote.ProfileRemoteDataSource;
import com.quarania.streamview.utils.CustomDialog;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.PostHelper;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.views.activities.ChangePasswordActivity;
import com.quarania.streamview.views.activities.LoginNewActivity;
import com.quarania.streamview.views.activities.MainBSActivity;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentProfileBinding;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen of the main screens. It shows the stored name, email, phone and avatar, edits the
 * first three through ProfilePresenter, and opens change password and delete account.
 */
public class ProfileFragment extends BaseFragment implements ProfileContact.View, View.OnClickListener {
    private static String LOG_TAG = "ProfileFragment";

    /**
     * Null until onViewCreated; doUpdate sends nothing while it is null.
     */
    private ProfileContact.Presenter mPresenter;
    /**
     * Cleared in onDestroyView and reported through isActive.
     */
    private boolean mPageActive = true;
    /**
     * True while the edit fields are shown; the edit button then saves.
     */
    private boolean isEditMode = false;

    /**
     * Set in onCreateView; every view access goes through it.
     */
    FragmentProfileBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        // Reset here so a newly created fragment starts active.
        mPageActive = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        sendPageInfo(LOG_TAG, "fragment_profile");
        // Runs after inflate because initViews reads the binding.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created after the view exists, so presenter results have views to update.
        setPresenter(new ProfilePresenter(this, ProfileRemoteDataSource.newInstance(mActivity)));
    }

    @Override
    public void initViews() {
        binding.bottomLineLoading.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);

        binding.profileEditBtn.setOnClickListener(this);
        binding.changePassword.setOnClickListener(this);
        binding.deleteAccount.setOnClickListener(this);

        // Stored values are shown first, then view mode is forced, so a recreated view never
        // starts in edit mode.
        showStoredProfile();
        showEditMode(false);
    }

    /**
     * Fills the texts and the avatar from the values the login stored.
     */
    private void showStoredProfile() {
        binding.txtFName.setText(SharedPref.getKey(mActivity, "NAME"));
        binding.txtEmail.setText(SharedPref.getKey(mActivity, "EMAIL"));
        binding.txtPhone.setText(SharedPref.getKey(mActivity, "MOBILE"));
        Utils.showAvatarWithGlide(SharedPref.getKey(mActivity, "PROFILE_IMAGE"), binding.fProfileImage);
    }

    /**
     * Entering edit mode copies the stored values into the edit fields, so unsaved edits from an
     * earlier round are discarded.
     */
    private void showEditMode(boolean edit) {
        isEditMode = edit;
        if (edit) {
            binding.fEdFirstName.setText(SharedPref.getKey(mActivity, "NAME"));
            binding.fEdEmail.setText(SharedPref.getKey(mActivity, "EMAIL"));
            binding.fEdPhone.setText(SharedPref.getKey(mActivity, "MOBILE"));
            binding.showFiled.setVisibility(View.GONE);
            binding.editFiled.setVisibility(View.VISIBLE);
            binding.profileEditBtn.setText(R.string.profile_save);
        } else {
            binding.showFiled.setVisibility(View.VISIBLE);
            binding.editFiled.setVisibility(View.GONE);
            binding.profileEditBtn.setText(R.string.profile_edit);
        }
    }

    @Override
    public void onClick(View v) {
        // The same button enters edit mode or saves, depending on isEditMode.
        if (v.getId() == R.id.profile_edit_btn) {
            if (isEditMode) {
                doUpdate();
            } else {
                showEditMode(true);
            }
        } else if (v.getId() == R.id.change_password) {
            Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.delete_account) {
            showDeleteAccountDialog();
        }
    }

    private void doUpdate() {
        // Values are trimmed, so a field of only spaces counts as empty.
        String name = binding.fEdFirstName.getText().toString().trim();
        String email = binding.fEdEmail.getText().toString().trim();
        String phone = binding.fEdPhone.getText().toString().trim();
        String required = getResources().getString(R.string.required_field);

        // Every field is checked before returning, so all errors show together.
        boolean hasError = false;
        // Passing null clears an error left from an earlier attempt.
        binding.layoutFFName.setError(TextUtils.isEmpty(name) ? required : null);
        hasError |= TextUtils.isEmpty(name);
        // Fails when empty or when Utils.isValidEmail rejects it; both cases show the same
        // required-field text.
        boolean badEmail = TextUtils.isEmpty(email) || !Utils.isValidEmail(email);
        binding.layoutFEmail.setError(badEmail ? required : null);
        hasError |= badEmail;
        binding.layoutFPhone.setError(TextUtils.isEmpty(phone) ? required : null);
        hasError |= TextUtils.isEmpty(phone);
        // When mPresenter is null the method returns silently, with no error shown.
        if (hasError || mPresenter == null) {
            return;
        }

        // The loading bar stays visible until updateProfileSuccess or failedToUpdateProfile hides
        // it.
        binding.bottomLineLoading.setVisibility(View.VISIBLE);
        // The parts go out as id, token, device_token, device_type, name, email, mobile (the order
        // of RetrofitService.ProfileService). No picture part is sent.
        mPresenter.updateProfile(null,
                toRequestBody(SharedPref.getKey(mActivity, "ID")),
                toRequestBody(SharedPref.getKey(mActivity, "TOKEN")),
                toRequestBody(SharedPref.getKey(mActivity, "FCM_TOKEN")),
                toRequestBody("android"),
                toRequestBody(name),
                toRequestBody(email),
                toRequestBody(phone));
    }

    private RequestBody toRequestBody(String text) {
        // A null value, such as a missing stored key, becomes an empty text/plain part, so every
        // part is still sent.
        return RequestBody.create(MediaType.parse("text/plain"), text == null ? "" : text);
    }

    @Override
    public void updateProfileSuccess(LoginResponse response) {
        L.i(LOG_TAG + " >>updateProfileSuccess");
        binding.bottomLineLoading.setVisibility(View.GONE);
        // A reply with success false still arrives here rather than in failedToUpdateProfile.
        if (response.isSuccess()) {
            // The reply holds the saved values, which replace the stored ones.
            SharedPref.putKey(mActivity, "NAME", response.getName());
            SharedPref.putKey(mActivity, "EMAIL", response.getEmail());
            SharedPref.putKey(mActivity, "MOBILE", response.getMobile());
            // No picture is sent, so the stored avatar is kept unless the reply returns a
            // non-empty one.
            if (!TextUtils.isEmpty(response.getPicture())) {
                SharedPref.putKey(mActivity, "PROFILE_IMAGE", response.getPicture());
            }
            Utils.toastMsg(mActivity, response.getMessage());
            // The display is refreshed from the values just stored, then the view panel is shown
            // again.
            showStoredProfile();
            showEditMode(false);

            // The main screens reload the drawer header on either signal.
            EventBus.getDefault().post(new MessageEvent(1, "profile updated"));
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent(MainBSActivity.UIUpdateEventFilter));
        } else {
            Utils.toastMsg(mActivity, response.getErrorMessages());
            // When Utils.isReLogin accepts the code, the host activity is finished.
            if (Utils.isReLogin(mActivity, response.getErrorCode())) {
                mActivity.finish();
            }
        }
    }

    @Override
    public void failedToUpdateProfile() {
        L.e(LOG_TAG + " !!failedToUpdateProfile");
        // Edit mode is left on, so the typed values stay for another try.
        binding.bottomLineLoading.setVisibility(View.GONE);
        Utils.toastMsg(mActivity, getResources().getString(R.string.failed_to_update_profile));
    }

    /**
     * The same flow as the settings screen: manual accounts confirm with their password, others
     * send an empty one (Facebook accounts are logged out of Facebook first).
     */
    private void showDeleteAccountDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("Are you sure? You want to delete your account?");
        // Not cancelable: the dialog closes only through Yes or No.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dialog.dismiss();
            // login_type is the value set at login; intentToLogin resets it to "".
            String loginType = SharedPref.getKey(mActivity, "login_type");
            if (loginType.equalsIgnoreCase("manual")) {
                showPasswordConfirmationDialog();
            } else {
                if (loginType.equalsIgnoreCase("facebook")) {
                    LoginManager.getInstance().logOut();
                }
                deleteAccount("");
            }
        });
        builder.setNegativeButton("No", (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void showPasswordConfirmationDialog() {
        final CustomDialog passwordDialog = new CustomDialog(mActivity);
        passwordDialog.setContentView(R.layout.dialog_delete_account);
        passwordDialog.setCancelable(false);
        final EditText passwordText = passwordDialog.findViewById(R.id.delete_password);
        final ProgressBar progressBar = passwordDialog.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.GONE);
        Button submit = passwordDialog.findViewById(R.id.submit);
        Button ignore = passwordDialog.findViewById(R.id.ignore);
        ignore.setOnClickListener(v -> passwordDialog.dismiss());
        submit.setOnClickListener(v -> {
            String password = passwordText.getText().toString().trim();
            // Length is counted after trimming: "abc123" passes, while "  abc  " counts as 3 and
            // is refused.
            if (password.length() >= 6) {
                // The dialog is dismissed only when a request is sent; a short password leaves it
                // open for another try.
                passwordDialog.dismiss();
                deleteAccount(password);
            } else {
                UIUtils.showToastMsg(mActivity, "Password must have 6 characters");
            }
        });
        passwordDialog.show();
    }

    private void deleteAccount(String password) {
        new AsyncTask<JSONObject, JSONObject, JSONObject>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                binding.bottomLineLoading.setVisibility(View.VISIBLE);
            }

            @Override
            protected JSONObject doInBackground(JSONObject... params) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", SharedPref.getKey(mActivity, "ID"));
                    jsonObject.put("token", SharedPref.getKey(mActivity, "TOKEN"));
                    // Empty for non-manual accounts, as showDeleteAccountDialog passes "".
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
                binding.bottomLineLoading.setVisibility(View.GONE);
                if (result != null) {
                    // Compared as a string, so a boolean true in the reply also counts as success.
                    if (result.optString("success").equalsIgnoreCase("true")) {
                        Utils.toastMsg(mActivity, result.optString("message"));
                        intentToLogin();
                    } else {
                        UIUtils.showToastMsg(mActivity, result.optString("error_messages"));
                        // These error codes send the user back to the login screen.
                        int code = result.optInt("error_code");
                        // Any other code only shows the message, and the user stays on this
                        // screen.
                        if (code == 3000 || code == 133 || code == 103 || code == 104 || code == 905 || code == 111) {
                            intentToLogin();
                        }
                    }
                } else {
                    // A null result from doInBackground, whether from a JSON or an IO failure, is
                    // reported as a timeout.
                    UIUtils.showToast(mActivity, R.string.con_timeout);
                }
            }
        }.execute();
    }

    private void intentToLogin() {
        Intent intent = new Intent(mActivity, LoginNewActivity.class);
        // NEW_TASK with CLEAR_TASK removes the app's current task, so Back from the login screen
        // does not return to the main screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Cleared before the login screen starts, so the next login sets the type afresh.
        SharedPref.putKey(mActivity, "login_type", "");
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void setPresenter(ProfileContact.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        // False while hidden, detached, being removed, or once the view is destroyed.
        return !isHidden() && !isDetached() && !isRemoving() && mPageActive;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        mPageActive = false;
        // Cancels the pending update so no callback reaches a destroyed view.
        if (mPresenter != null) mPresenter.cancelRequest();
    }
}
