/*
 * Binds the web layout to typed fields; it is a RelativeLayout with a URL autocomplete field,
 * back, go and history buttons, a play image, a top bar, a progress bar and a WebView. The inflate
 * overloads hand the inflated root to bind. bind looks up eight children by id in a fixed order
 * and throws a NullPointerException naming the first one absent. rlWebBrowser is the root view
 * itself rather than a looked-up child, so it and getRoot return the same object.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class WebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView actvUrl;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ImageButton ibHistory;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final ProgressBar pbUrl;

  @NonNull
  public final RelativeLayout rlWebBrowser;

  @NonNull
  public final WebView webView;

  private WebBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView actvUrl,
      @NonNull Button btnBack, @NonNull Button btnGo, @NonNull ImageButton ibHistory,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout llTop, @NonNull ProgressBar pbUrl,
      @NonNull RelativeLayout rlWebBrowser, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actvUrl = actvUrl;
    this.btnBack = btnBack;
    this.btnGo = btnGo;
    this.ibHistory = ibHistory;
    this.ivPlay = ivPlay;
    this.llTop = llTop;
    this.pbUrl = pbUrl;
    this.rlWebBrowser = rlWebBrowser;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. addView does it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // For example, if ibHistory is absent, actvUrl, btnBack and btnGo resolve, the block exits
    // with id at R.id.ibHistory, and ivPlay onward is never searched.
    missingId: {
      id = R.id.actvUrl;
      AutoCompleteTextView actvUrl = ViewBindings.findChildViewById(rootView, id);
      if (actvUrl == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ibHistory;
      ImageButton ibHistory = ViewBindings.findChildViewById(rootView, id);
      if (ibHistory == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pbUrl;
      ProgressBar pbUrl = ViewBindings.findChildViewById(rootView, id);
      if (pbUrl == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so it needs no null check and id is not
      // changed before it. A root that is not a RelativeLayout throws ClassCastException here,
      // before webView is looked up.
      RelativeLayout rlWebBrowser = (RelativeLayout) rootView;

      id = R.id.webView;
      // The generic lookup casts implicitly, so the webView id must belong to a WebView or this
      // throws ClassCastException.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and rlWebBrowser are passed as the same object, filling both the private root and
      // the public field.
      return new WebBinding((RelativeLayout) rootView, actvUrl, btnBack, btnGo, ibHistory, ivPlay,
          llTop, pbUrl, rlWebBrowser, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
