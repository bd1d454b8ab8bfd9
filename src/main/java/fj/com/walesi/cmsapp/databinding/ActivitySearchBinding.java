/*
 * Turns the search layout's root into an object with typed fields for its seven required views,
 * one of them a nested shimmer grid binding. The inflate overloads create the tree and defer to
 * bind, which checks each id in order and builds the instance only when every view is present. A
 * missing id stops the build with an exception naming it, so a returned binding never holds null.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gc.materialdesign.views.ProgressBarIndeterminate;

import fj.com.walesi.cmsapp.R;

/**
 * Binding for activity_search: a toolbar holding the search field and its clear button, the result
 * grid, the shimmer grid placeholder (nested binding) and the error layout.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBarIndeterminate bottomLineLoading;

  @NonNull
  public final RelativeLayout errorLayout;

  /**
   * Holds the binding of the included shimmer grid, built in bind from the view found under
   * including_shimmer_grid.
   */
  @NonNull
  public final IncludingShimmerGridBinding includingShimmerGrid;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBarIndeterminate bottomLineLoading, @NonNull RelativeLayout errorLayout,
      @NonNull IncludingShimmerGridBinding includingShimmerGrid, @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchClear, @NonNull EditText searchEdit, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomLineLoading = bottomLineLoading;
    this.errorLayout = errorLayout;
    this.includingShimmerGrid = includingShimmerGrid;
    this.recyclerView = recyclerView;
    this.searchClear = searchClear;
    this.searchEdit = searchEdit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by addView below, never by the inflater, so a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a break leaves id naming the first view that is missing.
    int id;
    // The only way out with a binding is the return inside this block; a break jumps to the lookup
    // of the missing id's name.
    missingId: {
      id = R.id.bottom_line_loading;
      ProgressBarIndeterminate bottomLineLoading = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineLoading == null) {
        break missingId;
      }

      id = R.id.error_layout;
      RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.including_shimmer_grid;
      View includingShimmerGrid = ViewBindings.findChildViewById(rootView, id);
      if (includingShimmerGrid == null) {
        break missingId;
      }
      // The nested binding is created right after its root is found; if a later lookup breaks,
      // this object is discarded.
      IncludingShimmerGridBinding binding_includingShimmerGrid = IncludingShimmerGridBinding.bind(includingShimmerGrid);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's order,
      // with the nested binding in third place.
      return new ActivitySearchBinding((LinearLayout) rootView, bottomLineLoading, errorLayout,
          binding_includingShimmerGrid, recyclerView, searchClear, searchEdit, toolbar);
    }
    // Example: with search_clear missing, the first four lookups succeed, the fifth breaks with id
    // at R.id.search_clear, and the message ends with a name of the form package:id/search_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
