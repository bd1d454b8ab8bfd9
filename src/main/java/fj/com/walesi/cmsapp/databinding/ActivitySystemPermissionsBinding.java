/*
 * Ties the system-permissions screen's layout to typed view fields. Both inflate methods build the
 * view tree from the layout and pass its root to bind, which looks up the autostart row, the
 * battery-saver row, the settings button and the toolbar by id and returns one object holding
 * them. Callers then use these fields and getRoot instead of repeated findViewById calls. If any
 * of the four views is missing, no object is built and bind throws instead.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_system_permissions: the battery-saver and autostart rows and the button to
 * the app's system settings, under a toolbar.
 */
public final class ActivitySystemPermissionsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to LinearLayout, so the layout's
   * top view must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autostartLayout;

  @NonNull
  public final LinearLayout batterySaverLayout;

  @NonNull
  public final Button goToSysSettingsBtn;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySystemPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autostartLayout, @NonNull LinearLayout batterySaverLayout,
      @NonNull Button goToSysSettingsBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.autostartLayout = autostartLayout;
    this.batterySaverLayout = batterySaverLayout;
    this.goToSysSettingsBtn = goToSysSettingsBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and takes no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching: parent only supplies layout parameters here, and
    // the view is added just below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_system_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemPermissionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    missingId: {
      id = R.id.autostart_layout;
      LinearLayout autostartLayout = ViewBindings.findChildViewById(rootView, id);
      if (autostartLayout == null) {
        break missingId;
      }

      id = R.id.battery_saver_layout;
      LinearLayout batterySaverLayout = ViewBindings.findChildViewById(rootView, id);
      if (batterySaverLayout == null) {
        break missingId;
      }

      id = R.id.go_to_sys_settings_btn;
      Button goToSysSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToSysSettingsBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups found their view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySystemPermissionsBinding((LinearLayout) rootView, autostartLayout,
          batterySaverLayout, goToSysSettingsBtn, toolbar);
    }
    // Reached only through a break. getResourceName gives the package-qualified name of the
    // missing id, for example the battery_saver_layout entry when only that row is absent, and it
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
