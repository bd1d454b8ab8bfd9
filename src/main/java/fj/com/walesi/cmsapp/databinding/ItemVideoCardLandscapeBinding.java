/*
 * Binds the item_video_card_landscape layout to its card, cover image and title, which are looked
 * up among the root's children. Unlike ItemVideoCardBinding, the root is not exposed under a
 * second field name; it is reachable only through getRoot. Both inflate overloads funnel into
 * bind. bind returns a binding only when all three views are present and otherwise throws, naming
 * the first one missing.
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
public final class ItemVideoCardLandscapeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView videoCard;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final TextView videoTitle;

    private ItemVideoCardLandscapeBinding(@NonNull LinearLayout rootView,
            @NonNull CardView videoCard, @NonNull ImageView videoCover,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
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
    public static ItemVideoCardLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoCardLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so parent only supplies layout parameters; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_video_card_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks video_card, then video_cover, then video_title. Each must exist among the root's
     * children and match its declared class, or the cast inside the lookup assignment throws
     * ClassCastException.
     */
    @NonNull
    public static ItemVideoCardLandscapeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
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

            // The root is cast to LinearLayout only after all three lookups succeed, so a missing
            // child is reported before a wrong root type.
            return new ItemVideoCardLandscapeBinding((LinearLayout) rootView, videoCard, videoCover,
                    videoTitle);
        }
        // Example: a root containing video_card and video_cover but no video_title reaches this
        // line with id equal to R.id.video_title, and that name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
