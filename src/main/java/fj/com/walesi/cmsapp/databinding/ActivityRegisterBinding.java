/*
 * Binds the registration layout's twenty-two required views to final fields, the largest binding
 * here. Both inflate overloads create the tree and pass its root to bind, which looks up each id
 * in the fixed order of the blocks below and constructs the binding only when all are found. On
 * the first missing id it throws with that id's resource name, so callers get either a complete
 * binding or an exception, never a binding with null fields. Views found before a failure are held
 * only in locals and are discarded with the exception.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.mikhaellopez.circularimageview.CircularImageView;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_register: the avatar, the five input fields with their layouts, the provider
 * picker, the terms and remember-me boxes, the register and Facebook buttons and two loading bars.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the cast in bind fixes it to the layout's top LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * agreeCheckbox and agreeContent are separate views, the box itself and a TextView under
   * agree_content, and bind requires each of them.
   */
  @NonNull
  public final CheckBox agreeCheckbox;

  @NonNull
  public final TextView agreeContent;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final LoginButton btnFacebook;

  /**
   * The five EditText fields and the five TextInputLayout fields come in pairs by name, edEmail
   * with layoutEmail and so on; bind fetches each by its own id, so both the field and its layout
   * need ids in the layout.
   */
  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edFullName;

  @NonNull
  public final EditText edPassword;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edUsername;

  @NonNull
  public final TextInputLayout layoutEmail;

  @NonNull
  public final TextInputLayout layoutFullName;

  @NonNull
  public final TextInputLayout layoutPassword;

  @NonNull
  public final TextInputLayout layoutPhone;

  @NonNull
  public final TextInputLayout layoutUsername;

  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final Button register;

  @NonNull
  public final CheckBox rememberMeCheckbox;

  /**
   * selectProviderLayout, selectProviderText and selectProviderTitle are three separately required
   * views; a layout that drops any one of them fails in bind even if the others are present.
   */
  @NonNull
  public final FrameLayout selectProviderLayout;

  @NonNull
  public final TextView selectProviderText;

  @NonNull
  public final TextView selectProviderTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBarIndeterminate topLineLoading;

  /**
   * Takes twenty-three arguments, the root plus twenty-two views, in the exact order bind passes
   * them. Five share the EditText type and five the TextInputLayout type, so swapping two of those
   * compiles yet binds a field to the wrong view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox agreeCheckbox,
      @NonNull TextView agreeContent, @NonNull ProgressBarIndeterminate bottomLineLoading,
      @NonNull LoginButton btnFacebook, @NonNull EditText edEmail, @NonNull EditText edFullName,
      @NonNull EditText edPassword, @NonNull EditText edPhone, @NonNull EditText edUsername,
      @NonNull TextInputLayout layoutEmail, @NonNull TextInputLayout layoutFullName,
      @NonNull TextInputLayout layoutPassword, @NonNull TextInputLayout layoutPhone,
      @NonNull TextInputLayout layoutUsername, @NonNull CircularImageView profileImage,
      @NonNull Button register, @NonNull CheckBox rememberMeCheckbox,
      @NonNull FrameLayout selectProviderLayout, @NonNull TextView selectProviderText,
      @NonNull TextView selectProviderTitle, @NonNull Toolbar toolbar,
      @NonNull ProgressBarIndeterminate topLineLoading) {
    this.rootView = rootView;
    this.agreeCheckbox = agreeCheckbox;
    this.agreeContent = agreeContent;
    this.bottomLineLoading = bottomLineLoading;
    this.btnFacebook = btnFacebook;
    this.edEmail = edEmail;
    this.edFullName = edFullName;
    this.edPassword = edPassword;
    this.edPhone = edPhone;
    this.edUsername = edUsername;
    this.layoutEmail = layoutEmail;
    this.layoutFullName = layoutFullName;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutUsername = layoutUsername;
    this.profileImage = profileImage;
    this.register = register;
    this.rememberMeCheckbox = rememberMeCheckbox;
    this.selectProviderLayout = selectProviderLayout;
    this.selectProviderText = selectProviderText;
    this.selectProviderTitle = selectProviderTitle;
    this.toolbar = toolbar;
    this.topLineLoading = topLineLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens only in the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // Only a return inside this labeled block yields a binding; every break skips to the two error
    // lines after it.
    missingId: {
      id = R.id.agree_checkbox;
      CheckBox agreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckbox == null) {
        break missingId;
      }

      id = R.id.agree_content;
      TextView agreeContent = ViewBindings.findChildViewById(rootView, id);
      if (agreeContent == null) {
        break missingId;
      }

      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      // The generic lookup is cast to LoginButton at this assignment, so a view of another class
      // under btn_facebook throws ClassCastException rather than counting as missing; the same
      // holds for profile_image and CircularImageView below.
      LoginButton btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_full_name;
      EditText edFullName = ViewBindings.findChildViewById(rootView, id);
      if (edFullName == null) {
        break missingId;
      }

      // The id ed_password is also used by the login binding; each binding searches only under its
      // own root, so the two do not clash.
      id = R.id.ed_password;
      EditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.ed_username;
      EditText edUsername = ViewBindings.findChildViewById(rootView, id);
      if (edUsername == null) {
        break missingId;
      }

      id = R.id.layout_email;
      TextInputLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_full_name;
      TextInputLayout layoutFullName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullName == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      TextInputLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_username;
      TextInputLayout layoutUsername = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircularImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.register;
      Button register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.remember_me_checkbox;
      CheckBox rememberMeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeCheckbox == null) {
        break missingId;
      }

      id = R.id.select_provider_layout;
      FrameLayout selectProviderLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectProviderLayout == null) {
        break missingId;
      }

      id = R.id.select_provider_text;
      TextView selectProviderText = ViewBindings.findChildViewById(rootView, id);
      if (selectProviderText == null) {
        break missingId;
      }

      id = R.id.select_provider_title;
      TextView selectProviderTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectProviderTitle == null) {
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

      // Reached only after all twenty-two checks pass; the argument order must match the
      // constructor, and the cast requires a LinearLayout root.
      return new ActivityRegisterBinding((LinearLayout) rootView, agreeCheckbox, agreeContent,
          bottomLineLoading, btnFacebook, edEmail, edFullName, edPassword, edPhone, edUsername,
          layoutEmail, layoutFullName, layoutPassword, layoutPhone, layoutUsername, profileImage,
          register, rememberMeCheckbox, selectProviderLayout, selectProviderText,
          selectProviderTitle, toolbar, topLineLoading);
    }
    // Example: if profile_image is the only missing view, fourteen lookups succeed, the fifteenth
    // breaks with id at R.id.profile_image, and the exception message ends with a name of the form
    // package:id/profile_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
