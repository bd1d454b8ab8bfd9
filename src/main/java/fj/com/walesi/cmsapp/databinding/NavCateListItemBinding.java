/*
 * Binds a list-item layout made of a LinearLayout root and one TextView: both inflate overloads
 * build the layout, attach it only when asked, and hand the root to bind, which finds
 * nav_cate_name or fails with a NullPointerException naming that id.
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

public final class NavCateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView navCateName;

  private NavCateListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView navCateName) {
    this.rootView = rootView;
    this.navCateName = navCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavCateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavCateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so a parent can supply layout params; with attachToParent true and
    // a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.nav_cate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavCateListItemBinding bind(@NonNull View rootView) {
    // With only one view to find, the id is used directly and no labelled block is needed.
    TextView navCateName = ViewBindings.findChildViewById(rootView, R.id.nav_cate_name);
    if (navCateName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.nav_cate_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the lookup succeeds; a root that is not a LinearLayout throws
    // ClassCastException.
    return new NavCateListItemBinding((LinearLayout) rootView, navCateName);
  }
}
