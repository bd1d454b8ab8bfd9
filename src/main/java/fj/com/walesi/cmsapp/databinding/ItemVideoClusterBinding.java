/*
 * Binds the item_video_cluster layout: the root LinearLayout, also exposed as videoClusterLayout,
 * plus a name TextView, a see-more ImageView and a RecyclerView found among the root's children.
 * Callers either inflate the layout or bind an existing root. bind validates the three children in
 * order and throws naming the first one absent. The RecyclerView is handed back exactly as
 * inflated, because this binding sets no adapter or layout manager on it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

@SuppressWarnings("ALL")
public final class ItemVideoClusterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, taken by a cast in bind because the child lookup does not match the
     * root itself.
     */
    @NonNull
    public final LinearLayout videoClusterLayout;

    @NonNull
    public final TextView videoClusterName;

    @NonNull
    public final ImageView videoClusterSeeMoreIcon;

    @NonNull
    public final RecyclerView videoRecyclerView;

    private ItemVideoClusterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout videoClusterLayout, @NonNull TextView videoClusterName,
            @NonNull ImageView videoClusterSeeMoreIcon, @NonNull RecyclerView videoRecyclerView) {
        this.rootView = rootView;
        this.videoClusterLayout = videoClusterLayout;
        this.videoClusterName = videoClusterName;
        this.videoClusterSeeMoreIcon = videoClusterSeeMoreIcon;
        this.videoRecyclerView = videoRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoClusterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoClusterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so attaching happens only through addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_video_cluster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoClusterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any missing child can be reported.
            LinearLayout videoClusterLayout = (LinearLayout) rootView;

            id = R.id.video_cluster_name;
            TextView videoClusterName = ViewBindings.findChildViewById(rootView, id);
            if (videoClusterName == null) {
                break missingId;
            }

            id = R.id.video_cluster_see_more_icon;
            ImageView videoClusterSeeMoreIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoClusterSeeMoreIcon == null) {
                break missingId;
            }

            id = R.id.video_recycler_view;
            // The element with id video_recycler_view must be a RecyclerView or a subclass of it;
            // otherwise the cast at this assignment throws ClassCastException instead of reaching
            // the missing-id path.
            RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (videoRecyclerView == null) {
                break missingId;
            }

            return new ItemVideoClusterBinding((LinearLayout) rootView, videoClusterLayout,
                    videoClusterName, videoClusterSeeMoreIcon, videoRecyclerView);
        }
        // Example: if video_cluster_name and video_cluster_see_more_icon are present but
        // video_recycler_view is not, id holds R.id.video_recycler_view and that resource name is
        // put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
