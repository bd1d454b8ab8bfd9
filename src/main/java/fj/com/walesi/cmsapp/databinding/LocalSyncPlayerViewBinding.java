/*
 * Exposes the player layout's views as typed fields so callers can reach them without repeated
 * lookups. inflate adds the layout's views straight into a parent the caller supplies and then
 * passes that parent to bind, so the parent itself becomes the root. bind looks up twelve child
 * views in a fixed order and builds an instance only when all of them are found. The first missing
 * view ends the search with a NullPointerException that names its resource. Every field is set
 * once in the private constructor and never changes.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class LocalSyncPlayerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnPause;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final RelativeLayout playerControl;

  @NonNull
  public final LinearLayout playerControlViewContainer;

  @NonNull
  public final ProgressBar playerViewBuffering;

  @NonNull
  public final FrameLayout playerViewContentFrame;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final View shelterView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView txtCurrentPosition;

  @NonNull
  public final TextView txtLeftPosition;

  @NonNull
  public final TextView txtRightPosition;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter; as a
   * result every public field is non-null for the life of the binding.
   */
  private LocalSyncPlayerViewBinding(@NonNull View rootView, @NonNull ImageButton btnPause,
      @NonNull ImageButton btnPlay, @NonNull RelativeLayout playerControl,
      @NonNull LinearLayout playerControlViewContainer, @NonNull ProgressBar playerViewBuffering,
      @NonNull FrameLayout playerViewContentFrame, @NonNull SeekBar seekBar,
      @NonNull View shelterView, @NonNull SurfaceView surfaceView,
      @NonNull TextView txtCurrentPosition, @NonNull TextView txtLeftPosition,
      @NonNull TextView txtRightPosition) {
    this.rootView = rootView;
    this.btnPause = btnPause;
    this.btnPlay = btnPlay;
    this.playerControl = playerControl;
    this.playerControlViewContainer = playerControlViewContainer;
    this.playerViewBuffering = playerViewBuffering;
    this.playerViewContentFrame = playerViewContentFrame;
    this.seekBar = seekBar;
    this.shelterView = shelterView;
    this.surfaceView = surfaceView;
    this.txtCurrentPosition = txtCurrentPosition;
    this.txtLeftPosition = txtLeftPosition;
    this.txtRightPosition = txtRightPosition;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent given to it, so removing the root would also remove views
    // that were already in the parent.
    return rootView;
  }

  @NonNull
  public static LocalSyncPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check fails with a
    // clear message before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent
    // immediately; this class offers no inflate that leaves the views detached.
    inflater.inflate(R.layout.local_sync_player_view, parent);
    // The lookups then search the parent, which now holds the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static LocalSyncPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    // The block ends in a return, so control only reaches the code after it through a break, and
    // every break is a failed lookup.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported; for example, if both seek_bar and surface_view are absent, the message names
      // seek_bar.
      id = R.id.btn_pause;
      ImageButton btnPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.player_control;
      RelativeLayout playerControl = ViewBindings.findChildViewById(rootView, id);
      if (playerControl == null) {
        break missingId;
      }

      id = R.id.player_control_view_container;
      LinearLayout playerControlViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerControlViewContainer == null) {
        break missingId;
      }

      id = R.id.player_view_buffering;
      ProgressBar playerViewBuffering = ViewBindings.findChildViewById(rootView, id);
      if (playerViewBuffering == null) {
        break missingId;
      }

      id = R.id.player_view_content_frame;
      FrameLayout playerViewContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContentFrame == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shelter_view;
      View shelterView = ViewBindings.findChildViewById(rootView, id);
      if (shelterView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.txt_current_position;
      TextView txtCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentPosition == null) {
        break missingId;
      }

      id = R.id.txt_left_position;
      TextView txtLeftPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtLeftPosition == null) {
        break missingId;
      }

      id = R.id.txt_right_position;
      TextView txtRightPosition = ViewBindings.findChildViewById(rootView, id);
      if (txtRightPosition == null) {
        break missingId;
      }

      return new LocalSyncPlayerViewBinding(rootView, btnPause, btnPlay, playerControl,
          playerControlViewContainer, playerViewBuffering, playerViewContentFrame, seekBar,
          shelterView, surfaceView, txtCurrentPosition, txtLeftPosition, txtRightPosition);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: either all twelve views are bound or the caller gets
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
