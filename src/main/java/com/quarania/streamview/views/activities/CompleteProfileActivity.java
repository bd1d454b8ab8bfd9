/*
 * Collects the email and phone number a signed-in user must supply before entering the app.
 * onCreate reads the stored ID, TOKEN, NAME and FCM_TOKEN, pre-fills the fields from the stored
 * EMAIL and MOBILE, and creates CompleteProfilePresenter, which answers through the View callbacks
 * here. Update validates both fields and hands them to the presenter; on success the returned
 * email and mobile are saved and MainBSActivity opens as a new task. Back and the toolbar's
 * navigation both log out rather than return, and whichever way the logout ends, stored
 * preferences are cleared and the screen finishes with result code 10030.
 */
package com.quarania.streamview.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.contact.CompleteProfileContact;
import com.quarania.streamview.data.presenter.CompleteProfilePresenter;
import com.quarania.streamview.data.remote.CompleteProfileRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityCompleteProfileBinding;

import java.util.Random;

public class CompleteProfileActivity extends BaseActivity implements CompleteProfileContact.View {

    private static String LOG_TAG = CompleteProfileActivity.class.getSimpleName();

    /**
     * Assigned at the end of onCreate, after initViews; the listeners that call it fire only after
     * onCreate returns, so they find it set.
     */
    private CompleteProfileContact.Presenter mPresenter;
    private String mId;
    private String mToken;
    private String mName;
    private String mDeviceToken;

    /**
     * Cleared in onDestroy; isActive returns it only while the activity is neither finishing nor
     * destroyed.
     */
    private boolean mPageActive = true;

    ActivityCompleteProfileBinding binding;
    Toolbar toolbar;
    EditText editTextEmail;
    TextInputLayout emailInputLayout;
    EditText editTextPhone;
    TextInputLayout phoneInputLayout;
    Button buttonUpdate;
    ProgressBarIndeterminate bottomLoading;

    public CompleteProfileActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.i(LOG_TAG + " === onCreate ===");
        binding = ActivityCompleteProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initBinding();

        sendPageInfo(LOG_TAG, "activity_complete_profile");

        mId = SharedPref.getKey(this, "ID");
        mToken = SharedPref.getKey(this, "TOKEN");
        mName = SharedPref.getKey(this, "NAME");
        // A missing or empty name is sent as "--".
        if (TextUtils.isEmpty(mName)) {
            mName = "--";
        }
        mDeviceToken = SharedPref.getKey(this, "FCM_TOKEN");
        // When no FCM token is stored, a fallback of "abc" plus a number from 0 to 999 is drawn
        // from a Random seeded with 1000.
        if (TextUtils.isEmpty(mDeviceToken)) {
            Random random = new Random(1000);
            mDeviceToken = "abc" + random.nextInt(1000);
        }

        initViews();

        setPresenter(new CompleteProfilePresenter(this, CompleteProfileRemoteDataSource.newInstance(getApplicationContext())));

        mPageActive = true;
    }

    private void initBinding()
    {
        toolbar = binding.toolbar;
        emailInputLayout = binding.layoutFEmail;
        editTextEmail = binding.fEdEmail;
        phoneInputLayout = binding.layoutFPhone;
        editTextPhone = binding.fEdPhone;
        buttonUpdate = binding.profileUpdateBtn;
        bottomLoading = binding.bottomLineLoading;
    }

    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.profile_update_btn) {
                hideKeyboard();
                doUpdate();
        }
    };

    /**
     * Any view's window token serves; the phone field is used. HIDE_NOT_ALWAYS leaves the keyboard
     * up if it was opened with SHOW_FORCED.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editTextPhone.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Both fields are checked in one pass and each error is set or cleared on its own, so after
     * fixing one field the next tap removes its message. Values are trimmed first: a phone of "  "
     * becomes "" and is flagged as required. The email must be non-empty and pass
     * Utils.isValidEmail, and either failure shows the same required_field message.
     */
    private void doUpdate() {
        L.i(LOG_TAG + " doUpdate");

        String email = editTextEmail.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        boolean hasError = false;
        if (TextUtils.isEmpty(phone)) {
            phoneInputLayout.setError(getResources().getString(R.string.required_field));
            hasError = true;
        } else {
            phoneInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(email) || !Utils.isValidEmail(email)) {
            emailInputLayout.setError(getResources().getString(R.string.required_field));
            hasError = true;
        } else {
            emailInputLayout.setError(null);
        }

        if (!hasError) {
            // Sends the stored id, token, name and device token along with the entered email and
            // phone.
            mPresenter.completeProfile(mId, mToken, mName, email, phone, mDeviceToken);
        }
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void setPresenter(CompleteProfileContact.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void showLoading(final boolean active) {
        runOnUiThread(() -> {
            if (active) {
                if (bottomLoading.getVisibility() != View.VISIBLE)
                    bottomLoading.setVisibility(View.VISIBLE);
            } else {
                bottomLoading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViews() {
        /* toolbar */
        toolbar.setTitle(getResources().getString(R.string.complete_profile));
        // Toolbar navigation logs out, the same as the back key.
        toolbar.setNavigationOnClickListener(view -> {
            mPresenter.logout(mId, mToken);
        });
        /* email */
        editTextEmail.addTextChangedListener(mTextWatcher);
        String email = SharedPref.getKey(this, "EMAIL");
        if (!TextUtils.isEmpty(email)) {
            editTextEmail.setText(email);
            // Puts the cursor at the end of the pre-filled text.
            editTextEmail.setSelection(email.length());
        }
        /* phone */
        editTextPhone.addTextChangedListener(mTextWatcher);
        String phone = SharedPref.getKey(this, "MOBILE");
        if (!TextUtils.isEmpty(phone)) {
            editTextPhone.setText(phone);
            editTextPhone.setSelection(phone.length());
        }
        /* update button*/
        buttonUpdate.setOnClickListener(mClickListener);
    }

    @Override
    public boolean isActive() {
        // Reports false as soon as the activity is finishing or destroyed, whatever the flag
        // holds.
        if (!isDestroyed() && !isFinishing()) {
            return mPageActive;
        } else {
            return false;
        }
    }

    @Override
    public void showCompleteProfileInfo(LoginResponse response) {
        L.i(LOG_TAG + " >>showCompleteProfileInfo");

        // On success the saved values come from the response, not from the fields as typed.
        if (response.isSuccess()) {
            SharedPref.putKey(this, "EMAIL", response.getEmail());
            SharedPref.putKey(this, "MOBILE", response.getMobile());

            // MainBSActivity is started with CLEAR_TASK and NEW_TASK, so it becomes the root of a
            // fresh task; finish then closes this screen.
            intentToMainBS();
            finish();
        } else {
            Utils.toastMsg(this, response.getErrorMessages());
            // The screen finishes only when Utils.isReLogin returns true for the error code;
            // otherwise it stays open so the user can correct the input.
            if (Utils.isReLogin(this, response.getErrorCode())) {
                finish();
            }
        }
    }

    @Override
    public void failedToCompleteProfile(String msg) {
        L.i(LOG_TAG + " !!failedToCompleteProfile");

        Utils.toastMsg(this, msg);
    }

    @Override
    public void logoutSuccess() {
        L.i(LOG_TAG + " >>logoutSuccess");

        SharedPref.clear(this);

        // Both logout outcomes clear all preferences and return 10030 to the caller, so the user
        // ends up signed out locally even when the server call fails.
        setResult(10030);
        finish();
    }

    @Override
    public void failedToLogout() {
        L.e(LOG_TAG + " !!failedToLogout");
        SharedPref.clear(this);

        setResult(10030);
        finish();
    }

    /**
     * Back does not pop the screen; it starts a logout, and the activity closes only when one of
     * the logout callbacks finishes it.
     */
    @Override
    public void onBackPressed() {
        mPresenter.logout(mId, mToken);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(LOG_TAG + " >>onDestroy");

        // The flag is cleared so isActive reports false, then the presenter is asked to cancel any
        // request still pending.
        mPageActive = false;

        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    private void intentToMain() {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }
    private void intentToMainBS() {
        Intent mainIntent = new Intent(this, MainBSActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }
}
