/*
 * Binds the pop_menuitem layout, whose LinearLayout root holds one required TextView; both inflate
 * methods pass through to bind, which throws a NullPointerException naming the id if that TextView
 * is missing.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class PopMenuitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, taken by casting rather than by id lookup, so this field and
   * getRoot always refer to one view.
   */
  @NonNull
  public final LinearLayout menuItemLayout;

  @NonNull
  public final TextView menuitem;

  private PopMenuitemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuItemLayout,
      @NonNull TextView menuitem) {
    this.rootView = rootView;
    this.menuItemLayout = menuItemLayout;
    this.menuitem = menuitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the view is added to it below, and only when
    // attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.pop_menuitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout menuItemLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.menuitem;
      TextView menuitem = ViewBindings.findChildViewById(rootView, id);
      if (menuitem == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as menuItemLayout.
      return new PopMenuitemBinding((LinearLayout) rootView, menuItemLayout, menuitem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
