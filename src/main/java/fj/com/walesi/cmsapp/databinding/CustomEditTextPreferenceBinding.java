/*
 * Gives typed access to the custom_edit_text_preference layout: a LinearLayout root holding an
 * image button, a button, an edit field and an inner container. inflate creates the layout,
 * optionally attaches it, and passes its root to bind. bind finds the four children by id in a
 * fixed order and builds the instance only when all of them are present.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class CustomEditTextPreferenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSelect;

  @NonNull
  public final Button btnSetFromHashMap;

  @NonNull
  public final EditText edit;

  @NonNull
  public final LinearLayout editContainer;

  private CustomEditTextPreferenceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnSelect, @NonNull Button btnSetFromHashMap, @NonNull EditText edit,
      @NonNull LinearLayout editContainer) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.btnSetFromHashMap = btnSetFromHashMap;
    this.edit = edit;
    this.editContainer = editContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextPreferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_edit_text_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextPreferenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so breaking out of the block leaves the id of the first
    // missing view for the message below.
    missingId: {
      id = R.id.btnSelect;
      ImageButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnSetFromHashMap;
      Button btnSetFromHashMap = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFromHashMap == null) {
        break missingId;
      }

      // The edit field uses the framework id android.R.id.edit instead of an app id, so a missing
      // field is reported under the android package, as android:id/edit.
      id = android.R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayout throws ClassCastException.
      return new CustomEditTextPreferenceBinding((LinearLayout) rootView, btnSelect,
          btnSetFromHashMap, edit, editContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
