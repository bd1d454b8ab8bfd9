/*
 * Gives typed access to the three controls of the activity_main_test layout, a clear image, a URL
 * text field and a play button. Both inflate overloads build the view tree and end in bind, which
 * looks up each required child by id and hands them to the private constructor, so every instance
 * has all fields set and none is ever null.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

public final class ActivityMainTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final EditText editPlayUrl;

  @NonNull
  public final Button playBtn;

  private ActivityMainTestBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearBtn,
      @NonNull EditText editPlayUrl, @NonNull Button playBtn) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.editPlayUrl = editPlayUrl;
    this.playBtn = playBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it, and attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view; if
    // clear_btn is found but edit_play_url is not, the exception names edit_play_url and play_btn
    // is never searched.
    missingId: {
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.edit_play_url;
      EditText editPlayUrl = ViewBindings.findChildViewById(rootView, id);
      if (editPlayUrl == null) {
        break missingId;
      }

      id = R.id.play_btn;
      Button playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMainTestBinding((LinearLayout) rootView, clearBtn, editPlayUrl, playBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
