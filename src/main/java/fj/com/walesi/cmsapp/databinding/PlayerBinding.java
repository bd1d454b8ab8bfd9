/*
 * Binds the views of the player layout into one object of typed, non-null fields, so callers reach
 * each control without their own findViewById calls. Both inflate overloads inflate
 * R.layout.player and pass the result to bind. bind looks up every required id under the root in a
 * fixed order. It then either builds the binding through the private constructor or throws on the
 * first id it cannot find. The root must be a RelativeLayout, because bind casts it and getRoot
 * returns it as one, and every field is final, so a binding's references never change after
 * construction.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvinex.AppUI.CustomSeekBar;
import com.telvinex.OSMPUtils.voSurfaceView;

import fj.com.walesi.cmsapp.R;

/**
 * Holds one reference per required view of the player layout plus the root. An instance can only
 * come from bind, so every field holds a view that was found and is of the declared type.
 */
public final class PlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout; the
   * ViewBinding contract's View return type may be narrowed this way.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is matched to one R.id looked up in bind. Its declared type must agree
   * with the element in the layout, or the assignment in bind fails with a ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout adFlowFragmentContainer;

  @NonNull
  public final Button btAnalytics;

  @NonNull
  public final Button btAnimate;

  @NonNull
  public final Button btAsset;

  @NonNull
  public final Button btDownloaderPause;

  @NonNull
  public final Button btDownloaderStart;

  @NonNull
  public final ImageButton btFastForward;

  @NonNull
  public final ImageButton btFastRewind;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ImageButton btPause;

  @NonNull
  public final Button btPre;

  @NonNull
  public final Button btSpecial;

  @NonNull
  public final ImageButton btSpeedHigh;

  @NonNull
  public final ImageButton btSpeedLow;

  @NonNull
  public final ImageButton btStop;

  @NonNull
  public final Button btSwitch;

  @NonNull
  public final Button btWifiDisplay;

  @NonNull
  public final Button btnEnterNTS;

  @NonNull
  public final Button btnPip;

  @NonNull
  public final Button btnToggleSensor;

  @NonNull
  public final CheckBox chbEnableST;

  @NonNull
  public final CheckBox chbPresist;

  @NonNull
  public final FrameLayout dtshpxContainer;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ImageView ivDisplay;

  /**
   * Declared as plain View, so any element type in the layout satisfies this lookup; callers get
   * no widget-specific methods without a cast.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llLeftBottem;

  @NonNull
  public final LinearLayout llRightBottom;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final ProgressBar pbBuffer;

  @NonNull
  public final ProgressBar progrssbar;

  /**
   * rlBottom and rlTop are typed LinearLayout, while rlDownloader, rlMain, rlNightVisionSingleBar
   * and rlSubMain are RelativeLayout. The declared type, not the name, decides which layout
   * element bind accepts.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlDownloader;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlNightVisionSingleBar;

  @NonNull
  public final RelativeLayout rlSubMain;

  @NonNull
  public final LinearLayout rlTop;

  /**
   * Typed as the library's CustomSeekBar, unlike sbNightVisionSingleBar, so callers reach that
   * class's own methods without casting; the layout element must be that class or a subclass of
   * it.
   */
  @NonNull
  public final CustomSeekBar sbMain;

  @NonNull
  public final SeekBar sbNightVisionSingleBar;

  /**
   * svMain uses the library's voSurfaceView while svMain2 is a plain SurfaceView. Both are
   * required, so bind throws if either id is absent from the layout.
   */
  @NonNull
  public final voSurfaceView svMain;

  @NonNull
  public final SurfaceView svMain2;

  @NonNull
  public final LinearLayout timingInfo;

  @NonNull
  public final TextView tvBps;

  @NonNull
  public final TextView tvBufferValue;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvDownloaderPercentage;

  @NonNull
  public final TextView tvDownloaderTotal;

  @NonNull
  public final TextView tvHDMI;

  @NonNull
  public final TextView tvLeftNightVisionSingleBar;

  @NonNull
  public final TextView tvMaxTime;

  @NonNull
  public final TextView tvMinTime;

  @NonNull
  public final TextView tvPresist;

  @NonNull
  public final TextView tvRemainTime;

  @NonNull
  public final TextView tvResolutionH;

  @NonNull
  public final TextView tvResolutionW;

  @NonNull
  public final TextView tvRightNightVisionSingleBar;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvUTCPosition;

  /**
   * Private, so bind is its only caller, and it only stores what it receives without checking
   * anything; bind has already rejected null lookups. Parameter order must match the argument list
   * in bind exactly. Many parameters share a type, so a swap would still compile but would put the
   * wrong view in a field.
   */
  private PlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adFlowFragmentContainer, @NonNull Button btAnalytics,
      @NonNull Button btAnimate, @NonNull Button btAsset, @NonNull Button btDownloaderPause,
      @NonNull Button btDownloaderStart, @NonNull ImageButton btFastForward,
      @NonNull ImageButton btFastRewind, @NonNull Button btNext, @NonNull ImageButton btPause,
      @NonNull Button btPre, @NonNull Button btSpecial, @NonNull ImageButton btSpeedHigh,
      @NonNull ImageButton btSpeedLow, @NonNull ImageButton btStop, @NonNull Button btSwitch,
      @NonNull Button btWifiDisplay, @NonNull Button btnEnterNTS, @NonNull Button btnPip,
      @NonNull Button btnToggleSensor, @NonNull CheckBox chbEnableST, @NonNull CheckBox chbPresist,
      @NonNull FrameLayout dtshpxContainer, @NonNull LinearLayout fragmentContainer,
      @NonNull ImageView ivDisplay, @NonNull View leftView, @NonNull LinearLayout llLeftBottem,
      @NonNull LinearLayout llRightBottom, @NonNull ListView lvList,
      @NonNull ProgressBar pbBuffer, @NonNull ProgressBar progrssbar,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlDownloader,
      @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlNightVisionSingleBar,
      @NonNull RelativeLayout rlSubMain, @NonNull LinearLayout rlTop,
      @NonNull CustomSeekBar sbMain, @NonNull SeekBar sbNightVisionSingleBar,
      @NonNull voSurfaceView svMain, @NonNull SurfaceView svMain2,
      @NonNull LinearLayout timingInfo, @NonNull TextView tvBps, @NonNull TextView tvBufferValue,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvDownloaderPercentage,
      @NonNull TextView tvDownloaderTotal, @NonNull TextView tvHDMI,
      @NonNull TextView tvLeftNightVisionSingleBar, @NonNull TextView tvMaxTime,
      @NonNull TextView tvMinTime, @NonNull TextView tvPresist, @NonNull TextView tvRemainTime,
      @NonNull TextView tvResolutionH, @NonNull TextView tvResolutionW,
      @NonNull TextView tvRightNightVisionSingleBar, @NonNull TextView tvSpeedValue,
      @NonNull TextView tvUTCPosition) {
    // The root is stored as passed; bind has already cast it, so a root of another type never
    // reaches this point.
    this.rootView = rootView;
    this.adFlowFragmentContainer = adFlowFragmentContainer;
    this.btAnalytics = btAnalytics;
    this.btAnimate = btAnimate;
    this.btAsset = btAsset;
    this.btDownloaderPause = btDownloaderPause;
    this.btDownloaderStart = btDownloaderStart;
    this.btFastForward = btFastForward;
    this.btFastRewind = btFastRewind;
    this.btNext = btNext;
    this.btPause = btPause;
    this.btPre = btPre;
    this.btSpecial = btSpecial;
    this.btSpeedHigh = btSpeedHigh;
    this.btSpeedLow = btSpeedLow;
    this.btStop = btStop;
    this.btSwitch = btSwitch;
    this.btWifiDisplay = btWifiDisplay;
    this.btnEnterNTS = btnEnterNTS;
    this.btnPip = btnPip;
    this.btnToggleSensor = btnToggleSensor;
    this.chbEnableST = chbEnableST;
    this.chbPresist = chbPresist;
    this.dtshpxContainer = dtshpxContainer;
    this.fragmentContainer = fragmentContainer;
    this.ivDisplay = ivDisplay;
    this.leftView = leftView;
    this.llLeftBottem = llLeftBottem;
    this.llRightBottom = llRightBottom;
    this.lvList = lvList;
    this.pbBuffer = pbBuffer;
    this.progrssbar = progrssbar;
    this.rlBottom = rlBottom;
    this.rlDownloader = rlDownloader;
    this.rlMain = rlMain;
    this.rlNightVisionSingleBar = rlNightVisionSingleBar;
    this.rlSubMain = rlSubMain;
    this.rlTop = rlTop;
    this.sbMain = sbMain;
    this.sbNightVisionSingleBar = sbNightVisionSingleBar;
    this.svMain = svMain;
    this.svMain2 = svMain2;
    this.timingInfo = timingInfo;
    this.tvBps = tvBps;
    this.tvBufferValue = tvBufferValue;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDownloaderPercentage = tvDownloaderPercentage;
    this.tvDownloaderTotal = tvDownloaderTotal;
    this.tvHDMI = tvHDMI;
    this.tvLeftNightVisionSingleBar = tvLeftNightVisionSingleBar;
    this.tvMaxTime = tvMaxTime;
    this.tvMinTime = tvMinTime;
    this.tvPresist = tvPresist;
    this.tvRemainTime = tvRemainTime;
    this.tvResolutionH = tvResolutionH;
    this.tvResolutionW = tvResolutionW;
    this.tvRightNightVisionSingleBar = tvRightNightVisionSingleBar;
    this.tvSpeedValue = tvSpeedValue;
    this.tvUTCPosition = tvUTCPosition;
  }

  /**
   * Returns the root that bind received, the same instance on every call. After inflate, this is
   * the inflated layout, attached to the parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent. The layout's root gets no parent-derived layout
   * params and is not attached anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false skips the addView branch, so no parent is required here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.player and binds it. When attachToParent is true, parent must be non-null,
   * because the code calls parent.addView on it directly.
   */
  @NonNull
  public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. Passing the parent
    // still lets LayoutInflater build matching layout params. Inflating unattached also makes the
    // returned View the layout's own root rather than the parent, which bind needs both to search
    // its children and to cast to RelativeLayout.
    View root = inflater.inflate(R.layout.player, parent, false);
    // Attaching happens after inflation and before binding, so if bind then throws for a missing
    // id, the inflated root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every lookup; a layout lacking any required id throws here rather than returning a
    // partial binding.
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose hierarchy contains all the player ids, not only on
   * output of inflate. The view itself must be a RelativeLayout, but that cast is checked only
   * after all lookups succeed.
   */
  @NonNull
  public static PlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported after the block.
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below with one
    // break, while success leaves through the return at its end, so the code after the block runs
    // only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several ids are
      // missing only the earliest is reported. Example: if btAnalytics is found but btAnimate is
      // not, id still holds R.id.btAnimate when the break fires. The exception then names
      // btAnimate, and ids further down are never searched.
      id = R.id.ad_flow_fragment_container;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches; the null check that follows is the only guard for each field.
      LinearLayout adFlowFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (adFlowFragmentContainer == null) {
        break missingId;
      }

      id = R.id.btAnalytics;
      Button btAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (btAnalytics == null) {
        break missingId;
      }

      id = R.id.btAnimate;
      Button btAnimate = ViewBindings.findChildViewById(rootView, id);
      if (btAnimate == null) {
        break missingId;
      }

      id = R.id.btAsset;
      Button btAsset = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btFastForward;
      ImageButton btFastForward = ViewBindings.findChildViewById(rootView, id);
      if (btFastForward == null) {
        break missingId;
      }

      id = R.id.btFastRewind;
      ImageButton btFastRewind = ViewBindings.findChildViewById(rootView, id);
      if (btFastRewind == null) {
        break missingId;
      }

      id = R.id.btNext;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.btPause;
      ImageButton btPause = ViewBindings.findChildViewById(rootView, id);
      if (btPause == null) {
        break missingId;
      }

      id = R.id.btPre;
      Button btPre = ViewBindings.findChildViewById(rootView, id);
      if (btPre == null) {
        break missingId;
      }

      id = R.id.btSpecial;
      Button btSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btSpecial == null) {
        break missingId;
      }

      id = R.id.btSpeedHigh;
      ImageButton btSpeedHigh = ViewBindings.findChildViewById(rootView, id);
      if (btSpeedHigh == null) {
        break missingId;
      }

      id = R.id.btSpeedLow;
      ImageButton btSpeedLow = ViewBindings.findChildViewById(rootView, id);
      if (btSpeedLow == null) {
        break missingId;
      }

      id = R.id.btStop;
      ImageButton btStop = ViewBindings.findChildViewById(rootView, id);
      if (btStop == null) {
        break missingId;
      }

      id = R.id.btSwitch;
      Button btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.btWifiDisplay;
      Button btWifiDisplay = ViewBindings.findChildViewById(rootView, id);
      if (btWifiDisplay == null) {
        break missingId;
      }

      id = R.id.btnEnterNTS;
      Button btnEnterNTS = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterNTS == null) {
        break missingId;
      }

      // The resource id here is btn_pip while the field is btnPip, as with
      // ad_flow_fragment_container, dtshpx_container, fragment_container and left_view. Renaming a
      // field does not change which id is searched, so the XML id and this constant must stay in
      // step.
      id = R.id.btn_pip;
      Button btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.btnToggleSensor;
      Button btnToggleSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSensor == null) {
        break missingId;
      }

      id = R.id.chbEnableST;
      CheckBox chbEnableST = ViewBindings.findChildViewById(rootView, id);
      if (chbEnableST == null) {
        break missingId;
      }

      id = R.id.chbPresist;
      CheckBox chbPresist = ViewBindings.findChildViewById(rootView, id);
      if (chbPresist == null) {
        break missingId;
      }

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

      id = R.id.llLeftBottem;
      LinearLayout llLeftBottem = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBottem == null) {
        break missingId;
      }

      id = R.id.llRightBottom;
      LinearLayout llRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (llRightBottom == null) {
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

      id = R.id.rlNightVisionSingleBar;
      RelativeLayout rlNightVisionSingleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlNightVisionSingleBar == null) {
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

      id = R.id.sbNightVisionSingleBar;
      SeekBar sbNightVisionSingleBar = ViewBindings.findChildViewById(rootView, id);
      if (sbNightVisionSingleBar == null) {
        break missingId;
      }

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

      id = R.id.timingInfo;
      LinearLayout timingInfo = ViewBindings.findChildViewById(rootView, id);
      if (timingInfo == null) {
        break missingId;
      }

      id = R.id.tvBps;
      TextView tvBps = ViewBindings.findChildViewById(rootView, id);
      if (tvBps == null) {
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

      id = R.id.tvHDMI;
      TextView tvHDMI = ViewBindings.findChildViewById(rootView, id);
      if (tvHDMI == null) {
        break missingId;
      }

      id = R.id.tvLeftNightVisionSingleBar;
      TextView tvLeftNightVisionSingleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftNightVisionSingleBar == null) {
        break missingId;
      }

      id = R.id.tvMaxTime;
      TextView tvMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTime == null) {
        break missingId;
      }

      id = R.id.tvMinTime;
      TextView tvMinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTime == null) {
        break missingId;
      }

      id = R.id.tvPresist;
      TextView tvPresist = ViewBindings.findChildViewById(rootView, id);
      if (tvPresist == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      id = R.id.tvResolutionH;
      TextView tvResolutionH = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionH == null) {
        break missingId;
      }

      id = R.id.tvResolutionW;
      TextView tvResolutionW = ViewBindings.findChildViewById(rootView, id);
      if (tvResolutionW == null) {
        break missingId;
      }

      id = R.id.tvRightNightVisionSingleBar;
      TextView tvRightNightVisionSingleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNightVisionSingleBar == null) {
        break missingId;
      }

      id = R.id.tvSpeedValue;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // Last required lookup. A view added to the binding needs a field, a constructor parameter,
      // an assignment and a lookup block before the return, each in matching position.
      id = R.id.tvUTCPosition;
      TextView tvUTCPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvUTCPosition == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The RelativeLayout cast happens here, so a root
      // of another type that has every id fails with ClassCastException. A root missing an id
      // still gets the missing-view message first.
      return new PlayerBinding((RelativeLayout) rootView, adFlowFragmentContainer, btAnalytics,
          btAnimate, btAsset, btDownloaderPause, btDownloaderStart, btFastForward, btFastRewind,
          btNext, btPause, btPre, btSpecial, btSpeedHigh, btSpeedLow, btStop, btSwitch,
          btWifiDisplay, btnEnterNTS, btnPip, btnToggleSensor, chbEnableST, chbPresist,
          dtshpxContainer, fragmentContainer, ivDisplay, leftView, llLeftBottem, llRightBottom,
          lvList, pbBuffer, progrssbar, rlBottom, rlDownloader, rlMain, rlNightVisionSingleBar,
          rlSubMain, rlTop, sbMain, sbNightVisionSingleBar, svMain, svMain2, timingInfo, tvBps,
          tvBufferValue, tvCurrentTime, tvDownloaderPercentage, tvDownloaderTotal, tvHDMI,
          tvLeftNightVisionSingleBar, tvMaxTime, tvMinTime, tvPresist, tvRemainTime, tvResolutionH,
          tvResolutionW, tvRightNightVisionSingleBar, tvSpeedValue, tvUTCPosition);
    }
    // Converts the numeric id of the first failed lookup back to its resource name, of the form
    // package:id/entry, so the message names the view rather than a raw integer. getResourceName
    // throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so the failure surfaces at bind time instead of as a null
    // field later; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
