/*
 * Binds the including_radio_player layout, whose LinearLayout root holds three ImageView controls,
 * a voSurfaceView and a title TextView. bind looks up five children by id, in order. The root is
 * reused as radioPlayerLayout. The inflate methods create the tree first and then delegate to
 * bind, so both ways of obtaining an instance check the same required views.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinex.OSMPUtils.voSurfaceView;

import fj.com.walesi.cmsapp.R;

public final class IncludingRadioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioCloseBtn;

  @NonNull
  public final ImageView radioCover;

  @NonNull
  public final ImageView radioPlayPauseBtn;

  /**
   * Refers to the same object as rootView, since bind sets both from the root.
   */
  @NonNull
  public final LinearLayout radioPlayerLayout;

  @NonNull
  public final voSurfaceView radioSv;

  @NonNull
  public final TextView radioTitle;

  private IncludingRadioPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioCloseBtn, @NonNull ImageView radioCover,
      @NonNull ImageView radioPlayPauseBtn, @NonNull LinearLayout radioPlayerLayout,
      @NonNull voSurfaceView radioSv, @NonNull TextView radioTitle) {
    this.rootView = rootView;
    this.radioCloseBtn = radioCloseBtn;
    this.radioCover = radioCover;
    this.radioPlayPauseBtn = radioPlayPauseBtn;
    this.radioPlayerLayout = radioPlayerLayout;
    this.radioSv = radioSv;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingRadioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingRadioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false lets the inflater size the root for that container
    // while leaving the attaching to the next step.
    View root = inflater.inflate(R.layout.including_radio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingRadioPlayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // The lookups stop at the first null, and the id variable tells the code after the block which
    // view that was.
    missingId: {
      id = R.id.radio_close_btn;
      ImageView radioCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioCloseBtn == null) {
        break missingId;
      }

      id = R.id.radio_cover;
      ImageView radioCover = ViewBindings.findChildViewById(rootView, id);
      if (radioCover == null) {
        break missingId;
      }

      id = R.id.radio_play_pause_btn;
      ImageView radioPlayPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (radioPlayPauseBtn == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById only searches below rootView. The root itself
      // serves as this layout, and id keeps the previous value, since nothing can be missing here.
      LinearLayout radioPlayerLayout = (LinearLayout) rootView;

      id = R.id.radio_sv;
      // The surface view is required. A layout that leaves out radio_sv makes bind throw, naming
      // that id.
      voSurfaceView radioSv = ViewBindings.findChildViewById(rootView, id);
      if (radioSv == null) {
        break missingId;
      }

      id = R.id.radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView, returned by getRoot, and once as
      // radioPlayerLayout.
      return new IncludingRadioPlayerBinding((LinearLayout) rootView, radioCloseBtn, radioCover,
          radioPlayPauseBtn, radioPlayerLayout, radioSv, radioTitle);
    }
    // Example: if radio_title is absent while the other views exist, the message names the
    // radio_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
