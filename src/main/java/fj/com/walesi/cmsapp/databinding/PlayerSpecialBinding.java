/*
 * Holds typed references to the views of the player_special layout: a ScrollView root and 31
 * required descendant views, each fetched once by id so callers reach them as final fields.
 * Callers either call one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up the views in a fixed order and stops at the first
 * one it cannot find, throwing a NullPointerException that names that id. Only when all are
 * present does it build the binding through the private constructor. getRoot then gives the caller
 * the ScrollView to place on screen.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

/**
 * Instances exist only through bind, since the constructor is private; every public field is final
 * and non-null, so a returned binding needs no further null checks for these views.
 */
public final class PlayerSpecialBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnAdsOptOut;

  @NonNull
  public final Button btnAspectRatio;

  @NonNull
  public final Button btnDisplayList;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final Button btnFullscreen;

  @NonNull
  public final Button btnMultiInstance;

  @NonNull
  public final Button btnMute;

  @NonNull
  public final Button btnOriginal;

  @NonNull
  public final Button btnSetStereo;

  @NonNull
  public final Button btnUpdateUrl;

  @NonNull
  public final Button btnZoomMode;

  @NonNull
  public final CheckBox chDRMOfflineMode;

  @NonNull
  public final CheckBox chbDownloadStatus;

  @NonNull
  public final CheckBox chbRTSPStatistics;

  @NonNull
  public final CheckBox chbSEI;

  @NonNull
  public final EditText edtLeftChannel;

  @NonNull
  public final EditText edtRightChannel;

  @NonNull
  public final EditText edtUpdateUrl;

  /**
   * The field name is the camelCase form of the snake_case id lowlatency_buffering_threshold; the
   * view is typed only as a RelativeLayout container.
   */
  @NonNull
  public final RelativeLayout lowlatencyBufferingThreshold;

  @NonNull
  public final RelativeLayout rlCingoEffectSetting;

  @NonNull
  public final RelativeLayout rlIFrameOnly;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SeekBar sbVolume;

  @NonNull
  public final SurfaceView svMultiInstance;

  @NonNull
  public final TextView tvBrightness;

  @NonNull
  public final TextView tvLeftChannel;

  @NonNull
  public final TextView tvMultiInstance;

  @NonNull
  public final TextView tvRightChannel;

  @NonNull
  public final TextView tvStereoChannel;

  @NonNull
  public final TextView tvUpdateUrl;

  @NonNull
  public final TextView tvVolume;

  /**
   * Stores each argument unchanged. Parameter order must match the argument list built at the end
   * of bind: many parameters share a type, so a swap would still compile but would wire the wrong
   * view to a field.
   */
  private PlayerSpecialBinding(@NonNull ScrollView rootView, @NonNull Button btnAdsOptOut,
      @NonNull Button btnAspectRatio, @NonNull Button btnDisplayList, @NonNull Button btnDone,
      @NonNull Button btnFullscreen, @NonNull Button btnMultiInstance, @NonNull Button btnMute,
      @NonNull Button btnOriginal, @NonNull Button btnSetStereo, @NonNull Button btnUpdateUrl,
      @NonNull Button btnZoomMode, @NonNull CheckBox chDRMOfflineMode,
      @NonNull CheckBox chbDownloadStatus, @NonNull CheckBox chbRTSPStatistics,
      @NonNull CheckBox chbSEI, @NonNull EditText edtLeftChannel, @NonNull EditText edtRightChannel,
      @NonNull EditText edtUpdateUrl, @NonNull RelativeLayout lowlatencyBufferingThreshold,
      @NonNull RelativeLayout rlCingoEffectSetting, @NonNull RelativeLayout rlIFrameOnly,
      @NonNull SeekBar sbBrightness, @NonNull SeekBar sbVolume, @NonNull SurfaceView svMultiInstance,
      @NonNull TextView tvBrightness, @NonNull TextView tvLeftChannel,
      @NonNull TextView tvMultiInstance, @NonNull TextView tvRightChannel,
      @NonNull TextView tvStereoChannel, @NonNull TextView tvUpdateUrl, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnAdsOptOut = btnAdsOptOut;
    this.btnAspectRatio = btnAspectRatio;
    this.btnDisplayList = btnDisplayList;
    this.btnDone = btnDone;
    this.btnFullscreen = btnFullscreen;
    this.btnMultiInstance = btnMultiInstance;
    this.btnMute = btnMute;
    this.btnOriginal = btnOriginal;
    this.btnSetStereo = btnSetStereo;
    this.btnUpdateUrl = btnUpdateUrl;
    this.btnZoomMode = btnZoomMode;
    this.chDRMOfflineMode = chDRMOfflineMode;
    this.chbDownloadStatus = chbDownloadStatus;
    this.chbRTSPStatistics = chbRTSPStatistics;
    this.chbSEI = chbSEI;
    this.edtLeftChannel = edtLeftChannel;
    this.edtRightChannel = edtRightChannel;
    this.edtUpdateUrl = edtUpdateUrl;
    this.lowlatencyBufferingThreshold = lowlatencyBufferingThreshold;
    this.rlCingoEffectSetting = rlCingoEffectSetting;
    this.rlIFrameOnly = rlIFrameOnly;
    this.sbBrightness = sbBrightness;
    this.sbVolume = sbVolume;
    this.svMultiInstance = svMultiInstance;
    this.tvBrightness = tvBrightness;
    this.tvLeftChannel = tvLeftChannel;
    this.tvMultiInstance = tvMultiInstance;
    this.tvRightChannel = tvRightChannel;
    this.tvStereoChannel = tvStereoChannel;
    this.tvUpdateUrl = tvUpdateUrl;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the stored root, the same object on every call; every field view is a descendant of
   * it, so it is the view to attach to a window or container.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * LayoutParams from a parent; use the three-argument form when those attributes matter.
   */
  @NonNull
  public static PlayerSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build LayoutParams;
    // attaching is done separately below, which lets bind receive the layout's own root rather
    // than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.player_special, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * The root must be a ScrollView that contains every required id, or this method throws.
   */
  @NonNull
  public static PlayerSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break leaves id holding exactly the id that was
    // not found. Example: if btnAdsOptOut and btnAspectRatio are found but btnDisplayList is not,
    // id is R.id.btnDisplayList when control leaves the block, and no later lookup runs.
    missingId: {
      id = R.id.btnAdsOptOut;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id; the generic result is cast to Button at this assignment, so a
      // view of another class with this id throws ClassCastException.
      Button btnAdsOptOut = ViewBindings.findChildViewById(rootView, id);
      if (btnAdsOptOut == null) {
        break missingId;
      }

      id = R.id.btnAspectRatio;
      Button btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnDisplayList;
      Button btnDisplayList = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayList == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnFullscreen;
      Button btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.btnMultiInstance;
      Button btnMultiInstance = ViewBindings.findChildViewById(rootView, id);
      if (btnMultiInstance == null) {
        break missingId;
      }

      id = R.id.btnMute;
      Button btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnOriginal;
      Button btnOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnOriginal == null) {
        break missingId;
      }

      id = R.id.btnSetStereo;
      Button btnSetStereo = ViewBindings.findChildViewById(rootView, id);
      if (btnSetStereo == null) {
        break missingId;
      }

      id = R.id.btnUpdateUrl;
      Button btnUpdateUrl = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateUrl == null) {
        break missingId;
      }

      id = R.id.btnZoomMode;
      Button btnZoomMode = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomMode == null) {
        break missingId;
      }

      id = R.id.chDRMOfflineMode;
      CheckBox chDRMOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (chDRMOfflineMode == null) {
        break missingId;
      }

      id = R.id.chbDownloadStatus;
      CheckBox chbDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (chbDownloadStatus == null) {
        break missingId;
      }

      id = R.id.chbRTSPStatistics;
      CheckBox chbRTSPStatistics = ViewBindings.findChildViewById(rootView, id);
      if (chbRTSPStatistics == null) {
        break missingId;
      }

      id = R.id.chbSEI;
      CheckBox chbSEI = ViewBindings.findChildViewById(rootView, id);
      if (chbSEI == null) {
        break missingId;
      }

      id = R.id.edtLeftChannel;
      EditText edtLeftChannel = ViewBindings.findChildViewById(rootView, id);
      if (edtLeftChannel == null) {
        break missingId;
      }

      id = R.id.edtRightChannel;
      EditText edtRightChannel = ViewBindings.findChildViewById(rootView, id);
      if (edtRightChannel == null) {
        break missingId;
      }

      id = R.id.edtUpdateUrl;
      EditText edtUpdateUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtUpdateUrl == null) {
        break missingId;
      }

      id = R.id.lowlatency_buffering_threshold;
      RelativeLayout lowlatencyBufferingThreshold = ViewBindings.findChildViewById(rootView, id);
      if (lowlatencyBufferingThreshold == null) {
        break missingId;
      }

      id = R.id.rl_cingo_effect_setting;
      RelativeLayout rlCingoEffectSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlCingoEffectSetting == null) {
        break missingId;
      }

      id = R.id.rlIFrameOnly;
      RelativeLayout rlIFrameOnly = ViewBindings.findChildViewById(rootView, id);
      if (rlIFrameOnly == null) {
        break missingId;
      }

      id = R.id.sbBrightness;
      SeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.sbVolume;
      SeekBar sbVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbVolume == null) {
        break missingId;
      }

      id = R.id.svMultiInstance;
      SurfaceView svMultiInstance = ViewBindings.findChildViewById(rootView, id);
      if (svMultiInstance == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      id = R.id.tvLeftChannel;
      TextView tvLeftChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftChannel == null) {
        break missingId;
      }

      id = R.id.tvMultiInstance;
      TextView tvMultiInstance = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiInstance == null) {
        break missingId;
      }

      id = R.id.tvRightChannel;
      TextView tvRightChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightChannel == null) {
        break missingId;
      }

      id = R.id.tvStereoChannel;
      TextView tvStereoChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvStereoChannel == null) {
        break missingId;
      }

      id = R.id.tvUpdateUrl;
      TextView tvUpdateUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateUrl == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 31 views were found.
      id = R.id.tvVolume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup has succeeded. A missing child is
      // therefore reported first, as a NullPointerException, while a root of another class fails
      // here with ClassCastException.
      return new PlayerSpecialBinding((ScrollView) rootView, btnAdsOptOut, btnAspectRatio,
          btnDisplayList, btnDone, btnFullscreen, btnMultiInstance, btnMute, btnOriginal,
          btnSetStereo, btnUpdateUrl, btnZoomMode, chDRMOfflineMode, chbDownloadStatus,
          chbRTSPStatistics, chbSEI, edtLeftChannel, edtRightChannel, edtUpdateUrl,
          lowlatencyBufferingThreshold, rlCingoEffectSetting, rlIFrameOnly, sbBrightness, sbVolume,
          svMultiInstance, tvBrightness, tvLeftChannel, tvMultiInstance, tvRightChannel,
          tvStereoChannel, tvUpdateUrl, tvVolume);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never see a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
