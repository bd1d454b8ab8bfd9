/*
 * Collects typed references to the views of the profile-completion layout so callers can read and
 * update them without repeated lookups. The two inflate methods create the view tree and pass its
 * root to bind, which finds all seven required views, checking each for null, and only then calls
 * the private constructor. If any id is absent bind throws, so a returned binding never holds a
 * null field.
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
 * Binding for activity_complete_profile: email and phone fields with their input layouts, the update
 * button, the toolbar and the loading bar.
 */
public final class ActivityCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final EditText fEdEmail;

  @NonNull
  public final EditText fEdPhone;

  @NonNull
  public final TextInputLayout layoutFEmail;

  @NonNull
  public final TextInputLayout layoutFPhone;

  @NonNull
  public final Button profileUpdateBtn;

  @NonNull
  public final Toolbar toolbar;

  private ActivityCompleteProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull EditText fEdEmail,
      @NonNull EditText fEdPhone, @NonNull TextInputLayout layoutFEmail,
      @NonNull TextInputLayout layoutFPhone, @NonNull Button profileUpdateBtn,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.fEdEmail = fEdEmail;
    this.fEdPhone = fEdPhone;
    this.layoutFEmail = layoutFEmail;
    this.layoutFPhone = layoutFPhone;
    this.profileUpdateBtn = profileUpdateBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container-derived layout params and stays detached; the
    // caller is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by the addView call
    // below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first in this
    // order is reported; reordering the blocks changes the message, not the outcome.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.f_ed_email;
      EditText fEdEmail = ViewBindings.findChildViewById(rootView, id);
      if (fEdEmail == null) {
        break missingId;
      }

      id = R.id.f_ed_phone;
      EditText fEdPhone = ViewBindings.findChildViewById(rootView, id);
      if (fEdPhone == null) {
        break missingId;
      }

      id = R.id.layout_f_email;
      TextInputLayout layoutFEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFEmail == null) {
        break missingId;
      }

      id = R.id.layout_f_phone;
      TextInputLayout layoutFPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFPhone == null) {
        break missingId;
      }

      id = R.id.profile_update_btn;
      Button profileUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileUpdateBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast needs the inflated root to be a
      // LinearLayout.
      return new ActivityCompleteProfileBinding((LinearLayout) rootView, bottomLineLoading,
          fEdEmail, fEdPhone, layoutFEmail, layoutFPhone, profileUpdateBtn, toolbar);
    }
    // Example: if only layout_f_phone is missing, the email and phone fields and layout_f_email
    // are found, the break leaves id at R.id.layout_f_phone, and getResourceName turns it into the
    // readable name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
