/*
 * Exposes, as typed fields, the views of a layout with a LinearLayout root and nine child views:
 * two Buttons, three ListViews, three RadioGroups and a ScrollView. Both inflate overloads create
 * the layout detached, optionally add it to a parent, and pass the root to bind. bind finds the
 * nine children in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class PlayerAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final ListView lvAudio;

  @NonNull
  public final ListView lvSubtitle;

  @NonNull
  public final ListView lvVideo;

  @NonNull
  public final RadioGroup rgAudio;

  @NonNull
  public final RadioGroup rgSubtitle;

  @NonNull
  public final RadioGroup rgVideo;

  @NonNull
  public final ScrollView sclvPlayerAsset;

  /**
   * Private and called only from bind after all nine lookups succeed, so none of the public fields
   * can be null.
   */
  private PlayerAssetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnCommit, @NonNull ListView lvAudio, @NonNull ListView lvSubtitle,
      @NonNull ListView lvVideo, @NonNull RadioGroup rgAudio, @NonNull RadioGroup rgSubtitle,
      @NonNull RadioGroup rgVideo, @NonNull ScrollView sclvPlayerAsset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.lvAudio = lvAudio;
    this.lvSubtitle = lvSubtitle;
    this.lvVideo = lvVideo;
    this.rgAudio = rgAudio;
    this.rgSubtitle = rgSubtitle;
    this.rgVideo = rgVideo;
    this.sclvPlayerAsset = sclvPlayerAsset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, cast to LinearLayout; adding or removing this root moves all
    // nine bound views with it.
    return rootView;
  }

  @NonNull
  public static PlayerAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params, because attach is forced to false.
    View root = inflater.inflate(R.layout.player_asset, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerAssetBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; for example, if lvSubtitle and
      // rgVideo are both absent, only lvSubtitle is reported.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.lvAudio;
      ListView lvAudio = ViewBindings.findChildViewById(rootView, id);
      if (lvAudio == null) {
        break missingId;
      }

      id = R.id.lvSubtitle;
      ListView lvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (lvSubtitle == null) {
        break missingId;
      }

      id = R.id.lvVideo;
      ListView lvVideo = ViewBindings.findChildViewById(rootView, id);
      if (lvVideo == null) {
        break missingId;
      }

      id = R.id.rgAudio;
      RadioGroup rgAudio = ViewBindings.findChildViewById(rootView, id);
      if (rgAudio == null) {
        break missingId;
      }

      id = R.id.rgSubtitle;
      RadioGroup rgSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rgSubtitle == null) {
        break missingId;
      }

      id = R.id.rgVideo;
      RadioGroup rgVideo = ViewBindings.findChildViewById(rootView, id);
      if (rgVideo == null) {
        break missingId;
      }

      id = R.id.sclvPlayerAsset;
      ScrollView sclvPlayerAsset = ViewBindings.findChildViewById(rootView, id);
      if (sclvPlayerAsset == null) {
        break missingId;
      }

      // The cast happens after all lookups; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      return new PlayerAssetBinding((LinearLayout) rootView, btnCancel, btnCommit, lvAudio,
          lvSubtitle, lvVideo, rgAudio, rgSubtitle, rgVideo, sclvPlayerAsset);
    }
    // After a break, id names the view that was not found, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
