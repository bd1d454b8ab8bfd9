/*
 * Ties the test-radio screen's layout to typed fields for its cover image, play button and
 * progress text. The inflate methods create the view tree and pass its root to bind. bind resolves
 * the three views by id in a fixed order and wraps them with the root in one object. A missing
 * view makes bind throw with that view's resource name rather than return a partly filled binding.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_test_radio: the station cover, the play button and the progress text.
 */
public final class ActivityTestRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final Button playBtn;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, after every field has been found.
   */
  private ActivityTestRadioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull Button playBtn, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.playBtn = playBtn;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lends layout parameters to inflation; attaching happens
   * separately below and needs a non-null parent.
   */
  @NonNull
  public static ActivityTestRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRadioBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a layout whose top view is of another type
      // fails here.
      return new ActivityTestRadioBinding((LinearLayout) rootView, ivCover, playBtn, tvProgress);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; its resource
    // name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
