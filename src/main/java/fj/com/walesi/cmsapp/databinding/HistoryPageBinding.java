/*
 * Wraps the RelativeLayout root of the history_page layout together with a clear button, a list, a
 * nested RelativeLayout and a text view. The inflate methods create the view tree and pass it to
 * bind. bind resolves every child by id and throws on the first one it cannot find, so callers get
 * either a complete binding or an exception.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class HistoryPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final ListView lvHistory;

  @NonNull
  public final RelativeLayout rlHistory;

  @NonNull
  public final TextView tvHistory;

  private HistoryPageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClearHistory,
      @NonNull ListView lvHistory, @NonNull RelativeLayout rlHistory,
      @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.lvHistory = lvHistory;
    this.rlHistory = rlHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is neither given parent layout
    // params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false. A true flag is instead handled by
    // the addView call below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.history_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported.
    int id;
    // The checks run in field order. If both lvHistory and tvHistory were absent, only lvHistory
    // would be named, because the block is left at the first null.
    missingId: {
      id = R.id.btnClearHistory;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.lvHistory;
      ListView lvHistory = ViewBindings.findChildViewById(rootView, id);
      if (lvHistory == null) {
        break missingId;
      }

      id = R.id.rlHistory;
      // findChildViewById searches below rootView and does not match the root itself, so rlHistory
      // is a view inside the root and not the root.
      RelativeLayout rlHistory = ViewBindings.findChildViewById(rootView, id);
      if (rlHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException.
      return new HistoryPageBinding((RelativeLayout) rootView, btnClearHistory, lvHistory,
          rlHistory, tvHistory);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
