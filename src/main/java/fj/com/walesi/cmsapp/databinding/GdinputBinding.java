/*
 * Holds typed references to the ScrollView root of the gdinput layout and its four required
 * inputs: one AutoCompleteTextView and three EditText fields. Both inflate methods end in bind,
 * and bind can also take a view that was inflated elsewhere. bind looks up each child by id in a
 * fixed order and builds the object only when all four are found, so an instance never holds a
 * null view.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class GdinputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView editMirServer;

  @NonNull
  public final EditText editOpCode;

  @NonNull
  public final EditText editSubsId;

  @NonNull
  public final EditText editUId;

  private GdinputBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView editMirServer, @NonNull EditText editOpCode,
      @NonNull EditText editSubsId, @NonNull EditText editUId) {
    this.rootView = rootView;
    this.editMirServer = editMirServer;
    this.editOpCode = editOpCode;
    this.editSubsId = editSubsId;
    this.editUId = editUId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GdinputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout params,
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdinputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so that layout params can be built for the root. Attaching is done
    // by the check below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gdinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdinputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Each step stores its id before the lookup and leaves this labelled block at the first null.
    // Only the first missing view is reported.
    missingId: {
      id = R.id.editMirServer;
      AutoCompleteTextView editMirServer = ViewBindings.findChildViewById(rootView, id);
      if (editMirServer == null) {
        break missingId;
      }

      id = R.id.editOpCode;
      EditText editOpCode = ViewBindings.findChildViewById(rootView, id);
      if (editOpCode == null) {
        break missingId;
      }

      id = R.id.editSubsId;
      EditText editSubsId = ViewBindings.findChildViewById(rootView, id);
      if (editSubsId == null) {
        break missingId;
      }

      id = R.id.editUId;
      EditText editUId = ViewBindings.findChildViewById(rootView, id);
      if (editUId == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new GdinputBinding((ScrollView) rootView, editMirServer, editOpCode, editSubsId,
          editUId);
    }
    // For example, if editOpCode is absent, id still holds R.id.editOpCode, and the message ends
    // with its package:id/editOpCode resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
