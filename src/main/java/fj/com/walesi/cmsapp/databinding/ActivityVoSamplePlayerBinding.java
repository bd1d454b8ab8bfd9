/*
 * Binds the views of the activity_vo_sample_player layout to typed fields, so callers reach them
 * without their own lookups. Either inflate call builds the view tree from that layout and hands
 * its root to bind. bind can also wrap a tree inflated elsewhere. It looks up seventeen children
 * by id in a fixed order and passes them, with the root, to the private constructor. Every lookup
 * must succeed before an instance exists, so each public field is set once and is non-null for the
 * binding's life; the first child not found stops the search and bind throws instead.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinex.AppUI.CustomSeekBar;
import com.telvinex.OSMPUtils.voSurfaceView;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;

public final class ActivityVoSamplePlayerBinding implements ViewBinding {
  /**
   * The inflated tree's top view, kept private and reachable only through getRoot. bind fills it
   * by casting the view it was given, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btAsset;

  @NonNull
  public final ImageView btPause;

  @NonNull
  public final AVLoadingIndicatorView bufferLoading;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final View liveStatusCircle;

  @NonNull
  public final LinearLayout liveStatusLayout;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * CustomSeekBar and voSurfaceView come from outside the platform. bind takes them from the
   * generic lookup, so a view with the right id but another class fails with ClassCastException
   * rather than with the missing-view message.
   */
  @NonNull
  public final CustomSeekBar sbMain;

  @NonNull
  public final voSurfaceView svMain;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoName;

  /**
   * Private so that bind is the only way to build an instance, which ensures each argument came
   * from a lookup that returned a view.
   */
  private ActivityVoSamplePlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backBtn,
      @NonNull ImageView btAsset, @NonNull ImageView btPause,
      @NonNull AVLoadingIndicatorView bufferLoading, @NonNull LinearLayout fragmentContainer,
      @NonNull TextView liveStatus, @NonNull View liveStatusCircle,
      @NonNull LinearLayout liveStatusLayout, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlMain, @NonNull CustomSeekBar sbMain, @NonNull voSurfaceView svMain,
      @NonNull LinearLayout topBar, @NonNull TextView tvCurrentTime, @NonNull TextView tvMaxTime,
      @NonNull ImageView videoCover, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btAsset = btAsset;
    this.btPause = btPause;
    this.bufferLoading = bufferLoading;
    this.fragmentContainer = fragmentContainer;
    this.liveStatus = liveStatus;
    this.liveStatusCircle = liveStatusCircle;
    this.liveStatusLayout = liveStatusLayout;
    this.rlBottom = rlBottom;
    this.rlMain = rlMain;
    this.sbMain = sbMain;
    this.svMain = svMain;
    this.topBar = topBar;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMaxTime = tvMaxTime;
    this.videoCover = videoCover;
    this.videoName = videoName;
  }

  /**
   * Returns the stored root, the very object that was passed to bind, on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root's layout_ attributes get no container to
   * build parameters for; the caller decides where the root goes.
   */
  @NonNull
  public static ActivityVoSamplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoSamplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is forced off, so the inflater can build layout parameters
    // suited to that parent without adding the view; bind then sees the same detached root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_vo_sample_player, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoSamplePlayerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups run in this order, so if several children are missing, only the first one is
    // reported; with back_btn and btPause both absent, the error names back_btn.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btAsset;
      ImageView btAsset = ViewBindings.findChildViewById(rootView, id);
      if (btAsset == null) {
        break missingId;
      }

      id = R.id.btPause;
      ImageView btPause = ViewBindings.findChildViewById(rootView, id);
      if (btPause == null) {
        break missingId;
      }

      id = R.id.buffer_loading;
      AVLoadingIndicatorView bufferLoading = ViewBindings.findChildViewById(rootView, id);
      if (bufferLoading == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.live_status;
      TextView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.live_status_circle;
      View liveStatusCircle = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusCircle == null) {
        break missingId;
      }

      id = R.id.live_status_layout;
      LinearLayout liveStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusLayout == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.sbMain;
      CustomSeekBar sbMain = ViewBindings.findChildViewById(rootView, id);
      if (sbMain == null) {
        break missingId;
      }

      id = R.id.svMain;
      voSurfaceView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvMaxTime;
      TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the cast throws ClassCastException
      // if the root passed in is not a RelativeLayout.
      return new ActivityVoSamplePlayerBinding((RelativeLayout) rootView, backBtn, btAsset, btPause,
          bufferLoading, fragmentContainer, liveStatus, liveStatusCircle, liveStatusLayout,
          rlBottom, rlMain, sbMain, svMain, topBar, tvCurrentTime, tvMaxTime, videoCover,
          videoName);
    }
    // Turns the id left by the break into its full resource name, so a missing btPause yields a
    // message ending in ":id/btPause" instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
