/*
 * Holds typed references to the views of the ad_flow layout, so callers can reach its five buttons
 * and two text views without doing their own lookups. Either inflate overload builds the layout
 * and hands the new root to bind. bind finds each child by id, checks that it exists and passes
 * them all to the private constructor; bind can also be called on a view inflated elsewhere. The
 * root itself is exposed twice, through getRoot and as the adFlow field. A missing child stops
 * binding with a NullPointerException that names its id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class AdFlowBinding implements ViewBinding {
  /**
   * Same object as adFlow, since bind passes the one root view for both; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adFlow;

  @NonNull
  public final Button btnAdFlowEnterExitFullScreen;

  @NonNull
  public final Button btnAdFlowLearnMore;

  @NonNull
  public final Button btnAdFlowMuteUnMute;

  @NonNull
  public final Button btnAdFlowPlayPause;

  @NonNull
  public final Button btnAdFlowSkipAd;

  @NonNull
  public final TextView tvAdFlowInfo;

  @NonNull
  public final TextView tvAdFlowRemaining;

  private AdFlowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout adFlow,
      @NonNull Button btnAdFlowEnterExitFullScreen, @NonNull Button btnAdFlowLearnMore,
      @NonNull Button btnAdFlowMuteUnMute, @NonNull Button btnAdFlowPlayPause,
      @NonNull Button btnAdFlowSkipAd, @NonNull TextView tvAdFlowInfo,
      @NonNull TextView tvAdFlowRemaining) {
    this.rootView = rootView;
    this.adFlow = adFlow;
    this.btnAdFlowEnterExitFullScreen = btnAdFlowEnterExitFullScreen;
    this.btnAdFlowLearnMore = btnAdFlowLearnMore;
    this.btnAdFlowMuteUnMute = btnAdFlowMuteUnMute;
    this.btnAdFlowPlayPause = btnAdFlowPlayPause;
    this.btnAdFlowSkipAd = btnAdFlowSkipAd;
    this.tvAdFlowInfo = tvAdFlowInfo;
    this.tvAdFlowRemaining = tvAdFlowRemaining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attaching is
    // left to the next step, with false, so that the inflated root rather than the parent reaches
    // bind. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ad_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves the id of the first
    // missing view for the error message. Lookups run in field order, so if both of the first two
    // buttons are absent the message names btnAdFlowEnterExitFullScreen.
    missingId: {
      // The layout's root is itself the adFlow container, so no lookup is done for it; a root that
      // is not a LinearLayout fails here with a ClassCastException.
      LinearLayout adFlow = (LinearLayout) rootView;

      id = R.id.btnAdFlowEnterExitFullScreen;
      Button btnAdFlowEnterExitFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFlowEnterExitFullScreen == null) {
        break missingId;
      }

      id = R.id.btnAdFlowLearnMore;
      Button btnAdFlowLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFlowLearnMore == null) {
        break missingId;
      }

      id = R.id.btnAdFlowMuteUnMute;
      Button btnAdFlowMuteUnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFlowMuteUnMute == null) {
        break missingId;
      }

      id = R.id.btnAdFlowPlayPause;
      Button btnAdFlowPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFlowPlayPause == null) {
        break missingId;
      }

      id = R.id.btnAdFlowSkipAd;
      Button btnAdFlowSkipAd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdFlowSkipAd == null) {
        break missingId;
      }

      id = R.id.tvAdFlowInfo;
      TextView tvAdFlowInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFlowInfo == null) {
        break missingId;
      }

      id = R.id.tvAdFlowRemaining;
      TextView tvAdFlowRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvAdFlowRemaining == null) {
        break missingId;
      }

      return new AdFlowBinding((LinearLayout) rootView, adFlow, btnAdFlowEnterExitFullScreen,
          btnAdFlowLearnMore, btnAdFlowMuteUnMute, btnAdFlowPlayPause, btnAdFlowSkipAd, tvAdFlowInfo,
          tvAdFlowRemaining);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/tvAdFlowRemaining rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
