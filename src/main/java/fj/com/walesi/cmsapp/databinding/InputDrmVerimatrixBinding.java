/*
 * Binds a server-address input form: a ScrollView root containing a server select button, IP and
 * port edit fields, the llVCASForm layout and two labels. Inflation ends in bind, which looks up
 * six ids in a fixed order and stops at the first one absent. A returned binding therefore always
 * has every field non-null.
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

public final class InputDrmVerimatrixBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton buttonSelectServerIP;

  @NonNull
  public final EditText editTextIP;

  @NonNull
  public final EditText editTextPort;

  @NonNull
  public final LinearLayout llVCASForm;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private InputDrmVerimatrixBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonSelectServerIP, @NonNull EditText editTextIP,
      @NonNull EditText editTextPort, @NonNull LinearLayout llVCASForm, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonSelectServerIP = buttonSelectServerIP;
    this.editTextIP = editTextIP;
    this.editTextPort = editTextPort;
    this.llVCASForm = llVCASForm;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDrmVerimatrixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDrmVerimatrixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so the parent only contributes layout params. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.input_drm_verimatrix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDrmVerimatrixBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before testing, so at any break id names the view just missed.
      // For example, if editTextPort is absent, the two earlier views were found and the message
      // names editTextPort.
      id = R.id.buttonSelectServerIP;
      ImageButton buttonSelectServerIP = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelectServerIP == null) {
        break missingId;
      }

      id = R.id.editTextIP;
      EditText editTextIP = ViewBindings.findChildViewById(rootView, id);
      if (editTextIP == null) {
        break missingId;
      }

      id = R.id.editTextPort;
      EditText editTextPort = ViewBindings.findChildViewById(rootView, id);
      if (editTextPort == null) {
        break missingId;
      }

      id = R.id.llVCASForm;
      LinearLayout llVCASForm = ViewBindings.findChildViewById(rootView, id);
      if (llVCASForm == null) {
        break missingId;
      }

      // textView1 and textView2 are checked like the input fields, so a layout lacking either
      // label also fails binding.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the ScrollView cast of the root happens last.
      return new InputDrmVerimatrixBinding((ScrollView) rootView, buttonSelectServerIP, editTextIP,
          editTextPort, llVCASForm, textView1, textView2);
    }
    // Converts the id left at the break into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
