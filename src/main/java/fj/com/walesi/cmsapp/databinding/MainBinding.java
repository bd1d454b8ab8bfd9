/*
 * Exposes, as typed fields, the views of the main layout, whose root is a FragmentTabHost,
 * together with seven child views: a LinearLayout, three Buttons, two FrameLayouts and a
 * TabWidget. inflate builds the layout detached, optionally adds it to a parent, and passes the
 * root to bind. bind looks the children up in a fixed order and takes the tab host from the root
 * itself. It throws a NullPointerException naming the first id that is missing.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class MainBinding implements ViewBinding {
  @NonNull
  private final FragmentTabHost rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final Button input;

  @NonNull
  public final Button options;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final FrameLayout tabcontent;

  /**
   * Refers to the same object as rootView, so tabhost and getRoot() always return the same tab
   * host.
   */
  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final Button webBrowser;

  /**
   * Only bind calls this, with every view already found, so the public fields are never null.
   */
  private MainBinding(@NonNull FragmentTabHost rootView, @NonNull LinearLayout footer,
      @NonNull Button input, @NonNull Button options, @NonNull FrameLayout realtabcontent,
      @NonNull FrameLayout tabcontent, @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs,
      @NonNull Button webBrowser) {
    this.rootView = rootView;
    this.footer = footer;
    this.input = input;
    this.options = options;
    this.realtabcontent = realtabcontent;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.webBrowser = webBrowser;
  }

  @Override
  @NonNull
  public FragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view; a null parent is accepted here.
    View root = inflater.inflate(R.layout.main, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.input;
      Button input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.options;
      Button options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      // tabcontent and tabs use framework ids from android.R, the ids TabHost looks up for its
      // content frame and tab strip, unlike the app's own R.id values used for the other views.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      // The tab host is the root, and findChildViewById searches only beneath the root, so the
      // root is cast rather than looked up; a root of another type throws ClassCastException here,
      // not the missing-view message.
      FragmentTabHost tabhost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.webBrowser;
      Button webBrowser = ViewBindings.findChildViewById(rootView, id);
      if (webBrowser == null) {
        break missingId;
      }

      return new MainBinding((FragmentTabHost) rootView, footer, input, options, realtabcontent,
          tabcontent, tabhost, tabs, webBrowser);
    }
    // id still holds the last id tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
