/*
 * Exposes, as typed fields, the views of a layout with a LinearLayout root and five child views:
 * two ImageButtons, an ImageView and two TextViews. Both inflate overloads create the layout
 * detached, add it to a parent only when asked, and pass the root to bind. bind finds the children
 * in a fixed order and builds the binding only when all five are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class NotificationRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnNotificationClose;

  @NonNull
  public final ImageButton btnNotificationPlay;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvNotificationRadioName;

  /**
   * Reached only from bind once every lookup has succeeded, so all five view fields are non-null
   * and never reassigned.
   */
  private NotificationRadioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnNotificationClose, @NonNull ImageButton btnNotificationPlay,
      @NonNull ImageView ivAlbumCover, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvNotificationRadioName) {
    this.rootView = rootView;
    this.btnNotificationClose = btnNotificationClose;
    this.btnNotificationPlay = btnNotificationPlay;
    this.ivAlbumCover = ivAlbumCover;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvNotificationRadioName = tvNotificationRadioName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the returned root is not in any hierarchy until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that adding the view is governed only by attachToParent
    // below.
    View root = inflater.inflate(R.layout.notification_radio, parent, false);
    // addView is called on parent without a null check, so a true attachToParent with a null
    // parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRadioBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters only for error reporting: if both iv_album_cover and tv_current_position are
      // missing, only iv_album_cover is named.
      id = R.id.btn_notification_close;
      ImageButton btnNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationClose == null) {
        break missingId;
      }

      id = R.id.btn_notification_play;
      ImageButton btnNotificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationPlay == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      ImageView ivAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.tv_current_position;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tv_notification_radio_name;
      TextView tvNotificationRadioName = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationRadioName == null) {
        break missingId;
      }

      // The root is cast only after the five lookups; a root of another type throws
      // ClassCastException.
      return new NotificationRadioBinding((LinearLayout) rootView, btnNotificationClose,
          btnNotificationPlay, ivAlbumCover, tvCurrentPosition, tvNotificationRadioName);
    }
    // id holds the id whose lookup broke out of the block, and getResourceName turns it into a
    // readable name; it throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
