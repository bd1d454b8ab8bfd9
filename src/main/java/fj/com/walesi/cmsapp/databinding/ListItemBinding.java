/*
 * Binds the list_item layout, whose root is a RelativeLayout rather than a LinearLayout. The bound
 * children are a header RelativeLayout, a title TextView, a TextView with id btnMore, an arrow
 * ImageView, a ProgressBar and a RecyclerView. The inflate overloads route through bind, which
 * checks the six children in a fixed order and either builds the binding or throws naming the
 * first missing id. getRoot returns the concrete RelativeLayout type, so callers need no cast to
 * use it.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

@SuppressWarnings("ALL")
public final class ListItemBinding implements ViewBinding {
    /**
     * Cast from the root passed to bind, so the top element of list_item must be a RelativeLayout
     * or a subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound as a TextView, so the element with id btnMore may be a TextView or any subclass, such
     * as a Button, but nothing else.
     */
    @NonNull
    public final TextView btnMore;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerViewList;

    @NonNull
    public final ImageView rightArrow;

    private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnMore,
            @NonNull RelativeLayout header, @NonNull TextView itemTitle,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewList,
            @NonNull ImageView rightArrow) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.header = header;
        this.itemTitle = itemTitle;
        this.progressBar = progressBar;
        this.recyclerViewList = recyclerViewList;
        this.rightArrow = rightArrow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only provides layout parameters. A true
        // attachToParent requires a non-null parent for the addView that follows.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The referenced ids mix camelCase (btnMore, itemTitle) and snake_case (progress_bar,
     * recycler_view_list, right_arrow), and each R.id name here must match the layout exactly.
     * Lookups run in this order, which decides which id is reported when several are missing.
     */
    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnMore;
            TextView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.itemTitle;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recycler_view_list;
            RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewList == null) {
                break missingId;
            }

            id = R.id.right_arrow;
            ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all six lookups succeed, so a missing
            // child is reported ahead of a wrong root type.
            return new ListItemBinding((RelativeLayout) rootView, btnMore, header, itemTitle,
                    progressBar, recyclerViewList, rightArrow);
        }
        // Example: if btnMore, header and itemTitle are found but progress_bar is not, id holds
        // R.id.progress_bar here. The later lookups are skipped, so a missing right_arrow would go
        // unreported in the same call.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
