/*
 * Holds typed references to the views of the change-password layout. Both inflate overloads end in
 * bind, which looks up each required child by id in a fixed order and builds the binding only when
 * all of them are found. If one is missing, bind throws with that view's resource name instead of
 * returning a partial binding.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_change_password: the toolbar, the loading bar, the three password fields with
 * their input layouts, and the submit button.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given root view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final Button changePass;

  @NonNull
  public final EditText edConfirmPass;

  @NonNull
  public final EditText edCurrentPass;

  @NonNull
  public final EditText edNewPass;

  @NonNull
  public final TextInputLayout layConfirmPass;

  @NonNull
  public final TextInputLayout layCurrentPass;

  @NonNull
  public final TextInputLayout layNewPass;

  @NonNull
  public final Toolbar toolbar;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull Button changePass,
      @NonNull EditText edConfirmPass, @NonNull EditText edCurrentPass, @NonNull EditText edNewPass,
      @NonNull TextInputLayout layConfirmPass, @NonNull TextInputLayout layCurrentPass,
      @NonNull TextInputLayout layNewPass, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.changePass = changePass;
    this.edConfirmPass = edConfirmPass;
    this.edCurrentPass = edCurrentPass;
    this.edNewPass = edNewPass;
    this.layConfirmPass = layConfirmPass;
    this.layCurrentPass = layCurrentPass;
    this.layNewPass = layNewPass;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout params of the root come from no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added by hand. A null parent with attachToParent true would
    // fail on addView.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and reaching the throw
    // below.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.change_pass;
      Button changePass = ViewBindings.findChildViewById(rootView, id);
      if (changePass == null) {
        break missingId;
      }

      id = R.id.ed_confirm_pass;
      EditText edConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (edConfirmPass == null) {
        break missingId;
      }

      id = R.id.ed_current_pass;
      EditText edCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (edCurrentPass == null) {
        break missingId;
      }

      id = R.id.ed_new_pass;
      EditText edNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.lay_confirm_pass;
      TextInputLayout layConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (layConfirmPass == null) {
        break missingId;
      }

      id = R.id.lay_current_pass;
      TextInputLayout layCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (layCurrentPass == null) {
        break missingId;
      }

      id = R.id.lay_new_pass;
      TextInputLayout layNewPass = ViewBindings.findChildViewById(rootView, id);
      if (layNewPass == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every child was found.
      return new ActivityChangePasswordBinding((LinearLayout) rootView, bottomLineLoading,
          changePass, edConfirmPass, edCurrentPass, edNewPass, layConfirmPass, layCurrentPass,
          layNewPass, toolbar);
    }
    // Turns the int id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
