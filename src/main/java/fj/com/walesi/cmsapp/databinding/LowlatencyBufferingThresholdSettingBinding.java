/*
 * Exposes, as typed fields, the views of a layout with a RelativeLayout root and five child views:
 * a Button, two EditTexts and two LinearLayouts. Both inflate overloads create the layout
 * detached, add it to a parent only when asked, and pass the new root to bind. bind finds the five
 * children in a fixed order and stops with a NullPointerException naming the first id it cannot
 * find.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class LowlatencyBufferingThresholdSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangeBuffering;

  @NonNull
  public final EditText etLowerBuffering;

  @NonNull
  public final EditText etUpperBuffering;

  @NonNull
  public final LinearLayout llLowerBuffering;

  @NonNull
  public final LinearLayout llUpperBuffering;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
   */
  private LowlatencyBufferingThresholdSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChangeBuffering, @NonNull EditText etLowerBuffering,
      @NonNull EditText etUpperBuffering, @NonNull LinearLayout llLowerBuffering,
      @NonNull LinearLayout llUpperBuffering) {
    this.rootView = rootView;
    this.btChangeBuffering = btChangeBuffering;
    this.etLowerBuffering = etLowerBuffering;
    this.etUpperBuffering = etUpperBuffering;
    this.llLowerBuffering = llLowerBuffering;
    this.llUpperBuffering = llUpperBuffering;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LowlatencyBufferingThresholdSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LowlatencyBufferingThresholdSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply the root's layout params
    // but leaves adding the view to the step below.
    View root = inflater.inflate(R.layout.lowlatency_buffering_threshold_setting, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException,
    // because nothing checks parent first.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LowlatencyBufferingThresholdSettingBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bt_change_buffering;
      Button btChangeBuffering = ViewBindings.findChildViewById(rootView, id);
      if (btChangeBuffering == null) {
        break missingId;
      }

      id = R.id.et_lower_buffering;
      EditText etLowerBuffering = ViewBindings.findChildViewById(rootView, id);
      if (etLowerBuffering == null) {
        break missingId;
      }

      id = R.id.et_upper_buffering;
      EditText etUpperBuffering = ViewBindings.findChildViewById(rootView, id);
      if (etUpperBuffering == null) {
        break missingId;
      }

      id = R.id.ll_lower_buffering;
      LinearLayout llLowerBuffering = ViewBindings.findChildViewById(rootView, id);
      if (llLowerBuffering == null) {
        break missingId;
      }

      id = R.id.ll_upper_buffering;
      LinearLayout llUpperBuffering = ViewBindings.findChildViewById(rootView, id);
      if (llUpperBuffering == null) {
        break missingId;
      }

      // The cast comes only after all five lookups; a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view message.
      return new LowlatencyBufferingThresholdSettingBinding((RelativeLayout) rootView,
          btChangeBuffering, etLowerBuffering, etUpperBuffering, llLowerBuffering,
          llUpperBuffering);
    }
    // Here id still holds the id whose lookup broke out of the block, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
