/*
 * Binds the fragment_settings layout, whose root is a LinearLayout holding mostly TextViews plus a
 * notification SwitchCompat and a loading bar. The two inflate overloads create the tree and pass
 * it to bind; bind resolves each required view in field order and returns a binding only when
 * every one is found, otherwise it throws naming the first missing id. getRoot returns a
 * LinearLayout here, so bind's final cast needs the root to be one.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

import fj.com.walesi.cmsapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Top of the tree, kept private and handed out by getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountSettings;

  @NonNull
  public final TextView addCredits;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView myPlans;

  /**
   * Typed as SwitchCompat, so a view with this id of another class fails bind with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SwitchCompat notificationToggle;

  @NonNull
  public final TextView paidlist;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final TextView push;

  @NonNull
  public final TextView sysPermissions;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView testPlayer;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView viewplans;

  /**
   * Private so the only way to get an instance is through bind, which guarantees every argument is
   * non-null.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountSettings, @NonNull TextView addCredits,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull TextView deleteAccount,
      @NonNull TextView myPlans, @NonNull SwitchCompat notificationToggle,
      @NonNull TextView paidlist, @NonNull TextView privacy, @NonNull TextView push,
      @NonNull TextView sysPermissions, @NonNull TextView terms, @NonNull TextView testPlayer,
      @NonNull TextView version, @NonNull TextView viewplans) {
    this.rootView = rootView;
    this.accountSettings = accountSettings;
    this.addCredits = addCredits;
    this.bottomLineLoading = bottomLineLoading;
    this.deleteAccount = deleteAccount;
    this.myPlans = myPlans;
    this.notificationToggle = notificationToggle;
    this.paidlist = paidlist;
    this.privacy = privacy;
    this.push = push;
    this.sysPermissions = sysPermissions;
    this.terms = terms;
    this.testPlayer = testPlayer;
    this.version = version;
    this.viewplans = viewplans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the XML root's layout_ attributes are
    // dropped for want of parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the LinearLayout itself rather than the parent;
    // attaching, when asked for, is done by the addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere from fragment_settings; lookups run from account_settings
   * through viewplans and stop at the first view not found.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block, and since id was set just before that lookup, the
    // code after the block knows which view was absent.
    missingId: {
      id = R.id.account_settings;
      TextView accountSettings = ViewBindings.findChildViewById(rootView, id);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.add_credits;
      TextView addCredits = ViewBindings.findChildViewById(rootView, id);
      if (addCredits == null) {
        break missingId;
      }

      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.my_plans;
      TextView myPlans = ViewBindings.findChildViewById(rootView, id);
      if (myPlans == null) {
        break missingId;
      }

      id = R.id.notification_toggle;
      SwitchCompat notificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (notificationToggle == null) {
        break missingId;
      }

      id = R.id.paidlist;
      TextView paidlist = ViewBindings.findChildViewById(rootView, id);
      if (paidlist == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.push;
      TextView push = ViewBindings.findChildViewById(rootView, id);
      if (push == null) {
        break missingId;
      }

      id = R.id.sys_permissions;
      TextView sysPermissions = ViewBindings.findChildViewById(rootView, id);
      if (sysPermissions == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.test_player;
      TextView testPlayer = ViewBindings.findChildViewById(rootView, id);
      if (testPlayer == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.viewplans;
      TextView viewplans = ViewBindings.findChildViewById(rootView, id);
      if (viewplans == null) {
        break missingId;
      }

      // Only reached when all lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentSettingsBinding((LinearLayout) rootView, accountSettings, addCredits,
          bottomLineLoading, deleteAccount, myPlans, notificationToggle, paidlist, privacy, push,
          sysPermissions, terms, testPlayer, version, viewplans);
    }
    // getResourceName converts the id to package:type/entry form, so a missing viewplans gives a
    // message ending in :id/viewplans.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
