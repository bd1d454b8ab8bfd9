/*
 * Resolves the login layout's twelve required views into final fields so the sign-in screen can
 * use them directly. Creation always goes through bind: the inflate overloads build the tree and
 * hand over its root, and bind checks each id in turn before calling the private constructor. The
 * first absent id ends the build with an exception naming it, so no binding with a null field is
 * ever returned. Two separate loading bars are kept, one fetched under top_line_loading and one
 * under bottom_line_loading.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_login: the sign-in form, the sign-up, forgot-password and Facebook entries,
 * and a loading bar above and below the form.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  /**
   * Typed as the Facebook SDK's LoginButton, so the view under btn_facebook must be that class or
   * a subclass.
   */
  @NonNull
  public final LoginButton btnFacebook;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edUsernameOrEmail;

  @NonNull
  public final TextView forgotPass;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutUsernameOrEmail;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final Button submitBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBarIndeterminate topLineLoading;

  /**
   * Takes the twelve views in the order bind passes them; several share a type (two EditText, two
   * TextInputLayout, two Button, two loading bars), so swapping two of them compiles but binds the
   * wrong view.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull LoginButton btnFacebook,
      @NonNull EditText edPassword, @NonNull EditText edUsernameOrEmail,
      @NonNull TextView forgotPass, @NonNull TextInputLayout layoutPassword,
      @NonNull TextInputLayout layoutUsernameOrEmail, @NonNull CheckBox rememberMeCheckbox,
      @NonNull Button signUpBtn, @NonNull Button submitBtn, @NonNull Toolbar toolbar,
      @NonNull ProgressBarIndeterminate topLineLoading) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.btnFacebook = btnFacebook;
    this.edPassword = edPassword;
    this.edUsernameOrEmail = edUsernameOrEmail;
    this.forgotPass = forgotPass;
    this.layoutPassword = layoutPassword;
    this.layoutUsernameOrEmail = layoutUsernameOrEmail;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.signUpBtn = signUpBtn;
    this.submitBtn = submitBtn;
    this.toolbar = toolbar;
    this.topLineLoading = topLineLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; the manual addView
    // below does the attaching and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // Returning from inside this labeled block is the only success path; any break falls through
    // to the error code after it.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      // findChildViewById is generic, so the cast to LoginButton happens at this assignment; a
      // view of an unrelated class under this id throws ClassCastException instead of reaching the
      // missing-view message.
      LoginButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.ed_password;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_username_or_email;
      EditText edUsernameOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (edUsernameOrEmail == null) {
        break missingId;
      }

      id = R.id.forgot_pass;
      TextView forgotPass = ViewBindings.findChildViewById(rootView, id);
      if (forgotPass == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_username_or_email;
      TextInputLayout layoutUsernameOrEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsernameOrEmail == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      CheckBox rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.signUp_btn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_line_loading;
      ProgressBarIndeterminate topLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (topLineLoading == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, bottomLineLoading, btnFacebook,
          edPassword, edUsernameOrEmail, forgotPass, layoutPassword, layoutUsernameOrEmail,
          rememberMeCheckbox, signUpBtn, submitBtn, toolbar, topLineLoading);
    }
    // Example: with remember_me_checkbox missing, the first seven lookups succeed, the eighth
    // breaks with id at R.id.remember_me_checkbox, and getResourceName gives a name of the form
    // package:id/remember_me_checkbox for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
