/*
 * Connects the download_operation layout, whose root is a ScrollView, to typed fields. inflate
 * builds the views and calls bind, which finds three Buttons, three EditTexts and one TextView by
 * id and passes them with the root to the private constructor. Every lookup must succeed; the
 * first id not found makes bind throw NullPointerException naming it.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class DownloadOperationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btLAUrlList;

  @NonNull
  public final Button btSubUrlList;

  @NonNull
  public final Button btUrlList;

  @NonNull
  public final EditText etInputLAUrl;

  @NonNull
  public final EditText etInputSubUrl;

  @NonNull
  public final EditText etInputUrl;

  @NonNull
  public final TextView tvDownloadProgress;

  private DownloadOperationBinding(@NonNull ScrollView rootView, @NonNull Button btLAUrlList,
      @NonNull Button btSubUrlList, @NonNull Button btUrlList, @NonNull EditText etInputLAUrl,
      @NonNull EditText etInputSubUrl, @NonNull EditText etInputUrl,
      @NonNull TextView tvDownloadProgress) {
    this.rootView = rootView;
    this.btLAUrlList = btLAUrlList;
    this.btSubUrlList = btSubUrlList;
    this.btUrlList = btUrlList;
    this.etInputLAUrl = etInputLAUrl;
    this.etInputSubUrl = etInputSubUrl;
    this.etInputUrl = etInputUrl;
    this.tvDownloadProgress = tvDownloadProgress;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be built; attaching is done by hand just below, so
    // bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.download_operation, parent, false);
    // A null parent with attachToParent true makes addView fail with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadOperationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // After a break, id still holds the last attempted id. For example, if btLAUrlList and
    // btSubUrlList are found but btUrlList is not, the message names btUrlList.
    missingId: {
      id = R.id.btLAUrlList;
      Button btLAUrlList = ViewBindings.findChildViewById(rootView, id);
      if (btLAUrlList == null) {
        break missingId;
      }

      id = R.id.btSubUrlList;
      Button btSubUrlList = ViewBindings.findChildViewById(rootView, id);
      if (btSubUrlList == null) {
        break missingId;
      }

      id = R.id.btUrlList;
      Button btUrlList = ViewBindings.findChildViewById(rootView, id);
      if (btUrlList == null) {
        break missingId;
      }

      id = R.id.etInputLAUrl;
      EditText etInputLAUrl = ViewBindings.findChildViewById(rootView, id);
      if (etInputLAUrl == null) {
        break missingId;
      }

      id = R.id.etInputSubUrl;
      EditText etInputSubUrl = ViewBindings.findChildViewById(rootView, id);
      if (etInputSubUrl == null) {
        break missingId;
      }

      id = R.id.etInputUrl;
      EditText etInputUrl = ViewBindings.findChildViewById(rootView, id);
      if (etInputUrl == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      // The three Buttons share one type, as do the three EditTexts, so only this argument order
      // keeps each field tied to its own id.
      return new DownloadOperationBinding((ScrollView) rootView, btLAUrlList, btSubUrlList,
          btUrlList, etInputLAUrl, etInputSubUrl, etInputUrl, tvDownloadProgress);
    }
    // getResourceName returns the package-qualified name, so the message reads like
    // ...:id/tvDownloadProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
