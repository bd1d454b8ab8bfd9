/*
 * Wraps the view tree of the fragment_profile layout so callers reach its views through typed
 * final fields instead of repeated id lookups. A caller either inflates the layout through an
 * inflate overload, which builds the tree and hands it to bind, or passes an already built tree
 * straight to bind. bind resolves each required view in a fixed order and either returns a fully
 * populated binding or throws naming the first id it could not find, so a returned binding never
 * holds a null field. getRoot gives back the FrameLayout at the top of the tree.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import fj.com.walesi.cmsapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button changePassword;

  @NonNull
  public final Button deleteAccount;

  @NonNull
  public final LinearLayout editFiled;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final EditText fEdEmail;

  @NonNull
  public final EditText fEdFirstName;

  @NonNull
  public final EditText fEdPhone;

  @NonNull
  public final CircularImageView fProfileImage;

  @NonNull
  public final ScrollView fullLayout;

  @NonNull
  public final TextInputLayout layoutFEmail;

  @NonNull
  public final TextInputLayout layoutFFName;

  @NonNull
  public final TextInputLayout layoutFPhone;

  @NonNull
  public final Button profileEditBtn;

  @NonNull
  public final LinearLayout showFiled;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtFName;

  @NonNull
  public final TextView txtPhone;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull LinearLayout btnLayout,
      @NonNull Button changePassword, @NonNull Button deleteAccount, @NonNull LinearLayout editFiled,
      @NonNull ImageView errorImage, @NonNull RelativeLayout errorLayout, @NonNull EditText fEdEmail,
      @NonNull EditText fEdFirstName, @NonNull EditText fEdPhone,
      @NonNull CircularImageView fProfileImage, @NonNull ScrollView fullLayout,
      @NonNull TextInputLayout layoutFEmail, @NonNull TextInputLayout layoutFFName,
      @NonNull TextInputLayout layoutFPhone, @NonNull Button profileEditBtn,
      @NonNull LinearLayout showFiled, @NonNull TextView txtEmail, @NonNull TextView txtFName,
      @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.btnLayout = btnLayout;
    this.changePassword = changePassword;
    this.deleteAccount = deleteAccount;
    this.editFiled = editFiled;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.fEdEmail = fEdEmail;
    this.fEdFirstName = fEdFirstName;
    this.fEdPhone = fEdPhone;
    this.fProfileImage = fProfileImage;
    this.fullLayout = fullLayout;
    this.layoutFEmail = layoutFEmail;
    this.layoutFFName = layoutFFName;
    this.layoutFPhone = layoutFPhone;
    this.profileEditBtn = profileEditBtn;
    this.showFiled = showFiled;
    this.txtEmail = txtEmail;
    this.txtFName = txtFName;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; without a parent
    // LayoutInflater cannot build layout params, so the layout_ attributes on the XML root are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the call returns the
    // inflated root rather than the parent; the parent, if given, only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true attachToParent requires a non-null parent, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from fragment_profile, whether inflated here or elsewhere; rootView
   * must be a FrameLayout, or the cast in the final constructor call throws ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, and any null breaks out of this block; the
    // code after the block therefore runs only on failure, with id naming the view that was
    // missing.
    missingId: {
      id = R.id.bottom_line_loading;
      // findChildViewById searches below rootView and its result is assigned to the declared
      // widget type, so a view with this id but another class fails here with ClassCastException
      // rather than with the missing-view message.
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.change_password;
      Button changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.delete_account;
      Button deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.edit_filed;
      LinearLayout editFiled = ViewBindings.findChildViewById(rootView, id);
      if (editFiled == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.f_ed_email;
      EditText fEdEmail = ViewBindings.findChildViewById(rootView, id);
      if (fEdEmail == null) {
        break missingId;
      }

      id = R.id.f_ed_first_name;
      EditText fEdFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fEdFirstName == null) {
        break missingId;
      }

      id = R.id.f_ed_phone;
      EditText fEdPhone = ViewBindings.findChildViewById(rootView, id);
      if (fEdPhone == null) {
        break missingId;
      }

      id = R.id.f_profile_image;
      CircularImageView fProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (fProfileImage == null) {
        break missingId;
      }

      id = R.id.full_layout;
      ScrollView fullLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.layout_f_email;
      TextInputLayout layoutFEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutFEmail == null) {
        break missingId;
      }

      id = R.id.layout_f_f_name;
      TextInputLayout layoutFFName = ViewBindings.findChildViewById(rootView, id);
      if (layoutFFName == null) {
        break missingId;
      }

      id = R.id.layout_f_phone;
      TextInputLayout layoutFPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutFPhone == null) {
        break missingId;
      }

      id = R.id.profile_edit_btn;
      Button profileEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileEditBtn == null) {
        break missingId;
      }

      id = R.id.show_filed;
      LinearLayout showFiled = ViewBindings.findChildViewById(rootView, id);
      if (showFiled == null) {
        break missingId;
      }

      id = R.id.txt_email;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txt_f_name;
      TextView txtFName = ViewBindings.findChildViewById(rootView, id);
      if (txtFName == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast of rootView is the one step here
      // that can still fail.
      return new FragmentProfileBinding((FrameLayout) rootView, bottomLineLoading, btnLayout,
          changePassword, deleteAccount, editFiled, errorImage, errorLayout, fEdEmail,
          fEdFirstName, fEdPhone, fProfileImage, fullLayout, layoutFEmail, layoutFFName,
          layoutFPhone, profileEditBtn, showFiled, txtEmail, txtFName, txtPhone);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a missing txt_phone
    // gives a message ending in :id/txt_phone; because lookups run in field order and stop at the
    // first null, only the first missing view is reported even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, which is unchecked, so callers of bind and
    // inflate are not made to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
