/*
 * Turns the edit-profile layout's root into an object with one final field per needed view.
 * inflate creates the tree and defers to bind; bind looks up six views in order, stops at the
 * first absent one and throws, or otherwise wraps them with the root. The result is
 * all-or-nothing: no instance exists with a missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.mikhaellopez.circularimageview.CircularImageView;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_edit_profile: the cancel and save buttons, the avatar, the name field, the
 * delete row and the loading bar.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final Button cancel;

  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Typed as the library's CircularImageView, so the view under the image id must be that class or
   * a subclass; a plain ImageView there fails with ClassCastException at lookup, not with the
   * missing-view message.
   */
  @NonNull
  public final CircularImageView image;

  @NonNull
  public final EditText name;

  @NonNull
  public final Button save;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull Button cancel,
      @NonNull LinearLayout deleteLayout, @NonNull CircularImageView image, @NonNull EditText name,
      @NonNull Button save) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.cancel = cancel;
    this.deleteLayout = deleteLayout;
    this.image = image;
    this.name = name;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.image;
      CircularImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Only reached after all six checks pass; the cast requires the top view of the layout to be
      // a LinearLayout.
      return new ActivityEditProfileBinding((LinearLayout) rootView, bottomLineLoading, cancel,
          deleteLayout, image, name, save);
    }
    // Example: a layout lacking deleteLayout passes the first two checks, breaks with id at
    // R.id.deleteLayout, and the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
