/*
 * Holds typed references to the views of the activity_video_detail layout, so screen code reads
 * fields instead of searching the view tree. inflate turns the layout into a view tree and hands
 * its root to bind. bind looks up each required id beneath that root in a fixed order and wraps
 * the two included sub-layouts in their own binding objects. Only when every lookup succeeds does
 * it call the private constructor, so a returned instance has every field set. A missing id
 * instead ends bind with a NullPointerException naming that id, and instances keep no state beyond
 * the views of the one tree they were bound to.
 */
package fj.com.walesi.cmsapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.like.LikeButton;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot. Every widget field is final and is assigned exactly once, by the constructor.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. It is typed as CoordinatorLayout because bind
     * casts the root it receives to that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final LinearLayout addWishList;

    @NonNull
    public final TextView age;

    @NonNull
    public final LinearLayout autoPlayLayout;

    @NonNull
    public final SwitchCompat autoPlaySwitch;

    @NonNull
    public final TextView autoPlayText;

    @NonNull
    public final AVLoadingIndicatorView bottomLoading;

    @NonNull
    public final RecyclerView castCrew;

    @NonNull
    public final LinearLayout castCrewParent;

    @NonNull
    public final TextView casting;

    @NonNull
    public final TextView comment;

    @NonNull
    public final RecyclerView commentList;

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final TextView des;

    @NonNull
    public final Button drmBtn;

    @NonNull
    public final LinearLayout fullLayout;

    @NonNull
    public final Button fullVideo;

    @NonNull
    public final TextView genreView;

    @NonNull
    public final LinearLayout headLine;

    /**
     * A nested binding, not a view. ItemVideoClusterBinding.bind builds it from the view carrying
     * the include's id, so the views inside the include are reached through this object's own
     * fields.
     */
    @NonNull
    public final ItemVideoClusterBinding includingItemVideoCluster;

    /**
     * A nested binding built the same way from the view carrying the banner include's id; the
     * included views are reached through its fields.
     */
    @NonNull
    public final IncludingStaticBannerAdBinding includingStaticBannerAd;

    @NonNull
    public final TextView likes;

    @NonNull
    public final Button nonDrmBtn;

    @NonNull
    public final TextView novideos;

    @NonNull
    public final TextView paidLayout;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageButton popup;

    @NonNull
    public final FloatingActionButton postComment;

    @NonNull
    public final TextView publishTime;

    @NonNull
    public final RelativeLayout ratingLay;

    /**
     * The same object as rootView, because bind assigns the cast root to both. Reading or changing
     * the view through either field acts on one view.
     */
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView seriesRecycler;

    @NonNull
    public final ImageView share;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final LikeButton thumbbutton;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AVLoadingIndicatorView topLoading;

    @NonNull
    public final TextView videoHeadLine;

    @NonNull
    public final AppCompatRatingBar videoRatings;

    /**
     * Typed only as View, so any widget class placed under this id satisfies the lookup. Callers
     * get just the View methods unless they cast.
     */
    @NonNull
    public final View view;

    @NonNull
    public final TextView wishlist;

    /**
     * Private, so bind is the only way to obtain an instance. It stores each argument as given
     * with no checks, and relies on bind having already rejected every null.
     */
    private ActivityVideoDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView addImage,
            @NonNull LinearLayout addWishList, @NonNull TextView age, @NonNull LinearLayout autoPlayLayout,
            @NonNull SwitchCompat autoPlaySwitch, @NonNull TextView autoPlayText,
            @NonNull AVLoadingIndicatorView bottomLoading, @NonNull RecyclerView castCrew,
            @NonNull LinearLayout castCrewParent, @NonNull TextView casting, @NonNull TextView comment,
            @NonNull RecyclerView commentList, @NonNull FrameLayout contentLayout, @NonNull TextView des,
            @NonNull Button drmBtn, @NonNull LinearLayout fullLayout, @NonNull Button fullVideo,
            @NonNull TextView genreView, @NonNull LinearLayout headLine,
            @NonNull ItemVideoClusterBinding includingItemVideoCluster,
            @NonNull IncludingStaticBannerAdBinding includingStaticBannerAd, @NonNull TextView likes,
            @NonNull Button nonDrmBtn, @NonNull TextView novideos, @NonNull TextView paidLayout,
            @NonNull ImageView playBtn, @NonNull ImageButton popup, @NonNull FloatingActionButton postComment,
            @NonNull TextView publishTime, @NonNull RelativeLayout ratingLay, @NonNull CoordinatorLayout rootLayout,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView seriesRecycler, @NonNull ImageView share,
            @NonNull RelativeLayout shareLayout, @NonNull TextView shareText, @NonNull LikeButton thumbbutton,
            @NonNull ImageView thumbnail, @NonNull Toolbar toolbar,
            @NonNull AVLoadingIndicatorView topLoading, @NonNull TextView videoHeadLine,
            @NonNull AppCompatRatingBar videoRatings, @NonNull View view, @NonNull TextView wishlist) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.addWishList = addWishList;
        this.age = age;
        this.autoPlayLayout = autoPlayLayout;
        this.autoPlaySwitch = autoPlaySwitch;
        this.autoPlayText = autoPlayText;
        this.bottomLoading = bottomLoading;
        this.castCrew = castCrew;
        this.castCrewParent = castCrewParent;
        this.casting = casting;
        this.comment = comment;
        this.commentList = commentList;
        this.contentLayout = contentLayout;
        this.des = des;
        this.drmBtn = drmBtn;
        this.fullLayout = fullLayout;
        this.fullVideo = fullVideo;
        this.genreView = genreView;
        this.headLine = headLine;
        this.includingItemVideoCluster = includingItemVideoCluster;
        this.includingStaticBannerAd = includingStaticBannerAd;
        this.likes = likes;
        this.nonDrmBtn = nonDrmBtn;
        this.novideos = novideos;
        this.paidLayout = paidLayout;
        this.playBtn = playBtn;
        this.popup = popup;
        this.postComment = postComment;
        this.publishTime = publishTime;
        this.ratingLay = ratingLay;
        this.rootLayout = rootLayout;
        this.scrollView = scrollView;
        this.seriesRecycler = seriesRecycler;
        this.share = share;
        this.shareLayout = shareLayout;
        this.shareText = shareText;
        this.thumbbutton = thumbbutton;
        this.thumbnail = thumbnail;
        this.toolbar = toolbar;
        this.topLoading = topLoading;
        this.videoHeadLine = videoHeadLine;
        this.videoRatings = videoRatings;
        this.view = view;
        this.wishlist = wishlist;
    }

    /**
     * Returns the same CoordinatorLayout instance that is held in rootLayout; the narrowed return
     * type spares callers a cast.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching. The root's layout attributes are therefore
     * not resolved against any container's LayoutParams.
     */
    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot set to false, so the returned root is the layout's own
        // root and not the parent. A non-null parent still decides which LayoutParams type the
        // root receives.
        View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or the addView call throws a
        // NullPointerException. The view is added before bind runs, so it is already in parent if
        // bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
        // Set to each resource id just before its lookup, so that after a break it still holds the
        // id of the view that was not found.
        int id;
        // Labeled block: every failed lookup breaks out to the throw after the block, and the only
        // normal exit is the return at its end. The first absent id in lookup order is the one
        // reported; if both share and toolbar were missing, the message would name share.
        missingId: {
            id = R.id.add_image;
            // findChildViewById returns a generic type that is checked on assignment to the typed
            // local. A view that has the right id but a different class therefore fails with
            // ClassCastException, not with the missing-id exception.
            ImageView addImage = ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.add_wishList;
            LinearLayout addWishList = ViewBindings.findChildViewById(rootView, id);
            if (addWishList == null) {
                break missingId;
            }

            id = R.id.age;
            TextView age = ViewBindings.findChildViewById(rootView, id);
            if (age == null) {
                break missingId;
            }

            id = R.id.auto_Play_layout;
            LinearLayout autoPlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayLayout == null) {
                break missingId;
            }

            id = R.id.auto_play_switch;
            SwitchCompat autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
            if (autoPlaySwitch == null) {
                break missingId;
            }

            id = R.id.auto_play_text;
            TextView autoPlayText = ViewBindings.findChildViewById(rootView, id);
            if (autoPlayText == null) {
                break missingId;
            }

            id = R.id.bottom_loading;
            AVLoadingIndicatorView bottomLoading = ViewBindings.findChildViewById(rootView, id);
            if (bottomLoading == null) {
                break missingId;
            }

            id = R.id.cast_crew;
            RecyclerView castCrew = ViewBindings.findChildViewById(rootView, id);
            if (castCrew == null) {
                break missingId;
            }

            id = R.id.cast_crew_parent;
            LinearLayout castCrewParent = ViewBindings.findChildViewById(rootView, id);
            if (castCrewParent == null) {
                break missingId;
            }

            id = R.id.casting;
            TextView casting = ViewBindings.findChildViewById(rootView, id);
            if (casting == null) {
                break missingId;
            }

            id = R.id.comment;
            TextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_list;
            RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
            if (commentList == null) {
                break missingId;
            }

            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = ViewBindings.findChildViewById(rootView, id);
            if (des == null) {
                break missingId;
            }

            id = R.id.drm_btn;
            Button drmBtn = ViewBindings.findChildViewById(rootView, id);
            if (drmBtn == null) {
                break missingId;
            }

            id = R.id.full_layout;
            LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullLayout == null) {
                break missingId;
            }

            id = R.id.full_video;
            Button fullVideo = ViewBindings.findChildViewById(rootView, id);
            if (fullVideo == null) {
                break missingId;
            }

            id = R.id.genre_view;
            TextView genreView = ViewBindings.findChildViewById(rootView, id);
            if (genreView == null) {
                break missingId;
            }

            id = R.id.headLine;
            LinearLayout headLine = ViewBindings.findChildViewById(rootView, id);
            if (headLine == null) {
                break missingId;
            }

            // For an include, the view carrying the include's id is found first and is then handed
            // to the nested binding's bind.
            id = R.id.including_item_video_cluster;
            View includingItemVideoCluster = ViewBindings.findChildViewById(rootView, id);
            if (includingItemVideoCluster == null) {
                break missingId;
            }
            // Any exception thrown inside this nested bind propagates from it directly and does
            // not pass through the missingId path of this method.
            ItemVideoClusterBinding binding_includingItemVideoCluster = ItemVideoClusterBinding.bind(includingItemVideoCluster);

            id = R.id.including_static_banner_ad;
            View includingStaticBannerAd = ViewBindings.findChildViewById(rootView, id);
            if (includingStaticBannerAd == null) {
                break missingId;
            }
            // Same two-step handling for the banner include: the view is found first, then it is
            // wrapped by IncludingStaticBannerAdBinding.bind.
            IncludingStaticBannerAdBinding binding_includingStaticBannerAd = IncludingStaticBannerAdBinding.bind(includingStaticBannerAd);

            id = R.id.likes;
            TextView likes = ViewBindings.findChildViewById(rootView, id);
            if (likes == null) {
                break missingId;
            }

            id = R.id.non_drm_btn;
            Button nonDrmBtn = ViewBindings.findChildViewById(rootView, id);
            if (nonDrmBtn == null) {
                break missingId;
            }

            id = R.id.novideos;
            TextView novideos = ViewBindings.findChildViewById(rootView, id);
            if (novideos == null) {
                break missingId;
            }

            id = R.id.paidLayout;
            TextView paidLayout = ViewBindings.findChildViewById(rootView, id);
            if (paidLayout == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.popup;
            ImageButton popup = ViewBindings.findChildViewById(rootView, id);
            if (popup == null) {
                break missingId;
            }

            id = R.id.post_comment;
            FloatingActionButton postComment = ViewBindings.findChildViewById(rootView, id);
            if (postComment == null) {
                break missingId;
            }

            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) {
                break missingId;
            }

            id = R.id.rating_lay;
            RelativeLayout ratingLay = ViewBindings.findChildViewById(rootView, id);
            if (ratingLay == null) {
                break missingId;
            }

            // The root itself fills rootLayout, so this field needs no lookup. The cast throws
            // ClassCastException if the layout's root is not a CoordinatorLayout, and it runs only
            // after the lookups above it have passed.
            CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.series_recycler;
            RecyclerView seriesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (seriesRecycler == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.share_layout;
            RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.thumbbutton;
            LikeButton thumbbutton = ViewBindings.findChildViewById(rootView, id);
            if (thumbbutton == null) {
                break missingId;
            }

            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_loading;
            AVLoadingIndicatorView topLoading = ViewBindings.findChildViewById(rootView, id);
            if (topLoading == null) {
                break missingId;
            }

            id = R.id.video_headLine;
            TextView videoHeadLine = ViewBindings.findChildViewById(rootView, id);
            if (videoHeadLine == null) {
                break missingId;
            }

            id = R.id.videoRatings;
            AppCompatRatingBar videoRatings = ViewBindings.findChildViewById(rootView, id);
            if (videoRatings == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.wishlist;
            TextView wishlist = ViewBindings.findChildViewById(rootView, id);
            if (wishlist == null) {
                break missingId;
            }

            // Reached only after every lookup in the block has succeeded. The root is cast again
            // here for the rootView parameter, which gives the same object as rootLayout.
            return new ActivityVideoDetailBinding((CoordinatorLayout) rootView, addImage, addWishList, age,
                    autoPlayLayout, autoPlaySwitch, autoPlayText, bottomLoading, castCrew, castCrewParent, casting,
                    comment, commentList, contentLayout, des, drmBtn, fullLayout, fullVideo, genreView, headLine,
                    binding_includingItemVideoCluster, binding_includingStaticBannerAd, likes, nonDrmBtn, novideos,
                    paidLayout, playBtn, popup, postComment, publishTime, ratingLay, rootLayout, scrollView,
                    seriesRecycler, share, shareLayout, shareText, thumbbutton, thumbnail, toolbar, topLoading,
                    videoHeadLine, videoRatings, view, wishlist);
        }
        // Turns the numeric id left in id into its resource name of the form package:type/entry,
        // so the message identifies the view. For example, it ends in id/share when the share
        // lookup failed. getResourceName throws Resources.NotFoundException for an id these
        // resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means callers never receive a partly filled binding. The exception tells
        // them the layout lacks a view that this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
