/*
 * Binds the url layout to typed fields; it is a RelativeLayout containing a TabHost with URL
 * entry, select and start buttons. The inflate overloads build the view tree and pass it to bind.
 * bind looks up eight children in a fixed order and builds the binding only when every lookup
 * succeeds; the first absent id is reported by resource name in a NullPointerException. Two of the
 * ids come from the android framework namespace rather than the app's R class.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class UrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton bSelectURL;

  @NonNull
  public final ImageButton bStart;

  @NonNull
  public final EditText edtInputURL;

  @NonNull
  public final TabHost inputTabHost;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlUrl;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  private UrlBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton bSelectURL,
      @NonNull ImageButton bStart, @NonNull EditText edtInputURL, @NonNull TabHost inputTabHost,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlUrl, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.bSelectURL = bSelectURL;
    this.bStart = bStart;
    this.edtInputURL = edtInputURL;
    this.inputTabHost = inputTabHost;
    this.rlOption = rlOption;
    this.rlUrl = rlUrl;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true requires a non-null parent,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of the labelled block with id still set, skipping the
    // constructor and reaching the throw below.
    missingId: {
      id = R.id.bSelectURL;
      ImageButton bSelectURL = ViewBindings.findChildViewById(rootView, id);
      if (bSelectURL == null) {
        break missingId;
      }

      id = R.id.bStart;
      ImageButton bStart = ViewBindings.findChildViewById(rootView, id);
      if (bStart == null) {
        break missingId;
      }

      id = R.id.edtInputURL;
      EditText edtInputURL = ViewBindings.findChildViewById(rootView, id);
      if (edtInputURL == null) {
        break missingId;
      }

      id = R.id.input_tab_host;
      TabHost inputTabHost = ViewBindings.findChildViewById(rootView, id);
      if (inputTabHost == null) {
        break missingId;
      }

      id = R.id.rlOption;
      RelativeLayout rlOption = ViewBindings.findChildViewById(rootView, id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.id.rlUrl;
      // The generic lookup casts implicitly, so the view with id rlUrl must be a LinearLayout or
      // this line throws ClassCastException.
      LinearLayout rlUrl = ViewBindings.findChildViewById(rootView, id);
      if (rlUrl == null) {
        break missingId;
      }

      // tabcontent and tabs use android.R.id because TabHost locates its tab widget and content
      // frame by those framework ids. A missing one is reported under the android package, for
      // example android:id/tabs.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or ClassCastException is thrown.
      return new UrlBinding((RelativeLayout) rootView, bSelectURL, bStart, edtInputURL,
          inputTabHost, rlOption, rlUrl, tabcontent, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
