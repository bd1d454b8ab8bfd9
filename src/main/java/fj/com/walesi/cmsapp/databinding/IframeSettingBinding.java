/*
 * Binds the iframe_setting layout: a RelativeLayout root holding a button, a check box, two
 * EditText fields, two LinearLayout containers and a TextView. A caller inflates the layout with
 * inflate, or hands an existing tree to bind. bind fetches all seven children in declaration order
 * and passes them to the private constructor. If any child is missing, it throws before an object
 * exists.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class IframeSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSetIframe;

  @NonNull
  public final CheckBox cbIframe;

  @NonNull
  public final EditText etIframe;

  @NonNull
  public final EditText etInterval;

  @NonNull
  public final LinearLayout llIframe;

  @NonNull
  public final LinearLayout llInterval;

  @NonNull
  public final TextView tvInterval;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private IframeSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button btSetIframe,
      @NonNull CheckBox cbIframe, @NonNull EditText etIframe, @NonNull EditText etInterval,
      @NonNull LinearLayout llIframe, @NonNull LinearLayout llInterval,
      @NonNull TextView tvInterval) {
    this.rootView = rootView;
    this.btSetIframe = btSetIframe;
    this.cbIframe = cbIframe;
    this.etIframe = etIframe;
    this.etInterval = etInterval;
    this.llIframe = llIframe;
    this.llInterval = llInterval;
    this.tvInterval = tvInterval;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IframeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IframeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource ids use underscores, for example bt_set_iframe, while the matching
    // fields are camelCase. Renaming an id in the layout changes which R.id constant bind must
    // use.
    View root = inflater.inflate(R.layout.iframe_setting, parent, false);
    if (attachToParent) {
      // The inflater was told not to attach, so a true flag is honoured here. A null parent with a
      // true flag throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IframeSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // Every lookup follows the same three steps: record id, search the descendants of rootView,
    // and break on null. The id that failed is therefore the one in the variable when the block is
    // left.
    missingId: {
      id = R.id.bt_set_iframe;
      Button btSetIframe = ViewBindings.findChildViewById(rootView, id);
      if (btSetIframe == null) {
        break missingId;
      }

      id = R.id.cb_iframe;
      CheckBox cbIframe = ViewBindings.findChildViewById(rootView, id);
      if (cbIframe == null) {
        break missingId;
      }

      id = R.id.et_iframe;
      EditText etIframe = ViewBindings.findChildViewById(rootView, id);
      if (etIframe == null) {
        break missingId;
      }

      id = R.id.et_interval;
      EditText etInterval = ViewBindings.findChildViewById(rootView, id);
      if (etInterval == null) {
        break missingId;
      }

      // The two LinearLayout containers are required like the input fields; a layout without
      // ll_iframe or ll_interval makes bind throw.
      id = R.id.ll_iframe;
      LinearLayout llIframe = ViewBindings.findChildViewById(rootView, id);
      if (llIframe == null) {
        break missingId;
      }

      id = R.id.ll_interval;
      LinearLayout llInterval = ViewBindings.findChildViewById(rootView, id);
      if (llInterval == null) {
        break missingId;
      }

      id = R.id.tv_interval;
      TextView tvInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvInterval == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new IframeSettingBinding((RelativeLayout) rootView, btSetIframe, cbIframe, etIframe,
          etInterval, llIframe, llInterval, tvInterval);
    }
    // The resource name is the full package:type/entry string. The exception is a
    // NullPointerException rather than a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
