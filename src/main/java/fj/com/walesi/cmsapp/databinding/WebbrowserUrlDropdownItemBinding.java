/*
 * Wraps the webbrowser_url_dropdown_item layout, whose root is a single TextView, so getRoot and
 * text1 return the same view. bind does no id lookup: it rejects a null root and casts it.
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

public final class WebbrowserUrlDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private WebbrowserUrlDropdownItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebbrowserUrlDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebbrowserUrlDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.webbrowser_url_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebbrowserUrlDropdownItemBinding bind(@NonNull View rootView) {
    // Needed because the casts below accept null, which would otherwise produce a binding with
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException, so the layout must have a TextView
    // as its top element.
    TextView text1 = (TextView) rootView;

    return new WebbrowserUrlDropdownItemBinding((TextView) rootView, text1);
  }
}
