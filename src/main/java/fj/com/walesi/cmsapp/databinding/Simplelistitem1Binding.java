/*
 * Binds the simplelistitem1 layout: a RelativeLayout root, exposed both through getRoot and as the
 * RelativeLayout01 field, plus one required TextView, tvUrl. bind casts the root first and then
 * looks up tvUrl, throwing a NullPointerException with the id's name if it is absent.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class Simplelistitem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout RelativeLayout01;

  @NonNull
  public final TextView tvUrl;

  private Simplelistitem1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout01, @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.RelativeLayout01 = RelativeLayout01;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Simplelistitem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Simplelistitem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here; it gets the view through addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.simplelistitem1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast runs before the lookup, so a root that is not a RelativeLayout fails with
   * ClassCastException before tvUrl is searched for.
   */
  @NonNull
  public static Simplelistitem1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    RelativeLayout RelativeLayout01 = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvUrl;
      // Searches only beneath the root and returns null, which triggers the break, if no
      // descendant has this id.
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      return new Simplelistitem1Binding((RelativeLayout) rootView, RelativeLayout01, tvUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
