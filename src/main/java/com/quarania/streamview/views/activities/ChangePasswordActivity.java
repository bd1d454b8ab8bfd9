/*
 * Screen where a signed-in user changes their password. onCreate binds the views, reads the stored
 * ID and TOKEN and wires the submit button; a tap checks connectivity, requires all three fields,
 * compares new and confirmation, then posts the old, new and confirmed passwords with the
 * credentials off the UI thread. The reply picks what happens next: success opens MainBSActivity,
 * certain error codes send the user to a fresh login task, and any other failure stays here with a
 * toast. The bottom progress bar is visible only while the request runs.
 */
package com.quarania.streamview.views.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.utils.ConnectionHelper;
import com.quarania.streamview.utils.PostHelper;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.URLUtils;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityChangePasswordBinding;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields sit below the methods; user_id and user_token start empty and are filled from
 * SharedPref in onCreate, before any click can read them.
 */
public class ChangePasswordActivity extends BaseActivity
{
  private  final String LOG_TAG = ChangePasswordActivity.class.getSimpleName();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // initBinding must run first, because initViews and the bottomLoading call below read the
    // fields it fills and would meet null otherwise.
    initBinding();

    sendPageInfo(LOG_TAG, "activity_change_password");

    initViews();

    final EditText current_pass = findViewById(R.id.ed_current_pass);
    final EditText new_pass = findViewById(R.id.ed_new_pass);
    final EditText confirm_pass = findViewById(R.id.ed_confirm_pass);
    // The bar starts hidden and is shown only by the request's onPreExecute.
    bottomLoading.setVisibility(View.GONE);

    user_id = SharedPref.getKey(ChangePasswordActivity.this, "ID");
    user_token = SharedPref.getKey(ChangePasswordActivity.this, "TOKEN");

    final TextInputLayout current_lay = findViewById(R.id.lay_current_pass);
    final TextInputLayout new_lay = findViewById(R.id.lay_new_pass);
    final TextInputLayout confirm_lay = findViewById(R.id.lay_confirm_pass);

    Button btnSubmit = findViewById(R.id.change_pass);

    btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        String str_current_pass = current_pass.getText().toString();
        String str_new_pass = new_pass.getText().toString();
        String str_confirm_pass = confirm_pass.getText().toString();
        Boolean hasError = false;
        // Connectivity is checked before validation, so an offline tap shows only the network
        // alert and leaves the field errors as they were.
        if (ConnectionHelper.isConnectingToInternet(ChangePasswordActivity.this)){
          // matches("") is true only for an empty string, so a field holding spaces counts as
          // filled; the three checks don't stop early, so every empty field gets its own error in
          // one pass.
          if (current_pass.getText().toString().matches("")){
            current_lay.setError("Required Field");
            hasError = true;
          }
          if (new_pass.getText().toString().matches("")){
            new_lay.setError("Required Field");
            hasError = true;
          }
          if (confirm_pass.getText().toString().matches("")){
            confirm_lay.setError("Required Field");
            hasError = true;
          }
          if (!hasError){
            // A mismatch shows a toast instead and sends no request.
            if (str_new_pass.equals(str_confirm_pass)){
              new AsyncTask<JSONObject, JSONObject, JSONObject>() {

                @Override protected void onPreExecute() {
                  super.onPreExecute();
                  bottomLoading.setVisibility(View.VISIBLE);
                }

                // Runs on a worker thread with the strings captured from the click; the body
                // carries id, token, password, old_password and password_confirmation and is
                // posted to URLUtils.change_Password.
                @Override protected JSONObject doInBackground(JSONObject... jsonObjects) {

                  try {
                    JSONObject j = new JSONObject();
                    j.put("id", user_id);
                    j.put("token", user_token);
                    j.put("password",str_new_pass);
                    j.put("old_password",str_current_pass);
                    j.put("password_confirmation",str_confirm_pass);
                    JSONObject response =
                        new PostHelper(ChangePasswordActivity.this).Post(URLUtils.change_Password, j.toString());
                    return response;
                  } catch (JSONException | IOException e) {
                    e.printStackTrace();
                  }
                  return null;
                }

                @Override protected void onPostExecute(JSONObject jsonObject) {
                  super.onPostExecute(jsonObject);
                  Log.e("ch_pass_res",""+jsonObject);
                  bottomLoading.setVisibility(View.GONE);

                  if (jsonObject != null) {
                    // optString turns a boolean true into "true" and a missing key into "", so a
                    // JSON boolean or the string "true" both count as success and anything else as
                    // failure.
                    if (jsonObject.optString("success").equalsIgnoreCase("true")) {
                      UIUtils.showToastMsg(ChangePasswordActivity.this, jsonObject.optString("message"));
                      intentToMainBS();
                    }
                    else {
                      UIUtils.showToastMsg(ChangePasswordActivity.this, jsonObject.optString("error_messages"));
                      // Only these error codes end the session and open login; any other failure
                      // leaves the user here to try again.
                      if (jsonObject.optInt("error_code") == 3000
                          || jsonObject.optInt("error_code") == 133
                          || jsonObject.optInt("error_code") == 103
                          || jsonObject.optInt("error_code") == 104
                          || jsonObject.optInt("error_code") == 905
                          || jsonObject.optInt("error_code") == 111) {
                        intentToLogin();
                      }
                    }
                  }
                  else {
                    UIUtils.showToast(ChangePasswordActivity.this, R.string.con_timeout);
                  }
                }
              }.execute();
            }else {
              UIUtils.showToastMsg(ChangePasswordActivity.this, "Password doesn't match");
            }
          }
        }
        else{
          UIUtils.showNetworkAlert(ChangePasswordActivity.this, R.string.check_network);
        }
      }
    });

  }

  private  void initBinding() {
    toolbar = binding.toolbar;
    bottomLoading = binding.bottomLineLoading;
  }
  private  void initViews(){
    /* toolbar */
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    toolbar.setNavigationOnClickListener(view -> {
      onBackPressed();
    });
    getSupportActionBar().setTitle(R.string.ch_password);
    toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
    toolbar.setNavigationIcon(R.drawable.ic_back_blue_24dp);
  }
  ProgressBarIndeterminate bottomLoading;
  ActivityChangePasswordBinding binding;
  Toolbar toolbar;
  String user_id = "";
  String user_token = "";
  @Override
  public void onResume(){
    super.onResume();
    ConnectionHelper.isConnectingToInternet(this);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  /**
   * This method will intent to MainActivity.
   */
  private void intentToMain()
  {
    Intent mainIntent = new Intent(ChangePasswordActivity.this, MainActivity.class);
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(mainIntent);
  }
  /**
   * CLEAR_TOP removes the activities above an existing MainBSActivity, this one included, instead
   * of stacking a second copy.
   */
  private void intentToMainBS()
  {
    Intent mainIntent = new Intent(ChangePasswordActivity.this, MainBSActivity.class);
    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(mainIntent);
  }
  /**
   * NEW_TASK with CLEAR_TASK empties the back stack so login becomes the root; login_type is
   * blanked before leaving, and finish ends this screen.
   */
  private void intentToLogin() {
    Intent loginIntent = new Intent(this, LoginNewActivity.class);
    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    SharedPref.putKey(this, "login_type", "");
    startActivity(loginIntent);
    finish();
  }
}
