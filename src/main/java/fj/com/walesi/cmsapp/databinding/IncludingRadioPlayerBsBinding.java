/*
 * Binds the including_radio_player_bs layout: a LinearLayout root with close, cover and play/pause
 * ImageView controls plus position and title TextView fields. bind resolves the five children in
 * declaration order and also reuses the root as radioPlayerLayout. The inflate methods funnel into
 * bind, so any caller gets either every view or an exception naming the first missing one.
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

import fj.com.walesi.cmsapp.R;

public final class IncludingRadioPlayerBsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView radioCloseBtn;

  @NonNull
  public final ImageView radioCover;

  @NonNull
  public final ImageView radioPlayPauseBtn;

  /**
   * Holds the root object again, not a separate child.
   */
  @NonNull
  public final LinearLayout radioPlayerLayout;

  @NonNull
  public final TextView radioPosition;

  @NonNull
  public final TextView radioTitle;

  private IncludingRadioPlayerBsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView radioCloseBtn, @NonNull ImageView radioCover,
      @NonNull ImageView radioPlayPauseBtn, @NonNull LinearLayout radioPlayerLayout,
      @NonNull TextView radioPosition, @NonNull TextView radioTitle) {
    this.rootView = rootView;
    this.radioCloseBtn = radioCloseBtn;
    this.radioCover = radioCover;
    this.radioPlayPauseBtn = radioPlayPauseBtn;
    this.radioPlayerLayout = radioPlayerLayout;
    this.radioPosition = radioPosition;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludingRadioPlayerBsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludingRadioPlayerBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent only controls the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.including_radio_player_bs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludingRadioPlayerBsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Order matters only for error reporting: when several ids are absent, the one checked first
    // is the one named.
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

      // Taken from rootView directly, because a child search does not match the root. A root that
      // is not a LinearLayout fails this cast.
      LinearLayout radioPlayerLayout = (LinearLayout) rootView;

      // The position text view is looked up like the other children and is required.
      id = R.id.radio_position;
      TextView radioPosition = ViewBindings.findChildViewById(rootView, id);
      if (radioPosition == null) {
        break missingId;
      }

      id = R.id.radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      // radioPlayerLayout and rootView are the same instance in the new binding.
      return new IncludingRadioPlayerBsBinding((LinearLayout) rootView, radioCloseBtn, radioCover,
          radioPlayPauseBtn, radioPlayerLayout, radioPosition, radioTitle);
    }
    // The id variable holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
