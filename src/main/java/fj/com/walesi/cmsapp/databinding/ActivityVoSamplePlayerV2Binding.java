/*
 * Binds the views of the activity_vo_sample_player_v2 layout to typed fields. It holds the same
 * seventeen ids as the smaller player binding plus seventeen more, such as the downloader
 * controls, a list, two progress bars and a second surface. Either inflate call produces a root
 * from that layout and passes it to bind. bind resolves all thirty-four children in alphabetical
 * id order and only then calls the private constructor. A single child not found aborts the whole
 * binding with an exception naming that id, so no instance ever has a null field.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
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

public final class ActivityVoSamplePlayerV2Binding implements ViewBinding {
  /**
   * Top view of the tree, exposed only through getRoot; bind casts the incoming view to
   * RelativeLayout, so the layout's root element must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first, so if this container is absent from the layout, it is the id named in the
   * error, even when later ids are also missing.
   */
  @NonNull
  public final LinearLayout adFlowFragmentContainer;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView btAsset;

  /**
   * The downloader and switch controls are typed as Button, unlike the ImageView back, asset and
   * pause controls; a layout that changes their widget class must change these types too, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button btDownloaderPause;

  @NonNull
  public final Button btDownloaderStart;

  @NonNull
  public final ImageView btPause;

  @NonNull
  public final Button btSwitch;

  @NonNull
  public final AVLoadingIndicatorView bufferLoading;

  /**
   * Kept as a FrameLayout under the id dtshpx_container; bind only checks that it exists and has
   * this type.
   */
  @NonNull
  public final FrameLayout dtshpxContainer;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ImageView ivDisplay;

  /**
   * Typed as plain View, so whatever widget class carries this id binds without a cast failure.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final TextView liveStatus;

  @NonNull
  public final View liveStatusCircle;

  @NonNull
  public final LinearLayout liveStatusLayout;

  @NonNull
  public final ListView lvList;

  /**
   * pbBuffer and progrssbar are two separate ProgressBar children; the second name is used exactly
   * as the resource id spells it.
   */
  @NonNull
  public final ProgressBar pbBuffer;

  @NonNull
  public final ProgressBar progrssbar;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDownloader;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlSubMain;

  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final CustomSeekBar sbMain;

  /**
   * svMain is the library voSurfaceView and svMain2 a platform SurfaceView; both are required, and
   * svMain is checked first.
   */
  @NonNull
  public final voSurfaceView svMain;

  @NonNull
  public final SurfaceView svMain2;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBufferValue;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDownloaderPercentage;

  @NonNull
  public final TextView tvDownloaderTotal;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoName;

  /**
   * Takes the root plus thirty-four views in field declaration order. Swapping two arguments of
   * the same type, such as the two ProgressBars or the many TextViews, would still compile but
   * wire the wrong views to the fields.
   */
  private ActivityVoSamplePlayerV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFlowFragmentContainer, @NonNull ImageView backBtn,
      @NonNull ImageView btAsset, @NonNull Button btDownloaderPause,
      @NonNull Button btDownloaderStart, @NonNull ImageView btPause, @NonNull Button btSwitch,
      @NonNull AVLoadingIndicatorView bufferLoading, @NonNull FrameLayout dtshpxContainer,
      @NonNull LinearLayout fragmentContainer, @NonNull ImageView ivDisplay, @NonNull View leftView,
      @NonNull TextView liveStatus, @NonNull View liveStatusCircle,
      @NonNull LinearLayout liveStatusLayout, @NonNull ListView lvList,
      @NonNull ProgressBar pbBuffer, @NonNull ProgressBar progrssbar,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlDownloader,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlSubMain,
      @NonNull LinearLayout rlTop, @NonNull CustomSeekBar sbMain, @NonNull voSurfaceView svMain,
      @NonNull SurfaceView svMain2, @NonNull LinearLayout topBar, @NonNull TextView tvBufferValue,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDownloaderPercentage,
      @NonNull TextView tvDownloaderTotal, @NonNull TextView tvMaxTime,
      @NonNull ImageView videoCover, @NonNull TextView videoName) {
    // Each field is assigned exactly once here and is final, so the binding cannot later be
    // pointed at other views.
    this.rootView = rootView;
    this.adFlowFragmentContainer = adFlowFragmentContainer;
    this.backBtn = backBtn;
    this.btAsset = btAsset;
    this.btDownloaderPause = btDownloaderPause;
    this.btDownloaderStart = btDownloaderStart;
    this.btPause = btPause;
    this.btSwitch = btSwitch;
    this.bufferLoading = bufferLoading;
    this.dtshpxContainer = dtshpxContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivDisplay = ivDisplay;
    this.leftView = leftView;
    this.liveStatus = liveStatus;
    this.liveStatusCircle = liveStatusCircle;
    this.liveStatusLayout = liveStatusLayout;
    this.lvList = lvList;
    this.pbBuffer = pbBuffer;
    this.progrssbar = progrssbar;
    this.rlBottom = rlBottom;
    this.rlDownloader = rlDownloader;
    this.rlMain = rlMain;
    this.rlSubMain = rlSubMain;
    this.rlTop = rlTop;
    this.sbMain = sbMain;
    this.svMain = svMain;
    this.svMain2 = svMain2;
    this.topBar = topBar;
    this.tvBufferValue = tvBufferValue;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDownloaderPercentage = tvDownloaderPercentage;
    this.tvDownloaderTotal = tvDownloaderTotal;
    this.tvMaxTime = tvMaxTime;
    this.videoCover = videoCover;
    this.videoName = videoName;
  }

  /**
   * Returns the same root instance that bind received, unchanged.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree with no parent, so layout_ attributes on the root have no container to
   * apply to until the caller places it.
   */
  @NonNull
  public static ActivityVoSamplePlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoSamplePlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation with attach off lets the parent supply layout parameters while bind still receives
    // the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_vo_sample_player_v2, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoSamplePlayerV2Binding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block with its resource id left in `id`.
    int id;
    // Lookups follow the alphabetical order of the ids; the first one that comes back null decides
    // which id the exception reports.
    missingId: {
      id = R.id.ad_flow_fragment_container;
      LinearLayout adFlowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFlowFragmentContainer == null) {
        break missingId;
      }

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

      id = R.id.btDownloaderPause;
      Button btDownloaderPause = ViewBindings.findChildViewById(rootView, id);
      if (btDownloaderPause == null) {
        break missingId;
      }

      id = R.id.btDownloaderStart;
      Button btDownloaderStart = ViewBindings.findChildViewById(rootView, id);
      if (btDownloaderStart == null) {
        break missingId;
      }

      id = R.id.btPause;
      ImageView btPause = ViewBindings.findChildViewById(rootView, id);
      if (btPause == null) {
        break missingId;
      }

      id = R.id.btSwitch;
      Button btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.buffer_loading;
      AVLoadingIndicatorView bufferLoading = ViewBindings.findChildViewById(rootView, id);
      if (bufferLoading == null) {
        break missingId;
      }

      // The error path reports this child by its resource name dtshpx_container, as held in id at
      // the break.
      id = R.id.dtshpx_container;
      FrameLayout dtshpxContainer = ViewBindings.findChildViewById(rootView, id);
      if (dtshpxContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivDisplay;
      ImageView ivDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplay == null) {
        break missingId;
      }

      id = R.id.left_view;
      View leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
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

      id = R.id.lvList;
      ListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.pbBuffer;
      ProgressBar pbBuffer = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffer == null) {
        break missingId;
      }

      id = R.id.progrssbar;
      ProgressBar progrssbar = ViewBindings.findChildViewById(rootView, id);
      if (progrssbar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlDownloader;
      RelativeLayout rlDownloader = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloader == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlSubMain;
      RelativeLayout rlSubMain = ViewBindings.findChildViewById(rootView, id);
      if (rlSubMain == null) {
        break missingId;
      }

      id = R.id.rlTop;
      LinearLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sbMain;
      CustomSeekBar sbMain = ViewBindings.findChildViewById(rootView, id);
      if (sbMain == null) {
        break missingId;
      }

      // The two surfaces are resolved one after the other; a layout holding only one of them fails
      // on whichever is absent, svMain taking precedence.
      id = R.id.svMain;
      voSurfaceView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.svMain2;
      SurfaceView svMain2 = ViewBindings.findChildViewById(rootView, id);
      if (svMain2 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBufferValue;
      TextView tvBufferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBufferValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDownloaderPercentage;
      TextView tvDownloaderPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaderPercentage == null) {
        break missingId;
      }

      id = R.id.tvDownloaderTotal;
      TextView tvDownloaderTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaderTotal == null) {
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

      // Runs only after every one of the thirty-four lookups succeeded; the cast makes a
      // non-RelativeLayout root fail with ClassCastException instead of the missing-view message.
      return new ActivityVoSamplePlayerV2Binding((RelativeLayout) rootView,
          adFlowFragmentContainer, backBtn, btAsset, btDownloaderPause, btDownloaderStart, btPause,
          btSwitch, bufferLoading, dtshpxContainer, fragmentContainer, ivDisplay, leftView,
          liveStatus, liveStatusCircle, liveStatusLayout, lvList, pbBuffer, progrssbar, rlBottom,
          rlDownloader, rlMain, rlSubMain, rlTop, sbMain, svMain, svMain2, topBar, tvBufferValue,
          tvCurrentTime, tvDownloaderPercentage, tvDownloaderTotal, tvMaxTime, videoCover,
          videoName);
    }
    // Converts the numeric id of the failed lookup to its full name. For example, a missing
    // tvDownloaderTotal produces a message ending in ":id/tvDownloaderTotal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
