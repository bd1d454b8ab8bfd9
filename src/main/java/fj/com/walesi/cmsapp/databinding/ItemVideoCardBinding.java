/*
 * Binds the item_video_card layout: the root LinearLayout, exposed a second time as
 * gridVideoLayout, plus a card, its cover image and its title, which are found among the root's
 * children. inflate always inflates without attaching, optionally adds the root to parent, then
 * calls bind. bind checks the three children in order and throws naming the first one that is
 * absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fj.com.walesi.cmsapp.R;

@SuppressWarnings("ALL")
public final class ItemVideoCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView. bind takes it from the root by a cast rather than by id, because
     * the child lookup never matches the root itself.
     */
    @NonNull
    public final LinearLayout gridVideoLayout;

    @NonNull
    public final CardView videoCard;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final TextView videoTitle;

    private ItemVideoCardBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout gridVideoLayout, @NonNull CardView videoCard,
            @NonNull ImageView videoCover, @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.gridVideoLayout = gridVideoLayout;
        this.videoCard = videoCard;
        this.videoCover = videoCover;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root. If attachToParent is
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.item_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException even when children are also missing.
            LinearLayout gridVideoLayout = (LinearLayout) rootView;

            // The order video_card, video_cover, video_title decides which id is reported when
            // more than one is absent.
            id = R.id.video_card;
            CardView videoCard = ViewBindings.findChildViewById(rootView, id);
            if (videoCard == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            return new ItemVideoCardBinding((LinearLayout) rootView, gridVideoLayout, videoCard,
                    videoCover, videoTitle);
        }
        // Reached only through a break, so id holds the first absent view. For example, a layout
        // that has video_card but lacks video_cover reports video_cover here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
