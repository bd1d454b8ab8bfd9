/*
 * Runs the sign-up screen. It collects name, username, email, phone, password, an optional profile
 * photo and a service provider, checks them, and hands either a multipart email registration or a
 * Facebook-based social registration to a RegisterContact presenter. The presenter answers through
 * the View callbacks. A successful registration stores the returned account fields in SharedPref,
 * then registers the FCM device token, then the voOSUniqID device UUID. Each of those two steps
 * moves on whether it succeeds or fails. The chain ends on the profile-completion screen or the
 * main screen, while deviceToken is loaded from preferences at start and refreshed on a background
 * thread.
 */
package com.quarania.streamview.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.ActivityCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarania.streamview.AppController;
import com.quarania.streamview.data.base.BaseActivity;
import com.quarania.streamview.data.base.BaseData;
import com.quarania.streamview.data.bean.LoginResponse;
import com.quarania.streamview.data.bean.MessageEvent;
import com.quarania.streamview.data.bean.ServiceProvider;
import com.quarania.streamview.data.bean.ServiceProviderCluster;
import com.quarania.streamview.data.contact.RegisterContact;
import com.quarania.streamview.data.presenter.RegisterPresenter;
import com.quarania.streamview.data.remote.RegisterRemoteDataSource;
import com.quarania.streamview.utils.ConnectionHelper;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.SharedPrefUtil;
import com.quarania.streamview.utils.UIUtils;
import com.quarania.streamview.utils.Utils;
import com.telvinex.OSMPUtils.voOSUniqID;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.ActivityRegisterBinding;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the click handler for the register button and as the presenter's view, so every
 * presenter result arrives in one of the override methods below.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, RegisterContact.View {

  private static final String LOG_TAG = "RegisterActivity";
  private RegisterContact.Presenter mPresenter;
  EditText edt_email, edt_password, edt_full_name, edt_username, edt_phone;
  TextInputLayout lay_email, lay_password, lay_full_name, lay_username, lay_phone;
  TextView agreeContentView, select_provider_title, selectProviderText;
  CircularImageView profile_image;
  Button registerBtn;
  /**
   * Filesystem path of the photo picked in onActivityResult; while it stays empty, no picture part
   * is added to the email registration.
   */
  String path = "";
  private boolean isRememberMe = false;
  /**
   * Provider id sent as spCode; starts at 1 and goes back to 1 each time the provider picker is
   * opened, until a row is chosen in the dialog.
   */
  private int mSelectProviderId = 1;
  /**
   * Row preselected when the provider dialog is built; it is only used when it is smaller than the
   * number of providers returned.
   */
  private int mProviderSelectedIndex = 0;
  private MaterialDialog mFilterDialog;
  CheckBox agreeCheckBox;
  private boolean isAgreeMe = false;
  /**
   * Reported by isActive so the presenter can tell whether the screen may still be updated;
   * onDestroy clears it.
   */
  private boolean mPageActive = true;
  /**
   * FCM token sent with every registration request; it is first loaded from preferences in
   * initData and later replaced by initFCMToken.
   */
  private String deviceToken = "";
  FrameLayout selectProviderLayout;
  ActivityRegisterBinding binding;
  Toolbar toolbar;
  private CheckBox checkBox;
  ProgressBarIndeterminate bottomLoading;
  ProgressBarIndeterminate topLoading;
  private CallbackManager callbackManager;

  /**
   * Result handed back to the caller when the server rejects the registration with error type
   * "invalid" and code 144.
   */
  public static int REGISTER_RESULT_CODE = 10028;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    L.i(LOG_TAG + " === onCreate ===");
    binding = ActivityRegisterBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    // Must run before initViews and before the listener setup below, because toolbar,
    // agreeCheckBox, bottomLoading and topLoading are only assigned here.
    initBinding();
    sendPageInfo(LOG_TAG, "activity_register");
    AppController.getInstance().addActivity(RegisterActivity.this);

    // Created before the Facebook button registers its callback; onActivityResult forwards results
    // to it so the login flow can complete.
    callbackManager = CallbackManager.Factory.create();
    initData();
    initViews();

    // Replaces the main thread's StrictMode policy with one that permits every operation, so disk
    // or network work done on this thread is not flagged.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

    StrictMode.setThreadPolicy(policy);

    toolbar.setNavigationOnClickListener( v -> {
      // Handle navigation icon press
      onBackPressed();
    });


    // These views are looked up by id rather than through the binding, and they must be assigned
    // before the listeners and initServiceProviders below use them.
    edt_full_name = findViewById(R.id.ed_full_name);
    edt_username = findViewById(R.id.ed_username);
    edt_email = findViewById(R.id.ed_email);
    edt_phone = findViewById(R.id.ed_phone);
    edt_password = findViewById(R.id.ed_password);
    select_provider_title = findViewById(R.id.select_provider_title);
    selectProviderLayout = findViewById(R.id.select_provider_layout);
    selectProviderText = findViewById(R.id.select_provider_text);
    lay_full_name = findViewById(R.id.layout_full_name);
    lay_username = findViewById(R.id.layout_username);
    lay_email = findViewById(R.id.layout_email);
    lay_phone = findViewById(R.id.layout_phone);
    lay_password = findViewById(R.id.layout_password);
    checkBox = findViewById(R.id.remember_me_checkbox);
    checkBox.setOnCheckedChangeListener(mCheckedChangeListener);

    agreeCheckBox.setOnCheckedChangeListener(mAgreeCheckedChangeListener);
    initAgreeContentView();

    profile_image = findViewById(R.id.profile_image);
    profile_image.setOnClickListener(v -> {
      // Camera and storage permissions are all checked before the gallery picker is offered.
      String[] PERMISSIONS = {
              Manifest.permission.CAMERA,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE,
      };
      // When any permission is missing, this tap only requests them; the picker opens on a later
      // tap once all three are granted.
      if (!hasPermissions(RegisterActivity.this, PERMISSIONS)) {
        ActivityCompat.requestPermissions(RegisterActivity.this, PERMISSIONS, 1);
      } else {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 1 matches the only case that onActivityResult handles.
        startActivityForResult(Intent.createChooser(intent, "Select Photo"), 1);
      }
    });
    // Only topLoading is toggled by showLoadingView, so the bottom bar stays hidden for the whole
    // screen.
    bottomLoading.setVisibility(View.GONE);
    registerBtn = findViewById(R.id.register);
    registerBtn.setOnClickListener(this);
    LoginButton loginButton = findViewById(R.id.btn_facebook);
    loginButton.setPermissions(Arrays.asList("public_profile", "email"));
    // "rerequest" makes the login dialog ask again for permissions the user declined before, such
    // as email.
    loginButton.setAuthType("rerequest");
    // Callback registration
    loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override
      public void onSuccess(LoginResult loginResult) {
        // The profile lookup starts only when the SDK holds a current access token, and the
        // loading bar is shown until a result comes back.
        if (AccessToken.getCurrentAccessToken() != null) {
          showLoadingView(true);
          //Get data from JSONObject
          GraphRequest request = GraphRequest.newMeRequest(
                  AccessToken.getCurrentAccessToken(),
                  new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {

                      Log.d("object", object + "");

                      try {
                        // getString throws JSONException when "id" or "name" is absent, which
                        // lands in the catch below. Email uses optString, so a missing email is
                        // sent as an empty string.
                        String id_field = object.getString("id");
                        Log.e("fb_id", id_field + "");
                        // An invalid URL throws MalformedURLException, which is an IOException and
                        // is handled by the same catch.
                        URL profile_picture = new URL("https://graph.facebook.com/" + id_field + "/picture?type=large");
                        String profile_url = profile_picture.toString();
                        Log.d("fb_profile_image", profile_picture.toString());
                        if (mPresenter != null) {
                          // The Facebook name fills two arguments and deviceToken fills two. The
                          // Facebook id goes in as the social identifier, with an empty string and
                          // two "1" literals in the remaining slots.
                          mPresenter.registerWithSocial(profile_url, deviceToken, "android", "facebook"
                                  , object.getString("name"), object.getString("name"),
                                  object.optString("email"), "", id_field, "1", "1", deviceToken);
                        }
                      } catch (JSONException | IOException e) {
                        // Parsing failed, so no registration request is sent and the loading bar
                        // is hidden here.
                        showLoadingView(false);
                        e.printStackTrace();
                      }
                    }
                  });
          // Parametrs for facebook
          Bundle parameters = new Bundle();
          // Limits the Graph response to the fields read above, plus link and picture.
          parameters.putString("fields", "id,name,link,email,picture");
          request.setParameters(parameters);
          request.executeAsync();
        }
      }

      @Override
      public void onCancel() {
        showLoadingView(false);
        UIUtils.showToastMsg(RegisterActivity.this, "Facebook login cancel");
      }

      @Override
      public void onError(FacebookException exception) {
        showLoadingView(false);
        UIUtils.showToastMsg(RegisterActivity.this, exception.getMessage());
      }
    });
    // mPresenter stays null until this line, which is why every presenter call in the class is
    // guarded.
    setPresenter(new RegisterPresenter(this, RegisterRemoteDataSource.newInstance(this)));
    mPageActive = true;
    // Must come after selectProviderLayout has been found, because it attaches the click listener
    // to that view.
    initServiceProviders();
  }

  private void initBinding() {
    toolbar = binding.toolbar;
    agreeCheckBox = binding.agreeCheckbox;
    agreeContentView = binding.agreeContent;
    bottomLoading = binding.bottomLineLoading;
    topLoading = binding.topLineLoading;
  }

  private void initFCMToken() {
    L.i(LOG_TAG + " >>initFCMToken");
    // A fetch runs only when the token is empty or at most 7 characters long. A fallback token is
    // "abc" plus at most three digits (at most 6 characters), so a fallback always triggers a new
    // fetch on the next start.
    if (TextUtils.isEmpty(deviceToken) || deviceToken.length() <= 7) {
      try {
        // The Task listeners run asynchronously, so initFCMToken returns before deviceToken
        // changes; each outcome also stores the token under "FCM_TOKEN".
        FirebaseMessaging.getInstance().getToken()
                .addOnSuccessListener(fcmToken -> {
                  if (!TextUtils.isEmpty(fcmToken)) {
                    L.i(LOG_TAG + " retrieve fcm token successful : " + fcmToken);
                    deviceToken = fcmToken;
                  } else {
                    L.w(LOG_TAG + " token should not be null...");
                    // The Random is seeded with the constant 1000, so this expression yields the
                    // same number on every run.
                    deviceToken = "abc" + (new Random(1000)).nextInt(1000);
                    L.i(LOG_TAG + " random FCM token : " + deviceToken);
                  }
                  SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
                })
                .addOnFailureListener(e -> {
                  L.e(LOG_TAG + " e: " + e);
                  deviceToken = "abc" + (new Random(1000)).nextInt(1000);
                  L.i(LOG_TAG + " random FCM token : " + deviceToken);
                  SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
                });
      } catch (Exception e) {
        e.printStackTrace();
        L.e(LOG_TAG + " e: " + e);
        deviceToken = "abc" + (new Random(1000)).nextInt(1000);
        L.i(LOG_TAG + " random FCM token : " + deviceToken);
        SharedPref.putKey(getApplicationContext(), "FCM_TOKEN", deviceToken);
      }
    }
  }

  private void initServiceProviders() {
    // Each tap clears the shown provider and resets the id to 1 and the index to 0 before loading
    // the list. The dialog built in showServiceProviders therefore preselects the first row.
    selectProviderLayout.setOnClickListener(v -> {
      selectProviderText.setText("");
      mSelectProviderId = 1;
      mProviderSelectedIndex = 0;
      if (mPresenter != null) {
        mPresenter.loadServiceProviders(deviceType);
      }
    });
  }

  /**
   * Returns true below API 23 or when context or permissions is null. Otherwise it returns false
   * at the first permission that is not granted.
   */
  private boolean hasPermissions(Context context, String... permissions) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
      for (String permission : permissions) {
        if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Facebook login results come back through this method, so they are forwarded first and then
    // the photo pick is handled.
    callbackManager.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && data != null) {

      switch (requestCode) {
        case 1:
          Uri path_url = data.getData();
          Cursor cursor = null;
          try {
            // The DATA column gives the image's filesystem path; the upload in onClick builds a
            // File from that path.
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = getContentResolver().query(path_url, projection, null, null, null);
            if (cursor != null) {
              int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
              cursor.moveToFirst();
              path = cursor.getString(column_index);

              Log.e("path", path + "");
              // The preview bitmap is read from the content URI. If this throws, path has already
              // been set, so the photo is still uploaded without a preview.
              Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), path_url);
              profile_image.setImageBitmap(bitmap);
            }
          } catch (IOException e) {
            e.printStackTrace();
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
          break;
      }
    }
  }

  private void initAgreeContentView() {
    String agree = getResources().getString(R.string.agree);
    String terms = getResources().getString(R.string.agree_terms);
    String privacy = getResources().getString(R.string.agree_privacy);

    SpannableString spannableString = new SpannableString(agree);

    ClickableSpan termsSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        intentToTerms();
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);
      }
    };

    ClickableSpan privacySpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        intentToPrivacy();
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(getResources().getColor(R.color.blue));
        ds.setUnderlineText(true);
      }
    };

    spannableString.setSpan(termsSpan, agree.indexOf(terms), agree.indexOf(terms) + terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(privacySpan, agree.indexOf(privacy), agree.indexOf(privacy) + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
    agreeContentView.setMovementMethod(LinkMovementMethod.getInstance());
    agreeContentView.setText(spannableString);
  }


  /**
   * Mirrors the remember-me box into isRememberMe, which saveEditInfo reads after a registration.
   */
  CompoundButton.OnCheckedChangeListener mCheckedChangeListener = (buttonView, isChecked) -> {
    if (isChecked) {
      isRememberMe = true;
    } else {
      isRememberMe = false;
    }
  };

  /**
   * Mirrors the agreement box into isAgreeMe; onClick refuses to submit while it is false.
   */
  CompoundButton.OnCheckedChangeListener mAgreeCheckedChangeListener = (buttonView, isChecked) -> {
    if (isChecked) {
      isAgreeMe = true;
    } else {
      isAgreeMe = false;
    }
  };

  /**
   * When remembered, stores the trimmed email under "edit_username_or_email". Otherwise that key
   * is cleared too, and in both cases no password stays stored.
   */
  private void saveEditInfo(boolean isRememberMe) {
    if (isRememberMe) {
      SharedPrefUtil.putKey(this, "edit_username_or_email", edt_email.getText().toString().trim());
      // The password is not kept, so one stored before is removed.
      SharedPrefUtil.removeKey(this, "edit_password");
    } else {
      SharedPrefUtil.removeKey(this, "edit_username_or_email");
      SharedPrefUtil.removeKey(this, "edit_password");
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.register) {
        if (ConnectionHelper.isConnectingToInternet(RegisterActivity.this)) {
          // The button is disabled before validation and re-enabled when validation fails, on
          // registerSuccess or on registerFailed.
          enableRegisterBtn(false);
          Boolean valid = true;
          String email = edt_email.getText().toString();
          String password = edt_password.getText().toString();
          String full_name = edt_full_name.getText().toString();
          String username = edt_username.getText().toString();
          String phone = edt_phone.getText().toString();
          // Every check runs even after one fails, so all field errors show at once.
          if (!isValidEmail(email)) {
            lay_email.setError("Required Field");
            valid = false;
          }
          // An empty password gets "Required Field", while one of 1 to 5 characters (for example
          // "abc12") gets the minimum-length message.
          if (password.length() <= 0) {
            lay_password.setError("Required Field");
            valid = false;
          } else if (password.length() < 6) {
            lay_password.setError("Minimum 6 characters required");
            valid = false;
          }
          if (full_name.length() <= 0) {
            lay_full_name.setError("Required Field");
            valid = false;
          }
          if (username.length() <= 0) {
            lay_username.setError("Required Field");
            valid = false;
          }
          if (phone.length() <= 0) {
            lay_phone.setError("Required Field");
            valid = false;
          }
          if (!isAgreeMe) {
            Utils.toastMsg(this, getResources().getString(R.string.please_agree));
            valid = false;
          }
          if (valid) {
            MultipartBody.Part multipart = null;
            // A picture part, with form name "picture", is added only when a photo was picked.
            if (!TextUtils.isEmpty(path)) {
              File file = new File(path);
              RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
              multipart = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
            }
            RequestBody device_token = parseToRequestBody(deviceToken);
            RequestBody deviceType = parseToRequestBody("android");
            RequestBody login_by = parseToRequestBody("manual");
            RequestBody name = parseToRequestBody(full_name);
            RequestBody nickName = parseToRequestBody(username);
            RequestBody emailAddress = parseToRequestBody(email);
            RequestBody mobile = parseToRequestBody(phone);
            RequestBody pwd = parseToRequestBody(password);
            // The provider id fills both spCode arguments, and deviceToken is sent both as
            // device_token and as uid.
            RequestBody spCode = parseToRequestBody(String.valueOf(mSelectProviderId));
            RequestBody uid = parseToRequestBody(deviceToken);
            if (mPresenter != null) {
              mPresenter.registerWithEmail(multipart, device_token, deviceType, login_by, name, nickName,
                      emailAddress, mobile, pwd, spCode, spCode, uid);
            }

          } else {
            // let the user correct the form and try again
            enableRegisterBtn(true);
          }
        } else {
          UIUtils.showNetworkAlert(RegisterActivity.this, R.string.check_network);
        }
    }

  }

  /**
   * Sets enabled and clickable together, so the button neither looks nor acts tappable while a
   * request is pending.
   */
  private void enableRegisterBtn(boolean isEnable) {
    registerBtn.setEnabled(isEnable);
    registerBtn.setClickable(isEnable);
  }

  @Override
  public void onResume() {
    super.onResume();
    ConnectionHelper.isConnectingToInternet(RegisterActivity.this);
  }

  private boolean isValidEmail(String email) {
    String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Pattern pattern = Pattern.compile(EMAIL_PATTERN);
    return pattern.matcher(email).matches();
  }

  @Override
  public void showLoadingView(boolean isLoading) {
    // Visibility is only changed when it differs, so repeated calls with the same flag do nothing.
    if (isLoading) {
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
  public void showServiceProviders(ServiceProviderCluster data) {
    L.i(LOG_TAG + " >>showServiceProviders");
    if (data.isSuccess()) {
      List<ServiceProvider> serviceProviders = data.getServiceProviders();
      // A successful response with no providers shows a toast, and no dialog opens.
      if (serviceProviders == null || serviceProviders.size() == 0) {
        Utils.toastMsg(this, getResources().getString(R.string.empty_list));
        return;
      }
      List<String> itemsList = new ArrayList<>();
      String item;
      for (ServiceProvider provider : serviceProviders) {
        item = provider.getName();
        itemsList.add(item);
      }
      int index = 0;
      // Falls back to row 0 when the stored index is out of range, for example an index of 3 with
      // only 2 providers.
      if (mProviderSelectedIndex < itemsList.size()) {
        index = mProviderSelectedIndex;
      }
      mFilterDialog = new MaterialDialog.Builder(RegisterActivity.this)
              .title(R.string.select_provider)
              .items(itemsList)
              .itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> {
                // which indexes both lists, which share the server's order, so the id and the
                // shown name come from the same provider.
                mSelectProviderId = serviceProviders.get(which).getId();
                selectProviderText.setText(itemsList.get(which));
                mProviderSelectedIndex = which;
                return false;
              }).build();
      // Guards against showing a dialog that is already on screen.
      if (mFilterDialog != null && !mFilterDialog.isShowing()) {
        mFilterDialog.show();
      }
    } else {
      Utils.toastMsg(this, data.getErrorMessages());
    }
  }

  @Override
  public void failedToGetServiceProviders() {
    // Only logs; the user gets no message and the provider text stays cleared.
    L.e(LOG_TAG + " !!failedToGetServiceProviders");
  }


  @Override
  public void setPresenter(RegisterContact.Presenter presenter) {
    this.mPresenter = presenter;
  }

  private void initData() {
    // The stored token is used right away, so requests sent before the fetch completes still carry
    // the last known value.
    deviceToken = SharedPref.getKey(getApplicationContext(), "FCM_TOKEN");

    // Runs initFCMToken on a separate thread; the token itself is set later by the Task listeners.
    new Thread(new Runnable() {
      @Override
      public void run() {
        initFCMToken();
      }
    }).start();
  }

  @Override
  public void initViews() {
    // getSupportActionBar is only non-null after setSupportActionBar, so this call has to come
    // first.
    setSupportActionBar(toolbar);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    //change Back bBtn
    toolbar.setNavigationOnClickListener( v -> {
      // Handle navigation icon press
      onBackPressed();
    });
    getSupportActionBar().setTitle(getResources().getString(R.string.register));
    toolbar.setTitleTextColor(getResources().getColor(R.color.logoBlue));
    toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_blue_24dp));
  }

  @Override
  public boolean isActive() {
    // Returns false once the activity is finishing or destroyed, and otherwise returns
    // mPageActive.
    if (isDestroyed() || isFinishing()) {
      return false;
    } else {
      return mPageActive;
    }
  }

  @Override
  public void registerSuccess(LoginResponse data) {
    // Re-enabled whatever the outcome, so the user can submit again after a server-side rejection.
    enableRegisterBtn(true);
    L.i(LOG_TAG + " >>registerSuccess");
    if (data.isSuccess()) {
      // These values must be stored before sendRegistrationToServer, because it reads ID, TOKEN
      // and SUB_PROFILE back from SharedPref.
      saveUserInfo(String.valueOf(data.getId()),
              data.getToken(),
              String.valueOf(data.getSubProfileId()),
              data.getPicture(),
              data.getName(),
              String.valueOf(data.getUserType()),
              data.getLoginBy(),
              data.getSpLogo(),
              String.valueOf(data.getSpId()),
              String.valueOf(data.getPushStatus()),
              data.getEmail(), data.getMobile());
      saveEditInfo(isRememberMe);
      // Uses the token stored under "FCM_TOKEN", which initFCMToken writes on every outcome of its
      // fetch.
      sendRegistrationToServer(SharedPref.getKey(this, "FCM_TOKEN"));
    } else {
      showLoadingView(false);
      // After a rejected registration, an active, unexpired Facebook session is logged out, so the
      // next Facebook tap starts a new login.
      AccessToken token = AccessToken.getCurrentAccessToken();
      boolean isLoggedIn = token != null && !token.isExpired();
      L.i(LOG_TAG + " Facebook isLoggedIn:" + isLoggedIn + ", accessToken:" + token);
      if (isLoggedIn) {
        LoginManager.getInstance().logOut();
        L.i(LOG_TAG + " Facebook logout");
      }
      // Without an error type, only the message is shown and the screen stays open.
      if (data.getErrorType() == null) {
        Utils.toastMsg(this, data.getErrorMessages());
        return;
      }
      Utils.toastMsg(this, data.getErrorMessages());
      // Only error type "invalid" with code 144 closes the screen with REGISTER_RESULT_CODE; other
      // errors just show the message.
      if (data.getErrorType().equals("invalid")
              && data.getErrorCode() == 144) {
        saveEditInfo(isRememberMe);
        setResult(REGISTER_RESULT_CODE);
        finish();
      }
    }
  }

  @Override
  public void registerFailed() {
    enableRegisterBtn(true);
    L.e(LOG_TAG + " !!registerFailed");
    Utils.toastMsg(this, getResources().getString(R.string.register_failed));
  }

  /**
   * Sends the stored account id, access token and sub-profile together with the FCM token; the
   * outcome arrives in onSuccessRegisterDevice or onFailedRegisterDevice.
   */
  private void sendRegistrationToServer(String token) {
    L.i(LOG_TAG + " ==== sendRegistrationToServer ====");
    if (mPresenter != null) {
      mPresenter.registerDevice(SharedPref.getKey(this, "ID"),
              SharedPref.getKey(this, "TOKEN"),
              SharedPref.getKey(this, "SUB_PROFILE"),
              "android",
              token);
    }
  }

  private void registerDRMdevice() {
    L.i(LOG_TAG + " ==== registerDRMdevice ====");
    String id = SharedPref.getKey(this, "ID");
    String token = SharedPref.getKey(this, "TOKEN");
    voOSUniqID uniqID = new voOSUniqID(this);
    String uuid2 = uniqID.getDeviceUUIDString();
    L.i(LOG_TAG + " id: " + id + ", uuid2: " + uuid2);
    // With an empty UUID no DRM request is made, so neither registerDRMSuccess nor
    // registerDRMFailed is triggered from here.
    if (!TextUtils.isEmpty(uuid2)) {
      if (mPresenter != null) {
        mPresenter.registerDRMDevice(id, token, "android", uuid2);
      }
    }
  }

  @Override
  public void onSuccessRegisterDevice() {
    L.i(LOG_TAG + " >>onSuccessRegisterDevice");
    // Device registration failing does not stop the chain; both outcomes go on to DRM
    // registration.
    registerDRMdevice();
  }

  @Override
  public void onFailedRegisterDevice() {
    L.e(LOG_TAG + " !!onFailedRegisterDevice");
    registerDRMdevice();
  }

  private void goToNext() {
    // Stops navigation when the screen has already closed before the DRM result arrived.
    if (isFinishing() || isDestroyed()) {
      return;
    }
    intentToNext();
  }

  @Override
  public void registerDRMSuccess(BaseData data) {
    L.i(LOG_TAG + " >>registerDRMSuccess");
    if (data.isSuccess()) {
      L.i(LOG_TAG + data.getMessage());
    } else {
      L.e(LOG_TAG + data.getErrorMessages());
    }
    // The outcome is only logged; navigation goes ahead either way.
    goToNext();
  }

  @Override
  public void registerDRMFailed() {
    L.e(LOG_TAG + " !!registerDRMFailed");
    goToNext();
  }

  private void intentToNext() {
    String mobile = SharedPref.getKey(this, "MOBILE");
    String email = SharedPref.getKey(this, "EMAIL");
    // Both a stored email and a stored mobile are needed to reach the main screen. For example, an
    // empty MOBILE leads to profile completion.
    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile)) {
      intentToCompleteProfile();
    } else {
      intentToMainBS();
    }
  }

  private void intentToMain() {
    // The event is posted before the new screen starts, and this screen finishes afterwards.
    EventBus.getDefault().post(new MessageEvent(2, "finish login activity"));
    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private void intentToMainBS() {
    // Same as intentToMain but opens MainBSActivity; this is the path intentToNext takes.
    EventBus.getDefault().post(new MessageEvent(2, "finish login activity"));
    Intent intent = new Intent(RegisterActivity.this, MainBSActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  private void intentToCompleteProfile() {
    Intent intent = new Intent(RegisterActivity.this, CompleteProfileActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Unlike the main-screen paths, this one does not finish the register screen.
    startActivity(intent);
  }

  private void intentToTerms() {
    Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("title", getResources().getString(R.string.terms_conditions));
    // The "type" extra is "2" for terms and "1" for privacy, with the matching title passed
    // alongside.
    intent.putExtra("type", "2");
    startActivity(intent);
  }

  private void intentToPrivacy() {
    Intent intent = new Intent(RegisterActivity.this, PrivacyActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("title", getResources().getString(R.string.privacy_policy));
    intent.putExtra("type", "1");
    startActivity(intent);
  }

  private void saveUserInfo(String userId,
                            String accessToken,
                            String subProfileId,
                            String profileImage,
                            String displayName,
                            String userType,
                            String loginType,
                            String spLogo,
                            String spId,
                            String pushStatus,
                            String email, String mobile) {
    // These keys are read back by sendRegistrationToServer (ID, TOKEN, SUB_PROFILE),
    // registerDRMdevice (ID, TOKEN) and intentToNext (EMAIL, MOBILE).
    SharedPref.putKey(this, "ID", userId);
    SharedPref.putKey(this, "TOKEN", accessToken);
    SharedPref.putKey(this, "SUB_PROFILE", subProfileId);
    SharedPref.putKey(this, "PROFILE_IMAGE", profileImage);
    SharedPref.putKey(this, "NAME", displayName);
    SharedPref.putKey(this, "user_type", userType);
    SharedPref.putKey(this, "login_type", loginType);
    SharedPref.putKey(this, "SP_LOGO", spLogo);
    SharedPref.putKey(this, "SP_ID", spId);
    SharedPref.putKey(this, "push_status", pushStatus);
    SharedPref.putKey(this, "EMAIL", email);
    SharedPref.putKey(this, "MOBILE", mobile);
  }

  private RequestBody parseToRequestBody(String s) {
    // Each form field is sent as a text/plain part of the multipart request.
    return RequestBody.create(MediaType.parse("text/plain"), s);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    L.i(LOG_TAG + " >>onDestroy");
    // Cleared before the pending requests are cancelled, so isActive reports false to any late
    // callback.
    mPageActive = false;
    if (mPresenter != null) {
      mPresenter.cancelRequest();
    }
  }
}
