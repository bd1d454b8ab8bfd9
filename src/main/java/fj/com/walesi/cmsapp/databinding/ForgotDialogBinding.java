/*
 * Maps the forgot_dialog layout, rooted in a RelativeLayout, to typed fields: an EditText, two
 * Buttons, an ImageView and a ProgressBar. Either inflate overload builds the views and calls
 * bind. bind looks up the five ids in a fixed order and constructs the binding only when all are
 * present; otherwise it throws NullPointerException with the first missing id's name.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class ForgotDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText forgotEmail;

  @NonNull
  public final Button ignore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submit;

  /**
   * Private, so every instance comes from bind with all five views already checked non-null.
   */
  private ForgotDialogBinding(@NonNull RelativeLayout rootView, @NonNull EditText forgotEmail,
      @NonNull Button ignore, @NonNull ImageView image, @NonNull ProgressBar progressBar,
      @NonNull Button submit) {
    this.rootView = rootView;
    this.forgotEmail = forgotEmail;
    this.ignore = ignore;
    this.image = image;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_dialog, parent, false);
    // attachToParent true requires a non-null parent; the view is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id keeps the last attempted id across a break. For example, if forgot_email and ignore are
    // found but image is not, the exception names image.
    missingId: {
      id = R.id.forgot_email;
      EditText forgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotEmail == null) {
        break missingId;
      }

      id = R.id.ignore;
      Button ignore = ViewBindings.findChildViewById(rootView, id);
      if (ignore == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Cast after all lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ForgotDialogBinding((RelativeLayout) rootView, forgotEmail, ignore, image,
          progressBar, submit);
    }
    // Converts the id to its package-qualified name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
