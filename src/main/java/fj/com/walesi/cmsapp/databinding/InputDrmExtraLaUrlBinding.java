/*
 * Binds the la-url input form: a ScrollView root holding a select button, a URL edit field, the
 * llLA_URL layout and a label. bind checks the four ids one after another. It either returns a
 * binding whose fields are all non-null or throws naming the first id that was not found.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class InputDrmExtraLaUrlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonSelectLaUrl;

  @NonNull
  public final EditText editUrl;

  @NonNull
  public final LinearLayout llLAURL;

  @NonNull
  public final TextView textView1;

  private InputDrmExtraLaUrlBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonSelectLaUrl, @NonNull EditText editUrl,
      @NonNull LinearLayout llLAURL, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.buttonSelectLaUrl = buttonSelectLaUrl;
    this.editUrl = editUrl;
    this.llLAURL = llLAURL;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDrmExtraLaUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDrmExtraLaUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when asked, so a null parent is allowed only
    // together with attachToParent false.
    View root = inflater.inflate(R.layout.input_drm_extra_la_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDrmExtraLaUrlBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the report: with button_select_la_url present but edit_url and textView1
      // both absent, the break happens at edit_url and only that name reaches the message.
      id = R.id.button_select_la_url;
      ImageButton buttonSelectLaUrl = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectLaUrl == null) {
        break missingId;
      }

      id = R.id.edit_url;
      EditText editUrl = ViewBindings.findChildViewById(rootView, id);
      if (editUrl == null) {
        break missingId;
      }

      id = R.id.llLA_URL;
      LinearLayout llLAURL = ViewBindings.findChildViewById(rootView, id);
      if (llLAURL == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, so a layout whose root is another type throws
      // ClassCastException after all child checks have passed.
      return new InputDrmExtraLaUrlBinding((ScrollView) rootView, buttonSelectLaUrl, editUrl,
          llLAURL, textView1);
    }
    // getResourceName resolves the id held at the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
