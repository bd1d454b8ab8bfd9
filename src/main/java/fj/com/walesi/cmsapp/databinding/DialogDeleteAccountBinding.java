/*
 * Binds the dialog_delete_account layout to final typed fields: a RelativeLayout root with a
 * password field, ignore and submit buttons, an image and a progress bar. inflate creates the
 * layout, optionally attaches it, and passes the root to bind. bind looks up the five children in
 * a fixed order and builds the instance only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText deletePassword;

  @NonNull
  public final Button ignore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submit;

  private DialogDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText deletePassword, @NonNull Button ignore, @NonNull ImageView image,
      @NonNull ProgressBar progressBar, @NonNull Button submit) {
    this.rootView = rootView;
    this.deletePassword = deletePassword;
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
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the view given to bind. Attaching is then done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it still holds the failing id. With both
    // buttons missing, the message names ignore, which is checked before submit.
    missingId: {
      id = R.id.delete_password;
      EditText deletePassword = ViewBindings.findChildViewById(rootView, id);
      if (deletePassword == null) {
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

      return new DialogDeleteAccountBinding((RelativeLayout) rootView, deletePassword, ignore,
          image, progressBar, submit);
    }
    // getResourceName turns the id into its package:type/entry form for the message. Because the
    // exception type is NullPointerException, callers catching that type also catch a missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
