/*
 * Binds a cast-and-crew item layout that consists of one TextView, stored both as the root and as
 * castCrewName.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fj.com.walesi.cmsapp.R;

public final class ItemCastCrewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView castCrewName;

  private ItemCastCrewBinding(@NonNull TextView rootView, @NonNull TextView castCrewName) {
    this.rootView = rootView;
    this.castCrewName = castCrewName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastCrewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastCrewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent provide layout params; attaching afterwards needs parent
    // non-null.
    View root = inflater.inflate(R.layout.item_cast_crew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastCrewBinding bind(@NonNull View rootView) {
    // Rejects null by name before the cast, which would otherwise accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole item is the text view, so setting castCrewName's text changes the root view
    // itself.
    TextView castCrewName = (TextView) rootView;

    return new ItemCastCrewBinding((TextView) rootView, castCrewName);
  }
}
