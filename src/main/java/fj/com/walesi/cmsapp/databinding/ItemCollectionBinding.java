/*
 * Binds a collection item: a LinearLayout root with a cover ImageView, a MaterialCardView named
 * cover_parent, a description and a title. bind looks up four ids in that order and returns a
 * binding only when all are found. Otherwise it throws naming the first missing id.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fj.com.walesi.cmsapp.R;

public final class ItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final MaterialCardView coverParent;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull MaterialCardView coverParent, @NonNull TextView description,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.coverParent = coverParent;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    missingId: {
      // cover is looked up before cover_parent, so if both are absent, cover is the id reported.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_parent;
      MaterialCardView coverParent = ViewBindings.findChildViewById(rootView, id);
      if (coverParent == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // title is checked last, so a missing title only shows up after the other three lookups
      // succeed.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All four fields come from lookups, and the root is cast to LinearLayout only for the
      // constructor. A different root type therefore throws ClassCastException here.
      return new ItemCollectionBinding((LinearLayout) rootView, cover, coverParent, description,
          title);
    }
    // id holds the first failed lookup, which getResourceName turns into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
